/*
 * Emits the message, paired with false, into uiSideEffectFlow.
 */
package com.vellara.driver.viewmodel

suspend fun OrderHallViewModel.sendMessage(message: String?) {
    uiSideEffectFlow.emit(
        value = Pair(false, message),
    )
}
