/*
 * Screen width and height come from the resources' display metrics. The status bar and navigation
 * bar heights are looked up through the platform's dimension resources by name.
 */
package com.vellara.driver.floatingWindow

import android.content.Context

/** Screen and system bar sizes in pixels. */
object DisplayUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getStatusBarHeight(context: Context): Int = dimen(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context): Int = dimen(context, "navigation_bar_height")

    private fun dimen(context: Context, name: String): Int {
        // getIdentifier gives 0 when the platform has no dimen by that name, and the helper then
        // returns a height of 0 instead of failing.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
