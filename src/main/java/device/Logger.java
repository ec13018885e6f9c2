/*
 * Builds signed request URLs and keeps a cached map of device and app facts, alongside debug-gated
 * logging and small encoding helpers. getDeviceInfo fills the shared deviceInfo map once from
 * telephony, display, build and locale data. Later calls only refresh its channel, app key and
 * network access entries. buildSignedUrl reads that map and hashes a fixed-order concatenation of
 * app and device values with MD5. It hands the hex digest to the current AppKeyInfo for signing
 * and lays the values out as query parameters. buildUrlWithParams first folds a map of byte-array
 * parameters into sorted key-plus-digest text, which becomes part of that signature input.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ut.device.UTDevice;

import config.AppContextHolder;
import config.ConfigManager;
import device.DeviceKey;
import remote.RemoteConfig;
import sign.AppKeyInfo;
import sign.AppKeyInfoBasic;
import sign.AppKeyInfoWithChannel;
import sort.SortComparator;
import text.StringHelper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class Logger {
    /**
     * Lowercase hex characters indexed by nibble value, read by toHexString.
     */
    public static final char[] hexDigits;
    /**
     * Gates every log method here; while false they write nothing.
     */
    public static boolean debug;
    /**
     * Lazily built cache of device facts keyed by DeviceKey names, created by getDeviceInfo and
     * also written by getAppVersion.
     */
    public static HashMap deviceInfo;

    static {
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        hexDigits = digits;
    }

    /**
     * Returns url followed by a query of app key, app version, channel, protocol version,
     * signature, utdid, SDK version, OS, timestamp and two flags. The extra text is appended last
     * to the signed text only, so callers can bind more data into the signature. A null channel or
     * extra counts as empty.
     */
    public static String buildSignedUrl(String url, String extra) {
        Context context = AppContextHolder.context;
        String appKey = SystemProperties.appKey;
        String channel;
        if ((channel = SystemProperties.channel) == null) {
            channel = "";
        }

        // Each lookup goes through getDeviceInfo, which also refreshes the channel, app key and
        // access entries of the shared map.
        String appVersion = (String)getDeviceInfo(context).get(DeviceKey.APPVERSION.toString());
        String os = (String)getDeviceInfo(context).get(DeviceKey.OS.toString());
        String utdid = (String)getDeviceInfo(context).get(DeviceKey.UTDID.toString());
        // Milliseconds since the epoch. This one value feeds both the signed text and the t
        // parameter, so they agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String enabledFlag = "1";
        String keyFlag = "0";
        String isFlag = "1";
        // The "is" and "k" query flags depend on the kind of app key info in use
        AppKeyInfo keyInfo;
        // The channel variant is tested first and gives is=1, k=0; any type other than the two
        // named ones gives 0 for both.
        if ((keyInfo = AppContextHolder.getAppKeyInfo()) instanceof AppKeyInfoWithChannel) {
            isFlag = "1";
            keyFlag = "0";
        } else if (keyInfo instanceof AppKeyInfoBasic) {
            // For basic key info, k mirrors the enabled flag (1 when enabled, 0 otherwise) and is
            // becomes 0.
            AppKeyInfoBasic basicInfo = (AppKeyInfoBasic)keyInfo;
            if (!basicInfo.enabled) {
                enabledFlag = "0";
            }

            keyFlag = enabledFlag;
            isFlag = "0";
        } else {
            isFlag = "0";
            keyFlag = "0";
        }

        // The signed text order is fixed: appKey, channel, appVersion, os, SDK version, utdid,
        // timestamp, 3.0, isFlag, then extra. Changing the order or any value changes the digest.
        String signSource = (new StringBuilder()).append(appKey).append(channel).append(appVersion).append(os).append("2.6.4.10_for_bc").append(utdid).append(timestamp).append("3.0").append(isFlag).append("").append(extra == null ? "" : extra).toString();
        String digestHex;
        byte[] digest;
        // md5 gives 16 bytes, rendered as 32 hex characters; if it returns null, a fixed zero
        // string is signed instead.
        if ((digest = md5(signSource.getBytes())) != null) {
            digestHex = toHexString(digest);
        } else {
            digestHex = "0000000000000000";
        }

        // The key info receives the hex digest, not the raw text, and its result becomes the s
        // parameter.
        String signature = keyInfo.getSign(digestHex);
        String queryPrefix = "";
        if (!TextUtils.isEmpty((String)null)) {
            queryPrefix = "null&";
        }

        // urlEncode turns null into an empty string, so a missing utdid yields an empty d
        // parameter. os and timestamp are appended without encoding.
        String encodedAppKey = urlEncode(appKey);
        String encodedAppVersion = urlEncode(appVersion);
        String encodedChannel = urlEncode(channel);
        String encodedVersion = urlEncode("3.0");
        String encodedSign = urlEncode(signature);
        String encodedUtdid = urlEncode(utdid);
        StringBuilder urlBuilder = new StringBuilder()
            .append(url)
            .append("?")
            .append(queryPrefix)
            .append("ak=")
            .append(encodedAppKey)
            .append("&av=")
            .append(encodedAppVersion)
            .append("&c=")
            .append(encodedChannel)
            .append("&v=")
            .append(encodedVersion)
            .append("&s=")
            .append(encodedSign)
            .append("&d=")
            .append(encodedUtdid)
            .append("&sv=2.6.4.10_for_bc&p=")
            .append(os)
            .append("&t=")
            .append(timestamp)
            .append("&u=&is=")
            .append(isFlag)
            .append("&k=")
            .append(keyFlag);

        return urlBuilder.toString();
    }

    /**
     * Params must map String keys to byte arrays. Each value is reduced to its MD5 hex and
     * appended after its key in comparator order; for example, keys a then b give
     * a+md5hex(va)+b+md5hex(vb). That text becomes the extra input of buildSignedUrl, and an empty
     * map contributes nothing.
     */
    public static String buildUrlWithParams(String url, HashMap params) throws UnsupportedEncodingException {
        String paramDigests = "";
        if (params.size() > 0) {
            Set keySet = params.keySet();
            String[] keys = new String[keySet.size()];
            keySet.toArray(keys);
            String[] sortedKeys = null;
            SortComparator comparator;
            // Keys are sorted with the shared comparator from ComparatorHolder, so the digest text
            // follows its order rather than map iteration order.
            if ((comparator = ComparatorHolder.instance.sortComparator) != null && keySet.size() > 0) {
                Arrays.sort(keys, comparator);
                sortedKeys = keys;
            }

            int count = sortedKeys.length;

            for(int i = 0; i < count; ++i) {
                String key = sortedKeys[i];
                byte[] value = (byte[])params.get(key);
                String valueHex;
                byte[] digest;
                if ((digest = md5(value)) != null) {
                    valueHex = toHexString(digest);
                } else {
                    valueHex = "0000000000000000";
                }

                paramDigests = (new StringBuilder()).append(paramDigests).append(key).append(valueHex).toString();
            }
        }

        String signedUrl;
        // A failure in the first attempt triggers one identical retry; a second failure propagates
        // to the caller.
        try {
            signedUrl = buildSignedUrl(url, paramDigests);
        } catch (Throwable e) {
            signedUrl = buildSignedUrl(url, paramDigests);
        }
        String dataKey = RemoteConfig.dataKey;
        // When a remote data key is set, it is added as dk, UTF-8 URL encoded; otherwise the
        // signed URL is returned unchanged.
        return !TextUtils.isEmpty(dataKey) ? (signedUrl + "&dk=") + URLEncoder.encode(dataKey, "UTF-8") : signedUrl;
    }

    /**
     * Writes the high nibble, then the low nibble, of each byte. For example, byte 0xA5 becomes a5
     * and {0x0F, 0x10} becomes 0f10; output length is twice the input length.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for(int i = 0; i < bytes.length; ++i) {
            // Masking before the shift keeps a negative byte's sign bits out of the table index.
            int nibble = (bytes[i] & 240) >>> 4;
            builder.append(hexDigits[nibble]);
            nibble = bytes[i] & 15;
            builder.append(hexDigits[nibble]);
        }

        return builder.toString();
    }

    /**
     * Synchronized so only one thread builds or refreshes the shared map. With a cached map, it
     * refreshes channel, app key and access values and returns the same instance. Without one, a
     * null context yields null; otherwise the map is filled from the context, and any Exception
     * while filling returns null.
     */
    public static synchronized Map getDeviceInfo(Context context) {
        HashMap existing;
        if ((existing = deviceInfo) != null) {
            existing.put(DeviceKey.CHANNEL.toString(), SystemProperties.channel);
            deviceInfo.put(DeviceKey.APPKEY.toString(), SystemProperties.appKey);
            putAccessInfo(deviceInfo);
            return deviceInfo;
        } else if (context == null) {
            return null;
        } else {
            deviceInfo = new HashMap();

            try {
                String imei = TelephonyUtil.getImei(context);
                String imsi = TelephonyUtil.getImsi(context);
                // IMEI and IMSI are kept only as a pair: if either is empty, both are stored as
                // empty strings.
                if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(imsi)) {
                    imei = "";
                    imsi = "";
                }

                deviceInfo.put(DeviceKey.IMEI.toString(), imei);
                deviceInfo.put(DeviceKey.IMSI.toString(), imsi);
                deviceInfo.put(DeviceKey.BRAND.toString(), Build.BRAND);
                deviceInfo.put(DeviceKey.DEVICE_MODEL.toString(), Build.MODEL);
                deviceInfo.put(DeviceKey.RESOLUTION.toString(), getResolution(context));
                deviceInfo.put(DeviceKey.CHANNEL.toString(), SystemProperties.channel);
                deviceInfo.put(DeviceKey.APPKEY.toString(), SystemProperties.appKey);
                deviceInfo.put(DeviceKey.APPVERSION.toString(), getAppVersion(context));
                HashMap info = deviceInfo;
                String languageKey = DeviceKey.LANGUAGE.toString();
                String language = "Unknown";

                try {
                    language = Locale.getDefault().getLanguage();
                } catch (Throwable e) {
                }

                info.put(languageKey, language);
                // OS is y only when isYunOs is true and neither the chip nor the hardware property
                // is set; otherwise it is a.
                deviceInfo.put(DeviceKey.OS.toString(), isYunOs()
                        && TextUtils.isEmpty(SystemProperties.get("ro.yunos.product.chip"))
                        && TextUtils.isEmpty(SystemProperties.get("ro.yunos.hardware")) ? "y" : "a");
                deviceInfo.put(DeviceKey.OSVERSION.toString(), getOsVersion());
                deviceInfo.put(DeviceKey.SDKVERSION.toString(), "2.6.4.10_for_bc");
                deviceInfo.put(DeviceKey.SDKTYPE.toString(), "mini");

                try {
                    // If the utdid library call throws, the UTDID key is left absent and filling
                    // continues.
                    deviceInfo.put(DeviceKey.UTDID.toString(), UTDevice.getUtdid(context));
                } catch (Throwable e) {
                    Log.e("DeviceUtil", "utdid4all jar doesn't exist, please copy the libs folder.");
                    e.printStackTrace();
                }

                try {
                    String carrier;
                    TelephonyManager telephonyManager;
                    if ((telephonyManager = (TelephonyManager)context.getSystemService("phone")) == null) {
                        carrier = "";
                    } else if (telephonyManager.getSimState() != 5) {
                        carrier = "";
                    } else {
                        carrier = telephonyManager.getNetworkOperatorName();
                    }

                    if (TextUtils.isEmpty(carrier)) {
                        carrier = "Unknown";
                    }

                    deviceInfo.put(DeviceKey.CARRIER.toString(), carrier);
                } catch (Exception e) {
                }

                putAccessInfo(deviceInfo);
                return deviceInfo;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * A null message logs as the text null, since it is concatenated to an empty string.
     */
    public static void logWarning(String tag, Serializable message) {
        if (debug) {
            String logTag = StringHelper.prefix(tag, "UTAnalytics:");
            Log.w(logTag, "" + message);
        }
    }

    public static void logWarnException(String tag, String message, Throwable error) {
        if (debug) {
            // Here the UTAnalytics: text goes after the tag, unlike in the other log methods.
            Log.w(tag.concat("UTAnalytics:"), "" + message, error);
        }
    }

    /**
     * Builds pid:<pid> followed by the text of each non-null value. A comma follows each part
     * unless it ends in a colon or colon-space, so a label joins its value directly. For example,
     * ("id:", 5, null, "x") gives pid:123 id:5,x, with the trailing comma kept.
     */
    public static void logDebug(String tag, Object... values) {
        if (debug) {
            String logTag = StringHelper.concatTag("UTAnalytics:", tag);
            StringBuilder builder = new StringBuilder();
            String pidPrefix = "pid:" + android.os.Process.myPid() + " ";
            builder.append(pidPrefix);

            for(int i = 0; i < values.length; ++i) {
                Object value = values[i];
                if (value != null) {
                    String part = value.toString();
                    if (!part.endsWith(":") && !part.endsWith(": ")) {
                        builder.append(part);
                        builder.append(",");
                    } else {
                        builder.append(part);
                    }
                }
            }

            Log.d(logTag, builder.toString());
        }
    }

    /**
     * Same joining rules as logDebug, but for strings only and logged at info level.
     */
    public static void logInfo(String tag, String... values) {
        if (debug) {
            tag = StringHelper.concatTag("UTAnalytics:", tag);
            StringBuilder builder = new StringBuilder();
            String pidPrefix = "pid:" + android.os.Process.myPid() + " ";
            builder.append(pidPrefix);

            for(int i = 0; i < values.length; ++i) {
                String part = values[i];
                if (part != null) {
                    if (!part.endsWith(":") && !part.endsWith(": ")) {
                        builder.append(part);
                        builder.append(",");
                    } else {
                        builder.append(part);
                    }
                }
            }

            Log.i(tag, builder.toString());
        }

    }

    /**
     * Copies NetworkType.accessInfo into the map: element 0 as the access type, and element 1 as
     * subtype only when the type is 2G/3G, else Unknown. Any exception, such as a null or empty
     * array, sets both to Unknown.
     */
    public static void putAccessInfo(HashMap info) {
        try {
            String[] access = NetworkType.accessInfo;
            info.put(DeviceKey.ACCESS.toString(), access[0]);
            if (access[0].equals("2G/3G")) {
                info.put(DeviceKey.ACCESS_SUBTYPE.toString(), access[1]);
            } else {
                info.put(DeviceKey.ACCESS_SUBTYPE.toString(), "Unknown");
            }
        } catch (Exception e) {
            info.put(DeviceKey.ACCESS.toString(), "Unknown");
            info.put(DeviceKey.ACCESS_SUBTYPE.toString(), "Unknown");
        }

    }

    /**
     * Returns the 16-byte MD5 of data, or null when data is null or the algorithm is unavailable.
     */
    public static byte[] md5(byte[] data) {
        if (data != null) {
            try {
                MessageDigest messageDigest;
                (messageDigest = MessageDigest.getInstance("MD5")).update(data);
                byte[] digest = messageDigest.digest();
                return digest;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reports longer side*shorter side, so a 1080 by 1920 display gives 1920*1080 in either
     * orientation. Returns Unknown if reading the metrics throws.
     */
    public static String getResolution(Context context) {
        String resolution;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Swap so that the larger side comes first
            if (width > height) {
                // XOR swap: mixed = w^h, height becomes h^mixed = w, and width becomes mixed^w =
                // h. For 1920 and 1080 this leaves width 1080 and height 1920.
                int mixed = width ^ height;
                height ^= mixed;
                width = mixed ^ height;
            }

            StringBuilder builder;
            (builder = new StringBuilder()).append(height);
            builder.append("*");
            builder.append(width);
            resolution = builder.toString();
        } catch (Exception e) {
            resolution = "Unknown";
        }

        return resolution;
    }

    /**
     * Null becomes an empty string; if UTF-8 is unsupported, the input is returned unencoded.
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        } else {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

    /**
     * Null becomes an empty string; every other value yields its toString text, and each branch
     * gives that same result.
     */
    public static String toStringSafe(Object value) {
        String result;
        if (value != null) {
            if (value instanceof String) {
                result = value.toString();
            } else if (value instanceof Integer) {
                result = "" + (Integer)value;
            } else if (value instanceof Long) {
                result = "" + (Long)value;
            } else if (value instanceof Double) {
                result = "" + (Double)value;
            } else if (value instanceof Float) {
                result = "" + (Float)value;
            } else if (value instanceof Short) {
                result = "" + (Short)value;
            } else if (value instanceof Byte) {
                result = "" + (Byte)value;
            } else if (value instanceof Boolean) {
                result = value.toString();
            } else if (value instanceof Character) {
                result = value.toString();
            } else {
                result = value.toString();
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Prefers the configured appVersion when non-empty. Otherwise it reads versionName from the
     * package manager and also caches it in deviceInfo. Returns Unknown if the lookup throws or
     * yields no package info.
     */
    public static String getAppVersion(Context context) {
        String version;
        if (!TextUtils.isEmpty(version = ConfigManager.appInfo.appVersion)) {
            return version;
        }
        version = "Unknown";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                deviceInfo.put(DeviceKey.APPVERSION.toString(), packageInfo.versionName);
                version = packageInfo.versionName;
            }
        } catch (Throwable e) {
        }
        return version;
    }

    /**
     * Splits value into four bytes, most significant first; for example, 258 gives {0, 0, 1, 2}.
     * Arithmetic shifts and % keep the low eight bits correct for negative values too, so -1 gives
     * four 0xFF bytes.
     */
    public static byte[] intToBytes(int value) {
        byte[] bytes;
        (bytes = new byte[4])[3] = (byte)(value % 256);
        value >>= 8;
        bytes[2] = (byte)(value % 256);
        value >>= 8;
        bytes[1] = (byte)(value % 256);
        value >>= 8;
        bytes[0] = (byte)(value % 256);
        return bytes;
    }

    /**
     * True when the VM name contains lemur, the ro.yunos.version system property exists, or any of
     * the build version, chip or hardware values from SystemProperties.get is non-empty. False
     * otherwise, or if any check throws.
     */
    public static boolean isYunOs() {
        boolean result = false;

        try {
            if ((System.getProperty("java.vm.name") == null
                    || !System.getProperty("java.vm.name").toLowerCase().contains("lemur"))
                    && System.getProperty("ro.yunos.version") == null
                    && TextUtils.isEmpty(SystemProperties.get("ro.yunos.build.version"))) {
                if (TextUtils.isEmpty(SystemProperties.get("ro.yunos.product.chip")) && TextUtils.isEmpty(SystemProperties.get("ro.yunos.hardware"))) {
                    return result;
                }

                return true;
            }

            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns Build.VERSION.RELEASE except on YunOS. There, the ro.yunos.version system property
     * wins if non-empty; otherwise the YUNOS_BUILD_VERSION field of Build is read by reflection,
     * giving null if that field is absent or unreadable.
     */
    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        if (isYunOs()) {
            String yunOsVersion = System.getProperty("ro.yunos.version");
            if (!TextUtils.isEmpty(yunOsVersion)) {
                return yunOsVersion;
            }

            try {
                Field versionField = Build.class.getDeclaredField("YUNOS_BUILD_VERSION");
                if (versionField != null) {
                    versionField.setAccessible(true);
                    version = (String) versionField.get(new String());
                } else {
                    version = null;
                }
            } catch (Exception e) {
                version = null;
            }

            if (!TextUtils.isEmpty(version)) {
            }
        }

        return version;
    }
}
