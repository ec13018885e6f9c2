/*
 * Follows one gesture at a time through the fields below, which ACTION_DOWN resets. The window
 * starts following the finger only after isFingerMove reports a real move. On release, an
 * animation slides the window to the left or right edge, using the size helpers of BaseDraggable.
 */
package com.vellara.driver.floatingWindow

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View

/**
 * Moves the floating window with the finger and, on release, springs it back to the nearer side
 * of the screen. A touch that does not move is left to the views (a tap still clicks).
 */
class SpringBackDraggable : BaseDraggable() {
    private var downX = 0f
    private var downY = 0f
    private var viewDownX = 0f
    private var viewDownY = 0f
    private var moving = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // The touch point's offset inside the view, subtracted later so the window keeps
                // the same spot under the finger while it moves.
                viewDownX = event.x
                viewDownY = event.y
                moving = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moving && isFingerMove(downX, event.rawX, downY, event.rawY)) {
                    moving = true
                }
                if (moving) {
                    // Raw y counts from the top of the screen while the window's y does not
                    // include the status bar, hence the subtraction. The value is clamped at 0 so
                    // the window cannot go above that bar.
                    updateLocation((event.rawX - viewDownX).toInt(), (event.rawY - viewDownY - mStatusBarHeight).toInt().coerceAtLeast(0))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (moving) {
                    springBack((event.rawX - viewDownX).toInt(), (event.rawY - viewDownY - mStatusBarHeight).toInt().coerceAtLeast(0))
                    moving = false
                    return true
                }
            }
        }
        // Events are consumed only during a drag, so a touch that stays still reaches the view's
        // own click handling.
        return moving
    }

    private fun springBack(x: Int, y: Int) {
        // The edge is chosen by the window's centre. With a window width of 1080 and a view width
        // of 200, x=300 gives 400 < 540, so the target is 0. x=600 gives 700 ≥ 540, so the target
        // is 880.
        val target = if (x + getViewWidth() / 2 < getWindowWidth() / 2) 0 else getWindowWidth() - getViewWidth()
        val animator = ValueAnimator.ofInt(x, target)
        animator.duration = 200
        animator.addUpdateListener { updateLocation(it.animatedValue as Int, y) }
        animator.start()
    }
}
