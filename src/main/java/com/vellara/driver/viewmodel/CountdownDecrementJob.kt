/*
 * A suspend lambda object that, when invoked, sets the view model's countdown to one less than the
 * value captured at construction.
 */
package com.vellara.driver.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class CountdownDecrementJob(
    private val viewModel: VerificationViewModel,
    private val current: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.countdownSeconds.value = current - 1
    }
}
