/*
 * Turns the chosen team label into a vehicle team id and passes it to
 * CityViewModel.selectVehicleTeam.
 */
package com.vellara.driver.viewmodel

import app.dialog.StringCallback
import app.logging.Logs
import com.vellara.driver.bean.LoginBean

class TeamSelectListener2(
    private val viewModel: CityViewModel,
    private val driverInfos: LinkedHashMap<String, LoginBean.DriverInfo>
) : StringCallback {
    override fun onResult(team: String) {
        viewModel.loadingDialog?.dismiss2()
        Logs.withTag("J").log(3, "select $team ${driverInfos[team]} ")
        // An unknown label yields null, which selectVehicleTeam handles as having no team.
        val teamId = driverInfos[team]?.vehicleTeam?.vehicleTeamId
        CityViewModel.selectVehicleTeam(viewModel, teamId)
    }
}
