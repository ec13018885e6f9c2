/*
 * Sends the stored token as a host-only "token" cookie on every request, with an empty value when
 * none is stored. It saves the value of any "token" cookie a response sets; if there are several,
 * the last one wins.
 */
package app.network

import app.logging.Logs
import com.vellara.driver.model.DriverManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * okhttp Cookie,上传token Cookie，保存token cookie
 */
class TokenCookieJar : CookieJar {
    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        return mutableListOf(
            Cookie.Builder()
                .hostOnlyDomain(url.host)
                .name("token")
                .value(DriverManager.token.value as String? ?: "")
                .build()
        )
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach {
            if (it.name.equals("token")) {
                Logs.logDebug("setToken")
                DriverManager.token.value = it.value
            }
        }
    }
}
