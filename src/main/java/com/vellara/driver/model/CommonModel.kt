package com.vellara.driver.model

import app.logging.Logs
import app.util.AppUtils

/**
 * 公共接口
 */
class CommonModel : AppUtils() {

    companion object {

        /**
         * Built once under a lock on first access. RetrofitServiceFactory(1) assigns service.
         */
        val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RetrofitServiceFactory(1))
    }

    lateinit var service: RetrofitService

    fun submitFrontErrorInfo(tag: String, errorInfo: String) {
        val error = LinkedHashMap<String, Any>()
        // The separator is a full-width colon, e.g. "GPS：timeout".
        error["errorInfo"] = "${tag}：${errorInfo}"
        error["source"] = "2"
        Logs.withTag("v").d("submitDriverFrontErrorInfo-------params ${error}")
        // Sent through ApiDispatchTask with kind 2.
        launchInScope(
            ApiDispatchTask(
                this@CommonModel,
                error,
                2
            )
        )
    }

}
