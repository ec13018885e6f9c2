package com.vellara.driver.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.B0_2
import androidx.core.view.C0_2
import androidx.core.view.D0_2
import androidx.core.view.E0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.j_2
import com.vellara.driver.bean.BannerBean
import com.vellara.driver.util.VellaraUtils
import com.youth.banner.listener.OnBannerListener
import config.AppConfig

class HomeBannerListener(
    private val fragment: HomeFragment,
) : OnApplyWindowInsetsListener, OnBannerListener<Any>, j_2 {

    /**
     * An external-link banner with option "2" wins over the h5 link. Data that is not a
     * BannerBean, or that has neither link, is ignored.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val banner = data as? BannerBean
        when {
            banner != null && banner.option == "2" && !banner.externalLink.isNullOrEmpty() -> {
                fragment.openExternalLink(banner.externalLink)
            }
            banner != null && !banner.h5link.isNullOrEmpty() -> {
                // With urlType "1" the h5 link is opened as given. Otherwise it is joined to the
                // configured base URL.
                if (banner.urlType == "1") {
                    fragment.openExternalLink(banner.h5link)
                } else {
                    VellaraUtils.openH5Url(AppConfig.h5BaseUrl + banner.h5link)
                }
            }
        }
    }

    /**
     * The top margin is the top inset plus 20, so a 60 px bar gives 80. The placeholder's height
     * equals the top inset, and the content keeps clear of the bottom inset.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(519)
        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = systemBars.top + 20
            v.layoutParams = this
        }
        (fragment.binding.content.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = systemBars.bottom
            fragment.binding.content.layoutParams = this
        }
        (fragment.binding.vPlaceholder.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = systemBars.top
            fragment.binding.vPlaceholder.layoutParams = this
        }
        fragment.activity?.window?.let {
            val controller = C2.f_2(it.decorView)
            // The controller variant is chosen by SDK level, highest first, so each device gets
            // the newest one it supports. The insets are returned unconsumed.
            when {
                Build.VERSION.SDK_INT >= 35 -> E0_2(it, controller)
                Build.VERSION.SDK_INT >= 30 -> D0_2(it, controller)
                Build.VERSION.SDK_INT >= 26 -> C0_2(it, controller)
                else -> B0_2(it, controller)
            }.u(false)
        }
        return insets
    }
}
