/*
 * Turns each grab result from GrabOrderActivity's view model into UI while the activity is
 * started. Success builds a non-cancelable confirmation dialog that finishes the activity when
 * dismissed, and failure shows a toast dialog. The activity keeps one reference of each kind in
 * routeUpdateJob and toastDialog, replacing it on each result.
 */
package com.vellara.driver.ui

import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.ToastDialog
import app.res.StringRes
import com.vellara.driver.util.VellaraUtils

internal suspend fun GrabOrderActivity.collectUiEvents() {
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Each grab result is (success, message): a taken order offers the order list and closes the
    // screen, a refusal shows the server's message.
    viewModel.uiSideEffectFlow.collect { value ->
      val instance = this@collectUiEvents
      if (value.first) {
        // Any earlier dialog is dismissed before its reference is overwritten.
        instance.routeUpdateJob?.dismiss2()
        val params = DialogParams().apply {
          autoDismiss = true
          context = instance
          title = value.second ?: ""
          positiveText = requireContext().getText(StringRes.grab_order_success_dlg_ok)
          positiveListener = DialogInterface.OnClickListener { _, _ -> VellaraUtils.openOrderList() }
          negativeText = requireContext().getText(StringRes.grab_order_success_dlg_cancel)
          negativeListener = DialogInterface.OnClickListener { _, _ -> }
          cancelable = false
        }
        val dialog = DialogContentView(params.requireContext(), 0)
        dialog.data = params
        // Back and outside-touch behaviour come from params, and dismissOnTouchOutside is not set
        // above, so it keeps its DialogParams default.
        dialog.cancelOnBack = params.cancelable
        dialog.canceledOnTouchOutside = params.dismissOnTouchOutside
        instance.routeUpdateJob = dialog
        // Whatever dismisses this dialog also finishes the activity, so the success path leaves
        // the screen once the dialog closes.
        instance.routeUpdateJob?.onDismissListener = DialogInterface.OnDismissListener { instance.finish() }
        instance.routeUpdateJob?.show2()
      } else {
        instance.toastDialog?.dismiss2()
        // A null message gives an empty toast, and the old toast is dismissed first so it is not
        // left showing.
        instance.toastDialog = ToastDialog(instance, value.second ?: "")
        instance.toastDialog?.show2()
      }
    }
  }
}
