/*
 * Handles a password-login reply that may list several vehicle teams for one driver. On code 200
 * the token is stored, and an empty or missing list sends the driver to registration while vehicle
 * teams load. Otherwise the first driver info is stored. A single entry has its team selected at
 * once through CityViewModel.selectVehicleTeam. With several entries, byTeamName keys them by
 * unique team name, and a SelectionDialogView lets the user choose, with TeamSelectListener2
 * mapping the chosen name back to its driver info.
 */
package com.vellara.driver.viewmodel

import android.content.Context
import android.widget.Toast
import app.dialog.SelectionDialogView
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

class LoginVehicleCallback(
    val viewModel: CityViewModel,
    val context: Context
) : ErrorHandlingObserver<LoginBean>(viewModel) {

    override fun onSuccess(baseResponse: LoginBean) {
        val response = baseResponse as LoginBean
        Logs.logDebug("handleLoginWithPwd success")
        val code = response.code
        val pageState = viewModel.pageState
        if (code == 200) {
            pageState.value = PageState.Success
            // Unlike LoginCallback2, this overwrites the token even when it is null.
            DriverManager.token.value = response.data?.token
            val size = response.data?.driverInfos?.size ?: 0
            if (size == 0) {
                VellaraUtils.openRegisterPage()
                viewModel.loadVehicleTeams()
            } else {
                DriverManager.driverInfo.value = response.data?.driverInfos?.get(0)
                // The first entry is already stored in DriverManager here, before any choice is
                // made in the dialog.
                if ((response.data?.driverInfos?.size ?: 0) > 1) {
                    val driverInfos = response.data?.driverInfos
                    if (driverInfos.isNullOrEmpty()) {
                        Logs.withTag("J").logError("driverInfos is empty")
                        try {
                            val application = VellaraDriverHelper.getApplication()
                            val failedString =
                                application.resources.getString(StringRes.json_exception)
                            ToastUtil.show(ToastMessage(6).apply {
                                text = failedString
                                duration = Toast.LENGTH_SHORT
                            })
                        } catch (e: Exception) {
                        }
                    } else {
                        // Team name -> driver info, used to resolve the user's choice in the dialog
                        val vehicles = byTeamName(driverInfos)
                        val vehicleNames = vehicles.keys.toList()
                        if (vehicleNames.isEmpty()) {
                            Logs.withTag("J").logError("vehicle is empty")
                            try {
                                val application = VellaraDriverHelper.getApplication()
                                val failedString =
                                    application.resources.getString(StringRes.json_exception)
                                ToastUtil.show(ToastMessage(6).apply {
                                    text = failedString
                                    duration = Toast.LENGTH_SHORT
                                })
                            } catch (e: Exception) {
                            }
                        } else {
                            // The dialog is kept in the view model's loadingDialog field and
                            // receives the name-to-info map through its extra listener.
                            val dialog = SelectionDialogView(context, vehicleNames)
                            viewModel.loadingDialog = dialog
                            dialog.extra = TeamSelectListener2(viewModel, vehicles)
                            dialog.show2()
                        }
                    }
                } else {
                    // The team id passed on may be null when the entry has no vehicleTeam.
                    CityViewModel.selectVehicleTeam(viewModel, response.data?.driverInfos?.get(0)?.vehicleTeam?.vehicleTeamId)
                }
            }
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
     * Every transport failure sets Error, and a non-empty message is toasted.
     */
    override fun onFailed(exception: String) {

        Logs.logDebug("handleVerifyCode fail $exception")
        val pageState = viewModel.pageState
        pageState.value = PageState.Error
        if (exception.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = exception
                duration = Toast.LENGTH_SHORT
            })
        }
    }
}

/**
 * Team name -> driver info, in the order of [driverInfos]; a repeated team name gets a number so
 * that every entry can be chosen.
 */
fun <T : LoginBean.DriverInfo?> byTeamName(driverInfos: List<T>): LinkedHashMap<String, T> {
    val byName = LinkedHashMap<String, T>()
    driverInfos.forEach {
        // A null entry or a missing team name is keyed under the name "".
        val name = it?.vehicleTeam?.vehicleTeamName ?: ""
        var key = name
        var n = 1
        // For example, the names A, A (2), A give the keys "A", "A (2)" and "A (3)": the third
        // entry skips "A (2)" because it is already taken.
        while (byName.containsKey(key)) {
            n++
            key = "$name ($n)"
        }
        // Null entries are kept as values, so the map has exactly one key per input element.
        byName[key] = it
    }
    return byName
}
