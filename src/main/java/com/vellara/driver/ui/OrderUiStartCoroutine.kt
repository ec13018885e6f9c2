package com.vellara.driver.ui

import androidx.databinding.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GrabOrderActivity.collectUiEvents() {
  // Collection stops below STARTED and restarts on return, so events are skipped while stopped.
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Side effects are handled by the shared collector in mode 3
    viewModel.uiSideEffectFlow.collect(t_2(this@collectUiEvents, 3))
  }
}
