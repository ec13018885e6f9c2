/*
 * Handles clicks on a search area by action. Action 0 opens a bottom-anchored dialog whose
 * callback stores the picked CountryCode in the view model and closes the dialog. Any other action
 * logs the click and clears inputText.
 */
package app.ui.binding

import android.view.Gravity
import android.view.View
import app.dialog.CountryCode
import app.dialog.DialogContentView
import app.logging.Logs
import com.vellara.driver.viewmodel.DriverHomeViewModel

// action picks which click handler runs
class SearchClickListener(val action: Int) : View.OnClickListener {

    lateinit var viewModel: DriverHomeViewModel

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = this@SearchClickListener.viewModel
                DialogContentView(v.context, 2).apply {
                    gravity = Gravity.BOTTOM
                    // The callback captures the view model read at click time and writes the
                    // chosen code before calling dismiss2.
                    binding = { code: CountryCode -> viewModel.countryCode.value = code; dismiss2() }
                }.show2()
            }

            else -> {
                val viewModel = this@SearchClickListener.viewModel
                Logs.withTag("T").log(3, "onClearBtnClick")
                viewModel.inputText.setValue("")
            }
        }
    }

}
