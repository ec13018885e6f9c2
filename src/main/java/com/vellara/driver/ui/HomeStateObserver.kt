/*
 * Reacts to observed values from the home view model, with the tag given at construction choosing
 * which value is expected and what to do with it. Depending on the tag, it updates the title text
 * for the chosen time range, runs a version check once both online and loading flags are set,
 * mirrors the page state as a loading dialog, toggles the ripple button, drives the refresh
 * spinner or changes the driver's status. Each branch casts the incoming value to the type it
 * expects, so an instance must be attached only to a source of that type.
 */
package com.vellara.driver.ui

import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import app.res.StringRes

class HomeStateObserver(
    private val fragment: HomeFragment,
    private val tag: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        when (tag) {
            0 -> {
                // Tag 0 ignores the incoming value and reads both dates from the view model; if
                // either is null or empty, the title stays unchanged.
                val startDate = fragment.viewModel.startDate.value
                if (!startDate.isNullOrEmpty()) {
                    val endDate = fragment.viewModel.endDate.value
                    if (!endDate.isNullOrEmpty()) {
                        val startTime = DateRsaUtils.parseTimeOfDay(fragment.viewModel.startDate.value.orEmpty())
                        val endTime = DateRsaUtils.parseTimeOfDay(fragment.viewModel.endDate.value.orEmpty())
                        // an end time not after the start time falls on the next day
                        if (startTime.time >= endTime.time) {
                            // For example, 22:00 to 06:00 gives the tomorrow text and 08:00 to
                            // 17:00 gives the plain one; equal times also count as tomorrow.
                            fragment.viewModel.titleText.setValue(VellaraDriverHelper.getApplication().getString(StringRes.main_to_tomorrow))
                        } else {
                            fragment.viewModel.titleText.setValue(VellaraDriverHelper.getApplication().getString(StringRes.main_to))
                        }
                    }
                }
            }
            1 -> {
                val vm = fragment.viewModel
                if (vm.isOnline && vm.isLoading) {
                    val orders = vm.ordersFlow.value
                    // A null or empty order list counts as not in service.
                    val isInService = if (orders != null && !orders.isEmpty()) {
                        orders[0].inService
                    } else {
                        false
                    }
                    // Both flags are cleared before the check, so later emissions skip this branch
                    // until something sets them again.
                    vm.isOnline = false
                    vm.isLoading = false
                    // The second argument is true when the first order is in service or location
                    // is enabled.
                    if (fragment.getActivity() is MainActivity && fragment.getActivity() != null) {
                        (fragment.getActivity() as MainActivity).checkAppVersion(
                            false,
                            isInService || DriverManager.isLocationEnabled.value
                        )
                    }
                }
            }
            2 -> {
                val pageState = value as PageState?
                fragment.getActivity()?.let { activity ->
                    val baseActivity = activity as BaseDriverActivity
                    // Any state other than Loading, null included, dismisses the dialog.
                    if (pageState == PageState.Loading) {
                        baseActivity.showLoadingDialog()
                    } else {
                        baseActivity.dismissLoadingDialog()
                    }
                }
            }
            3 -> {
                val flag = value as Boolean?
                fragment.binding.rippleButton.setRippleEnabled(flag!!)
            }
            4 -> {
                val isRefreshing = value as Boolean
                fragment.binding.refreshLayout.setRefreshing(isRefreshing)
            }
            else -> {
                val type = value as String
                // Any tag above 4 lands here and expects a String; order mode is left, and the
                // second argument to changeStatus is true only for exactly "continue".
                DriverManager.isOrderMode.value = false
                fragment.viewModel.changeStatus("", "continue" == type, false)
            }
        }
        return Unit
    }
}
