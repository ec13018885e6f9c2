/*
 * Handles the reply to an SMS verification step. On code 200 it stores the token and the first
 * driver profile. With no profiles it opens the registration page. With one profile it asks
 * VerificationViewModel to request a code for that profile's team. With several, it groups the
 * profiles by team name and shows a selection dialog whose TeamSelectListener makes the same
 * request for the chosen team. The dialog is kept in viewModel.statusHolder so the listener can
 * dismiss it. Other codes and failures set the error state and show a toast.
 */
package com.vellara.driver.viewmodel

import android.content.Context
import app.dialog.SelectionDialogView
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils

class SmsVerifyCallback(private val viewModel: VerificationViewModel, val context: Context) : ErrorHandlingObserver<LoginBean>(viewModel) {

    override fun onSuccess(result: LoginBean) {
        result as LoginBean
        Logs.logDebug("smsVerify success")
        if (result.code == 200) {
            viewModel.pageState.setValue(PageState.Success)

            // Unlike the login reply, a null token is assigned here as well and overwrites any
            // earlier value.
            DriverManager.token.value = result.data?.token

            val driverInfosSize = result?.data?.driverInfos?.size ?: 0
            // A null data, a null list, or an empty list all give a size of 0 and lead to
            // registration.
            if (driverInfosSize == 0) {
                VellaraUtils.openRegisterPage()
                viewModel.dismissLoading()
                return
            }

            // The first profile becomes current before any team is picked, so it stays current
            // even if the user later chooses another team.
            DriverManager.driverInfo.value = result.data?.driverInfos?.get(0)
            if ((result?.data?.driverInfos?.size ?: 0) > 1) {

                val driverInfos = result.data?.driverInfos
                if (driverInfos.isNullOrEmpty()) {
                    val logWrapper = Logs.withTag("J")
                    logWrapper.logError("driverInfos is empty")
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

                // Team name -> driver info, keeps the server order
                val list = byTeamName<LoginBean.DriverInfo?>(driverInfos)
                val keys = list.keys.toList()
                // With no team names, an error is logged and the JSON error toast is shown; no
                // dialog opens and no code is requested.
                if (keys.isEmpty()) {
                    Logs.withTag("J").logError("vehicle is empty")
                    try {
                        val string = VellaraDriverHelper.getApplication().resources.getString(StringRes.json_exception)
                        val toast = ToastMessage(6)
                        toast.message = string
                        toast.duration = 0
                        ToastUtil.show(toast)
                    } catch (e: Exception) {
                    }
                } else {
                    val dialog = SelectionDialogView(context, keys)
                    // The dialog is kept on the view model so that TeamSelectListener can close it
                    // after a choice.
                    viewModel.statusHolder = dialog
                    dialog.extra = TeamSelectListener(viewModel, list)
                    dialog.show2()
                }

            } else {
                // The team id may be null when the profile has no vehicleTeam; it is passed on as
                // is.
                val teamId = result.data?.driverInfos?.get(0)?.vehicleTeam?.vehicleTeamId
                VerificationViewModel.requestVerificationCode(viewModel, teamId)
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
        Logs.logDebug("smsVerify fail $reason")
        viewModel.pageState.setValue(PageState.Error)
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
