/*
 * Animator update listener that picks one of three handlers per frame from the integer mode. Modes
 * 0 and 1 cast the view and pass it, with the animator, to static helpers. Any other mode drives a
 * two-ring ripple on a RippleButton. For the ripple, the button's own fields carry time, radius
 * and alpha from frame to frame, and its drawing reads them after the invalidate.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.vellara.driver.ui.views.RippleButton

// Dispatches the animation update to one of three targets, chosen by a
class a_2(@JvmField val a: Int, @JvmField val b: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (a) {
            0 -> MaterialMainContainerBackHelper.a(b as ClippableRoundedCornerLayout, animation)
            1 -> DrawerLayoutUtils.a(b as DrawerLayout, animation)
            else -> {
                val currentTime = System.currentTimeMillis()
                val button = b as RippleButton

                // A zero startTime marks the first frame, so seeding it with the current time
                // makes that frame's delta zero.
                if (button.startTime == 0L) {
                    button.startTime = currentTime
                }
                // Wall-clock time is added up across frames, and startTime moves to now so that
                // each delta is counted only once.
                val elapsed = button.elapsedTime + (currentTime - button.startTime)
                button.elapsedTime = elapsed
                button.startTime = currentTime

                // Update inner circle
                val duration1 = button.rippleDuration
                // Phase within one cycle of delay plus duration. With duration 1000 and delay 500,
                // elapsed 400 gives norm 0.4, while elapsed 1200 falls past the duration and hides
                // the ring.
                val t1 = elapsed % (button.rippleDelay + duration1)
                val paint1 = button.innerPaint
                if (t1 <= duration1) {
                    val norm = t1.toFloat() / duration1.toFloat()
                    button.innerRadius = button.maxRadius * norm
                    // Alpha fades linearly from 89 to 0 as the ring grows; norm 0.4 gives 53.
                    val alpha = (89f - norm * 89f).toInt()
                    button.innerAlpha = alpha
                    paint1.alpha = alpha
                } else {
                    button.innerRadius = 0f
                    button.innerAlpha = 0
                    paint1.alpha = 0
                }

                // Update outer circle (delayed)
                val duration2 = button.rippleDuration
                // The outer ring runs rippleDelay ahead of the inner one. With delay 500 and
                // duration 1000, elapsed 0 already gives norm 0.5.
                val t2 = (button.elapsedTime + button.rippleDelay) % (button.rippleDelay + duration2)
                val paint2 = button.outerPaint
                if (t2 <= duration2) {
                    val norm = t2.toFloat() / duration2.toFloat()
                    button.outerRadius = button.maxRadius * norm
                    val alpha = (89f - norm * 89f).toInt()
                    button.outerAlpha = alpha
                    paint2.alpha = alpha
                } else {
                    button.outerRadius = 0f
                    button.outerAlpha = 0
                    paint2.alpha = 0
                }

                // Requests a redraw so the new radii and alphas are painted.
                button.invalidate()
            }
        }
    }
}
