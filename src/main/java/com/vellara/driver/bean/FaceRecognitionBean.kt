/*
 * Extends ResponseBean with optional data: a flag saying whether face recognition is needed, plus
 * nullable face parameters.
 */
package com.vellara.driver.bean

class FaceRecognitionBean : ResponseBean() {
    var data: Data? = null

    /**
     * The flag defaults to false but may still be null.
     */
    data class Data(
        var needFaceRecognition: Boolean? = false,
        val faceParam: FaceParamBean?
    )

    data class FaceParamBean(
        val faceId: String?,
        val nonce: String?,
        val orderNo: String?,
        val sign: String?,
        val userId: String?
    )

}
