/*
 * Finishes a slide by setting the button's activated flag and calling changeState with the
 * matching checked value. The start, cancel and repeat callbacks are empty.
 */
package slidingbutton

import android.animation.Animator
import id.ss564.lib.slidingbutton.SlidingButton

// mode 0 marks the button activated when the animation ends, any other mode deactivates it
class SlidingAnimatorListener constructor(private val mButton: SlidingButton, private val mMode: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * SlidingTouchListener uses mode 1 for the slide back to startX and mode 0 for the slide to
     * endX.
     */
    override fun onAnimationEnd(animation: Animator) {
        mButton.apply {
            if (mMode != 0) {
                isActivated = false
                changeState(false, false)
            } else {
                isActivated = true
                changeState(true, false)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
