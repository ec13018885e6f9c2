/*
 * Shows a centred message dialog whose call button label depends on the cancel policy type: four
 * types get the call-customer text and any other type gets the cancel-confirm text. For
 * NOT_TIME_TO_CANCE the call button is hidden and the continue button shows acknowledgement text
 * instead. Both buttons get a RetryClickListener tagged 0 and 1.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.vellara.driver.base.BaseDialog
import com.vellara.driver.enums.CancelPolicyType
import app.ui.binding.TipsCancelContinueBinding as DialogCancelOrderPolicyBinding
import app.res.StringRes

class CancelPolicyDialog(context: Context, val policyType: Int, val msg:String) :
    BaseDialog(context) {

    lateinit var binding: DialogCancelOrderPolicyBinding

    var listener:Function0<*>?=null


    init {
        gravity = Gravity.CENTER
    }

    override fun createView(): View {
        binding = DialogCancelOrderPolicyBinding.inflate(LayoutInflater.from(context))
        // The when yields the call button's label; the NOT_TIME_TO_CANCE branch changes both
        // buttons directly and yields an empty label for the hidden button.
        val buttonText:String = when(policyType){
            CancelPolicyType.THE_ORDER_CANNOT_BE_CANCELLED_1.type -> {
                context.getString(StringRes.call_customer)
            }
            CancelPolicyType.TIMEOUT.type -> {
                context.getString(StringRes.call_customer)
            }
            CancelPolicyType.BEGIN.type -> {
                context.getString(StringRes.call_customer)
            }
            CancelPolicyType.BEGIN2.type -> {
                context.getString(StringRes.call_customer)
            }
            CancelPolicyType.NOT_TIME_TO_CANCE.type -> {
                binding.callButton.visibility = View.GONE
                binding.continueButton.text = context.getString(StringRes.ok_know)
                ""
            }
            else ->{
                context.getString(StringRes.order_cancel_comfirm)
            }

        }
        // Set after the when so every branch's label reaches the call button, including the empty
        // one in the hidden case.
        binding.callButton.text = buttonText

        binding.callButton.setOnClickListener(RetryClickListener(this, 0))
        binding.continueButton.setOnClickListener(RetryClickListener(this, 1))
        binding.tipsView.text = msg


        return binding.root
    }
}
