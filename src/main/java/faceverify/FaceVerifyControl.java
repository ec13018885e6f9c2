/*
 * Acts as a multi-role adapter: the int type fixed by the constructor decides what delegate holds,
 * and each interface method casts delegate to the type its role expects. The shared controller
 * from getInstance wraps the face-config manager and drives one verification cycle. initSdk reads
 * and checks the caller's Bundle, resets the manager, then starts the CDN fetch and the login
 * request. startWbFaceVerify then opens the verification screen, and release clears the service
 * flags so a new cycle can begin. The other roles serve loaders, reading a byte stream, per-call
 * HTTP event listeners, crash-report extras, sampled violation reporting, dialog buttons, focus
 * and keyboard helpers, and a deque of pooled entries.
 */
package faceverify;

import app.callbacks.LogFormatter;

import B5.g_2;

import app.dispatch.DispatchTask;

import app.layouts.IncludedLayouts;

import app.engine.CacheProvider;
import app.engine.DecodeTask;

import app.loader.AssetPathFetcherFactory;
import app.loader.DataLoader;
import app.loader.DriverManager;
import app.loader.LoaderCache;
import app.loader.LoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.ResourceUriLoader;
import app.loader.UriFetcherFactory;

import app.inputcontent.PlatformInputContent;

import app.header.ByteReader;
import app.header.StreamEndException;

import app.login.LoginContext;

import app.strictmode.ViolationInfo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.A_2;
import androidx.datastore.core.j_2;

import app.util.HexChars;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;
import com.amap.api.col._3nsl.D7;
import com.amap.api.col._3nsl.V0_2;
import com.amap.api.col._3nsl.j0_2;
import com.amap.api.col._3nsl.k0_2;
import com.amap.api.col._3nsl.y3_2;
import com.bumptech.glide.load.data.e_2;
import com.vellara.driver.webview.TaggedString;
import com.tencent.bugly.idasc.crashreport.CrashReport;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.net.tools.HttpEventListener;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceGuideActivity;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.okhttp3.D_2;
import com.tencent.cloud.huiyansdkface.okhttp3.q_2;
import com.tencent.youtu.liveness.YTCommonInterface;
import com.tencent.youtu.sdkkitframework.liveness.framework.YtSDKKitFrameworkTool;
import com.tencent.youtu.ytposedetect.data.YTActRefData;

import app.statistics.StatisticsManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.flow.Flow;

import app.env.EnvironmentSettings;

import app.tasks.FaceConfigManager;

import app.sybero.ErrorDialogTask;
import app.sybero.FaceDetectCallback;
import app.sybero.SybeRoFragment;

import ha.adapter.OlympicPlugin;

import app.hook.CacheConfig;

import app.face.ResultCallback;

import app.model.ModelCheckResult;

import app.pool.ObjectFactory;
import app.liveness.LivenessCallback;
import app.logsink.MessageSender;
import app.log.AppLogger;
import app.report.EventReporter;
import app.report.ReportTimer;
import app.thread.UiExecutor;
import app.net.NetClient;
import app.net.SdkNetwork;
import app.config.FaceVerifyParams;
import app.buglyinfo.BuglyInfoLock;
import app.crash.CrashCallback;
import app.sdk.InitCallback;
import app.sdk.ResultListener;
import app.stats.StatConfigException;
import app.stats.StatsReporter;
import app.statutil.AppInfo;
import app.statutil.StatLog;
import app.youtu.LicenseHolder;
import app.pages.ControllerStack;
import app.pages.ControllerTracker;
import app.sampling.SampleConfig;
import app.olympic.ViolationEvent;
import app.olympic.ViolationKind;
import app.upload.PermissionRequest2;
import app.entries.PooledEntry;
import app.cachedir.CacheDirSupplier;
import app.text.Strings;
import app.cdn.CdnConfig;
import app.cdn.CdnFetcher;

public class FaceVerifyControl implements q_2, ResultCallback, ObjectFactory, LoaderFactory, AssetPathFetcherFactory, UriFetcherFactory, LivenessCallback, ByteReader, IUTCrashCaughtListener, MessageSender, j_2 {
    /**
     * Holds the shared controller built by getInstance; being volatile lets the double-checked
     * lock there publish a fully set-up object to other threads.
     */
    public static volatile FaceVerifyControl instance;
    // Selects which role this instance plays; fixed by the constructor used.
    public final int type;
    /**
     * Backing object for the current role. Methods cast it without checking, so calling a method
     * on an instance built for another role ends in a ClassCastException or NullPointerException.
     */
    public Object delegate;

    /**
     * Picks the delegate from the role code. For example, type 27 gets an AtomicInteger at 0 and
     * type 23 an empty ArrayList. Any code not listed, such as 0 or 5, falls to the default
     * AtomicLong, which is the counter that b reads.
     */
    public FaceVerifyControl(int type) {
        this.type = type;
        switch (type) {
            case 10:
                delegate = new LoaderCache(500L);
                break;
            case 19:
                char[] hexDigits = HexChars.DIGITS;
                delegate = new ArrayDeque<>(0);
                break;
            case 22:
                delegate = new StrictMode.ThreadPolicy.Builder();
                break;
            case 23:
                delegate = new ArrayList<>();
                break;
            case 27:
                delegate = new AtomicInteger(0);
                break;
            case 29:
                delegate = new y3_2(5);
                break;
            default:
                // Starting the counter at 1 makes the first sequence id handed out by b equal to
                // 1.
                delegate = new AtomicLong(1L);
                break;
        }
    }

    /**
     * Leaves delegate null, so the caller must assign it before use, as getInstance does right
     * after construction.
     */
    public FaceVerifyControl(int type, boolean z) {
        this.type = type;
    }

    /**
     * Type 8 role, backed by a cache-directory supplier built from the given context with a second
     * argument of 0.
     */
    public FaceVerifyControl(Context context) {
        this.type = 8;
        CacheDirSupplier supplier = new CacheDirSupplier(context, 0);
        this.delegate = supplier;
    }

    /**
     * The unsynchronized first null test keeps later calls lock-free. The second test inside the
     * lock stops two threads that both saw null from creating two controllers.
     */
    public static FaceVerifyControl getInstance() {
        if (instance == null) {
            synchronized (FaceVerifyControl.class) {
                if (instance == null) {
                    FaceVerifyControl faceVerifyControl = new FaceVerifyControl(0, false);
                    // delegate is set before the object is stored in instance, so no thread can
                    // obtain the shared controller while its manager is still missing.
                    // startWbFaceVerify, initSdk and release all need that manager.
                    faceVerifyControl.delegate = FaceConfigManager.getInstance();
                    instance = faceVerifyControl;
                }
            }
        }
        return instance;
    }

    /**
     * Samples a violation and, if it is kept, turns it into a ViolationEvent and submits it.
     * delegate must be an OlympicPlugin whose filterConfigs map an event type to its SampleConfig.
     */
    public void reportEvent(ViolationInfo violation) {
        String configKey = violation.type;
        OlympicPlugin olympicPlugin = (OlympicPlugin) this.delegate;
        SampleConfig sampleConfig = (SampleConfig) olympicPlugin.filterConfigs.get(configKey);
        String eventType = violation.type;
        String defaultRate = "default [1, 1]";
        // With no config for the type the event is always kept, and the log line shows "default
        // [1, 1]" as its rate.
        if (sampleConfig != null) {
            // nextInt gives 0 to bound-1, and the event is kept only when the draw is below
            // threshold. With bound 100 and threshold 10, about one event in ten passes. bound
            // must be positive, since Random.nextInt throws IllegalArgumentException otherwise.
            int nextInt = new Random().nextInt(sampleConfig.bound);
            if (nextInt < 0 || nextInt >= sampleConfig.threshold) {
                SampleConfig missConfig = (SampleConfig) olympicPlugin.filterConfigs.get(eventType);
                com.bumptech.glide.d_2.f("OlympicPlugin",
                        LogFormatter.builder("not hit sample, type: ", eventType, ", sample rate: ")
                        .append(missConfig != null ? missConfig.rate : defaultRate).toString());
                return;
            }
        }
        SampleConfig hitConfig = (SampleConfig) olympicPlugin.filterConfigs.get(eventType);
        com.bumptech.glide.d_2.f("OlympicPlugin",
                LogFormatter.builder("hit sample, type: ", eventType, ", sample rate: ")
                .append(hitConfig != null ? hitConfig.rate : defaultRate).toString());
        Application application = (Application) CacheConfig.cache.application;
        ViolationEvent event = new ViolationEvent();
        event.type = eventType;
        String stackTrace = violation.stackTrace;
        Throwable throwable = violation.throwable;
        // A throwable or a non-empty stack text makes this a STACK event; only when both are
        // absent is it reported as CONTENT.
        if (throwable != null || !TextUtils.isEmpty(stackTrace)) {
            event.kind = ViolationKind.STACK;
        } else {
            event.kind = ViolationKind.CONTENT;
        }
        // The id is the type joined to uptime in milliseconds, so type "disk" at uptime 5000 gives
        // "disk5000".
        event.eventId = event.type + SystemClock.uptimeMillis();
        String message = violation.message;
        if (message != null) {
            // The cut drops the character before "UID" and the 9 characters starting at "U", that
            // is "UID" plus the next six. For example, "foo UID 12345 bar" has "UID" at 4, giving
            // prefix "foo" and tail " bar", so the result is "foo UID XXXXX  bar".
            int indexOf = message.indexOf("UID");
            if (indexOf != -1) {
                try {
                    String prefix = message.substring(0, indexOf - 1);
                    indexOf += 9;
                    // Masks the user id that follows "UID".
                    message = prefix + " UID XXXXX " + message.substring(indexOf);
                } catch (Exception e) {
                    com.bumptech.glide.d_2.s(e);
                }
            }
        }
        event.message = message;
        // With a throwable, content stays unset and the throwable carries the detail. Otherwise
        // the stack text is preferred and the raw content is only a fallback.
        if (throwable == null) {
            event.content = TextUtils.isEmpty(stackTrace) ? violation.content : stackTrace;
        }
        event.throwable = throwable;
        event.version = "1.0.0";
        event.arg1 = "arg1";
        event.arg2 = "arg2";
        event.arg3 = "arg3";
        HashMap extras = new HashMap<>();
        SampleConfig ratioConfig = (SampleConfig) olympicPlugin.filterConfigs.get(eventType);
        // Records the configured rate, or "[1,1]" when the type has no config, so the receiver can
        // tell how the event was sampled.
        extras.put("sample_ratio", ratioConfig != null ? ratioConfig.rate : "[1,1]");
        event.extras = extras;
        // Submits with the Application stored in the cache config, not with any context held by
        // this instance.
        PermissionRequest2.getInstance().submit(application, event);
    }

    @Override
    public DataLoader build(MultiLoaderFactory multiFactory) {
        switch (this.type) {
            case 9:
                return new ResourceUriLoader(0, (AssetManager) this.delegate, this);
            case 11:
                DataLoader uriLoader = multiFactory.loaderFor(Uri.class, InputStream.class);
                return new ResourceUriLoader((Resources) this.delegate, uriLoader);
            default:
                return new DriverManager(this);
        }
    }

    @Override
    public com.tencent.cloud.huiyansdkface.okhttp3.r_2 b(D_2 call) {
        AtomicLong atomicLong = (AtomicLong) this.delegate;
        long andIncrement = atomicLong.getAndIncrement();
        com.tencent.cloud.huiyansdkface.okhttp3.E_2 request = call.e;
        String path = request.a.h();
        // These are case-sensitive substring tests, so each spelling has to be listed on its own;
        // "LOGIN" or "UploadData" would not match and would get false.
        if (!path.contains("Login") && !path.contains("resource") && !path.contains("Resource") && !path.contains("facecompare") && !path.contains("Facecompare") && !path.contains("faceCompare") && !path.contains("appupload") && !path.contains("appUpload") && !path.contains("uploadData") && !path.contains("WbGradeInfo.json")) {
            Object listenerFactory = HttpEventListener.FACTORY;
            long nanoTime = System.nanoTime();
            return new HttpEventListener(false, andIncrement, request.a, nanoTime);
        }
        Object listenerFactory = HttpEventListener.FACTORY;
        long nanoTime = System.nanoTime();
        return new HttpEventListener(true, andIncrement, request.a, nanoTime);
    }

    @Override
    public Flow d() {
        return ((j_2) this.delegate).d();
    }

    @Override
    public Object a(J5.p_2 transform, g_2 continuation) {
        androidx.datastore.preferences.core.c_2 wrapped = new androidx.datastore.preferences.core.c_2(transform, null);
        return ((j_2) delegate).a(wrapped, continuation);
    }

    @Override
    public e_2 buildAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 1);
    }

    @Override
    public Object create() {
        StatisticsManager factory;
        return new DecodeTask((CacheProvider) (factory = (StatisticsManager) this.delegate).cacheProvider, (IncludedLayouts) factory.pool);
    }

    @Override
    public e_2 buildUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.delegate, uri, 1);
    }

    @Override
    public Map onCrashCaught(Thread thread, Throwable th) {
        k0_2 listener = (k0_2) this.delegate;
        // With no delegate, null is returned and no extra fields are attached to the crash.
        if (listener == null) {
            return null;
        }
        String lastController = null;
        ArrayList names = ControllerTracker.stack.names;
        // An exception while reading the list is printed and leaves lastController null, so the
        // crash callback still gets a map.
        try {
            int lastIndex = names.size() - 1;
            if (lastIndex >= 0) {
                lastController = (String) names.get(lastIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ControllerStack controllerStack = ControllerTracker.stack;
        StringBuilder sb = new StringBuilder();
        try {
            // The "+" goes only between names, never after the last one. An empty stack gives an
            // empty string.
            for (int index = 0; index < controllerStack.names.size(); index++) {
                sb.append((String) controllerStack.names.get(index));
                if (index < controllerStack.names.size() - 1) {
                    sb.append("+");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String joined = sb.toString();
        HashMap hashMap = new HashMap<>();
        if (lastController != null) {
            hashMap.put("_controller", lastController);
        }
        // toString never returns null, so "_controllers" is always present, possibly as an empty
        // string.
        if (joined != null) {
            hashMap.put("_controllers", joined);
        }
        return hashMap;
    }

    @Override
    public void onNegativeClick() {
        // Type 3 only posts a DispatchTask to the UI executor. Every other type treats delegate as
        // an ErrorDialogTask, tracks the quit event and ends the page with an error.
        switch (this.type) {
            case 3:
                UiExecutor.post(new DispatchTask(this, 3));
                break;
            default:
                EventReporter reporter = EventReporter.getInstance();
                ErrorDialogTask errorDialogTask = (ErrorDialogTask) this.delegate;
                LogFormatter.trackPageEvent(errorDialogTask.presenter, reporter, "facepage_get_flash_res_quit", null, null);
                int sequence = SybeRoFragment.sequence;
                String message = errorDialogTask.message;
                String cancelText = errorDialogTask.cancelText;
                SybeRoFragment sybeRoFragment = errorDialogTask.presenter;
                // Arguments go in the order title, retry text, message, cancel text, all taken
                // from the dialog task.
                sybeRoFragment.quitWithError(errorDialogTask.title, errorDialogTask.retryText, message, cancelText);
                break;
        }
    }

    @Override
    public void onPositiveClick() {
        int sequence = SybeRoFragment.sequence;
        AppLogger.debug("t", "click try again");
        ErrorDialogTask errorDialogTask = (ErrorDialogTask) this.delegate;
        Dialog dialog = errorDialogTask.presenter.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        LogFormatter.trackPageEvent(errorDialogTask.presenter, EventReporter.getInstance(), "facepage_get_flash_res_retry", null, null);
        SybeRoFragment sybeRoFragment = errorDialogTask.presenter;
        sybeRoFragment.retrying = true;
        sybeRoFragment.stateController.switchTo(2);
        sybeRoFragment.restart();
    }

    @Override
    public short readUInt8() throws IOException {
        InputStream inputStream = (InputStream) this.delegate;
        int read = inputStream.read();
        if (read != -1) {
            return (short) read;
        }
        throw new StreamEndException();
    }

    @Override
    public int readBytes(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int read = 0;
        while (offset < length) {
            InputStream inputStream = (InputStream) this.delegate;
            read = inputStream.read(buffer, offset, length - offset);
            if (read == -1) {
                break;
            }
            offset += read;
        }
        // Throws only when end of stream came before any byte was read; a partial read is returned
        // as a short count.
        if (offset != 0 || read != -1) {
            return offset;
        }
        throw new StreamEndException();
    }

    @Override
    public int readUInt16() throws IOException {
        // Big-endian: Java evaluates the left call first, so the first byte is the high one. Bytes
        // 0x01 then 0x02 give 258.
        return readUInt8() << 8 | readUInt8();
    }

    @Override
    public long skip(long count) throws IOException {
        if (count < 0L) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.delegate;
            long skipped = inputStream.skip(remaining);
            // skip may return 0 without the stream having ended, so one byte is read to tell the
            // cases apart. A byte that is read counts as skipped, and -1 stops the loop.
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break;
                } else {
                    remaining--;
                }
            } else {
                remaining -= skipped;
            }
        }
        // If count is 10 and the stream ends after 3 bytes, remaining is 7 and the method returns
        // 3.
        return count - remaining;
    }

    /**
     * Only logs the code, message and detail joined with ";". No state changes and no retry.
     */
    public void onPoseDetectFailed(int code, String message, String detail) {
        AppLogger.warn("FaceDetect", "YTPoseDetectInterface.poseDetect.onFailed: " + code + ";" + message + ";" + detail);
    }

    /**
     * When enabled, passes size to e on the y3_2 delegate. Otherwise getClass only makes a null
     * delegate throw.
     */
    public void configureBuffer(int size, boolean enabled) {
        y3_2 target = (y3_2) this.delegate;
        if (enabled) {
            target.e(size);
        } else {
            target.getClass();
        }
    }

    /**
     * Finds a view that should hold focus and posts an A_2 action to it. A null delegate does
     * nothing.
     */
    public void focusView() {
        View view;
        View target = (View) this.delegate;
        if (target == null) {
            return;
        }
        // A text editor, or a view in edit mode, takes focus itself. Any other target defers to
        // whatever already has focus in its view tree.
        if (!target.isInEditMode() && !target.onCheckIsTextEditor()) {
            view = target.getRootView().findFocus();
        } else {
            target.requestFocus();
            view = target;
        }
        // Falls back to the window's content view when nothing in the tree has focus.
        if (view == null) {
            view = target.getRootView().findViewById(android.R.id.content);
        }
        // Posts only when the chosen view's window has focus; the action runs later from the
        // view's message queue.
        if (view == null || !view.hasWindowFocus()) {
            return;
        }
        view.post(new A_2(0, view));
    }

    public void hideKeyboard() {
        // Hides the soft keyboard for the delegate view's window token; a null view does nothing.
        View view = (View) this.delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResult(Object obj) {
        YTActRefData actRefData = (YTActRefData) obj;
        AppLogger.info("b", "getActReflectData success,get bestImages!");
        FaceDetectCallback faceDetectCallback = (FaceDetectCallback) this.delegate;
        // getClass here only makes a null delegate throw before the fragment is reached.
        faceDetectCallback.getClass();
        int sequence = SybeRoFragment.sequence;
        AppLogger.debug("t", "onReceiveBestImg");
        SybeRoFragment.receiveBestImage(faceDetectCallback.fragment, actRefData);
    }

    @Override
    public void send(String key, String value) {
        MessageSender sender = (MessageSender) this.delegate;
        if (sender != null) {
            sender.send(key, value);
        }
    }

    /**
     * Must be called on the getInstance controller after a successful initSdk, which sets isInit.
     * context must be an Activity, because it is cast for the transition call at the end.
     */
    public void startWbFaceVerify(Context context, ResultListener resultListener) {
        FaceConfigManager faceConfigManager = (FaceConfigManager) this.delegate;
        faceConfigManager.getClass();
        Context applicationContext = context.getApplicationContext();
        Class cls = FaceVerifyActivity.class;
        // An already-started service reports a failed start. When the current faceId was marked as
        // a duplicate it stops here; otherwise it goes on and starts the screen again.
        if (faceConfigManager.isStartSdk) {
            AppLogger.warn("WbFaceVerifyControl", "already in service\uff01Please not duplicate start!");
            EventReporter.getInstance().getClass();
            EventReporter.report(applicationContext, "faceservice_startwb_failed", "duplicate startWb", null);
            FaceVerifyParams faceVerifyParams = faceConfigManager.config;
            if (faceVerifyParams.isIdDup) {
                if (faceVerifyParams.isEnableLog) {
                    AppLogger.error("WbFaceVerifyControl", "[WBFACE] duplicate init,ignore!");
                    return;
                }
                Log.e("WbFaceVerifyControl", "[WBFACE] duplicate init,ignore!");
                return;
            }
        } else if (!faceConfigManager.isInit) {
            AppLogger.error("WbFaceVerifyControl", "not init,please init first...");
            EventReporter.getInstance().getClass();
            EventReporter.report(applicationContext, "faceservice_startwb_failed", "not init", null);
            return;
        }
        AppLogger.info("WbFaceVerifyControl", "startWbFaceVerifySdk");
        // Clearing isInit means that, after release also clears isStartSdk, no new start is
        // accepted until initSdk runs again.
        faceConfigManager.isStartSdk = true;
        faceConfigManager.isInit = false;
        // Only the exact string "1" turns the stats reporter on; any other value, null included,
        // turns it off.
        if ("1".equals(faceConfigManager.config.statServiceFlag)) {
            AppLogger.info("WbFaceVerifyControl", "enable startStatService");
            EventReporter.getInstance().getClass();
            ((StatsReporter) EventReporter.holder.service).enabled = true;
        } else {
            AppLogger.info("WbFaceVerifyControl", "disable startStatService");
            EventReporter.getInstance().getClass();
            ((StatsReporter) EventReporter.holder.service).enabled = false;
        }
        EventReporter reporter = EventReporter.getInstance();
        String compareMode = Param.getCompareMode();
        reporter.getClass();
        EventReporter.report(applicationContext, "faceservice_startwb", compareMode, null);
        // The listener is stored before the activity starts, so the screen can deliver its result
        // through the manager.
        faceConfigManager.resultListener = resultListener;
        // guideFlag "1" opens the guide screen first; any other value opens the verification
        // screen directly.
        if ("1".equals(faceConfigManager.config.guideFlag)) {
            cls = FaceGuideActivity.class;
        }
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // Passing 0 for both animations makes the screen appear with no transition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Reads the Bundle into a new FaceVerifyParams, checks faceId, refuses a same-faceId repeat,
     * and checks the model files. It then resets the manager, opens the log file, checks the input
     * fields and sets up reporting. Last, it checks the licence and starts the CDN fetch and the
     * login. Early failures go to callback.onInitFailed; later ones go through
     * manager.reportError.
     */
    public void initSdk(Activity activity, Bundle bundle, InitCallback callback) {
        FaceConfigManager manager = (FaceConfigManager) this.delegate;
        manager.getClass();
        AppLogger.debug("WbFaceVerifyControl", "initCommonSdk");
        Context applicationContext = activity.getApplicationContext();
        // Logging is forced on while the configuration is read. Later it is set from the caller's
        // isEnableLog, and every early failure turns it off again.
        AppLogger.enabled = true;
        AppLogger.tag = "cloud face";
        Context appContext = applicationContext.getApplicationContext();
        CrashReport.setDeviceModel(appContext, Param.getDeviceModel());
        String sdkVersion = SdkNetwork.VERSION;
        CrashReport.setSdkExtraData(appContext, "YOUR_BUGLY_APP_ID", sdkVersion);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setCrashHandleCallback(new CrashCallback(appContext));
        strategy.setAppChannel("normalPro");
        strategy.setAppPackageName(applicationContext.getApplicationContext().getPackageName());
        strategy.setAppVersion(sdkVersion);
        CrashReport.putUserData(appContext, "wb", "normalPro");
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy);
        FaceVerifyParams params = new FaceVerifyParams();
        AppLogger.debug("SdkConfigReader", "readSdkConfig");
        params.labelOneExpected = false;
        // Each key falls back to the default shown when the Bundle lacks it. For example, a
        // missing "releaseCloseReport" counts as true.
        params.isEnableLog = bundle.getBoolean("isEnableLog", false);
        params.releaseCloseReport = bundle.getBoolean("releaseCloseReport", true);
        params.isUni = bundle.getBoolean("isUni", false);
        params.isAbroad = bundle.getBoolean("isAbroad", false);
        params.inputData = (FaceInputData) bundle.getSerializable("inputData");
        params.compareType = bundle.getString("compareType", "idCard");
        params.disableGetProp = bundle.getBoolean("disableGetProp", false);
        params.language = bundle.getString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");
        params.reportFlag = "-1";
        params.colorMode = bundle.getString("colorMode", "white");
        params.uiType = bundle.getInt("uiType", 0);
        params.isLandscape = bundle.getBoolean("isLandscape", false);
        params.isFollowSystem = bundle.getBoolean("isFollowSystem", false);
        params.copyAssetsToSdCard = bundle.getBoolean("copyAssetsToSdCard", false);
        params.videoUpload = bundle.getBoolean("videoUpload", false);
        params.videoCheck = bundle.getBoolean("videoCheck", false);
        // Video checking needs video upload; without upload it is forced off whatever the Bundle
        // says.
        if (!params.videoUpload) {
            params.videoCheck = false;
        }
        params.modelSupported = true;
        String deviceModel = Param.getDeviceModel();
        // These two device models get modelSupported false; every other model keeps true.
        if ("ZUK Z2131".equals(deviceModel) || "Lenovo X3c70".equals(deviceModel)) {
            params.modelSupported = false;
        }
        params.playVoice = bundle.getBoolean("playVoice", false);
        // Voice prompts are forced off on the listed models even if the caller asked for them.
        if ("PCHM10".equals(deviceModel) || "PCHT10".equals(deviceModel) || "PCHM30".equals(deviceModel)
                || "PCHT30".equals(deviceModel) || "PDAM10".equals(deviceModel)) {
            params.playVoice = false;
        }
        params.ytModelLoc = bundle.getString("ytModelLoc");
        params.cameraSwitch = bundle.getBoolean("cameraSwitch", false);
        params.blinkSafety = bundle.getInt("blinkSafety", 1);
        params.customerTipsInLive = bundle.getString("customerTipsInLive");
        params.customerTipsInUpload = bundle.getString("customerTipsInUpload");
        params.customerLongTip = bundle.getString("customerLongTip");
        params.customerCamReason = bundle.getString("customerCamReason");
        params.customerWillPermissionReason = bundle.getString("customerWillPermissionReason");
        // Tip texts are cut to 17 characters and the long tip to 70. A 20-character tip keeps its
        // first 17; empty or null values are left as they are.
        if (!TextUtils.isEmpty(params.customerTipsInLive)) {
            params.customerTipsInLive = params.customerTipsInLive.length() > 17 ? params.customerTipsInLive.substring(0, 17) : params.customerTipsInLive;
        }
        if (!TextUtils.isEmpty(params.customerTipsInUpload)) {
            params.customerTipsInUpload = params.customerTipsInUpload.length() > 17 ? params.customerTipsInUpload.substring(0, 17) : params.customerTipsInUpload;
        }
        if (!TextUtils.isEmpty(params.customerLongTip)) {
            params.customerLongTip = params.customerLongTip.length() > 70 ? params.customerLongTip.substring(0, 70) : params.customerLongTip;
        }
        if (!TextUtils.isEmpty(params.customerCamReason)) {
            params.customerCamReason = params.customerCamReason.length() > 17 ? params.customerCamReason.substring(0, 17) : params.customerCamReason;
        }
        if (!TextUtils.isEmpty(params.customerWillPermissionReason)) {
            params.customerWillPermissionReason = params.customerWillPermissionReason.length() > 17 ? params.customerWillPermissionReason.substring(0, 17) : params.customerWillPermissionReason;
        }
        // For any language other than the default one, voice is turned off and all four dialog
        // texts are dropped. For the default language they are read and cut to 8, 15, 5 and 5
        // characters.
        if (!"WBFaceVerifyLanguage_zh_cn".equals(params.language)) {
            AppLogger.debug("SdkConfigReader", "international");
            params.playVoice = false;
            params.dialogTitle = null;
            params.dialogText = null;
            params.dialogYes = null;
            params.dialogNo = null;
        } else {
            params.dialogTitle = bundle.getString("dialogTitle");
            params.dialogText = bundle.getString("dialogText");
            params.dialogYes = bundle.getString("dialogYes");
            params.dialogNo = bundle.getString("dialogNo");
            if (!TextUtils.isEmpty(params.dialogTitle)) {
                params.dialogTitle = params.dialogTitle.length() > 8 ? params.dialogTitle.substring(0, 8) : params.dialogTitle;
            }
            if (!TextUtils.isEmpty(params.dialogText)) {
                params.dialogText = params.dialogText.length() > 15 ? params.dialogText.substring(0, 15) : params.dialogText;
            }
            if (!TextUtils.isEmpty(params.dialogYes)) {
                params.dialogYes = params.dialogYes.length() > 5 ? params.dialogYes.substring(0, 5) : params.dialogYes;
            }
            if (!TextUtils.isEmpty(params.dialogNo)) {
                params.dialogNo = params.dialogNo.length() > 5 ? params.dialogNo.substring(0, 5) : params.dialogNo;
            }
        }
        params.isSimpleMode = bundle.getBoolean("isSimpleMode", false);
        Strings.logFlag("SdkConfigReader", new StringBuilder("isSimpleMode="), params.isSimpleMode);
        params.returnVideo = bundle.getBoolean("returnVideo", false);
        params.userPublicKey = bundle.getString("userPublicKey");
        params.userAESIv = bundle.getString("userAESIv");
        AppLogger.debug("SdkConfigReader", "finish read setting");
        // With reporting kept on in release, the SDK info string is written to the "BuglySdkInfos"
        // preferences under a class lock, so concurrent writers do not overlap.
        if (!params.releaseCloseReport) {
            AppLogger.info("WbFaceVerifyControl", "release but openBuglyShared.");
            synchronized (BuglyInfoLock.class) {
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences("BuglySdkInfos", 0).edit();
                editor.putString("63a0c81546", "WZ_1.3.1.113.1-SDK_" + sdkVersion);
                editor.commit();
            }
        }
        AppLogger.info("SdkConfigReader", "checkFaceId");
        FaceInputData inputData = params.inputData;
        TaggedString faceIdCheck;
        checked: {
            if (inputData == null) {
                AppLogger.error("SdkConfigReader", "InputData is null!");
                faceIdCheck = TaggedString.failure("\u4f20\u5165\u7684InputData\u4e3a\u7a7a");
            } else {
                String faceId = inputData.faceId;
                String reason;
                invalid: {
                    if (TextUtils.isEmpty(faceId)) {
                        // labelOneExpected is always false here, so an empty faceId passes only in
                        // simple mode or when compareType is "none". Otherwise it fails and the
                        // stored faceId is cleared.
                        if (!params.isSimpleMode && (params.labelOneExpected || !"none".equals(params.compareType))) {
                            AppLogger.error("SdkConfigReader", "faceId is null!");
                            Param.setFaceId("");
                            reason = "\u4f20\u5165faceId\u4e3a\u7a7a";
                            break invalid;
                        }
                    } else {
                        // Anything shorter than 6 characters is rejected, which also guarantees
                        // the last-six-character comparison below never underflows.
                        if (faceId.length() < 6) {
                            AppLogger.error("SdkConfigReader",
                                    "faceId\u957f\u5ea6\u6821\u9a8c\u4e0d\u901a\u8fc7\uff1a" + faceId.length());
                            Param.setFaceId("");
                            reason = "faceId\u683c\u5f0f\u6548\u9a8c\u4e0d\u901a\u8fc7:len=" + faceId.length();
                            break invalid;
                        }
                        int intValue;
                        try {
                            // The third character is the label digit. A non-digit such as "ab#..."
                            // makes Integer.valueOf throw, and the faceId is rejected.
                            intValue = Integer.valueOf(faceId.substring(2, 3));
                        } catch (Exception e) {
                            AppLogger.error("SdkConfigReader",
                                    Strings.errorBuilder("extract faceId failed:", e).append(e.toString()).toString());
                            Param.setFaceId("");
                            reason = "faceId\u683c\u5f0f\u6548\u9a8c\u4e0d\u901a\u8fc7:".concat(faceId);
                            break invalid;
                        }
                        AppLogger.debug("SdkConfigReader", "label=" + intValue);
                        // Passes only when the label matches labelOneExpected: 1 when it is true,
                        // 0 when it is false. Here it is false, so "ab0..." passes and "ab1..."
                        // fails.
                        if ((intValue != 1 || !params.labelOneExpected) && (intValue != 0 || params.labelOneExpected)) {
                            AppLogger.error("SdkConfigReader", "faceId is not matched!");
                            Param.setFaceId("");
                            reason = "faceId\u4e0d\u5339\u914d";
                            break invalid;
                        }
                        String control = faceId.substring(3, 4);
                        AppLogger.debug("SdkConfigReader", "control =" + control);
                        // When the fourth character is "1", the last six characters are compared
                        // with those of the previously stored faceId. "ab01xx123456" after
                        // "zz01yy123456" shares "123456", so isIdDup is set.
                        if ("1".equals(control)) {
                            String lastFaceId = Param.getFaceId();
                            AppLogger.debug("SdkConfigReader", "last faceId=" + lastFaceId);
                            if (!TextUtils.isEmpty(lastFaceId)) {
                                String lastKey = lastFaceId.substring(lastFaceId.length() - 6);
                                AppLogger.debug("SdkConfigReader", "lastKey =" + lastKey);
                                String key = faceId.substring(faceId.length() - 6);
                                AppLogger.debug("SdkConfigReader", "key =" + key);
                                if (key.equals(lastKey)) {
                                    params.isIdDup = true;
                                }
                            }
                        }
                    }
                    // A passing check is a default TaggedString, whose code is tested against 0
                    // below.
                    faceIdCheck = new TaggedString();
                    break checked;
                }
                faceIdCheck = TaggedString.failure(reason);
            }
        }
        if (faceIdCheck.code == 0) {
            boolean isIdDup = params.isIdDup;
            // When a session is already initialised or started, the repeat is reported. A repeat
            // with the same faceId is ignored; a different faceId goes on and overwrites the
            // manager state.
            if (manager.isInit || manager.isStartSdk) {
                AppLogger.debug("WbFaceVerifyControl", "checkSdkInService,isInit=" + manager.isInit + ",isStartSdk=" + manager.isStartSdk);
                EventReporter reporter = EventReporter.getInstance();
                String detail = "isIdDup:" + isIdDup + ",isInit=" + manager.isInit + ",isStartSdk=" + manager.isStartSdk;
                reporter.getClass();
                EventReporter.report(applicationContext, "faceservice_sdk_dup_init", detail, null);
                AppLogger.warn("WbFaceVerifyControl", "double click,check is same faceId");
                if (params.isIdDup) {
                    if (manager.config.isEnableLog) {
                        AppLogger.error("WbFaceVerifyControl", "[WBFACE] duplicate init,ignore!");
                        return;
                    }
                    Log.e("WbFaceVerifyControl", "[WBFACE] duplicate init,ignore!");
                    return;
                }
            }
            AppLogger.debug("WbFaceVerifyControl", "initSdk:false");
            String modelLocation = params.ytModelLoc;
            modelChecked: {
                j0_2 error;
                // Without an explicit model directory, the bundled assets must contain
                // yt_model_config.ini under the tracker folder. Otherwise init fails with code
                // 11005.
                if (TextUtils.isEmpty(modelLocation)) {
                    AppLogger.debug("WbFaceVerifyControl", "check assets");
                    AssetManager assets = applicationContext.getAssets();
                    try {
                        String[] fileNames = assets.list("models/face-tracker-v003");
                        // Finding the file jumps past the error to the state reset. An IOException
                        // from list is printed and ends in the same 11005 failure as a missing
                        // file.
                        for (int index = 0; index < fileNames.length; index++) {
                            if (fileNames[index].equals("yt_model_config.ini")) {
                                AppLogger.info("Utils",
                                        new StringBuilder().append("yt_model_config.ini").append("\u5b58\u5728")
                                        .toString());
                                break modelChecked;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    AppLogger.warn("Utils", "yt_model_config.ini\u4e0d\u5b58\u5728");
                    error = new j0_2("11005", "\u8d44\u6e90\u6587\u4ef6\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
                            "ytModelLoc is null and assets is also null! ");
                    callback.onInitFailed(error);
                    AppLogger.enabled = false;
                    AppLogger.tag = "cloud face";
                    return;
                }
                AppLogger.debug("WbFaceVerifyControl", "check input ytModelLoc:" + modelLocation);
                // An explicit directory is checked by md5ValidityByDir, and any result other than
                // VALIDITY_OK fails with 11005, with the result's name in the detail.
                Enum validity = new YtSDKKitFrameworkTool().md5ValidityByDir(modelLocation);
                if (validity != ModelCheckResult.VALIDITY_OK) {
                    String detail = "ytModelLoc check failed:" + validity.toString();
                    error = new j0_2("11005", "\u8d44\u6e90\u6587\u4ef6\u6821\u9a8c\u5931\u8d25", detail);
                    callback.onInitFailed(error);
                    AppLogger.enabled = false;
                    AppLogger.tag = "cloud face";
                    return;
                }
            }
            // From here the new session owns the manager. Counters, flags and the last login
            // result are cleared so nothing from an earlier cycle leaks in.
            manager.isInit = true;
            manager.config = params;
            manager.initCallback = callback;
            manager.attemptCount = 0;
            manager.failureCount = 0;
            manager.statusMessage = "";
            manager.resultReturned = false;
            manager.cancelled = false;
            manager.loginRequested = false;
            manager.loginFinished = false;
            manager.cdnFinished = false;
            manager.resourceReady = false;
            manager.loginResult = null;
            ReportTimer reportTimer = manager.reportTimer;
            // A pending report timer is cancelled and dropped so it cannot fire into the new
            // session.
            if (reportTimer != null) {
                reportTimer.cancel();
                manager.reportTimer = null;
            }
            Param.setDeviceModel(Build.MODEL);
            AppLogger.enabled = manager.config.isEnableLog;
            AppLogger.tag = "cloud face";
            AppLogger.fileTag = "kyc-face-log";
            StringBuilder builder = new StringBuilder().append(applicationContext.getExternalCacheDir());
            String separator = File.separator;
            String logRoot = Strings.appendAndBuild(builder, separator, "TxCloudHuiyanSdkFaceLog");
            if (applicationContext.getApplicationInfo() != null) {
                int targetSdkVersion = applicationContext.getApplicationInfo().targetSdkVersion;
                // Apps targeting 14 to 28 keep logs under the external storage root. Every other
                // target, including 29 and above, keeps them under the app's external cache
                // directory.
                if (targetSdkVersion > 13 && targetSdkVersion < 29) {
                    logRoot = Environment.getExternalStorageDirectory() + separator + "TxCloudHuiyanSdkFaceLog";
                }
            }
            String logDirPath = Strings.concat(logRoot, separator, "kyc-face-log");
            File logDir = new File(logDirPath);
            File logFile;
            // If the log directory is missing and cannot be created, logFile is null. Otherwise
            // the file is named after the current date, and a failure to create it is only
            // printed.
            if (!logDir.exists() && !logDir.mkdirs()) {
                logFile = null;
            } else {
                String fileName = AppLogger.DATE_FORMAT.format(new Date()) + ".log";
                String filePath = logDir.getPath() + separator + fileName;
                logFile = new File(filePath);
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            AppLogger.logFile = logFile;
            AppLogger.debug("WbFaceVerifyControl", "checkParams");
            FaceVerifyParams config = manager.config;
            AppLogger.info("SdkConfigReader", "checkInputData");
            FaceInputData input = config.inputData;
            TaggedString paramCheck;
            // Fields are checked in order, and the first missing one decides the result: missing
            // appId or orderNo fails, while missing licence, userId, version, nonce or sign only
            // warns. Values that pass are stored in Param as they are checked, so Param holds
            // everything up to the first gap.
            if (input == null) {
                AppLogger.error("SdkConfigReader", "InputData is null!");
                paramCheck = TaggedString.failure("\u4f20\u5165\u7684InputData\u4e3a\u7a7a");
            } else {
                Param.setFaceId(input.faceId);
                String failureReason;
                if (TextUtils.isEmpty(input.appId)) {
                    AppLogger.error("SdkConfigReader", "appId is null!");
                    failureReason = "\u4f20\u5165appId\u4e3a\u7a7a";
                    paramCheck = TaggedString.failure(failureReason);
                } else {
                    Param.setAppId(input.appId);
                    if (!TextUtils.isEmpty(input.orderNo)) {
                        Param.setOrderNo(input.orderNo);
                        String warningReason;
                        if (TextUtils.isEmpty(input.licence)) {
                            AppLogger.error("SdkConfigReader", "licence is null!");
                            warningReason = "\u4f20\u5165licence\u4e3a\u7a7a";
                            paramCheck = TaggedString.warning(warningReason);
                        } else if (TextUtils.isEmpty(input.userId)) {
                            AppLogger.error("SdkConfigReader", "userId is null!");
                            warningReason = "\u4f20\u5165userId\u4e3a\u7a7a";
                            paramCheck = TaggedString.warning(warningReason);
                        } else {
                            Param.setUserId(input.userId);
                            if (TextUtils.isEmpty(input.version)) {
                                AppLogger.error("SdkConfigReader", "version is null!");
                                warningReason = "\u4f20\u5165version\u4e3a\u7a7a";
                                paramCheck = TaggedString.warning(warningReason);
                            } else {
                                Param.setVersion(input.version);
                                if (TextUtils.isEmpty(input.nonce)) {
                                    AppLogger.error("SdkConfigReader", "nonce is null!");
                                    warningReason = "\u4f20\u5165nonce\u4e3a\u7a7a";
                                    paramCheck = TaggedString.warning(warningReason);
                                } else if (!TextUtils.isEmpty(input.sign)) {
                                    paramCheck = new TaggedString();
                                } else {
                                    AppLogger.error("SdkConfigReader", "sign is null!");
                                    warningReason = "\u4f20\u5165sign\u4e3a\u7a7a";
                                    paramCheck = TaggedString.warning(warningReason);
                                }
                            }
                        }
                    } else {
                        AppLogger.error("SdkConfigReader", "orderNo is null!");
                        failureReason = "\u4f20\u5165orderNo\u4e3a\u7a7a";
                        paramCheck = TaggedString.failure(failureReason);
                    }
                }
            }
            // This method always sets reportFlag to "-1", so the else branch runs. The "0" branch
            // only logs whether the check passed.
            if (!"-1".equals(manager.config.reportFlag) && !"1".equals(manager.config.reportFlag)) {
                if ("0".equals(manager.config.reportFlag)) {
                    StringBuilder noReport = new StringBuilder("no report:").append(manager.config.reportFlag).append(",");
                    int code = paramCheck.code;
                    AppLogger.info("WbFaceVerifyControl", noReport.append(code == 1 || code == 0).toString());
                }
            } else {
                int code = paramCheck.code;
                if (code == 1 || code == 0) {
                    AppLogger.info("WbFaceVerifyControl", "initReport");
                    // The open id is appId followed by orderNo, so "app1" and "ord9" give
                    // "app1ord9". It also becomes the crash-report user id.
                    String openId = Param.getAppId() + Param.getOrderNo();
                    CrashReport.setUserId(openId);
                    boolean enableLog = manager.config.isEnableLog;
                    AppLogger.debug("ReportHelper", "initWa");
                    AppLogger.debug("ReportHelper", "initWa url:https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect");
                    String appId = Param.getAppId();
                    String userId = Param.getUserId();
                    String faceId = Param.getFaceId();
                    String version = SdkNetwork.VERSION;
                    // An empty appId is replaced by "subAppId", so the sub-app check below cannot
                    // fail on it.
                    if (TextUtils.isEmpty(appId)) {
                        appId = "subAppId";
                    }
                    EventReporter.getInstance().getClass();
                    StatsReporter statsReporter = (StatsReporter) EventReporter.holder.service;
                    statsReporter.getClass();
                    // Any throwable during setup, StatConfigException included, is logged and
                    // leaves the stats reporter disabled rather than breaking init.
                    try {
                        if (TextUtils.isEmpty("YOUR_WA_APP_ID")) {
                            throw new StatConfigException("valid appId is required, but was provided either 'null' or empty String");
                        }
                        if (TextUtils.isEmpty(appId)) {
                            throw new StatConfigException("valid subAppId is required, but was provided either 'null' or empty String");
                        }
                        if (TextUtils.isEmpty("https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect")) {
                            throw new StatConfigException("valid baseUrl is required, but was provided either 'null' or empty String");
                        }
                        statsReporter.baseUrl = "https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect";
                        statsReporter.config.setAppId("YOUR_WA_APP_ID");
                        statsReporter.config.setSubAppId(appId);
                        statsReporter.config.setEcifNo(faceId);
                        statsReporter.config.setUnionId(userId);
                        statsReporter.config.setOpenId(openId);
                        statsReporter.config.setField_y_0(null);
                        if (!TextUtils.isEmpty(version)) {
                            statsReporter.config.setAppVersion(version);
                        } else {
                            statsReporter.config.setAppVersion(AppInfo.getVersionName(applicationContext));
                        }
                        // The identity fields are also saved in preferences named after the
                        // configured app id, so they persist beyond this call.
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(statsReporter.config.getAppId(), 0)
                                .edit();
                        editor.putString("subAppId", appId);
                        editor.putString("ecifNo", faceId);
                        editor.putString("unionId", userId);
                        editor.putString("openId", openId);
                        editor.putString("appVersion", statsReporter.config.getAppVersion());
                        editor.putString("filedY0", null);
                        editor.commit();
                        // Level 3 is used when the caller enabled logs and 7 otherwise, so StatLog
                        // output follows the caller's log setting.
                        if (enableLog) {
                            StatLog.level = 3;
                        } else {
                            StatLog.level = 7;
                        }
                        boolean started;
                        // The reporter counts as started only when prepare returns non-null; its
                        // enabled flag follows that result.
                        if (statsReporter.prepare(applicationContext) != null) {
                            started = true;
                            statsReporter.started = true;
                        } else {
                            started = false;
                            StatLog.logError("d",
                                    "Context or sdkVersion in StatService.startStatService() is null, please check it!");
                        }
                        statsReporter.enabled = started;
                    } catch (Throwable e) {
                        StatLog.logError("d", e.getMessage());
                        statsReporter.enabled = false;
                    }
                    EventReporter.getInstance().getClass();
                    EventReporter.setExtra("");
                    EventReporter.getInstance().getClass();
                    EventReporter.report(applicationContext, "faceservice_sdk_init", null, null);
                }
            }
            // Code 0 goes on to the licence check. Any other code reports error 11000 with the
            // check's message, and the last argument is true only for code 1.
            int checkCode = paramCheck.code;
            if (checkCode == 0) {
                String licence = manager.config.inputData.licence;
                int licenseState = LicenseHolder.STATE;
                // A non-zero result from YTCommonInterface.a means the licence is unusable. For
                // example, -3 is reported as error 11001 with "(-3)" in the detail, and the
                // licence string is attached to the event.
                int keyValid = YTCommonInterface.a(licence);
                if (keyValid != 0) {
                    AppLogger.error("WbFaceVerifyControl", "keyLicence is not valid!keyValid=" + keyValid);
                    Properties properties = new Properties();
                    properties.setProperty("licence", licence == null ? "" : licence);
                    EventReporter reporter = EventReporter.getInstance();
                    String detail = "keyValid=" + keyValid;
                    reporter.getClass();
                    EventReporter.report(applicationContext, "faceservice_keylicence_invalid", detail, properties);
                    manager.reportError(applicationContext, "11001", "\u4f20\u5165keyLicence\u4e0d\u53ef\u7528",
                            Strings.appendIntAndBuild(new StringBuilder("\u4f20\u5165keyLicence\u4e0d\u53ef\u7528("), keyValid, ")"), true);
                } else {
                    // The network client is pointed at this context and the shared manager, and
                    // its request and failure counters restart at 0 for the new session.
                    manager.prepare(applicationContext);
                    NetClient client = SdkNetwork.client();
                    client.context = applicationContext;
                    client.manager = FaceConfigManager.getInstance();
                    client.requestCount = 0;
                    client.failCount = 0;
                    FaceVerifyParams currentConfig = manager.config;
                    currentConfig.getClass();
                    String compareMode;
                    // compareType "none" selects the "gradelive" mode; every other value selects
                    // "grade".
                    if ("none".equals(currentConfig.compareType)) {
                        AppLogger.debug("WbFaceVerifyControl", "compareType: NONE");
                        compareMode = "gradelive";
                    } else {
                        compareMode = "grade";
                    }
                    Param.setCompareMode(compareMode);
                    manager.environment.setLogEnabled(manager.config.isEnableLog);
                    EnvironmentSettings environment = manager.environment;
                    manager.config.getClass();
                    // Region settings follow isAbroad; the second argument is always false here.
                    environment.configureRegion(manager.config.isAbroad, false);
                    String language = manager.config.language;
                    AppLogger.debug("WbFaceVerifyControl", "getCdnConfig\uff1a" + language);
                    manager.cdnConfig = new CdnConfig();
                    CdnFetcher cdnFetcher = manager.cdnFetcher = new CdnFetcher();
                    manager.config.getClass();
                    // The CDN fetch does not wait for the login started below. Both results come
                    // back through callback objects built with the manager and the application
                    // context.
                    cdnFetcher.fetch(applicationContext, language, new D7(1, manager, applicationContext));
                    EventReporter.getInstance().getClass();
                    EventReporter.report(applicationContext, "faceservice_login_start", null, null);
                    AppLogger.debug("WbFaceVerifyControl", "startLoginRequest");
                    // loginRequested is set before the request goes out, so the flag is already
                    // true when the login result returns.
                    manager.loginRequested = true;
                    FaceConfigManager currentManager = FaceConfigManager.instance;
                    EnvironmentSettings settings = manager.environment;
                    LoginContext loginContext = new LoginContext(1);
                    loginContext.manager = currentManager;
                    loginContext.settings = settings;
                    V0_2 loginListener = new V0_2(1, manager, applicationContext);
                    FaceInputData loginInput = currentManager.config.inputData;
                    // Logs in with the nonce and sign that passed the input check, with 5000L as
                    // the third argument and the callbacks bundled in an IncludedLayouts.
                    SdkNetwork.client().login(loginInput.nonce, loginInput.sign, 5000L, new IncludedLayouts(loginContext, loginListener, applicationContext, 4, false));
                }
            } else {
                String message = paramCheck.message;
                if (checkCode == 1) {
                    manager.reportError(applicationContext, "11000", "\u4f20\u5165\u53c2\u6570\u6709\u8bef", message, true);
                } else {
                    manager.reportError(applicationContext, "11000", "\u4f20\u5165\u53c2\u6570\u6709\u8bef", message, false);
                }
            }
        } else {
            // A failed faceId check reports 11000 straight to the callback and turns logging off,
            // without touching any manager state.
            String message = faceIdCheck.message;
            callback.onInitFailed(new j0_2("11000", "\u4f20\u5165\u53c2\u6570\u6709\u8bef", message));
            AppLogger.enabled = false;
            AppLogger.tag = "cloud face";
        }
    }

    public void release() {
        // Clears both service flags and drops the stored callbacks, so the next initSdk is not
        // taken for a repeat and no old listener gets results.
        FaceConfigManager manager = (FaceConfigManager) this.delegate;
        manager.getClass();
        AppLogger.debug("WbFaceVerifyControl", "release");
        AppLogger.debug("WbFaceVerifyControl", "resetSdkServiceStatus");
        manager.isInit = false;
        manager.isStartSdk = false;
        if (manager.initCallback != null) {
            manager.initCallback = null;
        }
        if (manager.resultListener != null) {
            manager.resultListener = null;
        }
    }

    public FaceVerifyControl(EditText editText) {
        // Type 24 role, wrapping the given EditText in a b_2.
        this.type = 24;
        this.delegate = new com.alibaba.mtl.appmonitor.a.b_2(editText);
    }

    public FaceVerifyControl(Object obj, int type) {
        // General constructor: the caller supplies both the role code and the object its methods
        // will cast delegate to.
        this.type = type;
        this.delegate = obj;
    }

    public FaceVerifyControl(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.type = 16;
        // From API 25 the platform input-content object is used; older releases get an
        // IncludedLayouts built with the same Uri, description and link.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new PlatformInputContent(uri, clipDescription, linkUri);
            return;
        }
        this.delegate = new IncludedLayouts(uri, 10, clipDescription, linkUri);
    }

    /**
     * Clears both fields before returning the entry to the deque, so the pool does not keep the
     * old values alive. synchronized serializes offers to the shared deque.
     */
    public synchronized void recycleBuffer(PooledEntry entry) {
        entry.first = null;
        entry.second = null;
        ((ArrayDeque) this.delegate).offer(entry);
    }

    /**
     * Only writes a debug line saying unbuffered IO is not supported; the locale value is not
     * used.
     */
    public void logUnbufferedUnsupported() {
        Locale locale = Locale.US;
        Log.d("OlympicThreadCompat", "ThreadPolicy:Unbuffered IO is not supported");
    }
}
