/*
 * Handles the login reply. On code 200 it stores the token and the first driver profile, along
 * with its team's service phone, in DriverManager. Depending on the team's approval fields, it
 * either finishes the screens above the main one and sets loginState to true, or opens the
 * registration page. Other codes and failures set the error page state and show the message as a
 * toast.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils

class LoginCallback(private val viewModel: VerificationViewModel) : ErrorHandlingObserver<LoginBean>(viewModel) {

    override fun onSuccess(result: LoginBean) {
        result as LoginBean
        Logs.logDebug("login success")
        if (result.code == 200) {
            viewModel.pageState.setValue(PageState.Success)
            // The token is written only when it is non-null, so an earlier value stays in place
            // otherwise.
            result.data?.token?.let {
                DriverManager.token.value = it
            }

            // Only the first profile is used. A null data or a null or empty list shows the JSON
            // error toast and stops, with the token already stored.
            val driverInfo = result.data?.driverInfos?.firstOrNull()
            if (driverInfo == null) {
                try {
                    val string = VellaraDriverHelper.getApplication().resources.getString(StringRes.json_exception)
                    val toast = ToastMessage(6)
                    toast.message = string
                    toast.duration = 0
                    ToastUtil.show(toast)
                } catch (e: Exception) {
                }
                return
            }
            // Default to two decimal places when the team sets none
            driverInfo.vehicleTeam?.decimalScale = (driverInfo.vehicleTeam?.decimalScale ?: 0).run {
                if (this > 0) this else 2
            }
            DriverManager.driverInfo.value = driverInfo
            DriverManager.servicePhone.value = driverInfo.vehicleTeam?.serviceOnline ?: ""

            // The approval fields are read back from DriverManager right after the profile is
            // stored there.
            val approvalType = DriverManager.driverInfo.value?.vehicleTeam?.approvalType
            // Either approvalType 2 or approvalCode 1 is enough to log in. A profile without a
            // vehicleTeam fails both checks and goes to registration.
            if (approvalType == 2 || DriverManager.driverInfo.value?.vehicleTeam?.approvalCode == 1) {
                Log.d("LoginViewModel", "loginSuccess")
                AppManager.lazyInstance.value.finishActivitiesExceptMain()
                DriverManager.loginState.value = true
            } else {
                VellaraUtils.openRegisterPage()
                // Only the registration path dismisses the loading indicator here; the login path
                // relies on the change to loginState.
                viewModel.dismissLoading()
            }

        } else {
            viewModel.pageState.setValue(PageState.Error)
            val msg = result.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.message = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(reason: String) {
        viewModel.pageState.setValue(PageState.Error)
        Logs.logDebug("login fail $reason")
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
