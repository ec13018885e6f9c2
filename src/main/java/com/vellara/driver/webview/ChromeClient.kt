/*
 * Handles the browser-side callbacks of WebViewActivity's page. Console lines are logged, and
 * geolocation is granted to every origin. Camera and microphone requests are first passed through
 * Android runtime permissions via XXPermissions. Load progress hides the activity's loading view
 * at 100, and file inputs are answered either by a bottom selection dialog or, for capture inputs,
 * by the activity's showChooser. The page's file callback is stored on the activity so that the
 * result handler can answer it later.
 */
package com.vellara.driver.webview

import android.net.Uri
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.content.DialogInterface
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vellara.driver.util.webview.plugin.WebViewInvokeTask
import app.dialog.SelectionDialogView
import permission.ui.PermissionInterceptor
import app.res.StringRes

/**
 * activity and chromeActivity are both WebViewActivity. Progress uses the first, while permissions
 * and file choosing use the second.
 */
class ChromeClient(val activity: WebViewActivity, val chromeActivity: WebViewActivity) :
    WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            Log.d(
                "WebViewActivity",
                "onConsoleMessage：" + consoleMessage.message()
            )
        }
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // The second argument grants access and the third, false, means the grant is not
        // remembered, so each new prompt is answered again here.
        callback?.invoke(origin, true, false)
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    /**
     * Returning false leaves the alert to WebView's default handling.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    /**
     * Returning false leaves the confirm dialog to WebView's default handling.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        Log.d("WebViewActivity", "onPermissionRequest")
        if (request != null) {
            var isCameraRequested = false
            var isAudioRequested = false
            // Each web resource maps to one Android permission: VIDEO_CAPTURE needs CAMERA and
            // AUDIO_CAPTURE needs RECORD_AUDIO. Any other resource adds nothing.
            for (resource in request.getResources()) {
                if (resource == "android.webkit.resource.VIDEO_CAPTURE") {
                    Log.d(
                        "WebViewActivity",
                        "Permission request for video capture"
                    )
                    isCameraRequested = true
                } else if (resource == "android.webkit.resource.AUDIO_CAPTURE") {
                    Log.d(
                        "WebViewActivity",
                        "Permission request for audio capture"
                    )
                    isAudioRequested = true
                }
            }
            // Android permissions still needed before the page may use camera or microphone.
            val unextractedResources = ArrayList<String>()
            if (isCameraRequested) {
                unextractedResources.add("android.permission.CAMERA")
            }
            if (isAudioRequested) {
                unextractedResources.add("android.permission.RECORD_AUDIO")
            }
            // When no listed resource needs an Android permission, everything the page asked for
            // is granted at once.
            if (unextractedResources.isEmpty()) {
                try {
                    request.grant(request.getResources())
                    return
                } catch (e: Exception) {
                    Log.e(
                        "WebViewActivity",
                        "Error grant permissions",
                        e as Throwable
                    )
                    return
                }
            }
            // The interceptor is given the privacy_camera text, which is shown around the system
            // request.
            val permissionRequest = XXPermissions.with(this.chromeActivity)
            permissionRequest.permission(unextractedResources)
            permissionRequest.interceptor(
                PermissionInterceptor(
                    this.chromeActivity,
                    this.chromeActivity.getString(StringRes.privacy_camera)
                )
            )
            // The page gets its camera or microphone only when every Android permission is granted.
            permissionRequest.request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant, such as CAMERA allowed but RECORD_AUDIO refused, denies the
                    // whole web request.
                    if (allGranted) request.grant(request.getResources()) else request.deny()
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    request.deny()
                }
            })
            return
        }
        // Reached only when request is null.
        super.onPermissionRequest(request)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Reads the view's own progress rather than newProgress.
        if (view != null && view.getProgress() == 100) {
            this.activity.hideLoading()
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val isInputCapture: Boolean
        Log.d(
            "WebViewActivity",
            "onShowFileChooser mode:" + fileChooserParams.getMode() + " title:" + fileChooserParams.getTitle() + " acceptTypes:" + fileChooserParams.getAcceptTypes() + " isCaptureEnabled:" + fileChooserParams.isCaptureEnabled()
        )
        isInputCapture = fileChooserParams.isCaptureEnabled()

        // The callback is kept on the activity so that FileChooserResultCallback or the dialog
        // actions can deliver the chosen URIs later.
        this.chromeActivity.filePathCallback = filePathCallback

        val appCompatActivity = this.chromeActivity
        val inputTitle = fileChooserParams.getTitle()


        // An empty or missing page title falls back to the privacy_camera string.
        val title = if (inputTitle != null && inputTitle.length != 0) {
            inputTitle.toString()
        } else {
            appCompatActivity.getString(StringRes.privacy_camera)
        }

        // A plain file input gets the selection dialog, while a capture-enabled input goes
        // straight to showChooser.
        if (!isInputCapture) {
            // The dialog is created once and reused across calls. Its actions are reassigned every
            // time so that they use the current title.
            if (appCompatActivity.selectionDialog == null) {
                val selectionDialogView = SelectionDialogView(appCompatActivity)
                // 80 is the value of Gravity.BOTTOM, so the dialog sits at the bottom of the
                // screen.
                selectionDialogView.gravity = 80
                appCompatActivity.selectionDialog = selectionDialogView
            }
            val selectionDialogView2: SelectionDialogView? = appCompatActivity.selectionDialog
            if (selectionDialogView2 != null) {
                selectionDialogView2.selected =
                    FileChooserAction(
                        appCompatActivity,
                        0
                    )
            }
            if (selectionDialogView2 != null) {
                selectionDialogView2.companies =
                    WebViewInvokeTask(
                        appCompatActivity,
                        title
                    )
            }
            if (selectionDialogView2 != null) {
                selectionDialogView2.extra =
                    FileChooserAction(
                        appCompatActivity,
                        1
                    )
            }
            if (selectionDialogView2 != null) {
                // Cancelling the dialog runs the same action 1 that is assigned to extra.
                selectionDialogView2.onCancelListener =
                    DialogInterface.OnCancelListener {
                        FileChooserAction(appCompatActivity, 1).invoke()
                    }
            }
            if (selectionDialogView2 != null) {
                // Show the chooser unless it is already on screen.
                if (runCatching { !selectionDialogView2.dialog.isShowing }.getOrDefault(true)) {
                    val selectionDialogView3: SelectionDialogView? = appCompatActivity.selectionDialog
                    if (selectionDialogView3 != null) {
                        selectionDialogView3.show2()
                    }
                }
            }
        } else {
            appCompatActivity.showChooser(title)
        }

        // Returning true tells WebView that filePathCallback will be answered by this code.
        return true
    }
}
