/*
 * Drives the SMS verification screen. Creating it starts collecting the phone number and area code
 * into loginTips and starts a 60-second resend countdown. The screen feeds the typed code through
 * setInputText, then calls setActionState. Once four characters are in, this picks SMS login or
 * password verification and runs it through ApiCallTask2 with the matching callback. resendSms
 * asks for a new code and restarts the countdown. Each network path first sets pageState to
 * Loading.
 */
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
import android.view.View
import androidx.databinding.ObservableField
import app.util.AppUtils
import com.vellara.driver.bean.LoginMethod
import com.vellara.driver.model.ApiCallTask2
import config.AppConfig
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.concurrent.timerTask

class VerificationViewModel(application: Application) : BaseViewModel(application) {

    companion object {

        const val STATE_IDLE = 0

        /**
         * Asks for a login code for the selected vehicle team through registerLogin, with
         * LoginCallback handling the reply.
         */
        fun requestVerificationCode(
            verificationViewModel: VerificationViewModel,
            selectedVehicleTeamId: String?,
        ) {
            val teamId = selectedVehicleTeamId
            // A null or empty team id never reaches the network: the register page opens, and
            // pageState is not set to Loading.
            if (teamId.isNullOrEmpty()) {
                VellaraUtils.openRegisterPage()
                verificationViewModel.dismissLoading()
                return
            }

            val requestParams = linkedMapOf<String, Any?>(
                "phone" to DriverManager.phoneNumber.value.orEmpty(),
                "areaCode" to DriverManager.areaCode.value.orEmpty(),
                "vehicleTeamId" to teamId,
                "deviceId" to DriverManager.deviceId.value,
            )

            verificationViewModel.pageState.value = PageState.Loading

            val owner = DriverRepository.instance
            owner.registerLogin(
                requestParams,
                LoginCallback(verificationViewModel)
            )
        }
    }

    /**
     * One Timer per countdown; startCountdown replaces it and onCleared cancels it.
     */
    private var countdownTimer: Timer? = null
    val countdownLiveData = MutableLiveData<Long>()
    var statusHolder: SelectionDialogView? = null

    /**
     * Seconds left before a resend, starting at 60.
     */
    val countdownSeconds = MutableStateFlow(0)

    /** The line under the title: the code went to this area code and phone (LoginTipsCollector). */
    val loginTips = ObservableField<String>()

    init {

        // Collectors 0 and 1 follow the phone number and the area code in viewModelScope, so both
        // stop when the ViewModel is cleared.
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.phoneNumber.collect(LoginTipsCollector(this@VerificationViewModel, 0))
        }
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.areaCode.collect(LoginTipsCollector(this@VerificationViewModel, 1))
        }
    }

    /**
     * Cancelling the Timer ends its thread, so no tick runs after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun dismissLoading() {
        ScopeHolder.launchInScope(viewModelScope, Dispatchers.Main) {
            // Runs on the main thread and waits 100 ms before finishActivitiesExceptMainAndH5 is
            // called.
            delay(100)
            AppManager.lazyInstance.value.finishActivitiesExceptMainAndH5()
        }
    }

    fun startCountdown() {
        // Cancels any running timer first, so a resend never leaves two timers ticking on the same
        // countdownSeconds.
        countdownTimer?.cancel()
        countdownTimer = Timer()
        countdownSeconds.value = 60
        // 每秒执行一次倒计时任务
        countdownTimer?.schedule(
            timerTask {
                // One second less on each tick; at zero the countdown is reset and the timer stops.
                val current = countdownSeconds.value
                if (current > 0) {
                    // The Timer runs ticks on its own thread, starting at once and then every 1000
                    // ms; each change to countdownSeconds is posted to Main.
                    viewModelScope.launch(Dispatchers.Main, block = CountdownDecrementJob(this@VerificationViewModel, current))
                } else {
                    viewModelScope.launch(Dispatchers.Main, block = CountdownResetJob(this@VerificationViewModel))
                    // This cancel() belongs to the TimerTask and stops only its repeats; the Timer
                    // object itself is cancelled by the next startCountdown or by onCleared.
                    cancel()
                }
            },
            0,
            1000
        )
    }

    /** What the verification screen hears: an error to show, or the verified token. */
    val statusLiveData = MutableLiveData<VerificationStatus>()

    sealed class VerificationStatus {
        class Error(val msg: String) : VerificationStatus()
        class Success(val verifiedToken: String?) : VerificationStatus()
    }

    // The code typed into the four boxes.
    private var inputText = ""

    fun setInputText(text: String) {
        inputText = text
    }

    /**
     * true once the last box holds a digit: a complete 4-digit code is verified, by saasSmsVerify
     * when logging in by SMS code, else (setting or resetting the password) by verifyCodePwd.
     */
    fun setActionState(active: Boolean) {
        // Does nothing unless active is true and exactly four characters are typed; "123" with
        // active true sends no request.
        if (!active || inputText.length != 4) return
        val params = linkedMapOf<String, Any>(
            "phone" to DriverManager.phoneNumber.value.orEmpty(),
            "areaCode" to DriverManager.areaCode.value.orEmpty(),
            "code" to inputText,
            "tenantId" to AppConfig.tenantId,
        )
        pageState.value = PageState.Loading
        if (DriverManager.loginMethod.value == LoginMethod.VerificationCode) {
            // Uses the top activity as the callback's context and falls back to the Application
            // when there is none.
            val context = VellaraUtils.getAppManager().getTopActivity2() ?: getApplication()
            AppUtils.launchInScope(ApiCallTask2(DriverRepository.instance, params, SmsVerifyCallback(this, context), 11))
        } else {
            AppUtils.launchInScope(ApiCallTask2(DriverRepository.instance, params, VerifyCodePwdCallback(this), 10))
        }
    }

    /** The resend button: sends the code again (getSaasVerify) and restarts the countdown. */
    fun resendSms(view: View?) {
        val params = linkedMapOf<String, Any?>(
            "areaCode" to DriverManager.areaCode.value.orEmpty(),
            "phone" to DriverManager.phoneNumber.value.orEmpty(),
            "tenantId" to AppConfig.tenantId,
        )
        // The countdown restarts as soon as the request is submitted, without waiting for the
        // reply.
        pageState.value = PageState.Loading
        DriverRepository.instance.submitParams(params, GetVerifyCallback(this))
        startCountdown()
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below countdownTimer
     * and countdownSeconds, which startCountdown uses.
     */
    init {
        // The screen opens right after the code was sent.
        startCountdown()
    }
}
