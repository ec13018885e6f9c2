/*
 * Turns each order detail emitted to it into display state on an OrderDetailViewModel: payment
 * flags, addresses and route points, the offline-payment countdown, price rows, the status line
 * with cancellation texts, and tip, shuttle and freeze flags. OrderDetailViewModel collects its
 * orderDetailFlow with this class, so every detail runs emit once, and a null one changes nothing.
 * Each detail also starts a trace request through BusinessModel, whose answer goes to
 * OrderTrackCallback. Later steps read back values written earlier in the same call, so the order
 * of writes matters.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.util.Log
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.SettlementStatus
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

class OrderDetailCollector(val viewModel: OrderDetailViewModel, val application: Application) :
    FlowCollector<DriverOrderBean.Data?> {

    override suspend fun emit(data: DriverOrderBean.Data?) {
        data?.let { detail ->
            viewModel.orderId.value = detail.driverOrderId.toString()

            // 支付状态 payStatus：1 未支付，2 已支付
            viewModel.isPaid.value = detail.payStatus == 2

            val state = OrderState.create(detail.orderStatus)
            // payable is true only for the PAYED and WAIT_PAY states; every other state gives
            // false.
            viewModel.payable.tryEmit(state == OrderState.PAYED || state == OrderState.WAIT_PAY)

            val trackParams = LinkedHashMap<String, Any?>()
            // The trace request uses the order id most recently sent to refreshRequests, read from
            // its replay cache, not detail.driverOrderId; with nothing replayed it sends "0". The
            // same map is handed to OrderTrackCallback.
            trackParams["driverOrderId"] = (viewModel.refreshRequests.replayCache.lastOrNull() ?: 0L).toString()
            BusinessModel.getInstance().fetchTrace(trackParams, OrderTrackCallback(viewModel, trackParams))

            viewModel.useTimeText.value = DateRsaUtils.formatShortDateWithDayName(detail.useTime)

            val startInfo = detail.startAddress
            viewModel.startSummary.value = "${startInfo?.cityName}•${startInfo?.address}"
            viewModel.startAddressText.value = startInfo?.address.toString()
            // Missing coordinates default to the string "0.0" and a missing address to an empty
            // name, so the pair stored below is never null once a detail arrives.
            val startPoint = LocationBean().apply {
                this.latitude = startInfo?.latitude ?: "0.0"
                this.longitude = startInfo?.longitude ?: "0.0"
                this.name = startInfo?.address ?: ""
            }

            val endInfo = detail.endAddress
            viewModel.endSummary.value = "${endInfo?.cityName}•${endInfo?.address}"
            viewModel.endAddressText.value = endInfo?.address.toString()
            val endPoint = LocationBean().apply {
                this.latitude = endInfo?.latitude ?: "0.0"
                this.longitude = endInfo?.longitude ?: "0.0"
                this.name = endInfo?.address ?: ""
            }
            viewModel.routeLocations.value = Pair(startPoint, endPoint)


            // elapsedMillis is the value returned by millisSinceDateTime for updateTime when that
            // value is positive, else 0: a return of 45000 gives spanMillis -45000 and
            // elapsedMillis 45000, while a return of -3000 gives spanMillis 3000 and elapsedMillis
            // 0.
            val spanMillis = -DateRsaUtils.millisSinceDateTime(detail.updateTime).toLong()
            val elapsedMillis = if (spanMillis < 0) Math.abs(spanMillis) else 0L
            // offlinePaymentWaiteTime is multiplied by 1000 to compare with milliseconds, so it is
            // treated as seconds; reaching the limit exactly already counts as exceeded.
            val exceedsWaiting = elapsedMillis >= (detail.offlinePaymentWaiteTime) * 1000L
            // Offline payment is offered only for taxi orders that are cash-enabled, have
            // paymentResult true and are still inside the waiting window.
            val isTaxiPaidManually =
                (detail.businessType == BusinessType.TAXI.type &&
                        detail.cashAble &&
                        detail.paymentResult &&
                        !exceedsWaiting)

            viewModel.canPayOffline.value = isTaxiPaidManually

            // Same four-part test as above; when it holds, the remainder is positive because
            // elapsedMillis is below the limit, e.g. a 300-second wait with 45000 ms elapsed
            // leaves 255000 ms, otherwise the countdown is 0.
            viewModel.countdownMillis.value = if (
                !(detail.businessType == BusinessType.TAXI.type &&
                        detail.cashAble &&
                        detail.paymentResult &&
                        !exceedsWaiting)
            ) {
                0L
            } else {
                detail.offlinePaymentWaiteTime * 1000L - elapsedMillis
            }

            viewModel.vipLevel.value = detail.vip

            // priceList is a new ArrayList copy of the detail's rows, or null when price or
            // priceDetail is missing; priceEmpty is true in both the null and empty cases.
            val priceList = detail.price?.priceDetail?.let { ArrayList(it) }
            viewModel.priceDetails.value = priceList
            viewModel.priceEmpty.value = priceList.isNullOrEmpty()
            viewModel.currencyText.value = detail.price?.currency.toString()
            // A missing price or realTotalFee shows as "0".
            viewModel.totalFeeText.value = (detail.price?.realTotalFee ?: 0).toString()

            // Settlement text is appended to the status line: wallet or fleet wording, or nothing
            // for any other settlementStatus value.
            val settlementStatus = when (detail.settlementStatus) {
                SettlementStatus.WALLET.type -> application.getString(StringRes.order_settlement_status_purse)
                SettlementStatus.FLEET.type -> application.getString(StringRes.order_settlement_status_team)
                else -> ""
            }

            // The prefix follows paymentResult, not payStatus, and ends with '-', so the status
            // line reads prefix, dash, state text, then settlement text.
            val paidPrefix: String
            if (detail.paymentResult) {
                paidPrefix = VellaraDriverHelper.application.getString(StringRes.order_detail_have_paid) + '-'
            } else {
                paidPrefix = VellaraDriverHelper.application.getString(StringRes.order_detail_to_be_paid) + '-'
            }

            // Reset before the state switch so only the three cancellation branches turn the
            // no-price hint on.
            viewModel.showNoPriceHint.value = false

            // 按订单状态序号区分；8、9、10 为取消状态（司机、客服、用户）
            when (OrderState.create(detail.orderStatus).ordinal) {
                // The branch is chosen by the enum ordinal, so reordering OrderState constants
                // changes which texts are shown. Here payStatus 1 selects the wait-pay text and
                // any other value the paid text; cancelReason is left as it was.
                5, 6 -> {
                    if (detail.payStatus == 1) {
                        viewModel.orderStateTips.value =
                            paidPrefix + application.getString(StringRes.order_detail_wait_pay) + settlementStatus
                        viewModel.noPriceHint.value = ""
                    } else {
                        viewModel.orderStateTips.value =
                            paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                        viewModel.noPriceHint.value = ""
                    }
                }

                8 -> {
                    viewModel.showNoPriceHint.value = true
                    // Reads back priceDetails set earlier in this call, so hasPrice is true only
                    // for a non-null, non-empty list.
                    val hasPrice = !(viewModel.priceDetails.value?.isNullOrEmpty() ?: true)
                    if (hasPrice) {
                        // Only a priced, unpaid order keeps the hint empty and cancelReason
                        // unchanged; a paid or unpriced one gets the driver cancel reason and
                        // no-price hint, and the unpriced case uses the paid text whatever
                        // payStatus is.
                        if (detail.payStatus == 1) {
                            viewModel.orderStateTips.value =
                                paidPrefix + application.getString(StringRes.order_detail_wait_pay) + settlementStatus
                            viewModel.noPriceHint.value = ""
                        } else {
                            viewModel.orderStateTips.value =
                                paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                            viewModel.cancelReason.value =
                                application.getString(StringRes.order_detail_cancel_by_driver)
                            viewModel.noPriceHint.value =
                                application.getString(StringRes.order_detail_no_price_driver)
                        }
                    } else {
                        viewModel.orderStateTips.value =
                            paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                        viewModel.cancelReason.value =
                            application.getString(StringRes.order_detail_cancel_by_driver)
                        viewModel.noPriceHint.value =
                            application.getString(StringRes.order_detail_no_price_driver)
                    }
                }

                // Same structure as the driver case, with the cancel_by_cs and no_price_cs texts.
                9 -> {
                    viewModel.showNoPriceHint.value = true
                    val hasPrice = !(viewModel.priceDetails.value?.isNullOrEmpty() ?: true)
                    if (hasPrice) {
                        if (detail.payStatus == 1) {
                            viewModel.orderStateTips.value =
                                paidPrefix + application.getString(StringRes.order_detail_wait_pay) + settlementStatus
                            viewModel.noPriceHint.value = ""
                        } else {
                            viewModel.orderStateTips.value =
                                paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                            viewModel.cancelReason.value = application.getString(StringRes.order_detail_cancel_by_cs)
                            viewModel.noPriceHint.value = application.getString(StringRes.order_detail_no_price_cs)
                        }
                    } else {
                        viewModel.orderStateTips.value =
                            paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                        viewModel.cancelReason.value = application.getString(StringRes.order_detail_cancel_by_cs)
                        viewModel.noPriceHint.value = application.getString(StringRes.order_detail_no_price_cs)
                    }
                }

                // Same structure again, using the cancel_by_user and no_price texts.
                10 -> {
                    viewModel.showNoPriceHint.value = true
                    val hasPrice = !(viewModel.priceDetails.value?.isNullOrEmpty() ?: true)
                    if (hasPrice) {
                        if (detail.payStatus == 1) {
                            viewModel.orderStateTips.value =
                                paidPrefix + application.getString(StringRes.order_detail_wait_pay) + settlementStatus
                            viewModel.noPriceHint.value = ""
                        } else {
                            viewModel.orderStateTips.value =
                                paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                            viewModel.cancelReason.value = application.getString(StringRes.order_detail_cancel_by_user)
                            viewModel.noPriceHint.value = application.getString(StringRes.order_detail_no_price)
                        }
                    } else {
                        viewModel.orderStateTips.value =
                            paidPrefix + application.getString(StringRes.order_detail_payed) + settlementStatus
                        viewModel.cancelReason.value = application.getString(StringRes.order_detail_cancel_by_user)
                        viewModel.noPriceHint.value = application.getString(StringRes.order_detail_no_price)
                    }
                }

                else -> {
                    // Any other state clears the status line and hint but keeps cancelReason from
                    // an earlier detail.
                    viewModel.orderStateTips.value = ""
                    viewModel.noPriceHint.value = ""
                }
            }

            // A null tip message is published as an empty string; tryEmit on a MutableStateFlow
            // always succeeds.
            viewModel.tipFeeMsg.tryEmit(detail.tipFeeMsg ?: "")

            // hasTipFee is true when tipFeeMsg is null or empty, and false when a message exists.
            viewModel.hasTipFee.tryEmit(detail.tipFeeMsg == null || detail.tipFeeMsg?.isEmpty() == true)

            Log.d("F0", "orderStateTips:${viewModel.orderStateTips.value} ")

            viewModel.isNotShuttle.tryEmit(
                detail.businessType != BusinessType.SHUTTLE.type
            )

            //司机账户是否异常冻结：1是，其他否
            viewModel.isAbnormalFrozen.tryEmit(
                detail.abnormalFreeze == 1
            )
        }
    }

}
