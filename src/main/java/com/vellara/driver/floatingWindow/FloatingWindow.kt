package com.vellara.driver.floatingWindow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A window over other apps (needs the overlay permission) that shows one layout in [contentView];
 * ServiceController fills, attaches and dismisses it. It is not touchable until the caller clears
 * FLAG_NOT_TOUCHABLE.
 */
class FloatingWindow(context: Context) {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val contentView: FrameLayout = FrameLayout(context)
    val windowParams = WindowManager.LayoutParams().apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        format = PixelFormat.TRANSLUCENT
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    }
    /** Whether [contentView] is added to the window manager. */
    var isAttached = false
    /** Moves the window with the finger. */
    var callback: BaseDraggable? = null
    /** The pulse of the logo while new orders are shown. */
    var animator: ValueAnimator? = null
    /** Whether the pulse started on this window (it starts once). */
    var started = false
    private val handler = Handler(Looper.getMainLooper())

    /** The shown layout's root view. */
    val logoView: View?
        get() = contentView.getChildAt(0)

    /** Applies [windowParams] to the attached window. */
    fun updateLayout() {
        if (isAttached) {
            windowManager.updateViewLayout(contentView, windowParams)
        }
    }

    fun schedule(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }

    /** Stops the pulse and the scheduled tasks and takes the window off the screen. */
    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        animator = null
        if (isAttached) {
            try {
                windowManager.removeViewImmediate(contentView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isAttached = false
        }
    }
}
