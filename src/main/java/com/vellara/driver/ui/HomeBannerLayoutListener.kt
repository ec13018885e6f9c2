/*
 * Resizes the home fragment's banner on each global layout pass so its height follows its current
 * width. It runs only while registered on a view tree observer.
 */
package com.vellara.driver.ui

import android.view.ViewTreeObserver

class HomeBannerLayoutListener(private val fragmentContentView: HomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Keeps the banner at a 343:75 aspect ratio.
        val height = (fragmentContentView.binding.bannerView.getWidth() * 75) / 343
        val view = fragmentContentView.binding.bannerView
        val layoutParams = view.getLayoutParams()
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Integer math truncates: a width of 686 px gives 686 * 75 / 343 = 150. A width of 0 gives
        // a height of 0.
        layoutParams.height = height
        view.setLayoutParams(layoutParams)
    }
}
