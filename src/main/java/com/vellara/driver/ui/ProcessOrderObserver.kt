package com.vellara.driver.ui

import android.content.Intent
import androidx.fragment.app.a_2
import com.vellara.driver.enums.PageType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.OrderFlowStep
import app.logging.Logs
import res.AnimIds
import app.res.ViewIds

/**
 * type picks the handler: 0 expects an OrderFlowStep, and any other value expects a List. invoke
 * always returns Unit.
 */
class ProcessOrderObserver(
    @JvmField val target: ProcessOrderActivity,
    @JvmField val type: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                // A value that is neither an OrderFlowStep nor null throws ClassCastException
                // here.
                val orderFlowStep = value as OrderFlowStep?
                Logs.withTag("ProcessOrderActivity").log(3, "registerOrderListener orderUiState:$orderFlowStep")
                target.viewModel.order?.driverOrderId
                // Each step shows its screen once; the last steps close the order flow.
                when (orderFlowStep?.let { PreviewStateSwitchMap.orderFlowStepCases[it.ordinal] } ?: -1) {
                    1 -> {
                        target.viewModel.currentPageType = PageType.PREVIEW
                        // Adding only when no such fragment exists keeps a repeated step from
                        // stacking a second copy of the same screen.
                        if (target.findFragment(OrderPreviewMapFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(OrderPreviewMapFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    2 -> {
                        if (target.findFragment(OrderConfirmMapFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(OrderConfirmMapFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    // These three steps share NaviFragment, so moving between them keeps the
                    // screen already shown.
                    3, 4, 5 -> {
                        if (target.findFragment(NaviFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(NaviFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    6 -> {
                        if (target.findFragment(OrderPhoneCheckFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(OrderPhoneCheckFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    7 -> {
                        if (target.findFragment(OrderBillCheckFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(OrderBillCheckFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    8 -> {
                        if (target.findFragment(PayoutMethodsFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(PayoutMethodsFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    9, 10 -> {
                        if (target.findFragment(OrderCompleteFragment::class.java) == null) {
                            a_2(target.o()).apply {
                                e(AnimIds.frag_in_animation, AnimIds.frag_out_animation)
                                d(OrderCompleteFragment(), ViewIds.content)
                                g(true)
                            }
                        }
                    }
                    11, 12, 13 -> {
                        // Zero the shared duration and count and publish the final status before
                        // screens close. A missing order publishes an empty string.
                        DriverManager.durationFlow.tryEmit(0L)
                        DriverManager.countFlow.tryEmit(0)
                        DriverManager.orderStatusFlow.tryEmit(target.viewModel.order?.orderStatus ?: "")
                        O5.d_2.n()
                        // A failure while stopping recording is only printed, so the flow still
                        // closes below.
                        try {
                            // The timer is cancelled and cleared before the service stops, so it
                            // cannot fire afterwards.
                            AudioRecordManager.countDownTimer?.cancel()
                            AudioRecordManager.countDownTimer = null
                            val intent = Intent(VellaraDriverHelper.getApplication(), AudioRecordService::class.java)
                            VellaraDriverHelper.getApplication().stopService(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AppManager.getAppManager().finishAll()
                        target.finish()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // A null or empty list does nothing. Only a non-empty list triggers a refresh.
                if ((value as List<*>?)?.isEmpty() == false) {
                    target.viewModel.refresh(target, true)
                }
            }
        }
        return Unit
    }
}
