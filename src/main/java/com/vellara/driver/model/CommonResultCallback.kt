/*
 * A single observer class for calls whose only reaction is logging. Kind 0 logs whether the error
 * report succeeded or failed; any other kind logs a successful ResponseBean and ignores failures.
 */
package com.vellara.driver.model

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.network.DisposablesImp
import com.vellara.driver.bean.ResponseBean

class CommonResultCallback(callback: DisposablesImp?, private val kind: Int) :
    ErrorHandlingObserver<Any>(callback) {

    override fun onSuccess(entity: Any) {
        when (kind) {
            0 -> {
                Logs.withTag("v").log(3, "submitDriverFrontErrorInfo-------onSuccess")
            }

            else -> {
                // For any nonzero kind, a result that is not a ResponseBean throws
                // ClassCastException here.
                val response = entity as ResponseBean
                Logs.logDebug("uploadNavigationPlan：${response.toString()}")
            }
        }
    }

    override fun onFailed(message: String) {
        when (kind) {
            0 -> {
                Logs.withTag("CommonModel").log(3, "submitDriverFrontErrorInfo-------onFailed")
            }

            else -> {}
        }
    }

}
