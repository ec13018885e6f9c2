package toolbar

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The toolbar views that ToolbarHelper.build looked up and set.
 */
class ToolbarViews {
    var toolbar: ConstraintLayout? = null
    var title: TextView? = null
    var back: ImageView? = null
    var other: TextView? = null
}
