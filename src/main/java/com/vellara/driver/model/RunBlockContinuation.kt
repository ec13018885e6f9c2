/*
 * Runs its stored block when invoked and discards the result.
 */
package com.vellara.driver.model

import kotlinx.coroutines.CoroutineScope

class RunBlockContinuation(private val block: () -> Any?) {
    suspend operator fun CoroutineScope.invoke() {
        block()
    }
}
