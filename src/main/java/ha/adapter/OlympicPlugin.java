/*
 * Installs StrictMode thread and VM policies and runs the check plugins selected by a bit mask,
 * after loading per-issue sampling ratios. start is guarded by started: it loads the sampling
 * config, then calls initPlugins, and any Exception from either is caught and logged.
 * loadSamplingConfig parses a cached or built-in JSON value into filterConfigs and asks
 * EmasSettingService for a newer one through a BindingStateHolder callback. initPlugins requires
 * the context to be an Application.
 */
package ha.adapter;

import app.hook.ActivityManagerHook;
import app.hook.CacheConfig;
import callback.ViolationReporter;
import core.HaConfig;
import core.PluginType;
import exec.ViolationExecutor;
import faceverify.FaceVerifyControl;
import olympic.PermissionRequest2;
import penalty.PenaltyListeners;
import plugin.PluginArgs;
import plugin.PluginContract;
import policy.VmPolicyWrapper;
import sampling.SamplingRatio;
import settings.BindingStateHolder;
import strictmode.OlympicPlugins;
import strictmode.PluginMask;
import strictmode.ThreadPolicyCompat26;
import strictmode.ThreadViolationListener;
import strictmode.VmPolicyCompat;
import strictmode.VmPolicyCompat26;
import strictmode.VmPolicyCompat29;
import strictmode.VmViolationListener;
import com.vellara.driver.util.ToastUtil;
import violation.ViolationPluginImpl;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.settingservice.EmasSettingService;
import com.amap.api.col._3nsl.k0_2;
import com.taobao.monitor.olympic.plugins.bitmap.OverBitmapPluginImpl;
import com.taobao.monitor.olympic.plugins.block.MainBlockedPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.ActivityLeakedPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiReceiverPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiServicePluginImpl;
import com.taobao.monitor.olympic.plugins.preferences.SharedPreferencesPluginImpl;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OlympicPlugin implements PluginContract {
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Maps an issue type string to its SamplingRatio. It stays null until a parse finds a
     * non-empty filterConfigs array, and is then replaced by a fresh map even if every entry is
     * skipped.
     */
    public HashMap filterConfigs;

    @Override
    public final void start(PluginArgs args) {
        Context context = (Context) args.context;
        if (context == null) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }
        try {
            // started flips before loading, so an exception in loadSamplingConfig or initPlugins
            // leaves it true and later calls do nothing.
            if (this.started.compareAndSet(false, true)) {
                loadSamplingConfig(args);
                initPlugins(context);
            }
        } catch (Exception e) {
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }

    public final void initPlugins(Context context) {
        PermissionRequest2 permissionRequest2 = CacheConfig.cache;
        permissionRequest2.getClass();
        // A non-Application context throws here. start catches the exception, but only after
        // started is already true.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be 'Application' type");
        }
        permissionRequest2.application = (Application) context;
        // The check is repeated under the class lock, so concurrent callers skip installHook once
        // hookInstance is set.
        if (ActivityManagerHook.hookInstance == null) {
            synchronized (ActivityManagerHook.class) {
                if (ActivityManagerHook.hookInstance == null) {
                    ActivityManagerHook.installHook();
                }
            }
        }
        com.bumptech.glide.d_2.a = HaConfig.getInstance().debug;
        ViolationReporter.instance.listener = new FaceVerifyControl(this, 18);
        // The wrapper is chosen by API level: 26 and up gets ThreadPolicyCompat26, older versions
        // get the base wrapper. Both expose a StrictMode.ThreadPolicy.Builder through delegate.
        int threadSdkInt = Build.VERSION.SDK_INT;
        FaceVerifyControl threadPolicy;
        if (threadSdkInt >= 26) {
            threadPolicy = new ThreadPolicyCompat26(22);
        } else {
            threadPolicy = new FaceVerifyControl(22);
        }
        ((StrictMode.ThreadPolicy.Builder) threadPolicy.delegate).detectCustomSlowCalls();
        ((StrictMode.ThreadPolicy.Builder) threadPolicy.delegate).detectResourceMismatches();
        threadPolicy.detectVersionSpecific();
        if (HaConfig.getInstance().debug) {
            ((StrictMode.ThreadPolicy.Builder) threadPolicy.delegate).penaltyLog();
        }
        StrictMode.ThreadPolicy.Builder threadBuilder = (StrictMode.ThreadPolicy.Builder) threadPolicy.delegate;
        // StrictMode penalty listeners exist only from API 28, and earlier versions fall back to
        // penaltyDropBox. An error while setting the listener goes to d_2.s instead of being
        // thrown, and the policy is still applied below.
        if (threadSdkInt >= 28) {
            try {
                ThreadViolationListener threadListener = new ThreadViolationListener();
                threadListener.callback = new k0_2(14);
                PenaltyListeners.setThreadPenaltyListener(threadBuilder, (ViolationExecutor) permissionRequest2.executor, threadListener);
            } catch (Throwable e) {
                com.bumptech.glide.d_2.s(e);
            }
        } else {
            threadBuilder.penaltyDropBox();
        }
        // setThreadPolicy affects only the current thread, so this policy covers whichever thread
        // calls start.
        StrictMode.setThreadPolicy(threadBuilder.build());
        int vmSdkInt = Build.VERSION.SDK_INT;
        VmPolicyWrapper vmPolicy;
        // Three wrappers by API level: 29 and up, 26 to 28, and older, each exposing a
        // StrictMode.VmPolicy.Builder through builder.
        if (vmSdkInt >= 29) {
            vmPolicy = new VmPolicyCompat29(3);
        } else if (vmSdkInt >= 26) {
            vmPolicy = new VmPolicyCompat26(3);
        } else {
            vmPolicy = new VmPolicyCompat(3);
        }
        vmPolicy.detectNonSdkApiUsage();
        ((StrictMode.VmPolicy.Builder) vmPolicy.builder).detectLeakedClosableObjects();
        ((StrictMode.VmPolicy.Builder) vmPolicy.builder).detectLeakedRegistrationObjects();
        ((StrictMode.VmPolicy.Builder) vmPolicy.builder).detectLeakedSqlLiteObjects();
        if (HaConfig.getInstance().debug) {
            ((StrictMode.VmPolicy.Builder) vmPolicy.builder).penaltyLog();
        }
        StrictMode.VmPolicy.Builder vmBuilder = (StrictMode.VmPolicy.Builder) vmPolicy.builder;
        // Uses the same API 28 split as the thread policy. This listener receives the executor
        // read from CacheConfig.cache, the same object captured above as permissionRequest2.
        if (vmSdkInt >= 28) {
            try {
                VmViolationListener vmListener = new VmViolationListener();
                vmListener.callback = new k0_2(14);
                PenaltyListeners.setVmPenaltyListener(vmBuilder, (ViolationExecutor) CacheConfig.cache.executor, vmListener);
            } catch (Throwable e) {
                com.bumptech.glide.d_2.s(e);
            }
        } else {
            vmBuilder.penaltyDropBox();
        }
        // Unlike the thread policy above, the VM policy applies to the whole process.
        StrictMode.setVmPolicy(vmBuilder.build());
        // Debug builds additionally enable the plugin bit 65536
        int mask = HaConfig.getInstance().debug ? 65597 : 61;
        OlympicPlugins.mask = new PluginMask(mask);
        // Each enabled plugin is created and executed in the order written while the
        // OlympicPlugins class lock is held. Flag 64 is checked before 4, not in ascending order.
        synchronized (OlympicPlugins.class) {
            if (OlympicPlugins.isEnabled(1)) {
                new OverBitmapPluginImpl().execute();
            }
            if (OlympicPlugins.isEnabled(2)) {
                new ViolationPluginImpl().execute();
            }
            if (OlympicPlugins.isEnabled(64)) {
                new SharedPreferencesPluginImpl().execute();
            }
            if (OlympicPlugins.isEnabled(4)) {
                new ActivityLeakedPluginImpl().execute();
            }
            if (OlympicPlugins.isEnabled(8)) {
                new MultiReceiverPluginImpl().execute();
            }
            if (OlympicPlugins.isEnabled(16)) {
                new MultiServicePluginImpl().execute();
            }
            if (OlympicPlugins.isEnabled(32)) {
                new MainBlockedPluginImpl().execute();
            }
        }
    }

    public final void loadSamplingConfig(PluginArgs args) {
        // Used only when the emas_crash_sample preferences hold no crash_sampling_rate. Each pair
        // is read below as denominator then numerator, so HA_RESOURCE_LEAK [1000,1] gives
        // denominator 1000 and numerator 1.
        String format = "{\"filterConfigs\":[{\"type\":\"HA_RESOURCE_LEAK\",\"ratio\":[1000,1]},{\"type\":\"HA_MAIN_THREAD_IO\",\"ratio\":[500,1]},{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[200,1]},{\"type\":\"HA_MAIN_THREAD_BLOCK\",\"ratio\":[100,1]},{\"type\":\"HA_MEM_LEAK\",\"ratio\":[50,1]}]}";
        // The cached or default value is parsed synchronously, so filterConfigs is set before
        // getObject is called.
        parseFilterConfigs(((Context) args.context).getSharedPreferences("emas_crash_sample", 0).getString("crash_sampling_rate", format));
        // The setting is looked up with appKey under the crash namespace. Its value is delivered
        // to a BindingStateHolder that holds this plugin and args.
        EmasSettingService emasSettingService = EmasSettingService.getInstance((String) args.appKey, "crash");
        emasSettingService.setAppSecret((String) args.appSecret).setContext((Context) args.context).setApplication((Application) args.application);
        emasSettingService.getObject("crash_sampling_rate", String.class, new BindingStateHolder(this, args));
    }

    public final void parseFilterConfigs(String config) {
        // Null or empty input leaves filterConfigs untouched.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONArray configArray = new JSONObject(config).optJSONArray("filterConfigs");
            // A missing or empty filterConfigs array also keeps the previous map.
            if (configArray == null || configArray.length() <= 0) {
                return;
            }
            HashMap hashMap = new HashMap();
            // Entries that are not objects, have no type, or whose ratio is missing or not exactly
            // two long are skipped. A later entry with a duplicate type overwrites the earlier
            // one.
            for (int index = 0; index != configArray.length(); index++) {
                JSONObject configObject = configArray.optJSONObject(index);
                if (configObject != null) {
                    String type = configObject.optString("type");
                    JSONArray ratioArray = configObject.optJSONArray("ratio");
                    if (!TextUtils.isEmpty(type) && ratioArray != null && ratioArray.length() == 2) {
                        SamplingRatio samplingRatio = new SamplingRatio();
                        samplingRatio.raw = ratioArray.toString();
                        // getInt throws JSONException for a non-numeric element. That aborts the
                        // whole parse and keeps the old map, because the new map is assigned only
                        // after the loop.
                        samplingRatio.denominator = ratioArray.getInt(0);
                        samplingRatio.numerator = ratioArray.getInt(1);
                        hashMap.put(type, samplingRatio);
                    }
                }
            }
            this.filterConfigs = hashMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getName() {
        return PluginType.olympic.name();
    }
}
