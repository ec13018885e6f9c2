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
        // Drag band is paddingStart + thumbMargins[0] up to that plus thumbWidth, e.g. 16 + 4 = 20 to 20 + 100 = 120.
        val leftBound = button.run { (paddingStart + thumbMargins[0]).toFloat() }
        val rightBound = button.run { leftBound + thumbWidth }
        val isValidTouchEventDrag = event.x in leftBound..rightBound
        // This band applies instead while checked is set: endX up to width minus paddingEnd and thumbMargins[2].
        val isValidTouchEventDragChecked = event.x in button.run { endX..(width - paddingEnd - thumbMargins[2]).toFloat() }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // only a touch on the thumb is consumed
                if (!((isValidTouchEventDrag && !button.checked)
                    || (isValidTouchEventDragChecked && button.checked))) {
                    isMotionEventConsumed = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Left of thumbWidth + startX the position is pinned at startX, from leftBound to endX +
                // thumbWidth it follows x - thumbWidth, and beyond that the move is not consumed.
                val middle = button.endX + button.thumbWidth
                if (button.isActivated) {
                    button.isActivated = false
                }
                if (event.x < button.thumbWidth + button.startX) {
                    button.moveThumb(button.startX)
                } else if (event.x in leftBound..middle) {
                    button.moveThumb(event.x - button.thumbWidth)
                } else {
                    isMotionEventConsumed = false
                }
            }
            MotionEvent.ACTION_UP -> {
                // Threshold is 55% of width, e.g. 220 on a 400 wide button; a position exactly on
                // it goes back to startX.
                if (button.thumb.x + button.thumbWidth <= button.width * 0.55f) {
                    if (button.isActivated) {
                        button.isActivated = false
                    }
                    // Ending a running animator fires its end listener, so its activation state is
                    // applied before the replacement starts.
                    if (button.animator.isRunning) {
                        button.animator.end()
                    }
                    button.animator = ValueAnimator.ofFloat(button.thumb.x, button.startX)
                    button.animator.addUpdateListener(SlidingAnimatorUpdateListener(button, 1))
                    button.animator.addListener(SlidingAnimatorListener(button, 1))
                    button.animator.duration = 115
                    button.animator.interpolator = AccelerateDecelerateInterpolator()
                    button.animator.start()
                } else if (button.thumb.x + button.thumbWidth >= button.width * 0.55f) {
                    if (button.animator.isRunning) {
                        button.animator.end()
                    }
                    button.animator = ValueAnimator.ofFloat(button.thumb.x, button.endX)
                    button.animator.addUpdateListener(SlidingAnimatorUpdateListener(button, 0))
                    button.animator.addListener(SlidingAnimatorListener(button, 0))
                    button.animator.duration = 115
                    button.animator.interpolator = AccelerateDecelerateInterpolator()
                    button.animator.start()
                } else {
                    isMotionEventConsumed = false
                }
            }
        }
        return isMotionEventConsumed
    }
}
