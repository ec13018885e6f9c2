/*
 * Runnable that runs one deferred callback, chosen by kind and given the int arg. The callbacks
 * are: a liveness-action result that picks the next face-detection step or starts a recording
 * timer; a font retrieval failure; a reflect color change; an emoji initialisation result for a
 * list of listeners; a smooth scroll; or a JSON request tried against each report URL in turn. All
 * fields are final. For kind 0 the task becomes the owner of the FaceCountDownTimer it starts, and
 * the timer reads target back from it.
 */
package app.tasks;

import android.content.Context;

import com.amap.api.col._3nsl.m1_2;
import com.amap.api.col._3nsl.p_2;
import com.tencent.turingcam.IyjbE;
import com.tencent.turingcam.V7ps4;
import com.tencent.turingcam.ZY08E;

import app.sybero.FaceDetectCallback;
import emoji.EmojiInitListener;
import fonts.FontRetrievalCallback;
import fontstate.BindingStateHolder;
import faceverify.FaceVerifyControl;
import turing.ProbeRequest;
import turing.ReportEndpoints;
import uitools.ToastUtil;
import facelog.AppLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallbackTask implements Runnable {
    /**
     * Picks the branch in run. Any value other than 0 to 4 reaches the report-URL branch.
     */
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * Builds a kind 3 task. The callbacks are copied into a new ArrayList, so later changes to the
     * caller's list don't change who is notified. The throwable is not kept.
     */
    public CallbackTask(List callbacks, int loadState, Throwable throwable) {
        this.kind = 3;
        ToastUtil.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.target = new ArrayList(callbacks);
        this.arg = loadState;
    }

    /**
     * Argument order is (arg, kind, target).
     */
    public CallbackTask(int arg, int kind, Object object) {
        this.kind = kind;
        this.target = object;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int nextType;
        switch (this.kind) {
            case 0:
                // Handled only when actTypes contains "2" and the step controller is in mode 2.
                // Otherwise the result is dropped.
                if (((FaceDetector) ((FaceVerifyControl) this.target).delegate).actTypes.contains("2") && ((FaceDetector) ((FaceVerifyControl) this.target).delegate).stepController.mode == 2) {
                    int result = this.arg;
                    // arg 1 is a pass. In nextType, 1 advances the step, 2 starts the recording
                    // countdown and 3 is only logged. Example: actPassed true, continuous false,
                    // actTypes equal to "2" and skipWait true gives 1.
                    if (result == 1) {
                        AppLogger.info("FaceDetect", "liveness_act pass:" + ((FaceDetector) ((FaceVerifyControl) this.target).delegate).stepController.actPassed);
                        FaceDetector faceDetector = (FaceDetector) ((FaceVerifyControl) this.target).delegate;
                        if (!faceDetector.stepController.actPassed) {
                            AppLogger.info("FaceDetect", "first liveness_act pass");
                            ((FaceDetector) ((FaceVerifyControl) this.target).delegate).firstActPassed = true;
                            nextType = 1;
                        } else if (!faceDetector.settings.actSettings.continuous) {
                            // This checks equality with "2", which is stricter than the contains
                            // check guarding the whole branch.
                            if (!"2".equals(faceDetector.actTypes) || !((FaceDetector) ((FaceVerifyControl) this.target).delegate).settings.extraSettings.skipWait) {
                                nextType = 2;
                            } else {
                                nextType = 1;
                            }
                        } else if ("2".equals(faceDetector.actTypes)) {
                            nextType = 3;
                        } else {
                            nextType = 1;
                        }
                        AppLogger.info("FaceDetect", "checkNextType=" + nextType);
                        if (nextType == 2) {
                            AppLogger.info("FaceDetect", "last liveness_act pass:" + ((FaceDetector) ((FaceVerifyControl) this.target).delegate).countdownMillis);
                            FaceDetector faceDetector2 = (FaceDetector) ((FaceVerifyControl) this.target).delegate;
                            // Only one timer runs at a time: a pass while recordingTimer is set
                            // does nothing. The kind 1 timer clears the field when it finishes
                            // with recordingDone still false.
                            if (faceDetector2.recordingTimer == null) {
                                // Runs for countdownMillis with a tick interval of half that, so
                                // 4000 ticks every 2000. This task is the timer's owner.
                                FaceCountDownTimer timer = new FaceCountDownTimer(this, faceDetector2.countdownMillis, faceDetector2.countdownMillis / 2, 1);
                                timer.start();
                                faceDetector2.recordingTimer = timer;
                                AppLogger.info("FaceDetect", "start counting:" + ((FaceDetector) ((FaceVerifyControl) this.target).delegate).countdownMillis);
                            }
                        } else if (nextType == 1) {
                            ((FaceDetector) ((FaceVerifyControl) this.target).delegate).stepController.next();
                        }
                    } else if (result == -4) {
                        // -4 and -5 are logged with a reason. Any other code except -1 and 0 is
                        // logged without one.
                        AppLogger.warn("FaceDetect", "Act failed: " + this.arg + ",fl_act_light_not_right");
                    } else if (result == -5) {
                        AppLogger.warn("FaceDetect", "Act failed: " + this.arg + ",fl_act_screen_shaking");
                    } else if (result != -1 && result != 0) {
                        AppLogger.warn("FaceDetect", "Act failed: " + this.arg);
                    }
                }
                return;
            case 1:
                FontRetrievalCallback callback = (FontRetrievalCallback) ((BindingStateHolder) this.target).callback;
                if (callback != null) {
                    callback.onFontRetrievalFailed(this.arg);
                    return;
                }
                return;
            case 2:
                ((FaceDetectCallback) this.target).fragment.reflectLayer.setReflectColor(this.arg);
                return;
            case 3:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                // Only state 1 is success. Any other value, including 0, sends onFailed to every
                // listener.
                int state = this.arg;
                int index = 0;
                if (state != 1) {
                    while (index < size) {
                        ((EmojiInitListener) arrayList.get(index)).onFailed();
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((EmojiInitListener) arrayList.get(index)).onInitialized();
                    index++;
                }
                return;
            case 4:
                m1_2 scrollView = (m1_2) this.target;
                // Scrolls to y = arg times the view's c field with x at 0, so arg 3 and c 40 gives
                // y 120.
                int itemHeight = scrollView.c;
                scrollView.smoothScrollTo(0, this.arg * itemHeight);
                return;
            default:
                Context context;
                // The context is read under the ZY08E class lock. A send is tried only when
                // IyjbE.b returns true for it.
                synchronized (ZY08E.class) {
                    context = ZY08E.a;
                }
                if (IyjbE.b(context)) {
                    int urlIndex = 0;
                    while (true) {
                        String[] urls = ((ReportEndpoints) this.target).urls;
                        if (urlIndex < urls.length) {
                            // Try each endpoint until one request is sent without error
                            try {
                                p_2 request = new p_2();
                                HashMap hashMap = new HashMap();
                                request.e = hashMap;
                                // Fields a and b start at 10000, and each is replaced by arg when
                                // arg is positive. So arg 0 keeps 10000, and arg 5000 sets both to
                                // 5000.
                                request.a = 10000;
                                request.b = 10000;
                                request.c = true;
                                // A malformed URL throws here, and the catch moves on to the next
                                // URL.
                                request.d = new URL(urls[urlIndex]);
                                hashMap.put("Content-Type", "application/json; charset=utf-8");
                                int timeout = this.arg;
                                if (timeout > 0) {
                                    request.a = timeout;
                                }
                                if (timeout > 0) {
                                    request.b = timeout;
                                }
                                ProbeRequest probe = new ProbeRequest(request);
                                V7ps4.a(probe, probe.config, probe.callback);
                                ((ReportEndpoints) this.target).selectedIndex = urlIndex;
                                return;
                            } catch (Throwable th) {
                                urlIndex++;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }
}
