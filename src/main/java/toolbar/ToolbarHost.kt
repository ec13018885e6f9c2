package toolbar

import android.view.View

/**
 * A screen with the toolbar: its back button closes the screen.
 */
interface ToolbarHost : View.OnClickListener {
    fun finishActivity()

    override fun onClick(v: View?) {
        finishActivity()
    }
}
