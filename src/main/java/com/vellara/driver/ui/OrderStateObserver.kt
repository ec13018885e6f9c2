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
import com.amap.api.navi.enums.PathPlanningStrategy
import com.amap.api.navi.model.NaviLatLng
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.viewmodel.OrderFlowStep
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.model.DriverManager
import app.logging.Logs
import kotlinx.coroutines.Dispatchers
import logging.TagLogger

/**
 * caseIndex picks which observed value this instance handles, so `it` is cast to a different type
 * in each branch.
 */
class OrderStateObserver(val fragment: NaviFragment, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(caseIndex){
            0 -> {
                // When the navigation option is disabled, the start and end info windows are
                // hidden as well.
                val b = it as Boolean
                fragment.updateNaviOption(b)
                if (!b) {
                    fragment.startMarker?.hideInfoWindow()
                    fragment.endMarker?.hideInfoWindow()
                }
            }
            1 -> {
                val isFirstRoute = it as Boolean
                // Only the first route swaps the loading and progress views for the content. Later
                // routes leave the layout as it is.
                if (isFirstRoute) {
                    fragment.binding.progressView.setProgress(fragment.viewModel.naviProgress)
                    fragment.binding.progressView.visibility = View.GONE
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.contentView.visibility = View.VISIBLE
                }
            }
            2 -> {
                TagLogger.tag(fragment.TAG).log(3, "updateNaviPath>>>>")

                // Both the order target point and navigation must be ready. Otherwise route
                // planning is skipped and waits for the next naviPathUpdate.
                if (fragment.naviPositionByPoint == null) {
                    TagLogger.tag(fragment.TAG).log(3, "updateNaviPath>>>>订单未初始化")
                    return
                }
                if (!fragment.isNaviInitialized) {
                    TagLogger.tag(fragment.TAG).log(3, "updateNaviPath>>>>导航未初始化")
                    return
                }
                // Re-applies the option from the current LiveData value, treating null as
                // disabled.
                fragment.updateNaviOption(fragment.viewModel.naviOptionEnabled.value ?: false)
                val routeList = listOf(
                    NaviLatLng(
                        fragment.naviPositionByPoint?.latitude ?: 0.0,
                        fragment.naviPositionByPoint?.longitude ?: 0.0
                    )
                )
                fragment.clearMarkers()

                ScopeHolder.launchInScope(fragment.lifecycleScope, Dispatchers.Main, block = {
                    for (i in 0..routeList.size - 2) { //如果latlngList的size只有1，则不会计算
                        val startPoint: NaviLatLng = routeList[i]
                        val endPoint: NaviLatLng = routeList[i + 1]
                        TagLogger.tag(fragment.TAG).log(3, "updateNaviPath>>>>startPoint:$startPoint endPoint:$endPoint")
                        // Each adjacent pair of points is planned as its own drive route with the
                        // default strategy.
                        fragment.mAMapNavi.calculateDriveRoute(listOf(startPoint), listOf(endPoint), null, PathPlanningStrategy.DRIVING_DEFAULT)
                    }
                })
            }
            3 -> {
                val naviType = it as Int?
                if (naviType != null && naviType == 0) {
                    val drawable: Drawable? = fragment.context?.getDrawable(R.mipmap.icon_arrow_right)
                    // Converts 20dp to pixels, rounding to the nearest pixel. For example, density
                    // 2.75 gives 55.5, which truncates to 55.
                    drawable?.setBounds(
                        0,
                        0,
                        (20 * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                        (20 * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
                    )
                    fragment.binding.naviBar.naviTypeText.setCompoundDrawables(
                        null,
                        null,
                        drawable,
                        null
                    )
                } else fragment.binding.naviBar.naviTypeText.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
            // Both slide buttons are kept in step.
            4 -> fragment.binding.slideButton.reset().also { fragment.binding.slideButtonAlt.reset() }
            5 -> {
                val value = it as OrderFlowStep?

                if (value == OrderFlowStep.GOTO_END_ADDRESS) {
                    val drawable: Drawable? = fragment.context?.getDrawable(R.drawable.sliding_rect_background_order_orange)
                    fragment.binding.slideButton.setBackground(drawable)
                    fragment.binding.slideButton.setButtonIcon(R.mipmap.icon_arrow_right_double_orange)
                    fragment.binding.slideButtonAlt.setBackground(drawable)
                    fragment.binding.slideButtonAlt.setButtonIcon(R.mipmap.icon_arrow_right_double_orange)
                } else {
                    val drawable: Drawable? = fragment.context?.getDrawable(R.drawable.sliding_rect_background_order)
                    fragment.binding.slideButton.setBackground(drawable)
                    fragment.binding.slideButton.setButtonIcon(R.mipmap.icon_arrow_right_double)
                    fragment.binding.slideButtonAlt.setBackground(drawable)
                    fragment.binding.slideButtonAlt.setButtonIcon(R.mipmap.icon_arrow_right_double)
                }
                // These resets run before the per-step branch on purpose. INIT turns the init
                // panel back on after it has been hidden here.
                fragment.binding.slideButton.reset()
                fragment.binding.slideButtonAlt.reset()
                Log.d(fragment.TAG, "observeOrderState $value")
                fragment.binding.initPanel.setVisibility(View.GONE)
                fragment.binding.tipLayout.setVisibility(View.GONE)
                fragment.viewModel.tipText.value = ""
                fragment.isHideRouterPath = false
                when (value) {
                    OrderFlowStep.INIT -> {
                        fragment.viewModel.naviOptionEnabled.value = true
                        fragment.binding.slideButton.setText(R.string.order_state_init_btn_text)
                        fragment.binding.slideButtonAlt.setText(R.string.order_state_init_btn_text)
                        fragment.viewModel.naviButtonVisible.value = false
                        fragment.binding.initPanel.setVisibility(View.VISIBLE)
                        fragment.binding.tipLayout.setVisibility(View.GONE)
                        // INIT navigates to the end point and shows the port as a pass-through
                        // point.
                        fragment.naviPositionByPoint = fragment.viewModel.endPoint
                        fragment.passedPositionByPoint = fragment.viewModel.portPoint
                        fragment.startPositionPoint = fragment.viewModel.startPoint
                        fragment.startPositionIcon = fragment.startIcon
                        fragment.naviPositionIcon = fragment.endIcon
                        fragment.viewModel.naviPathUpdate.value = true
                    }

                    OrderFlowStep.GOTO_START_ADDRESS -> {
                        fragment.binding.slideButton.setText(R.string.order_state_goto_start_address_btn_text)
                        fragment.binding.slideButtonAlt.setText(R.string.order_state_goto_start_address_btn_text)
                        fragment.viewModel.naviButtonVisible.value = true
                        fragment.binding.addressText.text =
                            fragment.viewModel.startAddressText.value
                        fragment.naviPositionByPoint = fragment.viewModel.startPoint
                        fragment.passedPositionByPoint = null
                        fragment.startPositionPoint = null
                        fragment.startPositionIcon = null
                        fragment.naviPositionIcon = fragment.startIcon
                        // Scheduled orders get a styled title with the start detail. Realtime
                        // orders use the plain title through the view model.
                        if (fragment.viewModel.orderTimeType.value != OrderTimeType.REALTIME.type){
                            val title = "${(fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title))} ${(fragment.viewModel.startDetailText.value?:"")} ${(fragment.binding.root.context.getString(R.string.order_state_goto))}"
                            val spanTitle = SpannableStringBuilder(title)
                            // The span begins just after the prefix string. Its end adds the
                            // detail length plus 2, so the span covers the space before the
                            // detail, the detail and the space after it. With a 4-char prefix and
                            // a 6-char detail, it covers 4..12.
                            spanTitle.setSpan(
                                ForegroundColorSpan(fragment.binding.root.context.getColor(R.color.color_316BFD)),
                                fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title).length,
                                fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title)
                                    .length + (fragment.viewModel.startDetailText.value?:"").length + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The size is 24 in dip units because the second argument is true.
                            spanTitle.setSpan(
                                AbsoluteSizeSpan(
                                    24,
                                    true
                                ), fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title).length,
                                fragment.binding.root.context.getString(R.string.order_state_goto_start_detail_title)
                                    .length + (fragment.viewModel.startDetailText.value?:"").length + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            fragment.binding.titleText.text = spanTitle
                            fragment.binding.titleTextAlt.text = spanTitle
                        }else{
                            fragment.viewModel.titleText.value = fragment.context?.getString(R.string.order_state_goto_start_title)
                        }

                        fragment.refreshNaviView()
                        // naviPathUpdate is set last so that the route redraw reads the navigation
                        // points assigned just above.
                        fragment.viewModel.naviPathUpdate.value = true
                    }

                    OrderFlowStep.WAIT_CUSTOMER -> {
                        // This is the only step that leaves isHideRouterPath true, since it was
                        // reset to false above.
                        fragment.isHideRouterPath = true
                        fragment.viewModel.naviOptionEnabled.value = true
                        fragment.binding.slideButton.setText(R.string.order_state_wait_customer_btn_text)
                        fragment.binding.slideButtonAlt.setText(R.string.order_state_wait_customer_btn_text)
                        fragment.viewModel.naviButtonVisible.value = true
                        fragment.binding.addressText.text =
                            fragment.viewModel.startAddressText.value
                        fragment.naviPositionByPoint = fragment.viewModel.startPoint
                        fragment.passedPositionByPoint = null
                        fragment.startPositionPoint = null
                        fragment.startPositionIcon = null
                        fragment.naviPositionIcon = fragment.startIcon
                        fragment.viewModel.naviPathUpdate.value = true
                    }

                    OrderFlowStep.GOTO_END_ADDRESS -> {
                        fragment.binding.slideButton.setText(R.string.order_state_goto_end_address_btn_text)
                        fragment.binding.slideButtonAlt.setText(R.string.order_state_goto_end_address_btn_text)
                        fragment.binding.addressText.text =
                            fragment.viewModel.endAddressText.value
                        fragment.viewModel.naviButtonVisible.value = true
                        fragment.naviPositionByPoint = fragment.viewModel.endPoint
                        // The port is kept as the passed point here and in INIT. The port branch
                        // below updates it only in these two steps.
                        fragment.passedPositionByPoint = fragment.viewModel.portPoint
                        fragment.startPositionPoint = null
                        fragment.startPositionIcon = null
                        fragment.naviPositionIcon = fragment.endIcon
                        fragment.refreshNaviView()
                        fragment.viewModel.naviPathUpdate.value = true
                    }

                    else -> {}
                }
                Logs.log("orderProcess", fragment.TAG, "driverOrderId："+fragment.viewModel.driverOrderId.replayCache.firstOrNull()+" observeOrderState==>it==>naviPositionByPoint:"+fragment.naviPositionByPoint+" passedPositionByPoint:"+fragment.passedPositionByPoint+" starPositionPoint:"+fragment.startPositionPoint+" isHindRouterPath:"+fragment.isHideRouterPath)
            }
            6 -> {
                val value = it as Boolean
                // Both trigger flags call handleTrigger only when true and only while the fragment
                // is attached to an activity.
                if (value) fragment.activity?.let { fragment.viewModel.handleTrigger(it) }
            }
            7 -> {
                val value = it as Boolean
                if (value) fragment.activity?.let { fragment.viewModel.handleTrigger(it) }
            }

            8 -> {
                // Only Loading shows the dialog. Null or any other state dismisses it.
                val state = it as PageState?
                val isShow = state == PageState.Loading

                fragment.activity?.let {
                    (it as BaseDriverActivity).apply {
                        if (isShow)showLoadingDialog()
                        else dismissLoadingDialog()
                    }
                }
            }
            else -> {
                // A null port selection is ignored and leaves the current port and route
                // unchanged.
                if (it != null) {
                    val port = it as PortResponseBean.PortBean
                    DriverManager.selectedPort = port;
                    // portId 0 means any port. A null portName leaves the label null.
                    fragment.viewModel.portNameText.value = if (port.portId == 0) VellaraDriverHelper.getApplication().getString(R.string.order_portname_arbitrary) else port.portName?.let {
                        StringBuilder(it).append(VellaraDriverHelper.getApplication().getString(R.string.order_state_pass_port)).toString()
                    }

                    // Choosing any port clears the port point, so no pass-through point is drawn.
                    fragment.viewModel.portPoint = if (port.portId == 0){ //选了[任意港口] 重置
                        null
                    }else{
                        VellaraLatLng(port.departLat.toDouble(), port.departLng.toDouble())
                    }

                    // The passed point is updated only in steps that show the port, so other steps
                    // keep their own passed point. The route is requested again in every case.
                    if (fragment.viewModel.orderStep.value == OrderFlowStep.GOTO_END_ADDRESS || fragment.viewModel.orderStep.value  == OrderFlowStep.INIT) fragment.passedPositionByPoint = fragment.viewModel.portPoint
                    fragment.viewModel.naviPathUpdate.value = true
                }
            }
        }

    }
}
