/*
 * Before loading driver info, it requires that recording starts and that no face verification is
 * already running. It then shows a loading state and asks the repository whether face recognition
 * is needed.
 */
package com.vellara.driver.ui

import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.viewmodel.FaceRecognitionCallback2
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.FaceVerifyUtils

suspend fun HomeFragment.requestDriverInfo() {
    val ctx = activity ?: return
    if (!ServiceController.startRecordWithPermission(ctx)) return

    if (!FaceVerifyUtils.isFaceVerifyInService) {
        viewModel.pageState.value = PageState.Loading
        val driverRepository = DriverRepository.instance
        // A missing driver or driverId gives the string "null", because toString is called on the
        // nullable chain.
        driverRepository.checkNeedFaceRecognition(DriverManager.driverInfo.value?.driver?.driverId.toString(), FaceRecognitionCallback2(viewModel))
    }
}
