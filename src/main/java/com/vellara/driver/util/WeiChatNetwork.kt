/*
 * On first use, builds one Retrofit instance for the WeChat OAuth API. It runs on an OkHttp client
 * with 9-second timeouts and body-level logging. Every logged line passes through maskCredentials
 * first. Gson maps the replies of the WeChatService calls into AccessTokenResponse and
 * UserInfoResponse.
 */
package com.vellara.driver.util

import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

object WeiChatNetwork {
    var retrofit: Retrofit
    private var client: OkHttpClient
    const val BASE_URL = "https://api.weixin.qq.com/"
    internal const val TAG = "WeiChatNetwork"
    /**
     * The first branch keeps "name=" in group 1 for the query parameters secret, access_token,
     * refresh_token and code that follow ? or &. The second keeps a JSON access_token or
     * refresh_token key up to its opening quote in group 2. The value after either prefix is
     * replaced, so "?appid=x&secret=abc" logs as "?appid=x&secret=****".
     */
    private val CREDENTIAL_PATTERN = Regex(
        "((?<=[?&])(?:secret|access_token|refresh_token|code)=)[^&\\s]*|(\"(?:access_token|refresh_token)\"\\s*:\\s*\")[^\"]*"
    )

    private fun maskCredentials(message: String): String {
        // Each match sets exactly one group. The closing JSON quote lies outside the match and
        // stays in place.
        return message.replace(CREDENTIAL_PATTERN) { (it.groups[1] ?: it.groups[2])!!.value + "****" }
    }

    init {

        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Logger.t(TAG).d(maskCredentials(message))
        }).setLevel(HttpLoggingInterceptor.Level.BODY)

        client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .readTimeout(9, TimeUnit.SECONDS)//设置读取超时时间
            .connectTimeout(9, TimeUnit.SECONDS)//设置连接超时时间
            .retryOnConnectionFailure(true)
            .build()

        retrofit = Retrofit.Builder()
            .client(client) // 设置自定义的OkHttpClient
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    /**
     * The grant_type defaults fit each endpoint. refreshToken's code parameter is sent as
     * refresh_token.
     */
    interface WeChatService {
        @GET("sns/oauth2/access_token")
        fun getAccessToken(
            @Query("appid") appId: String,
            @Query("secret") secret: String,
            @Query("code") code: String,
            @Query("grant_type") grantType: String = "authorization_code"
        ): Call<AccessTokenResponse>

        @GET("sns/userinfo")
        fun getUserInfo(
            @Query("access_token") accessToken: String,
            @Query("openid") openId: String,
            @Query("lang") lang: String = "zh_CN"
        ): Call<UserInfoResponse>

        @GET("sns/oauth2/refresh_token")
        fun refreshToken(
            @Query("appid") appId: String,
            @Query("refresh_token") code: String,
            @Query("grant_type") grantType: String = "refresh_token"
        ): Call<AccessTokenResponse>
    }

    /**
     * Gson builds this with its no-argument constructor, so keys missing from a reply keep these
     * defaults. For example, an errcode-only reply leaves the token fields empty.
     */
    class AccessTokenResponse {
        var access_token = ""
        var expires_in = 0
        var refresh_token = ""
        var openid = ""
        var scope = ""
        var unionid = ""
        var errcode = 0
        var errmsg = ""

        override fun toString(): String {
            return "AccessTokenResponse(access_token='$access_token', expires_in=$expires_in, refresh_token='$refresh_token', openid='$openid', scope='$scope', unionid='$unionid', errcode=$errcode, errmsg='$errmsg')"
        }
    }

    /**
     * Missing keys leave sex at 2, country at "CN" and privilege as an empty list.
     */
    class UserInfoResponse {
        var openid = ""
        var nickname = ""
        var sex = 2
        var province = ""
        var city = ""
        var country = "CN"
        var headimgurl = ""
        var privilege: List<String> = ArrayList()
        var unionid = ""
        var errcode = 0
        var errmsg = ""

        override fun toString(): String {
            return "UserInfoResponse(" +
                    "openid='$openid', " +
                    "nickname='$nickname', " +
                    "sex=$sex, " +
                    "province='$province', " +
                    "city='$city', " +
                    "country='$country', " +
                    "headimgurl='$headimgurl', " +
                    "privilege=$privilege, " +
                    "unionid='$unionid', " +
                    "errcode=$errcode, " +
                    "errmsg='$errmsg')"
        }
    }

}
