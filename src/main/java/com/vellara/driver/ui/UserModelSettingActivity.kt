/*
 * Shows a Compose settings page and lets the user choose a service time window through two chained
 * time-picker dialogs. Tapping the service-time entry opens a start picker seeded from the view
 * model's current start value. Confirming it stores the start as hour-minute text and opens the
 * end picker. Confirming the end picker stores the end and calls updateServiceTime. The loading
 * dialog follows the view model's page state, and the screen stays on while the window is visible.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Surface
import androidx.compose.runtime.rememberCoroutineScope
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.viewmodel.UserModelSettingViewModel
import com.orhanobut.logger.Logger
import java.util.Calendar
import kotlinx.coroutines.launch

class UserModelSettingActivity : BaseActivity() {
    val viewModel: UserModelSettingViewModel by viewModels()
    
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        setContent {
            Surface {
                val scope = rememberCoroutineScope();
                ModelSettingPage(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onServiceTime = {
                        scope.launch {
                            // The picker is opened from a coroutine of the page's composition
                            // scope, though serviceTimeClick itself does not suspend.
                            serviceTimeClick()
                        }
                   },
                )
            }
        }

        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        // The bars are made transparent first, then given a white status bar with dark icons so
        // they stay readable on it.
        immersionBar
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        // 观察页面状态
        viewModel.pageState.observe(this) { state ->
            when (state) {
                // Only the Loading state shows the dialog; every other state dismisses it.
                PageState.Loading -> showLoading()
                else -> dismissLoading()
            }
        }
    }
    
    fun serviceTimeClick() {
        // Declared before the picker is built so the selection listener can capture it and dismiss
        // the picker that owns it; it is assigned before show, so it is set by the time a
        // selection arrives.
        var pvCustomTime: TimePickerView? = null
        val selectedDate = Calendar.getInstance()
        val timeStr = viewModel.serviceStartTime.value
        // With a null or empty stored start, the picker opens at the current time.
        if (!timeStr.isNullOrEmpty()) {
            selectedDate.time = CommonHelper.getInstance().parseHourMinute(timeStr)
        }
        pvCustomTime = CommonHelper.getInstance().createCustomTimePicker(this, resources
            .getString(R.string.main_service_time_begin), selectedDate, resources.getString(R.string.next), OnTimeSelectListener { date, v ->
                Logger.d(CommonHelper.getInstance().getTime(date))
                pvCustomTime?.dismiss()
                // The start is saved before the end picker opens, which reads serviceEndTime on
                // its own.
                viewModel.serviceStartTime.value = CommonHelper.getInstance().getHourMinute(date)
                showServiceEndTimeDlg()
            })
        pvCustomTime!!.show()
    }
    
    // -- Dialogs
    private fun showServiceEndTimeDlg() {
        var pvCustomTime: TimePickerView? = null
        val selectedDate = Calendar.getInstance()
        val timeStr = viewModel.serviceEndTime.value
        if (!timeStr.isNullOrEmpty()) {
            selectedDate.time = CommonHelper.getInstance().parseHourMinute(timeStr)
        }
        pvCustomTime = CommonHelper.getInstance().createCustomTimePicker(this, resources
            .getString(R.string.main_service_time_end), selectedDate, resources.getString(R.string.next), OnTimeSelectListener { date, v ->
                pvCustomTime?.dismiss()
                viewModel.serviceEndTime.value = CommonHelper.getInstance().getHourMinute(date)
                // Runs only after the end is confirmed; if the end picker is left unconfirmed, the
                // new start stays in serviceStartTime without this call.
                viewModel.updateServiceTime()
            })
        pvCustomTime!!.show()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no loading dialog stays attached to the destroyed
        // activity.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}
