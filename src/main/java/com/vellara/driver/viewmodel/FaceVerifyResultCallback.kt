/*
 * Receives the final face verification outcome. On success it calls the view model's onRestClick
 * with 1 and the order number. On failure it restores the page state and shows the error.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.ToastUtil
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener

class FaceVerifyResultCallback(
    private val viewModel: MainViewModel,
    private val data: FaceRecognitionBean.Data,
    private val model: MainViewModel
) : WbCloudFaceVerifyResultListener {
    override fun onFinish(result: WbFaceVerifyResult?) {
        Log.d("FaceVerifyUtils", "刷脸结果$result")
        if (result != null) {
            // A missing faceParam or orderNo is passed as an empty string rather than skipping the
            // call.
            if (result.isSuccess) {
                //刷脸成功
                viewModel.onRestClick(
                    1,
                    data.faceParam?.orderNo ?: ""
                )
            } else {
                //刷脸失败
                val errorReason =
                    result.error.reason ?: MainApplication.instances.getString(R.string.face_verify_fail)
                // A missing reason falls back to the generic face_verify_fail text.
                viewModel.pageState.value = PageState.Success
                ToastUtil.show(errorReason)
                Log.d("FaceVerifyUtils", "刷脸失败！")
            }
        }
        // Runs after both branches and for a null result; in that case nothing is shown and
        // pageState stays unchanged.
        WbCloudFaceVerifySdk.getInstance().release()
        FaceVerifyUtils.isFaceVerifyInService = false
    }
}
