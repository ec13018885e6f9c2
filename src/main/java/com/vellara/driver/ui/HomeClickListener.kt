/*
 * Handles clicks on the home screen, with one class serving several buttons: the tag given at
 * construction picks the action. Most branches first ask ClickDebounce whether the click came too
 * soon and drop it if so. Actions either call HomeFragment and its view model directly or launch a
 * fragment call in the fragment's lifecycleScope through ScopeHolder.
 */
package com.vellara.driver.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

class HomeClickListener(
    private val fragment: HomeFragment,
    private val tag: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                // Clicks are ignored while the status is locked; a null lock value counts as
                // unlocked, because only true blocks.
                if (fragment.viewModel.isStatusLocked.value != true &&
                    !ClickDebounce.isRapidClick() &&
                    fragment.viewModel.isStatusLocked.value != true
                ) {
                    ScopeHolder.launchInScope(
                        fragment.lifecycleScope,
                        block = { fragment.requestDriverInfo() }
                    )
                }
            }
            1 -> {
                if (!ClickDebounce.isRapidClick()) {
                    // Passes 0 and an empty message as the face verification result.
                    fragment.viewModel.onFaceVerifyResult(0, "")
                }
            }
            2 -> {
                if (!ClickDebounce.isRapidClick()) {
                    fragment.viewModel.refreshOrders(true)
                }
            }
            3 -> {
                // When not driving, a toast warns the driver to bind a vehicle and nothing else
                // happens; the debounce is only checked on the driving path.
                if (!DriverManager.isDriving.value) {
                    val message = fragment.getString(StringRes.warn_bind_the_vehicle)
                    // An empty resource string shows no toast.
                    if (!message.isNullOrEmpty()) {
                        val toastMessage = ToastMessage(6)
                        toastMessage.text = message
                        toastMessage.gravity = 0
                        ToastUtil.show(toastMessage)
                    }
                } else if (!ClickDebounce.isRapidClick()) {
                    // Unlike tag 0, a locked status doesn't block this action: it opens
                    // HeatMapActivity directly instead of calling navigateToHeatMap in a
                    // coroutine.
                    if (fragment.viewModel.isStatusLocked.value != true) {
                        ScopeHolder.launchInScope(
                            fragment.lifecycleScope,
                            block = { fragment.navigateToHeatMap() }
                        )
                    } else {
                        fragment.startActivity(
                            Intent(fragment.activity, HeatMapActivity::class.java)
                        )
                    }
                }
            }
            4 -> {
                // Tag 4 has no debounce, so each rapid tap triggers its own refresh.
                fragment.refreshData()
            }
            5 -> {
                fragment.showTimePicker()
            }
            else -> {
                // Tag 5 and any unknown tag both open the time picker.
                fragment.showTimePicker()
            }
        }
    }
}
