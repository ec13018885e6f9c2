/*
 * Shows a web page in a WebViewActivity, registers the JS bridge plugins on its web view, and fits
 * the native status bar space around the page. Edge-to-edge drawing is turned on, so the insets
 * listener must size endView to the status bar and keep the content above the navigation bar and
 * keyboard. After each page load, onPageUrl colours endView and sets the status bar icon tone from
 * the URL. It also clears pendingCallbacks unless the page is in the order hall, and onPause
 * clears them as well. Back always closes the activity.
 */
package com.vellara.driver.ui

import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.vellara.driver.R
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
import java.util.LinkedHashSet

/**
 * H5页面通用
 */
class H5Activity : WebViewActivity() {

    /**
     * Kept in insertion order without duplicates; emptied when a page outside the order hall
     * finishes loading and on every pause.
     */
    val pendingCallbacks = LinkedHashSet<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE),
        )
        // Enabled from the start, so each back press finishes the activity.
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
        // Each mWeb!! throws if mWeb is null, so the web view has to exist once super.onCreate
        // returns.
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

        // Runs after each page load so the status bar space follows the page now shown.
        pageFinishedHandler = { url -> onPageUrl(url) }

        val binding = getBinding()
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentLayout,
        ) { view, insets ->
            // The page keeps clear of the navigation bar and keyboard; the status bar space grows
            // to the status bar's height. CONSUMED stops these insets from reaching child views.
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            // The cast assumes contentLayout has margin layout params; otherwise it throws
            // ClassCastException.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = barInsets.bottom
            view.layoutParams = params
            val spaceParams = binding.endView.layoutParams
            spaceParams.height = barInsets.top
            binding.endView.layoutParams = spaceParams
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Colours the status bar space for the page that finished loading. Branch order matters:
     * "/user/" pages win over the later checks, and "user/policy" pages fall through to them.
     */
    private fun onPageUrl(url: String?) {
        // Example: a URL containing /order/hall keeps the callbacks; a null URL or any other page
        // drops them.
        if (url?.contains("/order/hall") != true) {
            pendingCallbacks.clear()
        }
        val statusBarSpace: View = getBinding().endView
        val lightIcons: Boolean
        // Example: a URL containing user/policy fails the second test and moves on to the later
        // checks, ending in white unless it also matches order/hall or fee-detail/.
        if (url?.contains("/user/") == true && !url.contains("user/policy")) {
            statusBarSpace.setBackgroundResource(R.drawable.bg_gradient_20294_4b546e)
            lightIcons = false
        } else if (url?.contains("order/hall") == true) {
            statusBarSpace.setBackgroundResource(R.color.color_FF353E57)
            lightIcons = false
        } else if (url?.contains("fee-detail/") == true) {
            statusBarSpace.setBackgroundResource(R.color.color_ff3f6eff)
            lightIcons = false
        } else {
            // A white background gets dark status bar icons.
            statusBarSpace.setBackgroundResource(R.color.white)
            lightIcons = true
        }
        // A false value leaves light icons over the three coloured backgrounds.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightIcons
    }


    /**
     * Only defers to the superclass; there is no cleanup of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing drops any held callbacks, whatever page is showing.
        pendingCallbacks.clear()
    }
}
