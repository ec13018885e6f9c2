/*
 * Gives a view a rounded-rectangle outline of the given radius over its full size, and turns on
 * clipping to it.
 */
package slidingbutton

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
                Rect(0, 0, view.width, view.height),
                radius
        )
        view.clipToOutline = true
    }
}
