/*
 * While the activity is at least started, collects isNotShuttle and switches actionView between
 * two states: clickable with a right-arrow drawable, or not clickable with no drawable. Collection
 * stops below STARTED and restarts on each start.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class OrderDetailLifecycleCollector(private val activity: OrderDetailActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

            activity.viewModel.isNotShuttle.collect { value ->
                if (value) {
                    val drawable = activity.getDrawable(R.drawable.icon_arrow_right_black)
                    // Converts 24 dp to pixels, rounded to the nearest pixel: at density 2.75 the
                    // sum is 66.5, which truncates to 66. setCompoundDrawables draws with the
                    // drawable's own bounds, so setBounds must come first.
                    val size = (24 * activity.binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
                    drawable?.setBounds(0, 0, size, size)
                    activity.binding.actionView.setCompoundDrawables(null, null, drawable, null)
                    activity.binding.actionView.isClickable = true
                } else {
                    activity.binding.actionView.setCompoundDrawables(null, null, null, null)
                    activity.binding.actionView.isClickable = false
                }
            }

        }
    }
}
