/*
 * Handles the reply to a request that sets the driver's service time window. On a 200 code, the
 * view model's displayed start and end times are copied into DriverManager. Otherwise, or on
 * failure, it shows an error state and a toast, then resets the displayed times from
 * DriverManager.
 */
package com.vellara.driver.viewmodel

import androidx.lifecycle.viewModelScope

import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.launchCatch
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.first

class UpdateServiceTimeCallback(private val viewModel: MainViewModel): ResponseCallback<ResponseBean>(viewModel) {
    override fun onSuccess(result: ResponseBean) {
        Logger.d("setDriverServiceTime success ${result}")
        // Only code 200 counts as success. Any other code is treated like a failure.
        if (result.code == 200) {
            viewModel.pageState.value = PageState.Success
            DriverManager.serviceStartTime.value = viewModel.mainServiceStartTime.value
            DriverManager.serviceEndTime.value = viewModel.mainServiceEndTime.value
        } else {
            viewModel.pageState.value = PageState.Error
            ToastUtil.show(result.message)

            // Restore the displayed times from the stored values
            viewModel.viewModelScope.launchCatch {
                // first() reads each stored flow's current value once rather than collecting it,
                // so this reset runs a single time.
                viewModel.mainServiceStartTime.value = DriverManager.serviceStartTime.first()
                viewModel.mainServiceEndTime.value = DriverManager.serviceEndTime.first()
            }
        }
    }

    override fun onFailed(msg: String) {
        viewModel.pageState.value = PageState.Error
        ToastUtil.show(msg)

        // This is the same reset as the non-200 branch, so the screen drops times that were not
        // saved.
        viewModel.viewModelScope.launchCatch {
            viewModel.mainServiceStartTime.value = DriverManager.serviceStartTime.first()
            viewModel.mainServiceEndTime.value = DriverManager.serviceEndTime.first()
        }
    }
}
