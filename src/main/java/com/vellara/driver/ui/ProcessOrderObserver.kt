/*
 * Reacts to values observed from the order-processing activity, in the way chosen by the type it
 * was built with. For an order flow step, it looks the step up in a branch table. It then either
 * shows that step's screen in the activity's content container, or, for the final steps, resets
 * shared driver state, stops audio recording and closes every activity. For any other type, it
 * treats the value as a list and re-runs the view model's permission check when the list has
 * items.
 */
package com.vellara.driver.ui

import android.content.Intent
import com.vellara.driver.enums.PageType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.OrderFlowStep
import app.logging.Logs
import com.vellara.driver.R
import app.res.ViewIds

/**
 * A type of 0 reads the argument as an `OrderFlowStep`; any other type reads it as a list.
 */
class ProcessOrderObserver(
    @JvmField val target: ProcessOrderActivity,
    @JvmField val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast accepts null, and a null step maps to -1, which matches no branch.
                // Otherwise the step's ordinal indexes `orderFlowStepCases`, and the number found
                // there picks the branch.
                val orderFlowStep = value as OrderFlowStep?
                Logs.withTag("ProcessOrderActivity").log(3, "registerOrderListener orderUiState:$orderFlowStep")
                target.viewModel.order?.driverOrderId
                // Each step's screen replaces the one before it, so a finished step's page leaves; the
                // last steps close the order flow.
                when (orderFlowStep?.let { PreviewStateSwitchMap.orderFlowStepCases[it.ordinal] } ?: -1) {
                    1 -> {
                        // Only this branch records a page type on the view model before it swaps
                        // the fragment.
                        target.viewModel.pageType = PageType.PREVIEW
                        // Replacing only when no such fragment exists keeps a repeated step from
                        // rebuilding the screen already shown.
                        if (target.findFragment(OrderPreviewMapFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                // Custom animations apply only to operations added after them in
                                // the transaction, so they must come before `replace`.
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, OrderPreviewMapFragment())
                                // `commitAllowingStateLoss` lets the swap go through even after
                                // the activity has saved its state, where `commit` would throw.
                                // The change may then be lost if the state is restored.
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    2 -> {
                        if (target.findFragment(OrderConfirmMapFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, OrderConfirmMapFragment())
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    // Three steps share `NaviFragment`, so moving between them keeps the
                    // navigation screen already shown.
                    3, 4, 5 -> {
                        if (target.findFragment(NaviFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, NaviFragment())
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    6 -> {
                        if (target.findFragment(OrderPhoneCheckFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, OrderPhoneCheckFragment())
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    7 -> {
                        if (target.findFragment(OrderBillCheckFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, OrderBillCheckFragment())
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    8 -> {
                        if (target.findFragment(PayoutMethodsFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, PayoutMethodsFragment())
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    // Both steps end on the completion screen; when the second one arrives, the
                    // fragment is already found and nothing changes.
                    9, 10 -> {
                        if (target.findFragment(OrderCompleteFragment::class.java) == null) {
                            target.supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                                replace(ViewIds.content, OrderCompleteFragment())
                                commitAllowingStateLoss()
                            }
                        }
                    }
                    11, 12, 13 -> {
                        // Resets shared driver state: the last online time and order count go to
                        // zero, and the order's status is emitted as `lastError`, or an empty
                        // string when there is no order.
                        DriverManager.lastOnlineTime.tryEmit(0L)
                        DriverManager.orderCount.tryEmit(0)
                        DriverManager.lastError.tryEmit(target.viewModel.order?.orderStatus ?: "")
                        // A failure while stopping the recording only prints a stack trace, so the
                        // activities below are still closed.
                        try {
                            AudioRecordManager.countDownTimer?.cancel()
                            // Clearing the reference after cancelling leaves no stale timer for a
                            // later stop to find.
                            AudioRecordManager.countDownTimer = null
                            // The service is stopped through the application context with an
                            // explicit intent, so it does not depend on this activity still being
                            // alive.
                            val intent = Intent(VellaraDriverHelper.getApplication(), AudioRecordService::class.java)
                            VellaraDriverHelper.getApplication().stopService(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Every activity the app manager tracks is finished, then this activity is
                        // finished as well.
                        VellaraUtils.getAppManager().finishAllActivities()
                        target.finish()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // A null or empty list does nothing; only a list with at least one item triggers
                // the permission check.
                if ((value as List<*>?)?.isEmpty() == false) {
                    target.viewModel.checkPermissions(target, true)
                }
            }
        }

    }
}
