/*
 * Handles the answer to a face-recognition check. A 200 answer that asks for recognition runs the
 * cloud face-verify SDK on the top activity, and a 200 answer that does not is reported as a pass.
 * Any other code sets the page state to Error and shows its message. Inside the SDK, login comes
 * first and then the face check; both listeners release FaceVerifyUtils. A passed check goes to
 * onFaceVerifyResult with the check's order number, and a failed one goes to faceVerifyFailed.
 * isFaceVerifyInService is set to true before the SDK is started.
 */
package com.vellara.driver.viewmodel

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.model.DriverManager
import app.logging.Logs
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.FaceVerifyUtils
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

class FaceRecognitionCallback2(val viewModel: DriverStatusViewModel) :
    ErrorHandlingObserver<Any>(viewModel) {
    override fun onSuccess(result: Any) {
        // The cast throws if the answer is not a FaceRecognitionBean.
        val response = result as FaceRecognitionBean
        Logs.logDebug("loadFaceRecognitionData：$response")
        VellaraUtils.logInfo("mainView", "MainViewModel", "loadFaceRecognitionData：$response")
        when {
            response.code == 200 -> {
                val data = response.data
                // A null needFaceRecognition counts as false, so it goes to the pass branch.
                if (data != null && data.needFaceRecognition == true) {
                    // With no top activity nothing runs: no result is reported and the page state
                    // is left as it is.
                    VellaraUtils.getAppManager().getTopActivity2()?.let { mActivity ->
                        val faceId = data.faceParam?.faceId
                        val orderNo = data.faceParam?.orderNo
                        val nonce = data.faceParam?.nonce
                        val userId = data.faceParam?.userId
                        val sign = data.faceParam?.sign
                        val tipsInUpload = VellaraDriverHelper.getApplication()
                            .getString(StringRes.face_verify_upload)
                        val bundle = Bundle()
                        // Missing faceParam fields are passed as null. The app id, mode and
                        // licence come from FaceVerifyUtils.
                        val inputData = WbCloudFaceVerifySdk.InputData(
                            faceId,
                            orderNo,
                            FaceVerifyUtils.openApiAppId,
                            "1.0.0",
                            nonce,
                            userId,
                            sign,
                            FaceVerifyUtils.verifyMode,
                            FaceVerifyUtils.keyLicence
                        )
                        Log.d("FaceVerifyUtils", "WbCloudFaceVerifySdk inputData$inputData")
                        // The SDK reads the input data and the options below from this bundle
                        // under these keys.
                        bundle.putSerializable("inputData", inputData)
                        bundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
                        bundle.putString("colorMode", "white")
                        bundle.putString("customerTipsInUpload", tipsInUpload)
                        bundle.putInt("uiType", 1)
                        bundle.putString("compareType", "idCard")
                        bundle.putBoolean("videoUpload", false)
                        bundle.putBoolean("videoCheck", false)
                        bundle.putBoolean("playVoice", true)
                        Log.d("FaceVerifyUtils", "WbCloudFaceVerifySdk initSdk$bundle")
                        // The flag is set before initSdk, so it is already true during login and
                        // the face check.
                        FaceVerifyUtils.isFaceVerifyInService = true
                        WbCloudFaceVerifySdk.getInstance().initSdk(
                            mActivity,
                            bundle,
                            // Login first, then the face check; a passed check goes online with
                            // the check's order number, a failed one ends the loading state.
                            object : WbCloudFaceVerifyLoginListener {
                                override fun onLoginSuccess() {
                                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mActivity, object : WbCloudFaceVerifyResultListener {
                                        override fun onFinish(result: WbFaceVerifyResult?) {
                                            // A null result reports nothing to the view model;
                                            // only release() runs.
                                            if (result != null) {
                                                if (result.isSuccess) {
                                                    // A missing order number is reported as an empty
                                                    // string.
                                                    viewModel.onFaceVerifyResult(1, orderNo ?: "")
                                                } else {
                                                    faceVerifyFailed(result.error?.reason)
                                                }
                                            }
                                            FaceVerifyUtils.release()
                                        }
                                    })
                                }

                                override fun onLoginFailed(error: WbFaceError?) {
                                    // Release comes before the failure is reported, the reverse of
                                    // the order in onFinish.
                                    FaceVerifyUtils.release()
                                    faceVerifyFailed(error?.reason)
                                }
                            }
                        )
                    }
                } else {
                    // When no face check is needed, the pass is reported with an empty order
                    // number.
                    viewModel.onFaceVerifyResult(1, "")
                }
            }

            else -> {
                viewModel.pageState.value = PageState.Error
                when (response.code) {
                    // These four codes are emitted with their message to DriverManager.toastEvents
                    // instead of being toasted here, and a null message becomes an empty string.
                    13006, 1022, 12000, 7011 -> {
                        DriverManager.toastEvents.tryEmit(
                            Pair(
                                response.code,
                                response.message ?: ""
                            )
                        )
                    }
                    else -> {
                        // A null or empty message shows no toast.
                        response.message?.let { msg->
                            if (msg.isNotEmpty()) {
                                val toastBean = ToastMessage(6).apply {
                                    message = msg
                                    duration = Toast.LENGTH_SHORT
                                }
                                ToastUtil.show(toastBean)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets Success rather than Error, so the page leaves its loading state. It shows the SDK's
     * reason, or the default face-verify failure text when there is none.
     */
    fun faceVerifyFailed(reason: String?) {
        viewModel.pageState.value = PageState.Success
        ToastUtil.show(reason ?: VellaraDriverHelper.getApplication().getString(StringRes.face_verify_fail))
    }

    /**
     * A network or handler failure sets Error, toasts the message if it is not empty, and logs it.
     */
    override fun onFailed(message: String) {
        viewModel.pageState.value = PageState.Error
        if (!message.isNullOrEmpty()) {
            val toastBean = ToastMessage(6).apply {
                this.message = message
                duration = Toast.LENGTH_SHORT
            }
            ToastUtil.show(toastBean)
        }
        VellaraUtils.logInfo("mainView", "MainViewModel",
            "loadFaceRecognitionData--onFailed：$message")
    }
}
