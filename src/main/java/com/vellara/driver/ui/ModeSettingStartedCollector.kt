package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ModeSettingActivity.collectModeSettingStarted() {
    this.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The capacity levels of each downward order type fill capacityAdapter (kind 2).
        viewModel.downwardOrderConfigs.collect(ModeSettingCollector(this@collectModeSettingStarted, 2))
    }
}
