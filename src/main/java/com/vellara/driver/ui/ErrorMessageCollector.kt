/*
 * Turns each non-null cancel-policy event, a pair of type code and message, into a dialog on the
 * owning NaviFragment, then clears the view model's event. An empty message falls back to the
 * fragment's cancel-order dialog. The contact-the-director type builds a DialogContentView kept in
 * mNavCancelDialog. Any other type shows a CancelPolicyDialog kept in mFlightToast. Each branch
 * first dismisses the dialog already held in that field, then stores the new one.
 */
package com.vellara.driver.ui

import com.vellara.driver.base.DialogClickListener
import com.vellara.driver.enums.CancelPolicyType
import app.dialog.CancelPolicyDialog
import app.dialog.DialogContentView
import app.dialog.DialogParams
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

internal class ErrorMessageCollector(
    private val owner: NaviFragment
) : FlowCollector<Pair<Int, String>?> {

    override suspend fun emit(value: Pair<Int, String>?) {
        // A null value is the cleared state, so it returns here without showing anything or
        // emitting null again.
        val event = value ?: return
        val typeValue = event.first
        val message = event.second

        if (message.isNotEmpty()) {
            if (typeValue == CancelPolicyType.PLEASE_CONTACT_THE_DIRECTOR.type) {
                val context = owner.context
                // Without an attached context no dialog is built, but the event is still cleared
                // at the end.
                if (context != null) {
                    owner.mNavCancelDialog?.dismiss2()
                    val params = DialogParams().apply {
                        this.cancelable = true
                        autoDismiss = true
                        this.context = context
                        tag = context.getString(StringRes.cancel_the_report)
                        title = message
                        this.message = context.getText(StringRes.contact_the_director)
                        positiveListener = DialogClickListener(3, owner, context)
                        autoDismiss = true
                        negativeText = context.getText(StringRes.close)
                        negativeListener = DialogOkListener(owner, 1)
                    }
                    val dialog = DialogContentView(params.context, 0).apply {
                        data = params
                        canceledOnTouchOutside = params.cancelable
                        cancelOnBack = params.cancelable
                    }
                    owner.mNavCancelDialog = dialog
                    dialog.show2()
                }
            } else {
                val context = owner.context
                if (context != null) {
                    owner.mFlightToast?.dismiss2()
                    // The type code goes to both the dialog and its DeferredAction listener, so
                    // the listener acts on the same policy type that was shown.
                    val d = CancelPolicyDialog(context, typeValue, message)
                    owner.mFlightToast = d
                    d.listener = DeferredAction(owner, typeValue, context, 0)
                    d.show2()
                }
            }
        } else {
            owner.showCancelOrderDialog()
        }

        // Emitting null after handling replaces the handled pair, and that null is then dropped by
        // the early return at the top.
        owner.viewModel.cancelPolicyEvent.tryEmit(null)
    }
}
