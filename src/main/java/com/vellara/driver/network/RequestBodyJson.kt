/*
 * Builds OkHttp request bodies: JSON bodies serialized with Gson under Constants.MEDIA_TYPE, and a
 * multipart body holding one file plus extra text fields. One shared instance is reached through
 * with(); the nested object holding it is initialized on first access. The map overloads disable
 * HTML escaping, so characters such as < or = stay literal in the output, while the Any overloads
 * use a default Gson that escapes them.
 */
package com.vellara.driver.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vellara.driver.config.Constants
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URLEncoder

class RequestBodyJson{

    /**
     * 获取json类型的RequestBody
     * jsonStr 无解析的json数据
     */
    fun getJSONRequestBody(jsonStr: Map<String, String>): RequestBody {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val data = gson.toJson(jsonStr)
        return data.toRequestBody(Constants.MEDIA_TYPE)
    }

    /**
     * Values of any type are serialized by their runtime class, so nested maps, lists and beans
     * become nested JSON.
     */
    fun getJSONAnyRequestBody(jsonStr: Map<String, Any>): RequestBody {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val data = gson.toJson(jsonStr)
        return data.toRequestBody(Constants.MEDIA_TYPE)
    }

    /**
     * 获取json类型的RequestBody
     * jsonStr 需要解析的json对象
     */
    fun getJSONRequestBody(jsonStr: Any): RequestBody {
        val data = Gson().toJson(jsonStr)
        return data.toRequestBody(Constants.MEDIA_TYPE)
    }

    /**
     * 获取json类型的RequestBody
     * t 需要解析的json对象
     */
    fun getJSONRequestBodyForBean(t: Any): RequestBody {
        val data = Gson().toJson(t)
        return data.toRequestBody(Constants.MEDIA_TYPE)
    }

    /**
     * The file name is URL-encoded, so a name such as "a b.jpg" is sent as "a+b.jpg". The caller
     * adds text fields through keyValues, which receives an empty map.
     */
    fun getJSONRequestBodyForFile(file: File, fileKey: String, keyValues: (MutableMap<String, String>) -> Unit = {}): RequestBody {
        val fileType: MediaType? = "multipart/form-data".toMediaTypeOrNull() //上传文件时需要此媒体类型才能采用多表单的形式,图片也可以采用这种方式
        val fileRequestBody: RequestBody = file.asRequestBody(fileType)
        val requestBody: MultipartBody.Part =
            MultipartBody.Part.createFormData(fileKey, URLEncoder.encode(file.name, "utf-8"), fileRequestBody)

        // A HashMap does not keep insertion order, so text parts may appear in any order after the
        // file part.
        val bodys: MutableMap<String, String> = HashMap()
        keyValues(bodys)

        val mRequestBody = MultipartBody.Builder()
        mRequestBody.addPart(requestBody)
        for ((key, value) in bodys) {
            mRequestBody.addFormDataPart(key, value)
        }
        return mRequestBody.build()
    }

    companion object {
        fun with(): RequestBodyJson {
            return RequestBodyJSONData.instance
        }

        object RequestBodyJSONData {
            val instance = RequestBodyJson()
        }
    }
}
