package com.vellara.driver.ui

import androidx.databinding.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class OrderDetailLifecycleCollector(private val activity: OrderDetailActivity) {
    suspend operator fun invoke() {
        // Collection is cancelled whenever the activity drops below STARTED and starts over when
        // it returns.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

            activity.viewModel.isNotShuttle.collect(t_2(activity, 5))

        }
    }
}
