// Stand-in for the Tencent face SDK's FaceVerifyStatus (the SDK is not served here): only the
// verification mode the app passes in InputData.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
