/*
 * Handles clicks on the order confirmation map screen, with mode choosing the action at
 * construction. The actions are: request order info or show the call-customer dialog, copy the
 * flight number, open the port picker, close the activity, open the order preview, or search the
 * route. State comes from the fragment's view model, and modes 0, 1 and 4 ignore rapid repeat
 * clicks.
 */
package com.vellara.driver.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.CallCustomerDialog
import com.vellara.driver.R
import kotlinx.coroutines.launch
import app.res.StringRes
import app.res.ViewIds
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.PageType
import com.vellara.driver.viewmodel.OrderFlowStep
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.ClipboardHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.Dispatchers

internal class OrderPageClickListener(
    private val fragment: OrderConfirmMapFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                val order = fragment.viewModel.order
                // Shuttle orders always request order info directly and skip the time-type and
                // step checks below.
                if (order?.businessType == BusinessType.SHUTTLE.type) {
                    fragment.viewModel.requestOrderInfo()
                } else {
                    val type = fragment.viewModel.uiState.value as OrderFlowStep?
                    val isWait = when (type) {
                        OrderFlowStep.WAITING, OrderFlowStep.ARRIVED -> true
                        else -> false
                    }

                    // 非实时单且不在等待阶段时直接请求，否则弹出对话框
                    val timeType = fragment.viewModel.timeType.value as Int?
                    if ((timeType == null || timeType != OrderTimeType.REALTIME.type) && !isWait) {
                        fragment.viewModel.requestOrderInfo()
                    } else {
                        // The dialog is created on first use and kept in cancelDialog, so later
                        // clicks reuse the same instance.
                        if (fragment.cancelDialog == null) {
                            val dialog = CallCustomerDialog(fragment.requireContext())
                            dialog.gravity = 17
                            fragment.cancelDialog = dialog
                        }
                        fragment.cancelDialog?.show2()
                    }
                }
                return
            }

            1 -> {
                val trainNoLivedata = fragment.viewModel.flightNumber.value as String?
                if (trainNoLivedata.isNullOrEmpty() || ClickDebounce.isRapidClick()) {
                    return
                } else {
                    ClipboardHelper.copyToClipboard(StringRes.copy_flight_info, trainNoLivedata)
                }
                return
            }

            2 -> {
                val hour = fragment.viewModel.selectedPortId.value as Int?
                if (hour == null || hour != 0) {
                    return
                }
                // The block runs in lifecycleScope, so it is cancelled if the fragment's lifecycle
                // is destroyed before it finishes.
                fragment.lifecycleScope.launch(Dispatchers.Main) { PortPickerDialogBlock(fragment)(this) }
                return
            }

            3 -> {
                fragment.activity?.finish()
                return
            }

            4 -> {
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                val activity = fragment.activity ?: return
                try {
                    // pageType is set to DETAIL even when a preview fragment already exists and no
                    // new one is added.
                    fragment.viewModel.pageType = PageType.DETAIL
                    // A non-null result skips the add, so a second preview is not placed over the
                    // content view.
                    if (fragment.findChildFragment(OrderPreviewMapFragment::class.java) == null) {
                        val transaction = activity.supportFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                            .add(ViewIds.content, OrderPreviewMapFragment())
                        // commitAllowingStateLoss lets the transaction commit after the activity
                        // has saved its state, where commit would throw.
                        transaction.commitAllowingStateLoss()
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    VellaraUtils.reportError(e2)
                }
                return
            }

            else -> {
                fragment.searchRoute()
                return
            }
        }
    }
}
