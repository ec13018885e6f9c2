// Stand-in for the Tencent face SDK's Param (the SDK is not served here): the parameters of the
// current verification session, kept process-wide. WbCloudFaceVerifySdk fills them in initSdk.
package com.tencent.cloud.huiyansdkface.facelight.net.model;

public final class Param {

    private static String appId;
    private static String orderNo;
    private static String userId;
    private static String faceId;
    private static String version;
    private static String deviceModel;
    private static String compareMode;

    private Param() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String value) {
        orderNo = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static String getFaceId() {
        return faceId;
    }

    public static void setFaceId(String value) {
        faceId = value;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static void setDeviceModel(String value) {
        deviceModel = value;
    }

    public static String getCompareMode() {
        return compareMode;
    }

    public static void setCompareMode(String value) {
        compareMode = value;
    }
}
