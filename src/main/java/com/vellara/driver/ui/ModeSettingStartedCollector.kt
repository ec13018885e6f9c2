package com.vellara.driver.ui

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ModeSettingActivity.collectModeSettingStarted() {
    this.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.downwardOrderConfigs.collect {
            // Blank names are ignored. The first named config is stored and returned as RESULT_OK
            // with the launching intent, and the screen closes.
            if (it.name.isNotBlank()) {
                viewModel.dispatchTabInfo.dispatchTabInfo.value = it
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
