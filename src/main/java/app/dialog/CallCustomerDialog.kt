/*
 * Builds a two-button dialog from an inflated layout binding; the reset and confirm buttons each
 * get an ActionClickListener tagged 0 and 1 that points back to this dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.vellara.driver.base.BaseDialog
import app.ui.binding.CallContinueBinding as DialogCancelOrderCallBinding

class CallCustomerDialog(context: Context) :
    BaseDialog(context) {

    lateinit var binding: DialogCancelOrderCallBinding

    override fun createView(): View {
        binding = DialogCancelOrderCallBinding.inflate(LayoutInflater.from(context))
        binding.resetButton.setOnClickListener(ActionClickListener(this, 0))
        binding.confirmButton.setOnClickListener(ActionClickListener(this, 1))
        return binding.root
    }
}
