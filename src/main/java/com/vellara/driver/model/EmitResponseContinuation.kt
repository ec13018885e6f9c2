/*
 * Emits its ResponseBean to DriverManager.responseEvents when invoked, and a null bean throws.
 */
package com.vellara.driver.model

import com.vellara.driver.bean.ResponseBean
import kotlinx.coroutines.CoroutineScope

class EmitResponseContinuation(private val bean: ResponseBean?) {
    suspend operator fun CoroutineScope.invoke() {
        DriverManager.responseEvents.emit(bean!!)
    }
}
