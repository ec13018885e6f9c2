/*
 * Shows a single-button message dialog on top of BaseDialog. createView inflates the layout, fills
 * the title, message and button text, and wires the buttons to dismiss. titleVisibility,
 * hideSecondButton, gravity and clickListener are read only inside createView, so set them before
 * the view is built. setTitle uses binding, which is set only by createView, so calling it earlier
 * throws.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.vellara.driver.R
import app.ui.binding.FeeDialogBinding
import com.vellara.driver.base.BaseDialog

class ToastDialog(
    context: Context,
    private val content: String,
    private val positiveMsg: String = "",
    private val titleTxt: String = ""
) : BaseDialog(context) {
    lateinit var binding: FeeDialogBinding
    var clickListener: View.OnClickListener? = null
    var titleVisibility = View.VISIBLE
    var hideSecondButton = true
    override var gravity = Gravity.CENTER
    override fun createView(): View {
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val inflater = (service as LayoutInflater)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_toast, null, false)
        // An empty titleTxt falls back to the tips string; positiveMsg falls back to the back
        // string in the same way.
        val title = titleTxt.ifEmpty { context.getString(com.vellara.driver.R.string.tips) }
        binding.feeCloseText.text = title
        binding.titleText.text = content
        binding.titleText.gravity = gravity
        val backText = positiveMsg.ifEmpty { context.getString(com.vellara.driver.R.string.back) }
        binding.positiveButton.text = backText
        binding.feeCloseText.visibility = titleVisibility
        binding.positiveButton.setOnClickListener {
            // The dialog is dismissed before clickListener runs, and the listener receives a null
            // view.
            dismiss2()
            clickListener?.onClick(null)
        }
        binding.contentContainer.visibility = if (hideSecondButton) View.GONE else View.VISIBLE
        binding.contentContainer.setOnClickListener {
            dismiss2()
        }
        return binding.root
    }

    // Shows new text in the open dialog, such as the download progress.
    fun setTitle(text: String) {
        binding.titleText.text = text
    }
}
