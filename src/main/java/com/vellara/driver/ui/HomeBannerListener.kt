/*
 * Wires three home-screen callbacks to the HomeFragment it holds: pull-to-refresh reloads the
 * fragment's data, a banner tap opens that banner's link, and window insets become margins and a
 * divider height. Each callback only reads from or calls into the fragment and keeps no state of
 * its own, so one instance can be registered for all three roles.
 */
package com.vellara.driver.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vellara.driver.bean.BannerBean
import com.vellara.driver.util.VellaraUtils
import com.youth.banner.listener.OnBannerListener
import config.AppConfig

class HomeBannerListener(
    private val fragment: HomeFragment,
) : OnApplyWindowInsetsListener, OnBannerListener<Any>, SwipeRefreshLayout.OnRefreshListener {

    // Pull to refresh reloads every home section.
    override fun onRefresh() {
        fragment.refreshData()
    }


    override fun OnBannerClick(data: Any?, position: Int) {
        // Items that aren't a BannerBean match neither branch below, so the click does nothing.
        val banner = data as? BannerBean
        when {
            // Option "2" with an external link wins over any h5link; if option is "2" but
            // externalLink is empty, the h5link branch is tried next.
            banner != null && banner.option == "2" && !banner.externalLink.isNullOrEmpty() -> {
                fragment.openExternalLink(banner.externalLink)
            }
            banner != null && !banner.h5link.isNullOrEmpty() -> {
                // With urlType "1", h5link is opened as a full address; any other urlType treats
                // it as a path appended to AppConfig.h5BaseUrl.
                if (banner.urlType == "1") {
                    fragment.openExternalLink(banner.h5link)
                } else {
                    VellaraUtils.openH5Url(AppConfig.h5BaseUrl + banner.h5link)
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(519)
        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The top margin is the top inset plus 20, so a top inset of 24 gives a margin of 44.
            topMargin = systemBars.top + 20
            // Reassigning layoutParams is what makes the view pick up the changed margin.
            v.layoutParams = this
        }
        (fragment.binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = systemBars.bottom
            fragment.binding.refreshLayout.layoutParams = this
        }
        (fragment.binding.dividerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The divider's height is set to the top inset, so it spans the same height as the
            // status bar area.
            height = systemBars.top
            fragment.binding.dividerView.layoutParams = this
        }
        fragment.activity?.window?.let {
            // The controller picks the variant for the device's SDK level. The insets are returned
            // unconsumed.
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = false
        }
        return insets
    }
}
