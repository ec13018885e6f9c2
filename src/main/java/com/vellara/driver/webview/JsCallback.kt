/*
 * Answers one page call at most once. succeed and fail map to types 200 and 400. respond builds a
 * javascript: URL that calls window.H5WebView.onMessage with the id, a success flag and the
 * message, and it posts loadUrl onto the WebView's queue.
 */
package com.vellara.driver.webview

import app.logging.Logs

class JsCallback {
    /**
     * Both lateinit fields must be set before respond runs, or reading them throws.
     */
    lateinit var callbackId: String
    lateinit var webView: WebViewHolder
    var responded = false

    fun fail(message: String?) {
        respond(TaggedString(400, message))
    }

    /** Answers the H5 page once; later calls are ignored. */
    fun respond(result: TaggedString) {
        if (this.responded) {
            return
        }
        this.responded = true
        // Only type 200 counts as success, so fail's 400 sends false.
        val success = result.type == 200
        val holder = webView
        val id = callbackId
        val message = result.text
        Logs.logDebug("postMessageToH5 " + message)
        val script = "javascript: if(window.H5WebView) window.H5WebView.onMessage(`" + escapeTemplate(id) +
            "`, " + success + ", `" + escapeTemplate(message) + "`)"
        holder.webView.post { holder.webView.loadUrl(script) }
    }

    fun succeed(message: String?) {
        respond(TaggedString(200, message))
    }

    // Keeps the value intact inside a JavaScript template literal.
    private fun escapeTemplate(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("`", "\\`")?.replace("\$", "\\\$")
}
