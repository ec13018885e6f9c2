/*
 * Makes a button the user can drag around the screen while short taps still count as clicks.
 * Touch-down records the starting raw position, and each move shifts the view by the finger's
 * delta through layout(), clamped inside the display size read at construction. Touch-up compares
 * the last tracked position with the down position to decide between a click and the end of a
 * drag.
 */
package com.vellara.driver.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatButton

import kotlin.math.abs

class CustomFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var downX = 0
    private var downY = 0
    /**
     * Fallback display size, overwritten in init with the real pixel dimensions.
     */
    private var screenWidth = 720
    private var screenHeight = 1280

    init {
        // 获取屏幕尺寸
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始触摸点
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
                downX = lastTouchX
                downY = lastTouchY
            }
            MotionEvent.ACTION_MOVE -> {
                // 计算移动距离
                val dx = event.rawX.toInt() - lastTouchX
                val dy = event.rawY.toInt() - lastTouchY

                val left = left + dx
                val top = top + dy
                val right = right + dx
                val bottom = bottom + dy

                // 限制范围
                var newLeft = left
                var newRight = right
                // Clamping keeps the size fixed: with width 100, a computed left of -20 gives
                // 0..100, and a computed right of 750 on a 720-wide display gives 620..720.
                if (left < 0) {
                    newLeft = 0
                    newRight = width
                }
                if (newRight > screenWidth) {
                    newLeft = screenWidth - width
                    newRight = screenWidth
                }

                var newTop = top
                var newBottom = bottom
                if (top < 0) {
                    newTop = 0
                    newBottom = height
                }
                if (newBottom > screenHeight) {
                    newTop = screenHeight - height
                    newBottom = screenHeight
                }

                layout(newLeft, newTop, newRight, newBottom)
                // Each move applies only the delta since the previous event.
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // 判断是否为点击事件
                if (abs(lastTouchX - downX) < 10 && abs(lastTouchY - downY) < 10) {
                    // The test uses the last move position, not the up position, and a shift under
                    // 10 px on both axes counts as a tap.
                    return super.onTouchEvent(event) // 触发 performClick
                } else {
                    // Clears the pressed look and consumes the up, so the superclass never sees it
                    // and fires no click.
                    isPressed = false
                    return true
                }
            }
        }
        // Down and move events also reach the superclass, which keeps its press and click tracking
        // in step.
        return super.onTouchEvent(event)
    }
}
