package com.vellara.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.vellara.travel.driver.xinghui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xinghui";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2.0.13";
  public static final String TTS_APPID = "YOUR_TTS_APPID";
  public static final String TENANTID = "1722244499039";
  public static final String WX_APPID = "YOUR_WX_APPID";
  public static final String FACE_APPID = "YOUR_FACE_APPID";
  public static final String FACE_LICENCE = "YOUR_FACE_LICENCE";
}
