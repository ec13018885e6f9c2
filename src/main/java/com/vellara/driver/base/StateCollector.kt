package com.vellara.driver.base

import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.util.CommonHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the forbidden dialog for a server answer that ResponseCodeFilter passed on as an event.
 */
object StateCollector : FlowCollector<ResponseBean> {
    override suspend fun emit(value: ResponseBean) {
        CommonHelper.processForbidden(value.code, value.message)
    }
}
