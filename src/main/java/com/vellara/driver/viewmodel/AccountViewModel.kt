/*
 * Holds the account form fields as state flows and starts the change-password request.
 * changePassword first checks that the confirmation matches the new password. It then sets
 * pageState to Loading and launches an ApiCallTask2 that carries the old and new passwords. The
 * SetPasswordCallback it passes in later moves pageState on from Loading.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import app.util.AppUtils
import com.vellara.driver.R
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow

class AccountViewModel(application: Application) : BaseViewModel(application) {

    val loginAccount = MutableStateFlow("")

    val areaCode = MutableStateFlow("")

    val phone = MutableStateFlow("")

    val passwordVisible = MutableStateFlow(false)

    val agreementChecked = MutableStateFlow(false)

    /**
     * The change-password button: the old password (loginAccount) and the new one (phone), which
     * the confirmation (areaCode) must repeat, go to changePassword.
     */
    fun changePassword() {
        // On a mismatch only the toast is shown: no request is sent and pageState is not changed.
        if (phone.value != areaCode.value) {
            ToastUtil.show(R.string.two_password_error)
            return
        }
        val params = linkedMapOf<String, Any>(
            "oldPassword" to loginAccount.value,
            "newPassword" to phone.value,
        )
        // Loading is set before the launch, and SetPasswordCallback later replaces it with Success
        // or Error.
        pageState.value = PageState.Loading
        // The callback is bound to this view model, so it writes its result into this instance's
        // pageState.
        AppUtils.launchInScope(ApiCallTask2(DriverRepository.instance, params, SetPasswordCallback(this), 14))
    }
}
