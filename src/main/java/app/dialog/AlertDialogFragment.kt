/*
 * Wraps a ToastDialog in a DialogFragment: message and callback feed the dialog when it is
 * created, and dismissListener runs on dismiss unless the view was destroyed or the fragment
 * detached first.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.vellara.driver.util.ErrorActionClickListener

class AlertDialogFragment : DialogFragment() {
	var message: String? = null
	
	var callback: ErrorActionClickListener? = null
	
	var dismissListener: Runnable? = null
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// A null message shows as empty text, and both fields must be set before the fragment is
		// shown.
		return ToastDialog(requireContext(), message ?: "").apply {
			this.clickListener = callback
			this.createDialog()
		}.dialog
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		dismissListener = null
	}
	
	override fun onDetach() {
		super.onDetach()
		dismissListener = null
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		dismissListener?.run()
	}
}
