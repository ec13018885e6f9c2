package widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.res.StringRes
import com.vellara.driver.ui.OrderPhoneCheckFragment
import com.vellara.driver.util.ToastUtil

/**
 * Watches the last of the four phone-tail boxes: once it holds a digit, the boxes (in their entry
 * order Two, Four, Three, One) must equal the passenger's phone tail before the order moves on.
 */
class OtpTextWatcher(
    private val kind: Int,
    private val fragment: OrderPhoneCheckFragment,
    private val editText: EditText,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (editText.text.isEmpty()) return
        val binding = fragment.binding
        val inputCode = "" + binding.smsCodeTwo.text + binding.smsCodeFour.text + binding.smsCodeThree.text + binding.smsCodeOne.text
        if (inputCode == fragment.viewModel.lastFourDigitsText.value) {
            val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.hideSoftInputFromWindow(editText.windowToken, 0)
            fragment.activity?.let { fragment.viewModel.gotoNextStep(it) }
        } else {
            // The digits stay in place; the driver deletes back before retrying.
            ToastUtil.show(StringRes.order_phone_check_last_four_error)
        }
    }
}
