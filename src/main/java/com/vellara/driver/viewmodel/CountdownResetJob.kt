/*
 * A suspend lambda object that, when invoked, sets the view model's countdown seconds to zero,
 * whatever value it held before.
 */
package com.vellara.driver.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class CountdownResetJob(private val viewModel: VerificationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.countdownSeconds.value = 0
    }
}
