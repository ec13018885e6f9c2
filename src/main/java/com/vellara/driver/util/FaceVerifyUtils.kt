/*
 * Runs a face-verification session through the WbCloudFaceVerifySdk and keeps the app id, licence
 * and a flag saying whether a session is open. init must run first, since openCloudFaceService
 * copies openApiAppId and keyLicence into the SDK input. A session packs the per-request values
 * and fixed UI options into a Bundle, logs in through initSdk, and on login success starts
 * verification. When the SDK calls either of its listeners, the flow ends by releasing the SDK and
 * clearing isFaceVerifyInService. release lets other code end a session directly.
 */
package com.vellara.driver.util

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

object FaceVerifyUtils {
    const val TAG = "FaceVerifyUtils"
    var openApiAppId: String = ""
    var keyLicence: String = ""
    val verifyMode: FaceVerifyStatus.Mode = FaceVerifyStatus.Mode.GRADE
    val openApiAppVersion: String = "1.0.0"
    /**
     * Set true just before initSdk and reset to false by onLoginFailed, onFinish and release;
     * nothing in this object reads it.
     */
    var isFaceVerifyInService = false

    /**
     * 初始化appid和licence
     */
    fun init(appId: String, licence: String) {
        // Must run before openCloudFaceService, which reads both fields when it builds its input.
        openApiAppId = appId
        keyLicence = licence
        Log.d(TAG, "init $openApiAppId")
    }

    /**
     * 开启刷脸识别
     *
     * @param faceId 刷脸 ID
     * @param agreementNo 订单号
     * @param openApiNonce 随机串
     * @param userId 刷脸用户 ID
     * @param userSign 签名
     * @param tipsUpload  客户的额外提示信息
     * @param callbackFail  失败的回调
     * @param callback  结果回调
     */
    fun openCloudFaceService(
        activity: Activity,
        faceId: String?,
        agreementNo: String?,
        openApiNonce: String?,
        userId: String?,
        userSign: String?,
        tipsUpload: String,
        callbackFail: (String?) -> Unit,
        callback: () -> Unit
    ) {
        val bundle = Bundle()
        // The per-request values come from the caller, while the app id, version, mode and licence
        // come from this object's state.
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            openApiAppId,
            openApiAppVersion,
            openApiNonce, userId, userSign,
            verifyMode,
            keyLicence
        )
        Log.d(TAG, "WbCloudFaceVerifySdk inputData$inputData")
        // 传入输入参数
        bundle.putSerializable("inputData", inputData)
        bundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
        bundle.putString("colorMode", "white")
        bundle.putString("customerTipsInUpload", tipsUpload)
        bundle.putInt("uiType", 1)
        /**
         * 设置验证方式
         */
        bundle.putString("compareType", "idCard")
        bundle.putBoolean("videoUpload", false) //是否上传视频
        bundle.putBoolean("videoCheck", false) //是否校验视频
        bundle.putBoolean("playVoice", true)
        Log.d(TAG, "WbCloudFaceVerifySdk initSdk$bundle")
        isFaceVerifyInService = true
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle,
            object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    Log.i(TAG, "onLoginSuccess")
                    // Verification starts only after login succeeds; onLoginFailed never reaches
                    // this step.
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity,
                        object : WbCloudFaceVerifyResultListener {
                            override fun onFinish(result: WbFaceVerifyResult?) {
                                Log.d(TAG, "刷脸结果$result")
                                // A null result fires neither callback, yet the SDK is still
                                // released and the flag cleared below.
                                if (result != null) {
                                    if (result.isSuccess) {
                                        // 刷脸成功
                                        callback()
                                    } else {
                                        callbackFail(result.error.reason)
                                        Log.d(
                                            TAG,
                                            "刷脸失败！"
                                        )
                                    }
                                }
                                // The release and flag reset run after the callbacks, on success,
                                // failure and null result alike.
                                WbCloudFaceVerifySdk.getInstance().release()
                                isFaceVerifyInService = false
                            }
                        })
                }

                override fun onLoginFailed(error: WbFaceError?) {
                    Log.d(TAG, "登录失败==>$error")
                    // Released before callbackFail runs, so the caller's handler already sees the
                    // flag as false.
                    WbCloudFaceVerifySdk.getInstance().release()
                    isFaceVerifyInService = false
                    callbackFail(error?.reason)
                }
            })
    }

    /**
     * Repeats what the listeners do on their own, so calling it after a finished flow releases the
     * SDK a second time.
     */
    fun release() {
        WbCloudFaceVerifySdk.getInstance().release()
        isFaceVerifyInService = false
    }
}
