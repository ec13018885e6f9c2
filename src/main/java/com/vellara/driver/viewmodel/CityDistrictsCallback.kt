/*
 * Handles the reply to the city districts request that CityDistrictsLoader makes when nothing is
 * cached. A reply with code 200 goes to DistrictsSaveTask on an IO coroutine, which caches and
 * publishes the districts. Any other code, or a transport failure, sets the page to Error, emits
 * true on loadingState and shows the message as a toast if it is non-empty.
 */
package com.vellara.driver.viewmodel

import androidx.lifecycle.viewModelScope
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.DistrictsAllResponseBean
import com.vellara.driver.enums.PageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CityDistrictsCallback(private val viewModel: DistrictSelectViewModel) :
    ErrorHandlingObserver<DistrictsAllResponseBean>(viewModel) {
    override fun onFailed(error: String) {
        Logs.logDebug("getCityDistricts onFailed $error")
        viewModel.pageState.value = PageState.Error
        viewModel.loadingState.tryEmit(true)
        if (error.isNotEmpty()) {
            val toastMessage = ToastMessage(6)
            toastMessage.message = error
            toastMessage.duration = 0
            ToastUtil.show(toastMessage)
        }
    }

    override fun onSuccess(res: DistrictsAllResponseBean) {
        val result = res as DistrictsAllResponseBean
        Logs.logDebug("getCityDistricts success $result")
        if (result.code == 200) {
            // Saving runs off Main because DistrictsSaveTask writes to DataStore; that task, not
            // this callback, then sets pageState and loadingState.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                DistrictsSaveTask(result, viewModel).save()
            }
        } else {
            viewModel.pageState.value = PageState.Error
            val message = result.message
            if (!message.isNullOrEmpty()) {
                val toastMessage = ToastMessage(6)
                toastMessage.message = message
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            }
            viewModel.loadingState.tryEmit(true)
        }
    }
}
