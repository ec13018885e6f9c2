/*
 * Handles the login step of the face verification SDK. A successful login starts the verification
 * itself and hands its outcome to FaceVerifyResultCallback. A failed login releases the SDK,
 * clears FaceVerifyUtils.isFaceVerifyInService and shows the error.
 */
package com.vellara.driver.viewmodel

import android.app.Activity
import android.util.Log
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.ToastUtil
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError

class FaceVerifyLoginCallback(
    private val activity: Activity,
    private val viewModel: MainViewModel,
    private val data: FaceRecognitionBean.Data,
    private val model: MainViewModel
) : WbCloudFaceVerifyLoginListener {
    override fun onLoginSuccess() {
        Log.i("FaceVerifyUtils", "onLoginSuccess")
        // The result listener gets the same view model and data, so the outcome reaches the screen
        // that began the login.
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
            activity, FaceVerifyResultCallback(viewModel, data, viewModel)
        )
    }

    override fun onLoginFailed(error: WbFaceError?) {
        Log.d("FaceVerifyUtils", "登录失败==>$error")
        // No result callback exists after a failed login, so this attempt is released and its
        // in-service flag cleared here.
        WbCloudFaceVerifySdk.getInstance().release()
        FaceVerifyUtils.isFaceVerifyInService = false
        val errorReason =
            error?.reason ?: MainApplication.instances.getString(R.string.face_verify_fail)
        // Setting Success ends the waiting state even on failure; a null error or reason falls
        // back to the generic failure text.
        viewModel.pageState.value = PageState.Success
        ToastUtil.show(errorReason)
    }
}
