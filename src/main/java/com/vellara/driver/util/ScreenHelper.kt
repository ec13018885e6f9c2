/*
 * Converts between px, dp and sp using the context's DisplayMetrics, and reads or sets view sizes.
 * Every conversion adds 0.5 before truncating to Int, which rounds positive values to the nearest
 * whole unit. The width and height setters defer the change to the view's next pre-draw pass and
 * remove their listener at once, so each call applies a single time.
 */
package com.vellara.driver.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver

object ScreenHelper {
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dp(context: Context, pxVal: Float): Int {
        val scale = context.resources.displayMetrics.density
        // With density 2.75, 100 px gives 100 / 2.75 + 0.5 = 36.86, which is truncated to 36 dp.
        return (pxVal / scale + 0.5f).toInt()
    }

    /**
     * dp转px
     * context
     * 上下文
     * dpValue
     * 要转换的dp
     * int
     *
     *
     * return
     * 返回的px
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val metrics = context.resources.displayMetrics
        return (dipValue * metrics.density + 0.5f).toInt()
    }

    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale =
            context.resources.displayMetrics.scaledDensity
        // scaledDensity includes the user's font scale, so sp results change with the system font
        // size setting, unlike dp.
        return (pxValue / fontScale + 0.5f).toInt()
    }

    @Suppress("deprecation")
    fun getScreenHeight(context: Context): Int {
        val dm = context.resources.displayMetrics
        return dm.heightPixels
    }

    fun sp2px(context: Context, spValue: Float): Int {
        return try {
            val fontScale =
                context.resources.displayMetrics.scaledDensity
            (spValue * fontScale + 0.5f).toInt()
        } catch (e: Exception) {
            // If reading the metrics throws, the sp value is returned unscaled.
            spValue.toInt()
        }
    }

    /**
     * 设置view的控件的高度
     * view 控件
     * height  设置的值
     */
    fun getViewHeight(view: View, height: Int) {
        view.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener is removed on its first call, so later frames do not set the height
                // again; returning true lets that draw go ahead.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
                return true
            }
        })
    }

    /**
     * 设置view的控件的宽度
     * view 控件
     * w  设置的值
     */
    fun getViewWidth(view: View, w: Int) {
        view.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val layoutParams = view.layoutParams
                layoutParams.width = w
                view.layoutParams = layoutParams
                return true
            }
        })
    }

    fun getViewHeightOrWidth(view: View?, isHeight: Boolean): Int {
        if (view == null) {
            return 0
        }
        // A null view gives 0; otherwise the view is measured on the spot, which overwrites any
        // measured size left from the last layout pass.
        val viewCreatedMeasureSpec: Int
        val h: Int
        if (isHeight) {
            viewCreatedMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(viewCreatedMeasureSpec, 0)
            h = view.measuredHeight
        } else {
            viewCreatedMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(0, viewCreatedMeasureSpec)
            h = view.measuredWidth
        }
        return h
    }

    /**
     * 获取当前的状态栏高度
     */
    fun getStatusHeight(context: Context): Int {
        var statusHeight = -1
        try {
            // Reads the status bar height resource id by reflection on the internal R.dimen class,
            // then resolves it to pixels; any failure leaves the result at -1.
            @SuppressLint("PrivateApi") val clazz = Class.forName("com.android.internal.R\$dimen")
            val `object` = clazz.newInstance()
            val height = clazz.getField("status_bar_height")[`object`].toString().toInt()
            statusHeight = context.resources.getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusHeight
    }

    /**
     * 获取当前屏幕的密度
     */
    fun getDensity(context: Context): Float {
        val dm = context.resources.displayMetrics
        return dm.density
    }
}
