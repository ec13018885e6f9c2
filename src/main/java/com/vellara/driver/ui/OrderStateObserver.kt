/*
 * Serves as a single observer callback for a NaviFragment, where caseIndex decides how the
 * incoming value is cast and handled. The cases cover navigation view mode, first-route layout,
 * route recalculation, the primary action icon, slider resets, per-step setup driven by
 * OrderFlowStep, advancing the flow, the loading dialog and port selection. The order-step case
 * writes endLatLng, mLastLatLng, startLatLng and the marker bitmaps on the fragment. The route
 * case then routes to whatever endLatLng holds, so the step case must have run before a route is
 * calculated. Each case casts its value without checking, so a value of the wrong type for its
 * index throws ClassCastException.
 */
package com.vellara.driver.ui

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.R
import com.amap.api.navi.model.NaviLatLng
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.viewmodel.OrderFlowStep
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.model.DriverManager
import app.logging.Logs
import kotlinx.coroutines.Dispatchers

/**
 * Each instance handles one caseIndex; indices 0 through 8 have fixed meanings and any other index
 * is treated as a port selection.
 */
class OrderStateObserver(val fragment: NaviFragment, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(caseIndex){
            0 -> {
                // A null or non-Boolean value throws here.
                val b = it as Boolean
                fragment.updateNaviOption(b)
                // When the flag is false, both markers' info windows are hidden; a null marker is
                // skipped.
                if (!b) {
                    fragment.startMarker?.hideInfoWindow()
                    fragment.endMarker?.hideInfoWindow()
                }
            }
            1 -> {
                val isFirstRoute = it as Boolean
                // Only true changes the layout: progress is set to the wait countdown, then the
                // progress and map views are hidden and the content shown; false leaves the views
                // untouched.
                if (isFirstRoute) {
                    fragment.binding.progressView.setProgress(fragment.viewModel.waitCountdownMillis.toDouble())
                    fragment.binding.progressView.visibility = View.GONE
                    fragment.binding.mapContainer.visibility = View.GONE
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                }
            }
            2 -> {
                Logs.withTag(NaviFragment.TAG).log(3, "updateNaviPath>>>>")

                // Recalculation stops here, after a log line, when no step has set a target yet or
                // navigation has not finished initialising; nothing is retried later.
                if (fragment.endLatLng == null) {
                    Logs.withTag(NaviFragment.TAG).log(3, "updateNaviPath>>>>订单未初始化")
                    return
                }
                if (!fragment.mNaviInitSuccess) {
                    Logs.withTag(NaviFragment.TAG).log(3, "updateNaviPath>>>>导航未初始化")
                    return
                }
                // A null full-view flag counts as false.
                fragment.updateNaviOption(fragment.viewModel.isNaviFullViewMode.value ?: false)
                // The route holds only the target point; the 0.0 fallbacks only apply if endLatLng
                // became null after the check above.
                val routeList = listOf(
                    NaviLatLng(
                        fragment.endLatLng?.latitude ?: 0.0,
                        fragment.endLatLng?.longitude ?: 0.0
                    )
                )
                // Existing markers are cleared before the new calculation is launched.
                fragment.clearMarkers()

                // The calculation is handed to ScopeHolder with the fragment's lifecycleScope and
                // the main dispatcher rather than run inline.
                ScopeHolder.launchInScope(fragment.lifecycleScope, Dispatchers.Main, block = {
                    // From the start point, or the driver's position, to the target
                    fragment.calculateRoute(routeList)
                })
            }
            3 -> {
                // Only the value 0 shows a right arrow at the end of the primary action; null or
                // any other value clears all of its compound drawables.
                val naviType = it as Int?
                if (naviType != null && naviType == 0) {
                    val drawable: Drawable? = fragment.context?.getDrawable(R.mipmap.icon_arrow_right)
                    // The icon is 20dp converted to pixels and rounded: at density 3.0, 20 * 3 +
                    // 0.5 = 60.5, which truncates to 60.
                    drawable?.setBounds(
                        0,
                        0,
                        (20 * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                        (20 * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
                    )
                    fragment.binding.itemBinding.actionPrimary.setCompoundDrawables(
                        null,
                        null,
                        drawable,
                        null
                    )
                } else fragment.binding.itemBinding.actionPrimary.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
            // The value is ignored, so any emission, including null, resets both sliders.
            4 -> fragment.binding.startSlider.reset().also { fragment.binding.finishSlider.reset() }
            5 -> {
                // A null step gets the default slider styling and the shared baseline below, then
                // matches no branch.
                val value = it as OrderFlowStep?

                if (value == OrderFlowStep.GOTO_END_ADDRESS) {
                    // GOTO_END_ADDRESS uses orange slider backgrounds and icons; every other step
                    // uses the default ones.
                    val drawable: Drawable? = fragment.context?.getDrawable(R.drawable.sliding_rect_background_order_orange)
                    fragment.binding.startSlider.setBackground(drawable)
                    fragment.binding.startSlider.setButtonIcon(R.mipmap.icon_arrow_right_double_orange)
                    fragment.binding.finishSlider.setBackground(drawable)
                    fragment.binding.finishSlider.setButtonIcon(R.mipmap.icon_arrow_right_double_orange)
                } else {
                    val drawable: Drawable? = fragment.context?.getDrawable(R.drawable.sliding_rect_background_order)
                    fragment.binding.startSlider.setBackground(drawable)
                    fragment.binding.startSlider.setButtonIcon(R.mipmap.icon_arrow_right_double)
                    fragment.binding.finishSlider.setBackground(drawable)
                    fragment.binding.finishSlider.setButtonIcon(R.mipmap.icon_arrow_right_double)
                }
                // This baseline runs for every step before the branch: sliders reset, header and
                // right label hidden, tip cleared and route drawing re-enabled, so each branch
                // sets only what differs.
                fragment.binding.startSlider.reset()
                fragment.binding.finishSlider.reset()
                Log.d(NaviFragment.TAG, "observeOrderState $value")
                fragment.binding.headerLayout.setVisibility(View.GONE)
                fragment.binding.rightLabel.setVisibility(View.GONE)
                fragment.viewModel.tipText.value = ""
                fragment.isDrawRouteDisabled = false
                // Each branch sets endLatLng, the point that case 2 routes to, along with
                // mLastLatLng, startLatLng and the two marker bitmaps.
                when (value) {
                    OrderFlowStep.INIT -> {
                        fragment.viewModel.isNaviFullViewMode.value = true
                        fragment.binding.startSlider.setText(R.string.order_state_init_btn_text)
                        fragment.binding.finishSlider.setText(R.string.order_state_init_btn_text)
                        fragment.viewModel.isSwitchVisible.value = false
                        fragment.binding.headerLayout.setVisibility(View.VISIBLE)
                        fragment.binding.rightLabel.setVisibility(View.GONE)
                        // INIT targets the end location and keeps the start point, the passed
                        // point and both marker bitmaps.
                        fragment.endLatLng = fragment.viewModel.endLocation
                        fragment.mLastLatLng = fragment.viewModel.lastLocation
                        fragment.startLatLng = fragment.viewModel.startLocation
                        fragment.startPointBitmap = fragment.startMarkerBitmap
                        fragment.endPointBitmap = fragment.endMarkerBitmap
                        fragment.viewModel.isServiceEnabled.value = true
                    }

                    OrderFlowStep.GOTO_START_ADDRESS -> {
                        fragment.binding.startSlider.setText(R.string.order_state_goto_start_address_btn_text)
                        fragment.binding.finishSlider.setText(R.string.order_state_goto_start_address_btn_text)
                        fragment.viewModel.isSwitchVisible.value = true
                        fragment.binding.addressText.text =
                            fragment.viewModel.startAddressText.value
                        // Heading to pickup, the start location becomes the target and the start
                        // marker bitmap is used for the end point.
                        fragment.endLatLng = fragment.viewModel.startLocation
                        fragment.mLastLatLng = null
                        fragment.startLatLng = null
                        fragment.startPointBitmap = null
                        fragment.endPointBitmap = fragment.startMarkerBitmap
                        // Non-realtime orders get a styled title built here; realtime orders only
                        // set titleText in the view model.
                        if (fragment.viewModel.timeType.value != OrderTimeType.REALTIME.type){
                            val title = "${(fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title))} ${(fragment.viewModel.startAddressText.value?:"")} ${(fragment.binding.root.context.getString(R.string.order_state_goto))}"
                            val spanTitle = SpannableStringBuilder(title)
                            // The span runs from the prefix length to prefix + address + 2,
                            // covering the space before the address, the address and the space
                            // after it: a 4-char prefix and a 6-char address give [4, 12).
                            spanTitle.setSpan(
                                ForegroundColorSpan(fragment.binding.root.context.getColor(R.color.color_316BFD)),
                                fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title).length,
                                fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title)
                                    .length + (fragment.viewModel.startAddressText.value?:"").length + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The same range is sized to 24; the true argument makes that 24 dip.
                            spanTitle.setSpan(
                                AbsoluteSizeSpan(
                                    24,
                                    true
                                ), fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title).length,
                                fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title)
                                    .length + (fragment.viewModel.startAddressText.value?:"").length + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            fragment.binding.titleText.text = spanTitle
                            // Title and subtitle receive the same spanned text.
                            fragment.binding.subTitleText.text = spanTitle
                        }else{
                            fragment.viewModel.titleText.value = fragment.context?.getString(R.string.order_state_goto_start_title)
                        }

                        // Navigation view mode is reapplied from the current full-view flag, with
                        // null as false.
                        fragment.updateNaviOption(fragment.viewModel.isNaviFullViewMode.value == true)
                        fragment.viewModel.isServiceEnabled.value = true
                    }

                    OrderFlowStep.WAIT_CUSTOMER -> {
                        // Waiting for the customer disables route drawing and forces full-view
                        // mode; the target stays on the start location as in the pickup step.
                        fragment.isDrawRouteDisabled = true
                        fragment.viewModel.isNaviFullViewMode.value = true
                        fragment.binding.startSlider.setText(R.string.order_state_wait_customer_btn_text)
                        fragment.binding.finishSlider.setText(R.string.order_state_wait_customer_btn_text)
                        fragment.viewModel.isSwitchVisible.value = true
                        fragment.binding.addressText.text =
                            fragment.viewModel.startAddressText.value
                        fragment.endLatLng = fragment.viewModel.startLocation
                        fragment.mLastLatLng = null
                        fragment.startLatLng = null
                        fragment.startPointBitmap = null
                        fragment.endPointBitmap = fragment.startMarkerBitmap
                        fragment.viewModel.isServiceEnabled.value = true
                    }

                    OrderFlowStep.GOTO_END_ADDRESS -> {
                        fragment.binding.startSlider.setText(R.string.order_state_goto_end_address_btn_text)
                        fragment.binding.finishSlider.setText(R.string.order_state_goto_end_address_btn_text)
                        fragment.binding.addressText.text =
                            fragment.viewModel.endAddressText.value
                        fragment.viewModel.isSwitchVisible.value = true
                        // Heading to the destination targets endLocation, with lastLocation as the
                        // passed point, which a port selection may have set or cleared.
                        fragment.endLatLng = fragment.viewModel.endLocation
                        fragment.mLastLatLng = fragment.viewModel.lastLocation
                        fragment.startLatLng = null
                        fragment.startPointBitmap = null
                        fragment.endPointBitmap = fragment.endMarkerBitmap
                        fragment.updateNaviOption(fragment.viewModel.isNaviFullViewMode.value == true)
                        fragment.viewModel.isServiceEnabled.value = true
                    }

                    else -> {}
                }
                // Logs the first replayed order id, or null if none has been replayed, together
                // with the resulting points and the route-drawing flag.
                VellaraUtils.logInfo("orderProcess", NaviFragment.TAG, "driverOrderId："+fragment.viewModel.orderIdFlow.replayCache.firstOrNull()+" observeOrderState==>it==>naviPositionByPoint:"+fragment.endLatLng+" passedPositionByPoint:"+fragment.mLastLatLng+" starPositionPoint:"+fragment.startLatLng+" isHindRouterPath:"+fragment.isDrawRouteDisabled)
            }
            6 -> {
                val value = it as Boolean
                // A true value advances the flow with the current activity; the call is skipped
                // when the fragment has no activity, and false does nothing.
                if (value) fragment.activity?.let { fragment.viewModel.gotoNextStep(it) }
            }
            7 -> {
                val value = it as Boolean
                // Same handling as case 6: a true value advances the flow when the fragment has an
                // activity.
                if (value) fragment.activity?.let { fragment.viewModel.gotoNextStep(it) }
            }

            8 -> {
                // Only Loading shows the dialog; any other state, or null, dismisses it.
                val state = it as PageState?
                val isShow = state == PageState.Loading

                fragment.activity?.let {
                    (it as BaseDriverActivity).apply {
                        if (isShow) showLoadingDialog()
                        else dismissLoadingDialog()
                    }
                }
            }
            else -> {
                // A null value is ignored; anything else must be a PortBean or the cast throws.
                if (it != null) {
                    val port = it as PortResponseBean.PortBean
                    // The choice is stored in DriverManager, so it is shared beyond this fragment.
                    DriverManager.selectedPort = port;
                    // portId 0 shows a fixed label; otherwise the port name gets a suffix
                    // appended, and a port with no name yields null.
                    fragment.viewModel.clearancePortName.value = if (port.portId == 0) VellaraDriverHelper.application.getString(R.string.order_portname_arbitrary) else port.portName?.let {
                        StringBuilder(it).append(VellaraDriverHelper.application.getString(R.string.order_state_pass_port)).toString()
                    }

                    fragment.viewModel.lastLocation = if (port.portId == 0){ //选了[任意港口] 重置
                        null
                    }else{
                        VellaraLatLng(port.departLat.toDouble(), port.departLng.toDouble())
                    }

                    // The fragment's passed point updates immediately only in INIT or
                    // GOTO_END_ADDRESS, the steps that read lastLocation; other steps pick it up
                    // when case 5 later enters one of those steps.
                    if (fragment.viewModel.uiState.value == OrderFlowStep.GOTO_END_ADDRESS || fragment.viewModel.uiState.value  == OrderFlowStep.INIT) fragment.mLastLatLng = fragment.viewModel.lastLocation
                    fragment.viewModel.isServiceEnabled.value = true
                }
            }
        }

    }
}
