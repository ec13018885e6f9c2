package com.vellara.driver.viewmodel

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.bean.LogoInfoBean
import com.vellara.driver.model.DriverManager

/**
 * Receives the tenant's logo (getLogo) and hands it to DriverManager.pendingAlert, which the login
 * screen and the floating window show.
 */
class LoginInfoCallback(private val viewModel: LoginViewModel) : ErrorHandlingObserver<LogoInfoBean>(viewModel) {
    override fun onSuccess(t: LogoInfoBean) {
        Logs.logDebug("getLogo success ${t.data}")
        if (t.code == 200) {
            DriverManager.pendingAlert.value = t.data
        } else {
            Logs.logValue(t)
        }
    }

    override fun onFailed(msg: String) {
        Logs.logDebug("getLogo fail $msg")
    }
}
