/*
 * Handles the server's answer on whether an order action needs face verification. On code 200 with
 * needFaceRecognition set, it builds SDK input from the returned face parameters, logs in to the
 * face verify SDK on the top activity, starts verification, and on success calls changeOrderStatus
 * with the order number. When no verification is needed, changeOrderStatus runs at once with no
 * order number. Other codes and request failures set the page to Error and may toast, and three
 * codes also emit a toast event and close activities. FaceVerifyUtils.isFaceVerifyInService is set
 * before the SDK starts, and release is called after the SDK finishes or its login fails.
 */
package com.vellara.driver.viewmodel

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.R
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.FaceVerifyUtils
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil

class FaceRecognitionCallback(
    val viewModel: DriverOrderViewModel,
    val activity: FragmentActivity,
) : ErrorHandlingObserver<FaceRecognitionBean>(viewModel) {

    /**
     * Request failure: the page goes to Error, and a toast appears only when the message is
     * non-empty.
     */
    override fun onFailed(errorMessage: String) {
        viewModel.pageState.value = PageState.Error
        if (errorMessage.isNotEmpty()) {
            showToast(errorMessage)
        }
    }

    override fun onSuccess(result: FaceRecognitionBean) {
        Logs.logDebug("loadFaceRecognitionData：$result")

        when (result.code) {
            200 -> {
                val bean = result.data
                if (bean?.needFaceRecognition == true) {
                    // If there is no top activity, nothing further happens: no SDK run, no status
                    // change, and the page state is left as it was.
                    AppManager.lazyInstance.value.getTopActivity2()?.let {
                        val fvi = bean.faceParam
                        // Fields from faceParam are passed as null when faceParam is null, while
                        // the app id, verify mode and licence always come from FaceVerifyUtils.
                        val inputData = WbCloudFaceVerifySdk.InputData(
                            fvi?.faceId,
                            fvi?.orderNo,
                            FaceVerifyUtils.openApiAppId,
                            "1.0.0",
                            fvi?.nonce,
                            fvi?.userId,
                            fvi?.sign,
                            FaceVerifyUtils.verifyMode,
                            FaceVerifyUtils.keyLicence
                        )
                        val uploadStr =
                            VellaraDriverHelper.application.getString(R.string.face_verify_upload)
                        val params = Bundle().apply {
                            Log.d("FaceVerifyUtils", "WbCloudFaceVerifySdk inputData$inputData")
                            putSerializable("inputData", inputData)
                            putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
                            putString("colorMode", "white")
                            putString("customerTipsInUpload", uploadStr)
                            putInt("uiType", 1)
                            putString("compareType", "idCard")
                            putBoolean("videoUpload", false)
                            putBoolean("videoCheck", false)
                            putBoolean("playVoice", true)
                            Log.d("FaceVerifyUtils", "WbCloudFaceVerifySdk initSdk$this")
                        }
                        // Set before initSdk, so the flag is already up while login and
                        // verification run.
                        FaceVerifyUtils.isFaceVerifyInService = true

                        WbCloudFaceVerifySdk.getInstance().initSdk(
                            it, params, object : WbCloudFaceVerifyLoginListener {
                                override fun onLoginSuccess() {
                                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(it, object : WbCloudFaceVerifyResultListener {
                                        override fun onFinish(result: WbFaceVerifyResult?) {
                                            // A null result skips both the status change and the
                                            // failure toast, but release below still runs.
                                            if (result != null) {
                                                if (result.isSuccess) {
                                                    viewModel.changeOrderStatus(true, activity, fvi?.orderNo)
                                                } else {
                                                    faceVerifyFailed(result.error?.reason)
                                                }
                                            }
                                            FaceVerifyUtils.release()
                                        }
                                    })
                                }

                                // Here release runs before the toast, whereas in onFinish it runs
                                // after the result is handled.
                                override fun onLoginFailed(error: WbFaceError?) {
                                    FaceVerifyUtils.release()
                                    faceVerifyFailed(error?.reason)
                                }
                            }
                        )
                    }
                } else {
                    // No verification is needed, so the order status changes straight away with a
                    // null order number.
                    viewModel.changeOrderStatus(true, activity, null)
                }
            }
            else -> {
                viewModel.pageState.value = PageState.Error
                // For these three codes the code and message (empty if null) go out as a
                // DriverManager toast event, then every activity except the main one is finished,
                // and this activity as well.
                if (result.code == 7011 || result.code == 12000 || result.code == 1022) {
                    val msg = result.message ?: ""
                    DriverManager.toastEvents.tryEmit(Pair(result.code, msg))
                    AppManager.lazyInstance.value.finishActivitiesExceptMain()
                    activity.finish()
                } else {
                    val msg = result.message
                    if (!msg.isNullOrEmpty()) {
                        showToast(msg)
                    }
                }
            }
        }
    }

    /**
     * Sets the page to Success rather than Error, then toasts the SDK's reason or, when that is
     * null, the default face verify failure string.
     */
    fun faceVerifyFailed(reason: String?) {
        viewModel.pageState.value = PageState.Success
        ToastUtil.show(reason ?: VellaraDriverHelper.application.getString(R.string.face_verify_fail))
    }

    /**
     * Wraps the text in a ToastMessage of type 6 with duration 0, the same form used by the other
     * order callbacks.
     */
    private fun showToast(text: String) {
        val toast = ToastMessage(6)
        toast.text = text
        toast.duration = 0
        ToastUtil.show(toast)
    }
}
