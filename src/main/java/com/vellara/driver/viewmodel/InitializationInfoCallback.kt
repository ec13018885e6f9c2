/*
 * Handles the getInitializationInfo reply. A code 200 answer with a non-empty driverLogoUrl is
 * merged into DriverManager.pendingAlert, and any other answer is only logged.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.bean.InitializationInfoBean
import com.vellara.driver.bean.LogoInfoBean
import com.vellara.driver.model.DriverManager

/**
 * The login screen's getInitializationInfo answer: the tenant's logo goes to
 * DriverManager.pendingAlert, which LogoCollector shows.
 */
class InitializationInfoCallback(private val viewModel: DriverHomeViewModel) :
    ErrorHandlingObserver<InitializationInfoBean>(viewModel) {
    override fun onSuccess(t: InitializationInfoBean) {
        Logs.logDebug("getInitializationInfo success ${t.data}")
        val logoUrl = t.data?.driverLogoUrl
        // Both conditions must hold, so a 200 answer with null data or an empty URL goes to the
        // log branch.
        if (t.code == 200 && !logoUrl.isNullOrEmpty()) {
            // Copies the current pendingAlert value, or a new LogoInfoBean.Data when none is set,
            // so only driverLogoUrl changes and the fields already posted stay.
            DriverManager.pendingAlert.value =
                (DriverManager.pendingAlert.value ?: LogoInfoBean.Data()).copy(driverLogoUrl = logoUrl)
        } else {
            Logs.logValue(t)
        }
    }

    /**
     * On failure pendingAlert keeps its previous value.
     */
    override fun onFailed(msg: String) {
        Logs.logDebug("getInitializationInfo fail $msg")
    }
}
