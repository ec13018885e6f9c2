/*
 * Turns the driver statistics response into display strings on the MainViewModel: completed
 * orders, income and a badge count of dispatched orders. A non-200 code logs the request
 * parameters and shows the server message as a toast, and a transport failure shows the error
 * text.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.DriverDataStatisticsBean
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.ToastUtil
import com.orhanobut.logger.Logger

class DriverDataStatisticsCallback(
    private val viewModel: MainViewModel,
    private val params: Map<String, String>
) :
    ResponseCallback<DriverDataStatisticsBean>(viewModel) {
    override fun onSuccess(result: DriverDataStatisticsBean) {
        Logger.d("getDriverDataStatistics success $result")
        if (result.code == 200) {
            viewModel.orderCnt.value = result.data?.completeOrderNumber?.toString() ?: "0"
            viewModel.income.value =
                if (result.data?.driverFlowAmount != null) result.data.driverFlowAmount.toString() else "0"
            // The badge is capped at two digits: 150 dispatched orders shows "99", while 42 shows
            // "42".
            if ((result.data?.dispatchedNumber ?: 0) > 99) {
                viewModel.myOrderTips.value = "99"
            } else {
                viewModel.myOrderTips.value = result.data?.dispatchedNumber.toString()
            }
        } else {
            Logger.d(params)
            ToastUtil.show(result.message)
        }
    }

    override fun onFailed(msg: String) {
        ToastUtil.show(msg)
    }
}
