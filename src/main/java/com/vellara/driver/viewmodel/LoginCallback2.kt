/*
 * Handles a login reply for a CityViewModel and decides whether the driver goes to registration or
 * straight into the app. On code 200 the token and the first driver info are stored in
 * DriverManager. A missing or non-positive decimalScale on the vehicle team is first replaced with
 * 2. Unless the team passes the approval check, the register page opens and vehicle teams load.
 * Otherwise every activity except the main one is finished and loginState becomes true.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import android.widget.Toast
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

class LoginCallback2(val viewModel: CityViewModel) : ErrorHandlingObserver<LoginBean>(viewModel) {

    override fun onSuccess(baseResponse: LoginBean) {
        val response = baseResponse as LoginBean
        Logs.logDebug("login success")
        val code = response.code
        val pageState = viewModel.pageState
        if (code == 200) {
            pageState.value = PageState.Success
            // The token is written only when present, so a null token leaves the earlier value in
            // place.
            response.data?.token?.let {
                DriverManager.token.value = it
            }
            // A null data, null list or empty list yields null and ends in the toast below.
            val driverInfo = response.data?.driverInfos?.firstOrNull()
            // pageState stays Success on this path, and if the string lookup or toast throws, the
            // exception is swallowed.
            if (driverInfo == null) {
                val failedStringRes = StringRes.json_exception
                try {
                    val application = VellaraDriverHelper.getApplication()
                    val failedString = application.resources.getString(failedStringRes)
                    ToastUtil.show(ToastMessage(6).apply {
                        text = failedString
                        duration = Toast.LENGTH_SHORT
                    })
                } catch (e: Exception) {
                }
                return
            }
            // decimalScale null or ≤ 0 becomes 2, so null → 2 and 0 → 2, while 3 stays 3. A null
            // vehicleTeam skips this step.
            driverInfo.vehicleTeam?.run {
                var decimalScale = this.decimalScale ?: 0
                if (decimalScale <= 0) {
                    decimalScale = 2
                }
                // driverInfo is element 0 of the same list, so this writes the value back to that
                // same object.
                response.data!!.driverInfos!![0].vehicleTeam?.decimalScale = decimalScale
            }
            // The !! holds because driverInfo, read from this same chain, was non-null.
            DriverManager.driverInfo.value = response.data!!.driverInfos!![0]
            DriverManager.servicePhone.value = response.data!!.driverInfos!![0].vehicleTeam?.serviceOnline ?: ""
            // Registration is chosen unless approvalType is 2 or approvalCode is 1. For example,
            // type 1 with code 0 goes to register, and type 2 with any code continues. A null
            // vehicleTeam makes both checks fail and goes to register.
            if ((DriverManager.driverInfo.value == null || DriverManager.driverInfo.value?.vehicleTeam?.approvalType != 2) && (DriverManager.driverInfo.value == null || DriverManager.driverInfo.value?.vehicleTeam?.approvalCode != 1)) {
                com.vellara.driver.util.VellaraUtils.openRegisterPage()
                viewModel.loadVehicleTeams()
                return
            }

            Log.d("LoginViewModel", "loginSuccess")
            // Other activities are closed before loginState flips to true.
            AppManager.lazyInstance.value.finishActivitiesExceptMain()
            DriverManager.loginState.value = true
        } else {
            pageState.value = PageState.Error
            response.message?.takeIf { it.isNotEmpty() }?.let {
                ToastUtil.show(ToastMessage(6).apply {
                    text = it
                    duration = Toast.LENGTH_SHORT
                })
            }
        }
    }

    /**
     * Any transport failure sets Error, and only a non-empty message is toasted.
     */
    override fun onFailed(exception: String) {
        val pageState = viewModel.pageState
        pageState.value = PageState.Error
        Logs.logDebug("login fail $exception")
        if (exception.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = exception
                duration = Toast.LENGTH_SHORT
            })
        }
    }
}
