/*
 * Lets the driver pick a vehicle team after login, then either binds the driver to that team or
 * sends them to registration. TeamSelectListener2 turns the picked label into a team id and calls
 * selectVehicleTeam. With an id, it posts a registerBind request answered by LoginCallback2.
 * Without one, it opens the register page and closes the other activities.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dialog.SelectionDialogView
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.VellaraUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import com.vellara.driver.util.AppManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CityViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * TeamSelectListener2 dismisses this dialog as soon as a team is picked.
     */
    var loadingDialog: SelectionDialogView? = null
    val submitting=MutableStateFlow(false)
    val selectedTeamId=MutableStateFlow<String?>("")

    fun loadVehicleTeams() {
        // Runs on Main: as VerificationViewModel.dismissLoading, the login screens close behind the
        // register page after 100 ms.
        viewModelScope.launch(Dispatchers.Main) {
            delay(100)
            AppManager.lazyInstance.value.finishActivitiesExceptMainAndH5()
        }
    }

    companion object {
        /**
         * A null or empty teamId, such as one from a label missing in the driver map, takes the
         * register branch.
         */
        fun selectVehicleTeam(viewModel: CityViewModel, teamId: String?) {
            if (!teamId.isNullOrEmpty()) {
                val params = linkedMapOf<String, Any?>()
                params["phone"] = DriverManager.phoneNumber.value ?: ""
                params["areaCode"] = DriverManager.areaCode.value ?: ""
                params["vehicleTeamId"] = teamId
                // deviceId is passed unchanged and may be null, while phone and areaCode fall back
                // to an empty string.
                params["deviceId"] = DriverManager.deviceId.value
                viewModel.pageState.value = PageState.Loading
                DriverRepository.instance.registerBind(
                    params,
                    LoginCallback2(viewModel)
                )
            } else {
                VellaraUtils.openRegisterPage()
                viewModel.loadVehicleTeams()
            }
        }
    }

}
