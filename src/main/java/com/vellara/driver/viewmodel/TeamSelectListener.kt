/*
 * Receives the team name chosen in the selection dialog. It first closes the dialog kept in
 * viewModel.statusHolder, then logs the choice. It then looks up the matching profile's team id
 * and requests a verification code for it. A name missing from the map gives a null id.
 */
package com.vellara.driver.viewmodel

import app.dialog.StringCallback
import app.logging.Logs
import com.vellara.driver.bean.LoginBean

class TeamSelectListener(private val viewModel: VerificationViewModel, private val driverInfosByTeam: LinkedHashMap<String, LoginBean.DriverInfo?>) : StringCallback {

    override fun onResult(team: String) {
        viewModel.statusHolder?.dismiss2()
        val logWrapper = Logs.withTag("J")
        logWrapper.log(3, "select $team ${driverInfosByTeam.get(team)} ")
        val teamId = driverInfosByTeam.get(team)?.vehicleTeam?.vehicleTeamId
        VerificationViewModel.requestVerificationCode(viewModel, teamId)
    }
}
