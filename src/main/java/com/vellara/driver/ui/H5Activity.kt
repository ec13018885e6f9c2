package com.vellara.driver.ui

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.ui.bridge.ActionHandler
import app.callbacks.MultiListener
import com.vellara.driver.util.webview.plugin.BindWechat
import com.vellara.driver.util.webview.plugin.CancelOrderPlugin
import com.vellara.driver.util.webview.plugin.ChangePwdPlugin
import com.vellara.driver.util.webview.plugin.CheckOrderPositionPlugin
import com.vellara.driver.util.webview.plugin.GetDriverInfoPlugin
import com.vellara.driver.util.webview.plugin.GetTokenPlugin
import com.vellara.driver.util.webview.plugin.GetUpdateMenuStatePlugin
import com.vellara.driver.util.webview.plugin.GetVersionNamePlugin
import com.vellara.driver.util.webview.plugin.GotoHomePlugin
import com.vellara.driver.util.webview.plugin.LocationPlugin
import com.vellara.driver.util.webview.plugin.LogoutPlugin
import com.vellara.driver.util.webview.plugin.OpenOderPagePlugin
import com.vellara.driver.util.webview.plugin.ProcessForbiddenPlugin
import com.vellara.driver.util.webview.plugin.RequestLocationPermissionsPlugin
import com.vellara.driver.util.webview.plugin.SharePlugin
import com.vellara.driver.util.webview.plugin.StartManualUpdatePlugin
import com.vellara.driver.util.webview.plugin.TtsPlugin
import com.vellara.driver.util.webview.plugin.WithdrawalPendingConfirm
import com.vellara.driver.webview.WebViewActivity
import manager.DefaultManager
import manager.ManagerProvider
import tasks.ManagerTask
import java.util.LinkedHashSet

/**
 * H5页面通用
 */
class H5Activity : WebViewActivity() {

    /**
     * Emptied on every pause. Keeps insertion order and ignores duplicates.
     */
    val pendingCallbacks = LinkedHashSet<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must set mWeb before the plugins are registered. Each mWeb!! throws
        // NullPointerException if it is still null, and all plugins share that one web view.
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars; the navigation bar is white with dark icons.
        // Insets reach contentLayout through the listener set at the end.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE),
        )
        // An enabled callback is offered back presses before default handling, so Back finishes
        // this activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )

        // 注册 JS 桥接插件
        addPlugin(GetTokenPlugin(mWeb!!))
        addPlugin(GetDriverInfoPlugin(mWeb!!))
        addPlugin(LogoutPlugin(this, mWeb!!))
        addPlugin(GetUpdateMenuStatePlugin(mWeb!!))
        addPlugin(StartManualUpdatePlugin(this, mWeb!!))
        addPlugin(GotoHomePlugin(this, mWeb!!))
        addPlugin(LocationPlugin(this, mWeb!!))
        addPlugin(CheckOrderPositionPlugin(this, mWeb!!))
        addPlugin(OpenOderPagePlugin(this, mWeb!!))
        addPlugin(RequestLocationPermissionsPlugin(this, mWeb!!))
        addPlugin(GetVersionNamePlugin(mWeb!!))
        addPlugin(TtsPlugin(mWeb!!))
        addPlugin(ProcessForbiddenPlugin(mWeb!!))
        addPlugin(SharePlugin(this, mWeb!!))
        addPlugin(CancelOrderPlugin(this, mWeb!!))
        addPlugin(ChangePwdPlugin(this, mWeb!!))
        addPlugin(BindWechat(this, mWeb!!))
        addPlugin(WithdrawalPendingConfirm(this, mWeb!!))

        actionHandler = ActionHandler(this, 5)

        val binding = getBinding()
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentLayout,
            MultiListener(this, 15),
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Posts a task for the shared manager on its handler
        val manager = ManagerProvider.instance as DefaultManager
        // The cast throws ClassCastException if the provider holds another manager type. Posting
        // at the current uptime runs the task once that handler reaches it, after onDestroy has
        // returned.
        DefaultManager.mainHandler.postAtTime(ManagerTask(manager, 2), SystemClock.uptimeMillis())
    }

    override fun onPause() {
        super.onPause()
        pendingCallbacks.clear()
    }
}
