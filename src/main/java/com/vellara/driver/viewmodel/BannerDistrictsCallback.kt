/*
 * Handles two requests for DriverStatusViewModel through one callback, chosen by the type passed
 * in. Banners are emitted to bannerList on a 200 code, and city districts are saved on a
 * background coroutine. Banner errors surface as toasts and loadFailed, while district errors stay
 * silent and reset isCityDistrictsRequested.
 */
package com.vellara.driver.viewmodel

import androidx.lifecycle.viewModelScope
import com.vellara.driver.bean.BannerResponseBean
import com.vellara.driver.bean.DistrictsAllResponseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class BannerDistrictsCallback(
    private val viewModel: DriverStatusViewModel,
    private val type: Int
) : ErrorHandlingObserver<Any>(viewModel) {
    override fun onFailed(errorMessage: String) {
        // type 0 loads the banners, any other type the city districts
        if (type == 0) {
            if (errorMessage.isNotEmpty()) {
                ToastUtil.show(ToastMessage(6).apply {
                    message = errorMessage
                    duration = 0
                })
            }
            viewModel.loadFailed.tryEmit(true)
        } else {
            // A districts failure shows no toast and only clears the districts-requested flag.
            viewModel.isCityDistrictsRequested = false
        }
    }

    /**
     * The cast follows type, so a caller must pair type 0 with BannerResponseBean and any other
     * type with DistrictsAllResponseBean, or a ClassCastException is thrown.
     */
    override fun onSuccess(result: Any) {
        if (type == 0) {
            val bannerBean = result as BannerResponseBean
            Logs.logDebug("getBannerList success $bannerBean")
            if (bannerBean.code == 200) {
                viewModel.bannerList.tryEmit(bannerBean.data)
            } else {
                val msg = bannerBean.message
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.show(ToastMessage(6).apply {
                        message = msg
                        duration = 0
                    })
                }
            }
        } else {
            val districtsBean = result as DistrictsAllResponseBean
            Logs.logDebug("getCityDistricts success $districtsBean")
            if (districtsBean.code == 200) {
                // saveCityDistricts runs on Dispatchers.IO inside viewModelScope, so this method
                // returns before the save finishes.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO
                ) { viewModel.saveCityDistricts(districtsBean) }
            } else {
                viewModel.isCityDistrictsRequested = false
            }
        }
    }
}
