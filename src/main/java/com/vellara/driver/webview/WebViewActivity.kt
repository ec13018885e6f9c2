package com.vellara.driver.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.dialog.SelectionDialogView
import app.ui.binding.TitleBarBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity
import kotlinx.coroutines.launch
import permission.ui.PermissionInterceptor

/**
 * Hosts one H5 page (the "WEB_URL" of the "bundle" extra) in a WebView with the JS bridge: the page
 * calls window.H5WebView.postMessage(message, callbackId) and the registered [JsMethod]s answer
 * through window.H5WebView.onMessage. Also serves the page's file chooser (photo picker or camera).
 */
open class WebViewActivity : BaseDriverActivity() {
    var mWeb: WebViewHolder? = null
    private lateinit var viewBinding: TitleBarBinding
    private val dispatcher = JsMethodDispatcher()

    var url: String = ""
    var pageStartTime = 0L
    var pageFinishedHandler: ((String?) -> Unit)? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var selectionDialog: SelectionDialogView? = null
    var cameraImageUri: Uri? = null
    lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var fileChooserLauncher: ActivityResultLauncher<Uri>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            FileChooserResultCallback(this, 1).onActivityResult(it)
        }
        fileChooserLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            FileChooserResultCallback(this, 2).onActivityResult(it)
        }

        val webView = WebView(this)
        viewBinding.contentLayout.addView(
            webView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
        )
        val holder = WebViewHolder()
        holder.webView = webView
        mWeb = holder
        dispatcher.webView = holder
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.webViewClient = PageClient(this, this)
        webView.webChromeClient = ChromeClient(this, this)
        val bridge = JsBridge()
        bridge.bridge = dispatcher
        webView.addJavascriptInterface(bridge, "H5WebView")

        val bundle = intent.getBundleExtra("bundle")
        url = bundle?.getString("WEB_URL") ?: ""
        // The title bar shows only when the opener asks for it (WEB_SHOW_TOOLBAR).
        viewBinding.startView.visibility = if (bundle?.getBoolean("WEB_SHOW_TOOLBAR") == true) View.VISIBLE else View.GONE
        webView.loadUrl(url)
    }

    fun getBinding(): TitleBarBinding = viewBinding

    /** Registers a bridge method under its [JsMethod.method] name. */
    fun addPlugin(plugin: JsMethod) {
        dispatcher.add(plugin)
    }

    fun showLoading() {
        showLoadingDialog()
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    /** Web links stay in this WebView; any other scheme (tel:, weixin:, ...) goes to its app. */
    fun handleUrlLoading(view: WebView?, url: String) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view?.loadUrl(url)
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Log.e("WebViewActivity", "no app for $url", e)
        }
    }

    /**
     * Takes a photo for the page's file chooser once the camera is allowed ([title] is the
     * rationale); a refusal answers the chooser with null.
     */
    fun showChooser(title: String) {
        XXPermissions.with(this)
            .permission(android.Manifest.permission.CAMERA)
            .interceptor(PermissionInterceptor(this, title))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        lifecycleScope.launch { prepareCameraCapture() }
                    } else {
                        onDenied(permissions, false)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    Log.d("WebViewActivity", "Permission Fail")
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                }
            })
    }

    override fun onDestroy() {
        dispatcher.clear()
        mWeb?.webView?.destroy()
        super.onDestroy()
    }
}
