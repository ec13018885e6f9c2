/*
 * Turns the reply to a district-boundaries request for one adCode into state on
 * DistrictSelectViewModel. A reply with code 200 sets the page to Success and publishes the adCode
 * paired with its polyline list, or an empty list when data or the list is null. Any other code,
 * or a failed call, sets the page to Error, shows the server or failure text as a short toast when
 * there is some, and publishes null.
 */
package com.vellara.driver.viewmodel

import android.widget.Toast
import com.vellara.driver.bean.DistrictsPolyLineResponseBean
import com.vellara.driver.enums.PageState
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil

class DistrictBoundariesCallback(
    private val viewModel: DistrictSelectViewModel,
    private val adCode: String,
) : ErrorHandlingObserver<DistrictsPolyLineResponseBean>(viewModel) {

    override fun onSuccess(result: DistrictsPolyLineResponseBean) {
        Logs.logDebug("getDistrictBoundaries success "+result)
        if(result.code==200){
            viewModel.pageState.setValue(PageState.Success)
            val event = Pair(
                adCode,
                result.data?.polyLineDTOList ?: emptyList()
            )
            // A StateFlow drops a value equal to the current one, so a null after a null, or an
            // equal pair again, does not reach collectors a second time.
            viewModel.districtsState.tryEmit(event)
        }else{
            viewModel.pageState.setValue(PageState.Error)
            val message = result.message
            if(!message.isNullOrEmpty()){
                ToastUtil.show(ToastMessage(6).apply {
                    this.text = message
                    this.duration = Toast.LENGTH_SHORT
                })
            }
            viewModel.districtsState.tryEmit(null)
        }
    }

    override fun onFailed(msg: String) {
        Logs.logDebug("getDistrictBoundaries onFailed "+msg)
        viewModel.pageState.setValue(PageState.Error)
        if(msg.isNotEmpty()){
            ToastUtil.show(ToastMessage(6).apply {
                this.text = msg
                this.duration = Toast.LENGTH_SHORT
            })
        }
        viewModel.districtsState.tryEmit(null)
    }
}
