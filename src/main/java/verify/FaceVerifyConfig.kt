package verify

/**
 * The face-verification app id and licence, set by VellaraDriverHelper.initFaceVerify.
 */
object FaceVerifyConfig {
    var appId: String = ""
    var keyLicence: String = ""
}
