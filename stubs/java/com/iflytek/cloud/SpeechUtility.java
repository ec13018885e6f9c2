// Stand-in for iFlytek MSC's SpeechUtility (the MSC SDK is not served here): keeps the parameters
// the app registers ("appid=...,key=value,..."); a synthesizer initialises only after an appid has
// been registered here.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Map<String, String> params = new HashMap<>();

    private SpeechUtility(Context context, String params) {
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).replace("}", "").trim());
            }
        }
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        return params.get(key);
    }
}
