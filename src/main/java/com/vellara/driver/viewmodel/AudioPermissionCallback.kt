/*
 * Handles the outcome of an audio permission request. Only when every permission is granted does
 * it optionally start audio recording, speak the success message, set updateNaviPath to true and
 * start location recording. A denial does nothing.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.service.ServiceController
import com.vellara.driver.service.LocationRecordManager
import com.hjq.permissions.OnPermissionCallback
import com.iflytek.tts.TtsManager

class AudioPermissionCallback(
    private val withRecordAudio: Boolean,
    private val viewModel: ProcessOrderViewModel,
    private val successMsg: String
): OnPermissionCallback {
    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        if(allGranted) {
            if(withRecordAudio) {
                //开始录音
                ServiceController.startAudioRecordService(viewModel.driverOrderId.replayCache.lastOrNull()?:0)
            }
            TtsManager.getInstance().startSpeaking(successMsg)
            viewModel.updateNaviPath.value = true
            //开启位置信息采集
            LocationRecordManager.getInstance().startRecord()
        }
    }

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
    }
}
