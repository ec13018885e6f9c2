/*
 * Screens each ResponseBean by its code as an RxJava Predicate. Codes 1008, 600, 603 and 3040
 * trigger a driver-wide reaction and return false, so a filter built on this predicate drops those
 * responses. Every other code returns true and passes through.
 */
package com.vellara.driver.model

import app.logging.Logs
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.util.ScopeHolder
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.launch

object ResponseCodeFilter : Predicate<ResponseBean> {
    override fun test(entity: ResponseBean): Boolean {
        Logs.withTag("a").log(3, entity.toString())
        return when (entity.code) {
            1008 -> {
                ScopeHolder.getScope().launch {
                    with(EmitResponseContinuation(entity)) { invoke() }
                }
                false
            }
            600 -> {
                // Calls reset directly on the calling thread. The other handled codes instead
                // launch a coroutine in ScopeHolder's scope and return immediately.
                DriverManager.reset()
                false
            }
            603 -> {
                ScopeHolder.getScope().launch {
                    DriverManager.needFaceRecognition.emit(value = true)
                }
                false
            }
            3040 -> {
                ScopeHolder.getScope().launch {
                    DriverManager.responseEvents.emit(entity)
                }
                false
            }
            else -> {
                true
            }
        }
    }

}
