/*
 * Receives the outcome of a face verification run. A successful result calls changeStatus on the
 * view model with the order number from the face parameters. A failed one sets the page state back
 * to Success and shows the error reason, or a default message. Whatever the result, the SDK is
 * released and the in-service flag is cleared afterwards.
 */
package com.vellara.driver.viewmodel

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.ToastUtil
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

class FaceVerifyResultListener(
    private val viewModel: ProcessOrderViewModel,
    private val activity: FragmentActivity,
    private val data: FaceRecognitionBean.Data,
    viewModel1: ProcessOrderViewModel
) : WbCloudFaceVerifyResultListener {
    override fun onFinish(result: WbFaceVerifyResult?) {
        Log.d("FaceVerifyUtils", "刷脸结果" + result)
        // A null result skips both branches but still reaches the release and flag reset below.
        result?.let {
            if (it.isSuccess) {
                /**刷脸成功 */
                viewModel.changeStatus(true, activity, true, data.faceParam?.orderNo)
            } else {
                /**刷脸失败 */
                val reason =
                    it.error.reason ?: MainApplication.instances.getString(
                        R.string.face_verify_fail
                    )
                viewModel.pageState.value = PageState.Success
                ToastUtil.show(reason)
                Log.d("FaceVerifyUtils", "刷脸失败！")
            }
        }
        WbCloudFaceVerifySdk.getInstance().release()
        FaceVerifyUtils.isFaceVerifyInService = false
    }
}
