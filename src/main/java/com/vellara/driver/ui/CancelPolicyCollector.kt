/*
 * Turns one cancel-policy event, a nullable pair of a numeric policy type and a content string,
 * into a dialog on the host fragment. Empty content falls back to the host's cancel-order dialog.
 * The contact-the-director type gets a two-button DialogContentView. Every other type gets a
 * CancelPolicyDialog. Each dialog is stored on the host so the next event can dismiss it before
 * showing a replacement, and every handled event is then cleared by emitting null back into the
 * view model's event.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import com.vellara.driver.enums.CancelPolicyType
import app.dialog.CancelPolicyDialog
import app.dialog.DialogContentView
import app.dialog.DialogParams
import kotlinx.coroutines.flow.FlowCollector

class CancelPolicyCollector(private val host: OrderConfirmMapFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value does nothing. A non-null pair must hold a Number first and a String second,
        // or the casts throw ClassCastException.
        val policy = value as Pair<*, *>?
        if (policy != null) {
            val policyType = (policy.first as Number).toInt()
            val policyContent = policy.second as String
            if (policyContent.isNotEmpty()) {
                if (policyType == CancelPolicyType.PLEASE_CONTACT_THE_DIRECTOR.type) {
                    val ctx = host.context
                    if (ctx != null) {
                        val existingDialog = host.cancelDialog
                        // Dismissing the stored dialog first keeps at most one director dialog
                        // from this path on screen when events arrive back to back.
                        existingDialog?.dismiss2()
                        val params = DialogParams()
                        params.cancelable = true
                        params.autoDismiss = true
                        params.context = ctx
                        params.tag = ctx.getString(R.string.cancel_the_report)
                        params.title = policyContent
                        val msgRes = R.string.contact_the_director
                        val clickListener = com.vellara.driver.base.DialogClickListener(4, host, ctx)
                        params.autoDismiss = true
                        params.message = params.context.getText(msgRes)
                        params.positiveListener = clickListener
                        val negRes = R.string.close
                        val negListener = DialogClickListener(host, 1)
                        params.negativeText = params.context.getText(negRes)
                        params.negativeListener = negListener
                        val dialog = DialogContentView(params.context, 0)
                        dialog.data = params
                        dialog.canceledOnTouchOutside = params.cancelable
                        dialog.cancelOnBack = params.cancelable
                        host.cancelDialog = dialog
                        dialog.show2()
                    }
                } else {
                    val ctx = host.context
                    if (ctx != null) {
                        // The policy dialog is tracked separately from cancelDialog, so showing
                        // one kind never dismisses the other.
                        val existingDialog1 = host.policyDialog
                        existingDialog1?.dismiss2()
                        val dialog1 = CancelPolicyDialog(ctx, policyType, policyContent)
                        host.policyDialog = dialog1
                        dialog1.listener = DeferredAction(host, policyType, ctx, 1)
                        dialog1.show2()
                    }
                }
            } else {
                OrderConfirmMapFragment.showCancelOrderDialog(host)
            }
            // This runs for every non-null pair, even when the fragment had no context and nothing
            // was shown, so the event is consumed either way.
            host.viewModel.cancelPolicyEvent.tryEmit(null)
        }
    }
}
