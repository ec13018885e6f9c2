/*
 * Tracks page loads for WebViewActivity. It shows loading and records the start time when a page
 * begins. When the page finishes, it logs the elapsed time and calls the activity's
 * pageFinishedHandler with the URL. Every navigation is routed to handleUrlLoading and returns
 * true, so the WebView never loads a link on its own.
 */
package com.vellara.driver.webview

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import config.AppConfig

class PageClient(val activity: WebViewActivity, val webActivity: WebViewActivity) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d(
            "WebViewActivity",
            "onPageFinished " + url
        )
        val currentTime = System.currentTimeMillis()
        Log.d(
            "WebViewActivity",
            "页面加载时长：" + ((currentTime - this.activity.pageStartTime) / 1000) + "秒"
        )
        this.activity.pageFinishedHandler?.invoke(
            url
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        this.activity.pageStartTime = System.currentTimeMillis()
        Log.d("WebViewActivity", "onPageStarted " + url)
        this.webActivity.showLoading()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Above API 21 the request's URL is used, and otherwise the request's toString. A null
        // request throws on either path.
        if (AppConfig.apiLevel > 21) {
            this.activity.handleUrlLoading(
                view,
                request!!.getUrl().toString()
            )
        } else {
            this.activity.handleUrlLoading(
                view,
                request!!.toString()
            )
        }
        return true
    }
}
