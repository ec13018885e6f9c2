package slidingbutton

import android.animation.ValueAnimator
import id.ss564.lib.slidingbutton.SlidingButton

class SlidingAnimatorUpdateListener(private val mButton: SlidingButton, private val mMode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Passes each animated Float value to moveThumb on the button.
        mButton.apply { if (mMode != 0) moveThumb(animation.animatedValue as Float) else moveThumb(animation.animatedValue as Float) }
    }
}
