/*
 * Collects toolbar settings in mutable properties and applies them in build. build looks up the
 * toolbar, title, back and other views and returns them in a ToolbarViews holder. The lookup runs
 * inside toolbarView when it is set, and otherwise in the activity, so every property must be set
 * before build is called. Back and other are only ever made visible, never hidden.
 */
package toolbar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.R

class ToolbarHelper(val activity: BaseDriverActivity) {
    var toolbarView: View? = null
    var visibility = View.VISIBLE
    var title: String? = null
    var hasBack: Boolean = false
    var hasOther: Boolean = false
    var backClickListener: ToolbarHost? = null
    var otherClickListener: View.OnClickListener? = null

    fun build(): ToolbarViews {
        val toolbarHelper = ToolbarViews()
        if (toolbarView != null) {
            // The cast throws if no toolbar view is found, because null cannot be cast to
            // ConstraintLayout.
            toolbarHelper.toolbar = toolbarView!!.findViewById<View>(R.id.toolbar) as ConstraintLayout
            toolbarHelper.title = toolbarView!!.findViewById(R.id.title)
            toolbarHelper.back = toolbarView!!.findViewById(R.id.back)
            toolbarHelper.other = toolbarView!!.findViewById(R.id.other)
        } else {
            toolbarHelper.toolbar = activity.findViewById<View>(R.id.toolbar) as ConstraintLayout
            toolbarHelper.title = activity.findViewById(R.id.title)
            toolbarHelper.back = activity.findViewById(R.id.back)
            toolbarHelper.other = activity.findViewById(R.id.other)
        }
        toolbarHelper.toolbar?.run {
            // this@ToolbarHelper is needed here because inside run a bare visibility would refer
            // to the toolbar's own.
            this@run.visibility = this@ToolbarHelper.visibility
            // If title is set but no title view exists, the !! throws.
            title?.let { toolbarHelper.title!!.text = it }
            if (hasBack) {
                toolbarHelper.back!!.visibility = View.VISIBLE
                // A listener is attached only when hasBack is true.
                backClickListener?.let { toolbarHelper.back!!.setOnClickListener(it) }
            }
            if (hasOther) {
                toolbarHelper.other!!.visibility = View.VISIBLE
                otherClickListener?.let { toolbarHelper.other!!.setOnClickListener(it) }
            }
        }
        return toolbarHelper
    }

}
