// Stand-in for iFlytek MSC's SpeechSynthesizer (the MSC SDK is not served here; it is a speech
// engine and device). It speaks nothing aloud: it takes the text, records it in spokenTexts(), and
// plays it out as a device would, calling the listener on the main looper: onSpeakBegin at once,
// then onBufferProgress, onSpeakProgress at each quarter of the text and onCompleted(null) at the
// end, MILLIS_PER_CHAR milliseconds of speech per character. stopSpeaking cuts the playback short
// without onCompleted. Init succeeds (code 0) only when SpeechUtility.createUtility registered an
// appid first; otherwise the InitListener hears ERROR_NO_APPID.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final int ERROR_UNKNOWN = 20999;
    public static final int ERROR_NO_APPID = 21001;
    public static final int ERROR_NOT_INIT = 21002;
    public static final long MILLIS_PER_CHAR = 100;

    private static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private final Object token = new Object();
    private boolean initialized;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        SpeechUtility utility = SpeechUtility.getUtility();
        String appId = utility == null ? null : utility.getParameter("appid");
        int code = appId == null || appId.isEmpty() ? ERROR_NO_APPID : 0;
        synthesizer.initialized = code == 0;
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(code));
        }
        return synthesizer;
    }

    /** Every text this process's synthesizers accepted, in order. */
    public static List<String> spokenTexts() {
        synchronized (SPOKEN) {
            return new ArrayList<>(SPOKEN);
        }
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 when the text is accepted, else an error code (the listener then hears nothing). */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        stopSpeaking();
        SPOKEN.add(text);
        speaking = true;
        int length = text == null ? 0 : text.length();
        handler.postAtTime(() -> {
            if (listener != null) {
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, length, "");
            }
        }, token, SystemClock.uptimeMillis());
        for (int quarter = 1; quarter <= 4; quarter++) {
            int percent = quarter * 25;
            int end = length * quarter / 4;
            boolean last = quarter == 4;
            handler.postAtTime(() -> {
                if (listener != null) {
                    listener.onSpeakProgress(percent, 0, end);
                }
                if (last) {
                    speaking = false;
                    if (listener != null) {
                        listener.onCompleted(null);
                    }
                }
            }, token, SystemClock.uptimeMillis() + end * MILLIS_PER_CHAR);
        }
        return 0;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(token);
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        initialized = false;
        return true;
    }
}
