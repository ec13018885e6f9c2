package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ScopeHolder
import app.dialog.SelectionDialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timer.CountdownTask
import java.util.Timer

class VerificationViewModel(application: Application) : BaseViewModel(application) {

    companion object {

        const val STATE_IDLE = 0

        fun requestVerificationCode(
            verificationViewModel: VerificationViewModel,
            selectedVehicleTeamId: String?,
        ) {
            val teamId = selectedVehicleTeamId
            // Without a team id no request is sent: the register page opens and loading is
            // dismissed.
            if (teamId.isNullOrEmpty()) {
                VellaraUtils.openRegisterPage()
                verificationViewModel.dismissLoading()
                return
            }

            // A missing phone or area code is sent as an empty string.
            val requestParams = mapOf(
                "phone" to DriverManager.phoneNumber.value.orEmpty(),
                "areaCode" to DriverManager.areaCode.value.orEmpty(),
                "vehicleTeamId" to teamId,
                "deviceId" to DriverManager.statusText.value,
            )

            verificationViewModel.pageState.value = PageState.Loading

            val owner = DriverRepository.instance
            owner.registerLogin(
                requestParams,
                LoginCallback(verificationViewModel)
            )
        }
    }

    private var countdownTimer: Timer? = null
    val countdownLiveData = MutableLiveData<Long>()
    var statusHolder: SelectionDialogView? = null

    val countdownSeconds = MutableStateFlow(0)

    init {

        // Each collector passes null for the field it does not watch.
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.phoneNumber.collect { phone ->
                applyVerificationPhoneTailHints(phone = phone, areaCode = null)
            }
        }
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.areaCode.collect { areaCode ->
                applyVerificationPhoneTailHints(phone = null, areaCode = areaCode)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown task once the ViewModel is cleared.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun dismissLoading() {
        ScopeHolder.launchInScope(viewModelScope, Dispatchers.Main) {
            // Returns at once; activities are finished on Main after a 100 ms delay.
            delay(100)
            AppManager.getInstance().finishActivitiesExceptMainAndH5()
        }
    }

    fun startCountdown() {
        // A cancelled Timer cannot be reused, so each start replaces it, keeping only one
        // countdown running.
        countdownTimer?.cancel()
        countdownTimer = Timer()
        // Starts from 60 seconds; the zero delay runs the first tick immediately.
        countdownSeconds.value = 60
        // 每秒执行一次倒计时任务
        countdownTimer?.schedule(
            CountdownTask(this, 7),
            0,
            1000
        )
    }
}
