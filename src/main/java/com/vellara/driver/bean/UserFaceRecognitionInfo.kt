/*
 * Holds the face recognition verify result as optional text.
 */
package com.vellara.driver.bean

class UserFaceRecognitionInfo {
    var verifyResult: String? = null
}
