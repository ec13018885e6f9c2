package com.vellara.driver.webview

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

/**
 * The bridge's dispatcher: parses the page's message as a [BaseBody] and hands its data (as JSON
 * text) to the [JsMethod] registered under its method, on the main thread; the method answers
 * through the [JsCallback]. A message that does not parse or names no registered method is
 * answered with fail.
 */
class JsMethodDispatcher {
    var webView: WebViewHolder? = null
    private val methods = HashMap<String, JsMethod>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun add(plugin: JsMethod) {
        methods[plugin.method] = plugin
    }

    fun clear() {
        methods.clear()
    }

    fun dispatch(message: String?, callbackId: String) {
        val holder = webView ?: return
        mainHandler.post {
            val callback = JsCallback()
            callback.callbackId = callbackId
            callback.webView = holder
            val body = try {
                Gson().fromJson(message, BaseBody::class.java)
            } catch (e: Exception) {
                null
            }
            val name: String? = body?.method
            val plugin = if (name == null) null else methods[name]
            if (plugin == null) {
                callback.fail("unknown method: $name")
                return@post
            }
            val data = body!!.data
            val param = if (data == null || data is String) data as String? else Gson().toJson(data)
            if (!plugin.exec(param, callback)) {
                callback.fail("method $name failed")
            }
        }
    }
}
