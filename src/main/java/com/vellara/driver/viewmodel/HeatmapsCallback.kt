/*
 * Handles the heatmap list reply for an order-info view model. A 200 code publishes the message
 * info and the merged route list to the view model's flows. Any other code logs the request
 * parameters and shows the server message as a toast. Page state becomes Success for any delivered
 * reply and Error only when the request fails.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.HeatmapsResponse
import com.vellara.driver.enums.PageState
import java.util.LinkedHashMap
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class HeatmapsCallback(
    private val viewModel: OrderInfoViewModel,
    private val params: LinkedHashMap<String, Any>,
) :
    ErrorHandlingObserver<HeatmapsResponse>(viewModel) {

    override fun onSuccess(result: HeatmapsResponse) {
        val bean = result as HeatmapsResponse
        Logs.withTag("E").log(3, "loadHeatmapList success $bean")
        // This is set before the code check, so a non-200 reply still leaves the page in Success.
        viewModel.pageState.value = PageState.Success
        if (bean.code == 200) {
            val info = bean.data?.messageInfo.orEmpty()
            viewModel.couponCode.tryEmit(info)
            val hot1 = bean.data?.hotMapList.orEmpty()
            val hot2 = bean.data?.hotMapList2.orEmpty()
            // Null lists become empty, and hotMapList entries come first: 3 plus 2 entries give a
            // 5-entry list.
            val list = hot1 + hot2
            viewModel.routeList.tryEmit(list)
        } else {
            Logs.logValue(params)
            val message = bean.message
            if (!message.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.text = message
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(message: String) {
        viewModel.pageState.value = PageState.Error
        if (message.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = message
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
