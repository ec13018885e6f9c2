/*
 * Runs one of the numbered jobs 0 to 28, or a default job for any other value, picked by the final
 * taskType set at construction. Each instance carries a payload and a target, and their expected
 * types depend on the job. A mismatch fails with ClassCastException when run() casts them. Some
 * jobs start further jobs by building new instances: job 4 hands a tip string to job 11 through
 * Dispatcher, and job 28 posts job 27 to HandlerHolder.handler so the result reaches its callback
 * there. Job 24 locks on K8.class, so calls to it from different threads run one at a time.
 */
package app.dispatch;

import lists.ListHolder;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mtl.appmonitor.event.b_2;
import com.alibaba.sdk.android.tbrest.SendService;
import com.amap.api.col._3nsl.G_2;
import com.amap.api.col._3nsl.I8;
import com.amap.api.col._3nsl.J6;
import com.amap.api.col._3nsl.J7;
import com.amap.api.col._3nsl.K7;
import com.amap.api.col._3nsl.K8;
import com.amap.api.col._3nsl.L6;
import com.amap.api.col._3nsl.L7;
import com.amap.api.col._3nsl.L9;
import com.amap.api.col._3nsl.O7;
import com.amap.api.col._3nsl.R5_2;
import com.amap.api.col._3nsl.c8;
import com.amap.api.col._3nsl.h1_2;
import com.amap.api.col._3nsl.m1_2;
import com.amap.api.col._3nsl.s7;
import com.amap.api.col._3nsl.t7;
import com.amap.api.col._3nsl.w4_2;
import com.amap.api.col._3nsl.w9;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.services.nearby.UploadInfo;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.gloverlay.BaseMapOverlay;
import com.autonavi.base.ae.gmap.gloverlay.CrossVectorOverlay;
import com.autonavi.base.ae.gmap.gloverlay.GLOverlayBundle;
import com.autonavi.base.ae.gmap.gloverlay.RouteOverlayInner;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.MapConfig;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import retrofit2.u_2;

import app.sybero.SybeRoFragment;
import app.face.ResultCallback;
import app.face.HandlerHolder;
import app.tasks.CallbackTask;
import app.tasks.FaceDetector;
import app.wrapper.Holder;
import app.player.ExoPlayerUtil;
import binding.BindingStateHolder;
import gradient.GradientBase;
import gradient.GradientState;
import font.FontRetrievalCallback;
import function.ValueConsumer;
import executor.RequestWrapper;
import model.LazyViewModel;
import colors.ColorIds;
import threading.Dispatcher;
import log.AppLogger;
import sender.TelemetrySender;
import permission.PermissionRequest2;
import crash.CrashInfo;
import crashlog.CrashLogBuilder;
import transaction.TransactionHelper;
import telemetry.TopicPayload;
import listeners.ListenerEntry;
import result.Outcome;

/**
 * Runnable that performs one of several small jobs, chosen by {@link #taskType}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value outside 0 to 28 falls to the default branch, which
     * expects a u_2 payload and an Exception target.
     */
    public final int taskType;
    /**
     * The data a job works on. Its type varies by job: a colour array for 3, a tip String for 11,
     * a File for 12, a Callable for 28, and so on.
     */
    public Object payload;
    /**
     * The object a job acts on or delivers to. For most jobs this is the receiver, such as the
     * fragment, map container or callback holder.
     */
    public Object target;

    /**
     * Builds the crash-report job (14) with payload and target left null. Both public fields must
     * be assigned, with a Context payload and a CrashInfo target, before run() is called.
     */
    public TaskRunnable() {
        taskType = 14;
    }

    /**
     * Does all of its work on the calling thread. Only jobs 4 and 28 move work elsewhere, by
     * handing a new TaskRunnable to Dispatcher or to HandlerHolder.handler.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((LifecycleListener) this.payload).activity = this.target;
                return;
            case 1:
                ((Application) (this.target)).unregisterActivityLifecycleCallbacks((LifecycleListener) this.payload);
                return;
            case 2: {
                RuntimeException stopException;
                try {
                    // Prefers the stop method that takes a reason string. It falls back to the
                    // two-argument form only when that reflected method is null.
                    Method performStopActivityMethod = StopMethods.stopWithReason;
                    Object token = this.payload;
                    Object activityThread = this.target;
                    if (performStopActivityMethod != null) {
                        performStopActivityMethod.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        StopMethods.stopSimple.invoke(activityThread, token, false);
                    }
                    return;
                } catch (RuntimeException e3) {
                    stopException = e3;
                } catch (Throwable e4) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e4);
                    return;
                }
                // Only a plain RuntimeException saying "Unable to stop" is passed on
                if (stopException.getClass() != RuntimeException.class) {
                    return;
                }
                // Subclasses of RuntimeException were already dropped above, so this rethrow only
                // fires for an exact RuntimeException whose message starts with the given prefix.
                // A null message is swallowed as well.
                if (stopException.getMessage() != null && stopException.getMessage().startsWith("Unable to stop")) {
                    throw stopException;
                }
                return;
            }
            case 3: {
                int[] colors = (int[]) this.payload;
                int length = colors.length;
                // Copies the colour array so the shader is built from its own copy rather than the
                // caller's array.
                int[] colorsCopy = new int[length];
                for (int i = 0; i < colors.length; i++) {
                    colorsCopy[i] = colors[i];
                }
                GradientBase gradientView = (GradientState) this.target;
                // Builds a horizontal gradient from x 0 to the view's width at y 0. Null positions
                // spread the colours evenly, and CLAMP repeats the end colours past the edges.
                // With two colours and a width of 100, the first sits at x 0 and the second at x
                // 100.
                LinearGradient linearGradient2 = new LinearGradient(0.0F, 0.0F, gradientView.width, 0.0F, colorsCopy, null,
                        Shader.TileMode.CLAMP);
                gradientView.paint.setShader(linearGradient2);
                return;
            }
            case 4: {
                FaceDetector detector = (FaceDetector) this.target;
                if (detector.liveFragment != null) {
                    // Picks the error colours by the configured colour mode: custom resources for
                    // "custom", one red for "black", and another for any other mode, including
                    // null, which equals() treats as no match.
                    if ("custom".equals(detector.sdkConfig.uiSettings.colorMode)) {
                        detector.liveFragment.setTipTextColor(detector.context.getResources().getColor(ColorIds.wbcf_custom_tips_text_error));
                        detector.liveFragment.setBorderColor(detector.context.getResources().getColor(ColorIds.wbcf_custom_border_error));
                    } else if ("black".equals(detector.sdkConfig.uiSettings.colorMode)) {
                        SybeRoFragment fragment = detector.liveFragment;
                        Context context = detector.context;
                        Resources resources = context.getResources();
                        fragment.setTipTextColor(resources.getColor(ColorIds.wbcf_red));
                        SybeRoFragment fragment2 = detector.liveFragment;
                        Context context2 = detector.context;
                        Resources resources2 = context2.getResources();
                        fragment2.setBorderColor(resources2.getColor(ColorIds.wbcf_red));
                    } else {
                        SybeRoFragment fragment3 = detector.liveFragment;
                        Context context3 = detector.context;
                        Resources resources3 = context3.getResources();
                        fragment3.setTipTextColor(resources3.getColor(ColorIds.wbcf_red_white));
                        SybeRoFragment fragment4 = detector.liveFragment;
                        Context context4 = detector.context;
                        Resources resources4 = context4.getResources();
                        fragment4.setBorderColor(resources4.getColor(ColorIds.wbcf_red_white));
                    }
                    SybeRoFragment tipFragment = detector.liveFragment;
                    tipFragment.getClass();
                    // Shows the tip through job 11 rather than setting it here. Job 11 also counts
                    // how often each tip appeared. Nothing is shown when liveFragment is null.
                    Dispatcher.execute(new TaskRunnable(tipFragment, 11, (String) this.payload, false));
                }
                return;
            }
            case 5: {
                // Reads the callback from the binding holder when the job runs. A null callback
                // means the typeface in target is simply dropped.
                FontRetrievalCallback callback = (FontRetrievalCallback) ((BindingStateHolder) this.payload).fontCallback;
                if (callback != null) {
                    callback.onFontRetrieved((Typeface) this.target);
                }
                return;
            }
            case 6:
                ((ValueConsumer) this.payload).accept(this.target);
                return;
            case 7: {
                RequestWrapper holder3 = (RequestWrapper) this.target;
                if (holder3.preventNetwork) {
                    // With preventNetwork set, any network access on this thread kills the
                    // process. The policy is set on the running thread and is not reset after the
                    // request finishes.
                    StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath();
                    StrictMode.setThreadPolicy(builder.build());
                }
                RequestWrapper holder4 = (RequestWrapper) this.target;
                try {
                    Runnable runnable = (Runnable) this.payload;
                    runnable.run();
                    return;
                } catch (Throwable e3) {
                    holder4.errorStrategy.getClass();
                    // Any Throwable from the request is swallowed. It is logged only when the tag
                    // is loggable at error level (6), so nothing propagates to the executor.
                    if (!Log.isLoggable("GlideExecutor", 6)) {
                        return;
                    }
                    Log.e("GlideExecutor", "Request threw uncaught throwable", e3);
                    return;
                }
            }
            case 8: {
                SybeRoFragment liveFrag = (SybeRoFragment) this.target;
                // Sets the bitmap on the face view first, then reads the blur view back from
                // faceView to make it visible and give it a background colour.
                liveFrag.faceView.setBlurImageView((Bitmap) this.payload);
                ImageView imgView = liveFrag.faceView.blurImageView;
                imgView.setVisibility(0);
                imgView.setBackgroundColor(-1726803180);
                return;
            }
            case 9: {
                SybeRoFragment liveFrag2 = (SybeRoFragment) this.target;
                // Queues a Holder built from this task with code 11 on the preview view. The
                // current payload and target travel with it.
                Holder holder = new Holder(this, 11);
                liveFrag2.faceView.previewView.enqueue(holder);
                return;
            }
            case 10: {
                SybeRoFragment errorFragment = (SybeRoFragment) this.target;
                // Updates the status before calling onError, so code run by onError already sees
                // status 9.
                errorFragment.statusTracker.setStatus(9);
                AppLogger.write("t", "camera fail, need trans thread");
                errorFragment.onError((WbFaceInnerError) this.payload);
                return;
            }
            case 11: {
                SybeRoFragment tipFragment = (SybeRoFragment) this.target;
                String tip = (String) this.payload;
                TextView textView2 = tipFragment.tipTextView;
                textView2.setText(tip);
                // Keeps a per-text counter. Showing "a", then "b", then "a" leaves a at 2 and b at
                // 1. A null tip is stored as a key as well.
                boolean seenBefore = tipFragment.tipCounts.containsKey(tip);
                if (seenBefore) {
                    Object obj = tipFragment.tipCounts.get(tip);
                    int count = (Integer) obj;
                    Integer integer = Integer.valueOf(count + 1);
                    tipFragment.tipCounts.put(tip, integer);
                } else {
                    Integer integer2 = Integer.valueOf(1);
                    tipFragment.tipCounts.put(tip, integer2);
                }
                return;
            }
            case 12: {
                PrintWriter writer = null;
                try {
                    // Opens the file in append mode, so each run adds one line after the existing
                    // content. Any failure is printed, not rethrown, and the writer is closed in
                    // finally whenever it was opened.
                    writer = new PrintWriter(new BufferedWriter(new FileWriter((File) (this.payload), true)));
                    String line = (String) (this.target);
                    writer.println(line);
                    writer.flush();
                } catch (Exception e6) {
                    e6.printStackTrace();
                } finally {
                    if (writer != null) {
                        writer.close();
                    }
                }
                return;
            }
            case 13: {
                TopicPayload topicPayload2 = (TopicPayload) this.payload;
                t7 serviceImpl = (t7) this.target;
                serviceImpl.getClass();
                // Builds an envelope with version, topic, a headers object and a value. If a put
                // throws, the JSON built so far is still sent below.
                JSONObject jsonObject5 = new JSONObject();
                try {
                    jsonObject5.put("version", "0.0.1");
                    jsonObject5.put("topic", topicPayload2.topic);
                    JSONObject jsonObject6 = new JSONObject();
                    // Every header value comes from static ExoPlayerUtil fields, except
                    // X-timestamp, which comes from the payload, and the fixed user, nick and
                    // launcher-mode strings.
                    jsonObject6.put("X-timestamp", topicPayload2.timestamp).put("X-appId", ExoPlayerUtil.manufacturer).put("X-appKey", ExoPlayerUtil.model).put("X-appBuild", ExoPlayerUtil.osVersion).put("X-appPatch", ExoPlayerUtil.device).put("X-channel", ExoPlayerUtil.product).put("X-utdid", ExoPlayerUtil.hardware).put("X-brand", ExoPlayerUtil.board).put("X-deviceModel", ExoPlayerUtil.fingerprint).put("X-os", ExoPlayerUtil.sdkVersion).put("X-osVersion", ExoPlayerUtil.appVersion).put("X-userId", "").put("X-userNick", "").put("X-session", ExoPlayerUtil.platform).put("X-processName", ExoPlayerUtil.locale).put("X-appVersion", ExoPlayerUtil.brand).put("X-launcherMode", "normal");
                    jsonObject5.put("headers", jsonObject6);
                    // The value body is produced by t7.y from the same payload whose topic and
                    // timestamp fill the header.
                    Object value = t7.y(topicPayload2);
                    jsonObject5.put("value", value);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                String jsonString = jsonObject5.toString();
                // Sends under the payload's topic even when building the JSON failed part way.
                TelemetrySender.sender.send(topicPayload2.topic, jsonString);
                return;
            }
            case 14: {
                CrashInfo crashInfo = (CrashInfo) (this.target);
                try {
                    // A report without a business type is only logged, and nothing is sent.
                    if (crashInfo.businessType == null) {
                        Log.i("MotuCrashAdapter", "business type cannot null");
                    } else {
                        PermissionRequest2.getInstance().getClass();
                        LazyViewModel entry = CrashLogBuilder.buildLogEntry((Context) this.payload, crashInfo);
                        // A null entry from the builder skips sending and both debug logs.
                        if (entry != null) {
                            Integer logLevel = (Integer) entry.third;
                            String module = (String) entry.fifth;
                            String monitorPoint = (String) entry.first;
                            String appKey = (String) entry.second;
                            String extra = (String) entry.fourth;
                            Log.d("MotuCrashAdapter", "start send error log. appkey: " + SendService.getInstance().appKey
                                    + ", error type: " + crashInfo.businessType);
                            // Maps the entry's five slots to the send arguments: the third is the
                            // level and the fifth the module. Timestamp is taken at send time and
                            // the first argument is null. The boolean result only changes the
                            // follow-up log line.
                            boolean sent = SendService.getInstance().sendRequest(null, System.currentTimeMillis(), appKey,
                                    logLevel, module, monitorPoint, extra, crashInfo.extraInfo);
                            Log.d("MotuCrashAdapter", new StringBuilder("send error log ")
                                    .append(sent ? "success" : "failed").append(". appkey: ")
                                    .append(SendService.getInstance().appKey).append(", error type: ")
                                    .append(crashInfo.businessType).toString());
                        }
                    }
                } catch (Exception e4) {
                    Log.e("MotuCrashAdapter", "send business err happen ", e4);
                }
                return;
            }
            case 15: {
                // Looks up the listener when the job runs. With no listener set, the failure
                // result is discarded.
                AMapNaviIndependentRouteListener listener2 = (AMapNaviIndependentRouteListener) ((b_2) this.target).c;
                if (listener2 != null) {
                    AMapCalcRouteResult result2 = (AMapCalcRouteResult) this.payload;
                    listener2.onIndependentCalculateFail(result2);
                }
                return;
            }
            case 16: {
                R5_2 search = (R5_2) this.target;
                try {
                    Message msg = search.d.obtainMessage();
                    msg.arg1 = 10;
                    msg.obj = search.a;
                    UploadInfo info2 = (UploadInfo) this.payload;
                    // The message code is fixed at 2200 when search.h is set. Otherwise search.a
                    // decides it from the upload info, and arg1 is 10 in both cases.
                    msg.what = search.h ? 2200 : search.a(info2);
                    search.d.sendMessage(msg);
                    return;
                } catch (Throwable e2) {
                    w4_2.h(e2, "NearbySearch", "uploadNearbyInfoAsyn");
                }
                return;
            }
            case 17: {
                L6 tileOverlayContainer4 = (L6) this.target;
                // Does nothing while q is set. Otherwise a failure while applying building info is
                // printed and does not stop the indoor view from being hidden below.
                if (!tileOverlayContainer4.q) {
                    try {
                        G_2 buildingInfo = tileOverlayContainer4.u;
                        if (buildingInfo != null) {
                            tileOverlayContainer4.setIndoorBuildingInfo(buildingInfo);
                        }
                    } catch (Throwable e3) {
                        e3.printStackTrace();
                    }
                    h1_2 indoorView = (h1_2) this.payload;
                    // Hides the indoor view with GONE (8), which also frees its layout space.
                    indoorView.setVisibility(8);
                }
                return;
            }
            case 18:
                try {
                    L6 tileOverlayContainer3 = (L6) this.target;
                    GLMapEngine engine = tileOverlayContainer3.Y;
                    // A null engine or payload surfaces as a Throwable that is printed. The job
                    // then returns without retrying.
                    engine.setTrafficStyleWithTextureData(tileOverlayContainer3.o, (byte[]) this.payload);
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
                return;
            case 19: {
                L6 tileOverlayContainer2 = (L6) this.target;
                GLMapEngine engine2 = tileOverlayContainer2.Y;
                // Adds the overlay only when both the engine and the bundle for index o exist.
                // Otherwise the overlay is dropped without notice.
                if (engine2 != null) {
                    GLOverlayBundle overlayBundle = engine2.getOverlayBundle(tileOverlayContainer2.o);
                    if (overlayBundle != null) {
                        CrossVectorOverlay crossOverlay = (CrossVectorOverlay) this.payload;
                        overlayBundle.addOverlay(crossOverlay);
                    }
                }
                return;
            }
            case 20: {
                L6 tileOverlayContainer = (L6) this.target;
                GLMapEngine engine3 = tileOverlayContainer.Y;
                if (engine3 != null) {
                    GLOverlayBundle overlayBundle2 = engine3.getOverlayBundle(tileOverlayContainer.o);
                    if (overlayBundle2 != null) {
                        RouteOverlayInner routeOverlayInner2 = (RouteOverlayInner) this.payload;
                        // Same guard as job 19. A route overlay passed while the engine is missing
                        // is not queued for later.
                        overlayBundle2.addOverlay(routeOverlayInner2);
                    }
                }
                return;
            }
            case 21: {
                // As in the add cases, if the engine or the overlay bundle is null, the overlay
                // is not removed.
                L6 tileOverlayContainer5 = (L6) this.target;
                GLMapEngine engine4 = tileOverlayContainer5.Y;
                GLOverlayBundle bundle2 = engine4 == null ? null : engine4.getOverlayBundle(tileOverlayContainer5.o);
                BaseMapOverlay overlay5 = (BaseMapOverlay) this.payload;
                if (bundle2 != null) {
                    bundle2.removeOverlay(overlay5);
                }
                return;
            }
            case 22: {
                MotionEvent event = (MotionEvent) this.payload;
                try {
                    L6 tileOverlayContainer8 = (L6) this.target;
                    GLMapEngine tapEngine = tileOverlayContainer8.Y;
                    // Forwards the tap coordinates in view pixels. A null engine throws inside the
                    // try and the tap is lost.
                    tapEngine.addGestureSingleTapMessage(event.getX(), event.getY());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 23: {
                J6 floorListener3 = (J6) this.target;
                m1_2 indoorSwitchView4 = (m1_2) this.payload;
                try {
                    // Loads the floor names first so that list d below reflects the current
                    // building before the active floor is looked up.
                    indoorSwitchView4.b(floorListener3.a.u.floor_names);
                    String activeFloorName = floorListener3.a.u.activeFloorName;
                    ArrayList floorList = indoorSwitchView4.d;
                    if ((floorList != null) && (floorList.size() != 0)) {
                        int activeIndex = indoorSwitchView4.d.indexOf(activeFloorName);
                        // Offset is the distance needed to bring the active floor into place. With
                        // 5 floors, j 1 and the active floor at index 0, offset is 3 and l becomes
                        // 4. A name not in the list gives index -1, so offset is 4 and l is 5.
                        int offset = indoorSwitchView4.d.size() - indoorSwitchView4.j - 1 - activeIndex;
                        indoorSwitchView4.l = indoorSwitchView4.j + offset;
                        // The scroll by offset is posted to the view's queue, so it runs after
                        // this job returns.
                        indoorSwitchView4.post(new CallbackTask(offset, 4, indoorSwitchView4));
                    }
                    // Shows the switch view (VISIBLE is 0) whenever it is hidden, even when the
                    // floor list was empty.
                    boolean visible = indoorSwitchView4.getVisibility() == 0;
                    if (!visible) {
                        indoorSwitchView4.setVisibility(0);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 24:
                // Locking on K8.class keeps digest, strategy setup and write in one step per call,
                // so concurrent reports do not interleave.
                synchronized (K8.class) {
                    try {
                        byte[] bytes = s7.h((String) this.payload);
                        String algorithm = s7.m("ETUQ1");
                        byte[] digestBytes = null;
                        try {
                            // If creating or using the digest fails, digestBytes stays null. The
                            // error is reported and the steps below still run.
                            MessageDigest digest3 = MessageDigest.getInstance(algorithm);
                            digest3.update(bytes);
                            digestBytes = digest3.digest();
                        } catch (Throwable e) {
                            K7.a(e, "MD5", "gmb");
                        }
                        String hash = null;
                        try {
                            // A hash failure leaves hash null, and J7.g below is still called with
                            // it.
                            hash = s7.r(digestBytes);
                        } catch (Throwable e4) {
                            K7.a(e4, "ut", "h2s");
                        }
                        I8 strategyBean = K8.b();
                        Context context7 = (Context) this.target;
                        Vector cached = L7.b;
                        // Prepares the strategy bean for this context with the listed fixed
                        // arguments before the write.
                        K8.f(context7, strategyBean, "j", 50, 102400, "10");
                        // Sets a nested default on the bean only when none is set, so a value set
                        // by earlier calls is kept.
                        if (strategyBean.e == null) {
                            c8 itemBean4 = new c8(new c8(new c8(3), 4), 2);
                            strategyBean.e = itemBean4;
                        }
                        StringBuilder sb4 = new StringBuilder();
                        // The fragment starts with a space and holds a formatted time. The payload
                        // text is appended without quotes as the details value.
                        sb4.append(" \"timestamp\":\"");
                        sb4.append(s7.a(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss"));
                        sb4.append("\",\"details\":");
                        sb4.append((String) this.payload);
                        String details = sb4.toString();
                        byte[] detailBytes = s7.h(details);
                        // Writes the details bytes keyed by the hash under the prepared strategy.
                        // Any failure in this block is passed to O7.i rather than thrown.
                        J7.g(hash, detailBytes, strategyBean);
                    } catch (Throwable e5) {
                        O7.i("mam", "ap", e5);
                    }
                }
                return;
            case 25: {
                IAMapDelegate aMapDelegateImp3 = (IAMapDelegate) this.payload;
                if (aMapDelegateImp3 != null) {
                    if (aMapDelegateImp3.getMapConfig() != null) {
                        MapConfig mapConfig = aMapDelegateImp3.getMapConfig();
                        // Turns off pro-function authorisation before the check below.
                        mapConfig.setProFunctionAuthEnable(false);
                        boolean useProFunction = mapConfig.isUseProFunction();
                        // Only when pro functions are in use are the custom style flag re-applied
                        // and the style reloaded.
                        if (useProFunction) {
                            aMapDelegateImp3.setMapCustomEnable(mapConfig.isCustomStyleEnable(), true);
                            aMapDelegateImp3.reloadMapCustomStyle();
                            L9 authForPlatform2 = (L9) this.target;
                            WeakReference reference3 = (WeakReference) authForPlatform2.g;
                            Context context = null;
                            // The context is read from a weak reference. If it was cleared or
                            // never set, w9.g receives null.
                            if (reference3 != null) {
                                context = (Context) reference3.get();
                            }
                            w9.g(context);
                        }
                    }
                }
                return;
            }
            case 26:
                ((ArrayList) ((ListHolder) this.target).items).add((ListenerEntry) this.payload);
                return;
            case 27: {
                // The payload is the job 28 task that posted this one. Its target is the callback,
                // and this job's target is the computed result.
                ResultCallback resultCallback = (ResultCallback) ((TaskRunnable) this.payload).target;
                try {
                    // An exception from the callback is printed and not rethrown, so the handler's
                    // thread keeps running.
                    resultCallback.onResult(this.target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 28: {
                Object result = null;
                try {
                    // A failing Callable is printed and leaves result null. The callback below
                    // still runs and receives null.
                    result = ((Callable) this.payload).call();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Hands the result to job 27 on HandlerHolder.handler. The callback therefore runs
                // on that handler's thread, not on the thread that ran the Callable.
                TaskRunnable task = new TaskRunnable(27, this, result);
                HandlerHolder.handler.post(task);
                return;
            }
            default: {
                u_2 call = (u_2) this.payload;
                // Finishes the call's continuation by resuming it with a result built from target,
                // which must be an Exception. A null payload or target reaches these helpers
                // unchanged.
                TransactionHelper.finish(call).resumeWith(Outcome.constructor_impl(com.bumptech.glide.e_2.h((Exception) this.target)));
                return;
            }
        }
    }

    /**
     * Stores the job number, the data and the receiver in that order.
     */
    public TaskRunnable(int taskType, Object payload, Object target) {
        super();
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes the receiver first and the job number second, unlike the three-argument form. Job 4
     * uses this form to build job 11.
     */
    public TaskRunnable(Object target, int taskType, Object payload, boolean flag) {
        super();
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }
}
