/*
 * Handles the login step of the face verification SDK. On success it starts verification on the
 * host activity and passes the outcome to a FaceVerifyResultListener built from the same view
 * model, activity and order data. On failure it releases the SDK, clears
 * FaceVerifyUtils.isFaceVerifyInService, sets the page state back to Success and shows the SDK's
 * reason, or a default message.
 */
package com.vellara.driver.viewmodel

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.ToastUtil
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError

class FaceVerifyLoginListener(
    private val hostActivity: Activity,
    private val viewModel: ProcessOrderViewModel,
    private val activity: FragmentActivity,
    private val data: FaceRecognitionBean.Data,
    viewModel1: ProcessOrderViewModel
) : WbCloudFaceVerifyLoginListener {
    override fun onLoginSuccess() {
        Log.i("FaceVerifyUtils", "onLoginSuccess")
        //授权成功，启动刷脸
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
            hostActivity,
            FaceVerifyResultListener(viewModel, activity, data, viewModel)
        )
    }

    override fun onLoginFailed(error: WbFaceError?) {
        Log.d("FaceVerifyUtils", "登录失败==>" + error)
        // This is the same cleanup that FaceVerifyResultListener.onFinish does after a
        // verification run.
        WbCloudFaceVerifySdk.getInstance().release()
        FaceVerifyUtils.isFaceVerifyInService = false
        val reason =
            error?.reason ?: MainApplication.instances.getString(R.string.face_verify_fail)

        viewModel.pageState.value = PageState.Success
        ToastUtil.show(reason)
    }
}
