package slidingbutton

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import id.ss564.lib.slidingbutton.SlidingButton

class SlidingTouchListener(private val button: SlidingButton) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var isMotionEventConsumed = true
        // Drag band is paddingStart + y[0] up to that plus w, e.g. 16 + 4 = 20 to 20 + 100 = 120.
        val leftBound = button.run { (paddingStart + y[0]).toFloat() }
        val rightBound = button.run { leftBound + w }
        val isValidTouchEventDrag = event.x in leftBound..rightBound
        // This band applies instead while h_3 is set: j up to width minus paddingEnd and y[2].
        val isValidTouchEventDragChecked = event.x in button.run { j..(width - paddingEnd - y[2]).toFloat() }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // only a touch on the thumb is consumed
                if (!((isValidTouchEventDrag && !button.h_3)
                    || (isValidTouchEventDragChecked && button.h_3))) {
                    isMotionEventConsumed = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Left of w + i the position is pinned at i, from leftBound to j + w it follows x
                // - w, and beyond that the move is not consumed.
                val middle = button.j + button.w
                if (button.isActivated) {
                    button.isActivated = false
                }
                if (event.x < button.w + button.i) {
                    button.c(button.i)
                } else if (event.x in leftBound..middle) {
                    button.c(event.x - button.w)
                } else {
                    isMotionEventConsumed = false
                }
            }
            MotionEvent.ACTION_UP -> {
                // Threshold is 55% of width, e.g. 220 on a 400 wide button; a position exactly on
                // it goes back to i.
                if (button.b.x + button.w <= button.width * 0.55f) {
                    if (button.isActivated) {
                        button.isActivated = false
                    }
                    // Ending a running animator fires its end listener, so its activation state is
                    // applied before the replacement starts.
                    if (button.g.isRunning) {
                        button.g.end()
                    }
                    button.g = ValueAnimator.ofFloat(button.b.x, button.i)
                    button.g.addUpdateListener(SlidingAnimatorUpdateListener(button, 1))
                    button.g.addListener(SlidingAnimatorListener(button, 1))
                    button.g.duration = 115
                    button.g.interpolator = AccelerateDecelerateInterpolator()
                    button.g.start()
                } else if (button.b.x + button.w >= button.width * 0.55f) {
                    if (button.g.isRunning) {
                        button.g.end()
                    }
                    button.g = ValueAnimator.ofFloat(button.b.x, button.j)
                    button.g.addUpdateListener(SlidingAnimatorUpdateListener(button, 0))
                    button.g.addListener(SlidingAnimatorListener(button, 0))
                    button.g.duration = 115
                    button.g.interpolator = AccelerateDecelerateInterpolator()
                    button.g.start()
                } else {
                    isMotionEventConsumed = false
                }
            }
        }
        return isMotionEventConsumed
    }
}
