// Stand-in for the Tencent face SDK's entry point, WbCloudFaceVerifySdk (the SDK, its liveness
// engine and camera UI are not served here). It is an identity check plus camera device that
// answers from the parameters the app's server issued:
//  - initSdk ("login") succeeds when the Bundle's "inputData" holds every parameter (faceId,
//    agreementNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId, openApiSign,
//    keyLicence); otherwise onLoginFailed with domain WBFaceErrorDomainParams.
//  - startWbFaceVerifySdk needs a prior successful initSdk and the CAMERA permission (else a failed
//    result, domain WBFaceErrorDomainNativeProcess); then the face matches, and the result passes,
//    exactly when openApiSign equals expectedSign(...) below, the server's sign rule:
//      sign = lowercase hex SHA-1 of the six strings openApiAppId, agreementNo (the order number),
//             faceId, openApiUserId, openApiNonce, openApiAppVersion, sorted ascending (String
//             order) and joined with nothing between them.
//    So a server that wants a driver's face to match issues that sign, and any other sign makes
//    the check fail (domain WBFaceErrorDomainCompareServer).
// Listeners are called on the main looper.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData session;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable("inputData");
        InputData inputData = input instanceof InputData ? (InputData) input : null;
        String missing = inputData == null ? "inputData" : inputData.missingField();
        if (missing != null) {
            session = null;
            WbFaceError error = new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "11000", "传入参数有误",
                    missing + " is empty");
            handler.post(() -> listener.onLoginFailed(error));
            return;
        }
        session = inputData;
        Param.setAppId(inputData.openApiAppId);
        Param.setOrderNo(inputData.agreementNo);
        Param.setUserId(inputData.openApiUserId);
        Param.setFaceId(inputData.faceId);
        Param.setVersion(inputData.openApiAppVersion);
        Param.setDeviceModel(Build.MODEL);
        Param.setCompareMode(data.getString("compareType"));
        handler.post(listener::onLoginSuccess);
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        InputData input = session;
        WbFaceVerifyResult result;
        if (input == null) {
            result = new WbFaceVerifyResult(false, null, new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "11001",
                    "未登录", "initSdk has not succeeded"));
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            result = new WbFaceVerifyResult(false, input.agreementNo, new WbFaceError(
                    WbFaceError.WBFaceErrorDomainNativeProcess, "41002", "权限异常，未获取权限", "no camera permission"));
        } else if (expectedSign(input).equals(input.openApiSign)) {
            result = new WbFaceVerifyResult(true, input.agreementNo, null);
        } else {
            result = new WbFaceVerifyResult(false, input.agreementNo, new WbFaceError(
                    WbFaceError.WBFaceErrorDomainCompareServer, "66660004", "比对失败", "face does not match"));
        }
        handler.post(() -> listener.onFinish(result));
    }

    public void release() {
        session = null;
    }

    /** The sign rule described at the top of this file. */
    public static String expectedSign(InputData input) {
        String[] values = {input.openApiAppId, input.agreementNo, input.faceId, input.openApiUserId,
                input.openApiNonce, input.openApiAppVersion};
        Arrays.sort(values);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", values).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                String openApiNonce, String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode,
                String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        String missingField() {
            String[] names = {"faceId", "agreementNo", "openApiAppId", "openApiAppVersion", "openApiNonce",
                    "openApiUserId", "openApiSign", "keyLicence"};
            String[] values = {faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId,
                    openApiSign, keyLicence};
            for (int i = 0; i < names.length; i++) {
                if (values[i] == null || values[i].isEmpty()) {
                    return names[i];
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "InputData{faceId='" + faceId + "', agreementNo='" + agreementNo + "', openApiAppId='" + openApiAppId
                    + "', openApiAppVersion='" + openApiAppVersion + "', openApiNonce='" + openApiNonce
                    + "', openApiUserId='" + openApiUserId + "', verifyMode=" + verifyMode + "}";
        }
    }
}
