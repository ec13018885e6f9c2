/*
 * Publishes the app name and logo URL from the initialization reply to DriverStatusViewModel. A
 * transport failure marks the page as Error, while a non-200 reply is only logged.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.InitializationInfoBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs
import app.network.ErrorHandlingObserver

class InitializationInfoCallback2(private val viewModel: DriverStatusViewModel) :
    ErrorHandlingObserver<Any>(viewModel) {
    override fun onSuccess(result: Any) {
        result as InitializationInfoBean
        Logs.logDebug("getInitializationInfo success ${result.data}")
        if (result.code == 200) {

            // With no driverAppName, the label installed for the application itself is used.
            viewModel.appLabelState.tryEmit(
                result.data?.driverAppName ?: VellaraDriverHelper.getApplication().let { context ->
                    context.packageManager.getApplicationLabel(context.applicationInfo).toString()
                }
            )
            // A null logo URL is sent as an empty string, so subscribers get a non-null String.
            viewModel.logoUrlFlow.tryEmit(result.data?.driverLogoUrl ?: "")
        } else {
            Logs.logValue(result)
        }
    }

    override fun onFailed(errorMsg: String) {
        viewModel.pageState.value = PageState.Error
        Logs.logDebug("getInitializationInfo fail $errorMsg")
    }
}
