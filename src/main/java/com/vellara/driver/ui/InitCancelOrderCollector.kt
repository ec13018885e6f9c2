/*
 * Handles cancel-policy states collected from the view model: a non-empty policy string opens a
 * confirmation dialog, and an empty one cancels the order at once. The dialog's positive button
 * either phones the service number or cancels, depending on the policy title. After each state is
 * handled, the flow is reset to null.
 */
package com.vellara.driver.ui

import com.vellara.driver.enums.CancelPolicyType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.dialog.CancelOrderPolicyDialog
import com.vellara.driver.util.CommonHelper

internal suspend fun NaviViewFragment.observeCancelPolicy() {
    processOrderViewModel.cancelPolicyCallback.collect { cancelPolicyState ->
        cancelPolicyState?.let { (titleResId, policyStr) ->
            if (policyStr.isNotEmpty()) {
                // Closes any dialog left open by an earlier state before the reference is
                // replaced, so an old dialog is not left orphaned on screen.
                cancelOrderPolicyDialog?.closeDialog()
                cancelOrderPolicyDialog = CancelOrderPolicyDialog(
                    context!!,
                    titleResId,
                    policyStr
                )
                cancelOrderPolicyDialog?.setPositiveButtonListener {
                    // TIMEOUT and BEGIN titles call the service phone instead of cancelling; every
                    // other title cancels directly.
                    if (titleResId == CancelPolicyType.TIMEOUT.type || titleResId == CancelPolicyType.BEGIN.type) {
                        CommonHelper.getInstance().callPhoneWithWithPermissionRequest(
                            context!!,
                            DriverManager.servicePhone.value as String
                        )
                    } else {
                        cancelOrderNow()
                    }
                    cancelOrderPolicyDialog?.closeDialog()

                }
                cancelOrderPolicyDialog?.showDialog()
            } else {
                cancelOrderNow()
            }
            // The let above skips null, so emitting null resets the state without starting another
            // action.
            processOrderViewModel.cancelPolicyCallback.tryEmit(null)
        }
    }
}
