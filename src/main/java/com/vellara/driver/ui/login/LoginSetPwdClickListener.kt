/*
 * Handles clicks on the password-setting screen. Index 0 submits the new password, and any other
 * index closes the activity. A submit is dropped when ClickDebounce reports a rapid click.
 * Otherwise it builds a parameter map from DriverManager and the view model, puts the page into
 * Loading, and launches an ApiCallTask2 through AppUtils.launchInScope. The callback chosen
 * depends on whether the current login method is ForgotPassword.
 */
package com.vellara.driver.ui.login

import android.view.View
import com.vellara.driver.bean.LoginMethod
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.viewmodel.PasswordSettingCallback
import com.vellara.driver.viewmodel.PasswordSettingRetryCallback
import config.AppConfig
import app.util.AppUtils

/**
 * The index is fixed at construction and decides the click's action.
 */
class LoginSetPwdClickListener(activity: LoginSetPwdActivity, i: Int) : View.OnClickListener {
    val activity: LoginSetPwdActivity = activity
    val index: Int = i

    override fun onClick(v: View?) {
        // Only index 0 is debounced; every other index finishes the activity at once.
        when (index) {
            0 -> {
                if (!ClickDebounce.isRapidClick()) {
                    with(activity) {
                        // Both branches send identical parameters and differ only in the callback
                        // and the number passed to ApiCallTask2, which is 15 or 18.
                        val isForgotPassword = DriverManager.loginMethod.value == LoginMethod.ForgotPassword
                        if (isForgotPassword) {
                            // A null phone, area code or verification token is sent as an empty
                            // string rather than left out. linkedMapOf keeps the keys in insertion
                            // order.
                            val params = linkedMapOf("phone" to (DriverManager.phoneNumber.value ?: ""),
                                "areaCode" to (DriverManager.areaCode.value ?: ""),
                                "verifiedToken" to (viewModel.inputText ?: ""),
                                "password" to (viewModel.inputTextFlow.value),
                                "tenantId" to AppConfig.tenantId)
                            // Set before the launch so the page is already in the Loading state
                            // when the request starts.
                            viewModel.pageState.value = PageState.Loading
                            AppUtils.launchInScope(ApiCallTask2(DriverRepository.instance, params,
                                PasswordSettingRetryCallback(viewModel), 15))
                        } else {
                            val params = linkedMapOf("phone" to (DriverManager.phoneNumber.value ?: ""),
                                "areaCode" to (DriverManager.areaCode.value ?: ""),
                                "verifiedToken" to (viewModel.inputText ?: ""),
                                "password" to (viewModel.inputTextFlow.value),
                                "tenantId" to AppConfig.tenantId)
                            viewModel.pageState.value = PageState.Loading
                            AppUtils.launchInScope(ApiCallTask2(DriverRepository.instance, params,
                                PasswordSettingCallback(viewModel), 18))
                        }
                    }
                }
            }
            else -> activity.finish()
        }
    }
}
