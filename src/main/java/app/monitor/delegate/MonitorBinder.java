/*
 * Receives cross-process calls for the monitor interface, unpacks each call's arguments from the
 * Parcel, and forwards them to static state and helpers such as AppMonitorDelegate, Config,
 * SampleRules and AppInfo. onTransact is the single entry point: the transaction code picks a
 * branch, the branch reads its arguments in a fixed order, and then acts either through a method
 * of this class or through a static call. State is shared through static flags, mainly
 * AppMonitorDelegate.initialized, AppMonitorDelegate.ignoreSampling and Config.disabled. The
 * event-recording branches do nothing until init() has set the initialized flag, and setAppKey
 * runs Config.init only the first time it is called.
 */
package app.monitor.delegate;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import auth.BaseRequestAuth;
import auth.RequestAuth;
import auth.SecurityRequestAuth;
import cleanup.CleanTask;
import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import config.Config;
import debug.DebugSampler;
import errors.ExceptionHandler;
import event.EventLock;
import runtime.Variables;
import sampling.SampleRules;
import startup.Bootstrap;
import transaction.TransactionTracker;
import util.AppInfo;
import util.Logger;
import util.NetworkStatus;
import util.TaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class MonitorBinder extends Binder implements IMonitor {

    public static final int DEFAULT_VALUE;

    /**
     * Must be assigned before init() runs. If it is null, app.getApplicationContext() throws
     * inside init's try block, the Throwable handler calls AppMonitorDelegate.destroy(), and
     * initialized stays false.
     */
    public Application application;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void setChannel(String channel) {
        Context context = Variables.context;
        Logger.debug("AppInfoUtil", "[setChannle]", channel);
        if (!TextUtils.isEmpty(channel)) {
            // Only the part before '@' is kept as the channel
            int indexOf = channel.indexOf("@");
            if (indexOf == -1) {
                AppInfo.channel = channel;
            } else {
                AppInfo.channel = channel.substring(0, indexOf);
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void setAppKey(boolean securityMode, String appKey, String secret, String authCode) {
        RequestAuth requestAuth;
        if (securityMode) {
            SecurityRequestAuth securityAuth = new SecurityRequestAuth();
            requestAuth = securityAuth;
            securityAuth.guardManager = null;
            securityAuth.signatureComponent = null;
            securityAuth.signMethod = null;
            securityAuth.dataStoreComponent = null;
            securityAuth.requestClass = null;
            securityAuth.requestMethod = null;
            securityAuth.requestFields = null;
            securityAuth.envMode = 1;
            securityAuth.initialized = false;
            securityAuth.appKey = appKey;
            securityAuth.authCode = authCode;
        } else {
            // equalsIgnoreCase is called on the literal, so a null authCode gives false instead of
            // throwing; "1" gives true, and "0" or "yes" give false.
            boolean signed = "1".equalsIgnoreCase(authCode);
            BaseRequestAuth baseAuth = new BaseRequestAuth();
            baseAuth.appKey = appKey;
            baseAuth.appSecret = secret;
            baseAuth.signed = signed;
            requestAuth = baseAuth;
        }
        Variables.requestAuth = requestAuth;
        // AppInfo.appKey takes whatever the auth object reports, not the raw argument.
        String key = requestAuth.getAppkey();
        Logger.debug("AppInfoUtil", "set Appkey:", key);
        AppInfo.appKey = key;
        String debugApiUrl = Config.debugApiUrl;
        // Locking on Config.class makes the check of Config.started and the write to it atomic, so
        // at most one caller runs Config.init. The flag is set before init runs. If init throws,
        // the exception is only printed and started stays true, so later calls do not run init
        // again.
        synchronized (Config.class) {
            if (!Config.started) {
                Config.started = true;
                try {
                    Config.init();
                    SampleRules sampleRules = SampleRules.getInstance();
                    // A Random seeded with the current time gives a seed in the range 0 to 9999
                    // inclusive.
                    sampleRules.sampleSeed = new Random(System.currentTimeMillis()).nextInt(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void turnOnRealTimeDebug(Map params) {
        String debugApiUrl = Config.debugApiUrl;
        Logger.debug("Config", "[turnOnRealTimeDebug] params:", params);
        if (params != null) {
            String apiUrl = (String) params.get("debug_api_url");
            String debugKey = (String) params.get("debug_key");
            if (!TextUtils.isEmpty(apiUrl) && !TextUtils.isEmpty(debugKey)) {
                Config.debugApiUrl = apiUrl;
                Config.debugEnabled = true;
                Config.debugKey = debugKey;
            }
            // Only the presence of the key is tested, so even a null value under
            // debug_sampling_option sets ignoreSampling. From then on the recording branches skip
            // the SampleRules.isSampled check.
            if (params.containsKey("debug_sampling_option")) {
                AppMonitorDelegate.ignoreSampling = true;
                Context context = Variables.context;
                DebugSampler.instance.refresh();
            }
        }
    }

    @Override
    public final void turnOffRealTimeDebug() {
        Logger.debug("AppMonitorDelegate", "[turnOffRealTimeDebug]");
    }

    @Override
    public final void init() {
        Application app = this.application;
        synchronized (AppMonitorDelegate.class) {
            Logger.debug("AppMonitorDelegate", "start init");
            try {
                if (!AppMonitorDelegate.initialized) {
                    AppMonitorDelegate.application = app;
                    Variables.init(app.getApplicationContext());
                    // The cleanup task is created and scheduled only while CleanTask.started is
                    // false. That flag is separate from initialized, so a retry after a failed
                    // init does not schedule the task a second time.
                    if (!CleanTask.started) {
                        Logger.debug("CleanTask", "init TimeoutEventManager");
                        CleanTask.instance = new CleanTask(9);
                        TaskExecutor.getInstance().schedule(5, CleanTask.instance, 300000L);
                        CleanTask.started = true;
                    }
                    InitTask.run();
                    Bootstrap.init(app);
                    Context applicationContext = app.getApplicationContext();
                    String[] networkTypes = NetworkStatus.networkTypes;
                    if (applicationContext != null) {
                        // Registers NetworkStatus.receiver for connectivity-change broadcasts. A
                        // null application context skips the registration but still lets init
                        // finish.
                        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        applicationContext.registerReceiver(NetworkStatus.receiver, filter);
                    }
                    // Set last, so the flag becomes true only when every earlier step completed
                    // without throwing.
                    AppMonitorDelegate.initialized = true;
                }
            } catch (Throwable e) {
                AppMonitorDelegate.destroy();
            }
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The Binder descriptor query is answered with the interface name. The same string is what
        // each branch's enforceInterface check expects.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString("com.alibaba.mtl.appmonitor.IMonitor");
            return true;
        }
        switch (code) {
            case 1: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                init();
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Booleans travel as ints throughout this protocol: any nonzero value is true.
                boolean enable = data.readInt() != 0;
                Logger.debug("AppMonitorDelegate", "[enableLog]");
                Logger.enabled = enable;
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Wire order: securityMode as an int, then appKey, secret and authCode as strings.
                setAppKey(data.readInt() != 0, data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                setChannel(data.readString());
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                AppMonitorDelegate.updateUserAccount();
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // One sampling value is applied to every event type, both on the type itself
                // through c and in SampleRules. For example, 5000 ends up on all of them.
                int sampling = data.readInt();
                Logger.debug("AppMonitorDelegate", "[setSampling]");
                for (com.alibaba.mtl.appmonitor.a.c_2 eventType : com.alibaba.mtl.appmonitor.a.c_2.values()) {
                    eventType.c(sampling);
                    SampleRules.getInstance().setSampling(eventType, sampling);
                }
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // Like code 6 but for the statistics interval: each event type gets the same value
                // on the type and in AppMonitorDelegate.
                for (com.alibaba.mtl.appmonitor.a.c_2 eventType : com.alibaba.mtl.appmonitor.a.c_2.values()) {
                    eventType.setStatisticsInterval(interval);
                    AppMonitorDelegate.setStatisticsInterval(eventType, interval);
                }
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int eventId = data.readInt();
                int interval = data.readInt();
                // The first int is passed to c_2.a and its result, together with the second int as
                // the interval, goes to setStatisticsInterval. Only that one type changes.
                AppMonitorDelegate.setStatisticsInterval(com.alibaba.mtl.appmonitor.a.c_2.a(eventId), interval);
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Codes 9 to 12 all register through the same call. Each optional parcelable is
                // preceded by a presence int, where 0 means null and nothing more is read for it.
                // Code 9 sends no dimension set and fixes the last flag to false. Code 10 adds a
                // trailing flag int, code 11 adds an optional DimensionSet, and code 12 has both.
                AppMonitorDelegate.register(data.readString(), data.readString(),
                        data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null, null, false);
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                AppMonitorDelegate.register(data.readString(), data.readString(),
                        data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null, null,
                        data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                AppMonitorDelegate.register(data.readString(), data.readString(),
                        data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null,
                        data.readInt() != 0 ? DimensionSet.CREATOR.createFromParcel(data) : null, false);
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                AppMonitorDelegate.register(data.readString(), data.readString(),
                        data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null,
                        data.readInt() != 0 ? DimensionSet.CREATOR.createFromParcel(data) : null,
                        data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 13: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // The map's values are unparcelled with this class's loader. turnOnRealTimeDebug
                // casts the two debug entries to String.
                turnOnRealTimeDebug(data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 14: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                turnOffRealTimeDebug();
                reply.writeNoException();
                return true;
            }
            case 15: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Performs the same teardown that a failed init() triggers.
                AppMonitorDelegate.destroy();
                reply.writeNoException();
                return true;
            }
            case 16: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // Codes 16, 17 and 18 are the COUNTER-only forms of the interval setter, the
                // sampling setter and the sampling query.
                com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.COUNTER;
                eventType.setStatisticsInterval(interval);
                AppMonitorDelegate.setStatisticsInterval(eventType, interval);
                reply.writeNoException();
                return true;
            }
            case 17: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SampleRules.getInstance().setSampling(com.alibaba.mtl.appmonitor.a.c_2.COUNTER, sampling);
                reply.writeNoException();
                return true;
            }
            case 18: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                boolean sampled = SampleRules.isSampled(com.alibaba.mtl.appmonitor.a.c_2.COUNTER, module, monitorPoint);
                // The header is written before the int, so the client reads the exception status
                // first and then 1 for sampled or 0 for not sampled.
                reply.writeNoException();
                reply.writeInt(sampled ? 1 : 0);
                return true;
            }
            case 19: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Wire order is module, monitorPoint, a double value and a map.
                com.bumptech.glide.d_2.e(data.readString(), data.readString(), data.readDouble(),
                        data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 20: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // Code 20's caller sends an extra string between monitorPoint and the value. It is
                // read and dropped only to keep the following fields aligned.
                data.readString();
                com.bumptech.glide.d_2.e(module, monitorPoint, data.readDouble(),
                        data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 21: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // Codes 21, 22 and 23 are the OFFLINE_COUNTER forms of codes 16, 17 and 18.
                com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.OFFLINE_COUNTER;
                eventType.setStatisticsInterval(interval);
                AppMonitorDelegate.setStatisticsInterval(eventType, interval);
                reply.writeNoException();
                return true;
            }
            case 22: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SampleRules.getInstance().setSampling(com.alibaba.mtl.appmonitor.a.c_2.OFFLINE_COUNTER, sampling);
                reply.writeNoException();
                return true;
            }
            case 23: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                boolean sampled = SampleRules.isSampled(com.alibaba.mtl.appmonitor.a.c_2.OFFLINE_COUNTER, module,
                        monitorPoint);
                reply.writeNoException();
                reply.writeInt(sampled ? 1 : 0);
                return true;
            }
            case 24: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // The value is read before any check, so the whole argument list is consumed even
                // when the record is then skipped.
                double value = data.readDouble();
                try {
                    // A null or empty module or monitorPoint only logs an error. No record is made
                    // and the reply is still a normal one.
                    if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(monitorPoint)) {
                        synchronized (EventLock.class) {
                        }
                        // Recording needs init() to have completed and Config.disabled to be
                        // false. If either fails, the call silently does nothing.
                        if (AppMonitorDelegate.initialized && !Config.disabled) {
                            com.alibaba.mtl.appmonitor.a.c_2 eventType =
                                    com.alibaba.mtl.appmonitor.a.c_2.OFFLINE_COUNTER;
                            // The type must be open, and the point must either pass
                            // SampleRules.isSampled or be exempt because debug mode set
                            // ignoreSampling.
                            if (eventType.isOpen() && (AppMonitorDelegate.ignoreSampling
                                    || SampleRules.isSampled(eventType, module, monitorPoint))) {
                                Double boxedValue = value;
                                Logger.debug("AppMonitorDelegate", "commitOffLineCount module: ", module,
                                        " monitorPoint: ", monitorPoint, " value: ", boxedValue);
                                synchronized (EventLock.class) {
                                }
                                com.alibaba.mtl.appmonitor.a.b_2 repository = com.alibaba.mtl.appmonitor.a.b_2.c();
                                int eventId = eventType.a();
                                repository.i(com.alibaba.mtl.appmonitor.a.b_2.e(eventId, null), module, monitorPoint);
                                throw null;
                            }
                        }
                    } else {
                        Logger.error("AppMonitorDelegate", "module & monitorPoint must not null");
                    }
                } catch (Throwable e) {
                    ExceptionHandler.handle(e);
                }
                reply.writeNoException();
                return true;
            }
            case 25: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // Codes 25, 26 and 27 are the ALARM forms of the interval setter, the sampling
                // setter and the sampling query.
                com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.ALARM;
                eventType.setStatisticsInterval(interval);
                AppMonitorDelegate.setStatisticsInterval(eventType, interval);
                reply.writeNoException();
                return true;
            }
            case 26: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SampleRules.getInstance().setSampling(com.alibaba.mtl.appmonitor.a.c_2.ALARM, sampling);
                reply.writeNoException();
                return true;
            }
            case 27: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                boolean sampled = SampleRules.isSampled(com.alibaba.mtl.appmonitor.a.c_2.ALARM, module, monitorPoint);
                reply.writeNoException();
                reply.writeInt(sampled ? 1 : 0);
                return true;
            }
            case 28: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // The map is the third item on the wire but is passed as the second argument of
                // c_2.h, with monitorPoint last.
                com.bumptech.glide.c_2.h(module, data.readHashMap(MonitorBinder.class.getClassLoader()), monitorPoint);
                reply.writeNoException();
                return true;
            }
            case 29: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // As with code 20, the extra third string is read and discarded so the map that
                // follows is read from the right place.
                data.readString();
                com.bumptech.glide.c_2.h(module, data.readHashMap(MonitorBinder.class.getClassLoader()), monitorPoint);
                reply.writeNoException();
                return true;
            }
            case 30: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Five fields in wire order: four strings and then a map, passed through in the
                // same order.
                com.bumptech.glide.c_2.g(data.readString(), data.readString(), data.readString(),
                        data.readString(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 31: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // The third string is dropped; the next two strings and the map are passed on, so
                // this code sends one string more than code 30.
                data.readString();
                com.bumptech.glide.c_2.g(module, monitorPoint, data.readString(), data.readString(),
                        data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 32: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                String measureName = data.readString();
                try {
                    // Uses the same gate as code 24: initialized, not disabled, type open, and
                    // sampled or ignoreSampling. Only STAT points pass through this branch.
                    if (AppMonitorDelegate.initialized && !Config.disabled) {
                        com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.STAT;
                        if (eventType.isOpen() && (AppMonitorDelegate.ignoreSampling
                                || SampleRules.isSampled(eventType, module, monitorPoint))) {
                            Logger.debug("AppMonitorDelegate", "statEvent begin. module: ", module,
                                    " monitorPoint: ", monitorPoint, " measureName: ", measureName);
                            com.alibaba.mtl.appmonitor.a.b_2 repository = com.alibaba.mtl.appmonitor.a.b_2.c();
                            Integer eventId = eventType.a();
                            String transactionId = com.alibaba.mtl.appmonitor.a.b_2.f(module, monitorPoint);
                            // When b_2.f returns null for this module and monitorPoint pair,
                            // nothing is recorded and the call still completes normally.
                            if (transactionId != null) {
                                repository.j(transactionId, module, monitorPoint, measureName, eventId);
                            }
                        }
                    }
                } catch (Throwable e) {
                    ExceptionHandler.handle(e);
                }
                reply.writeNoException();
                return true;
            }
            case 33: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                String measureName = data.readString();
                try {
                    // The end-of-event branch is gated exactly like the begin branch in code 32.
                    // Any Throwable is handed to ExceptionHandler, and the reply stays a normal
                    // one.
                    if (AppMonitorDelegate.initialized && !Config.disabled) {
                        com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.STAT;
                        if (eventType.isOpen() && (AppMonitorDelegate.ignoreSampling
                                || SampleRules.isSampled(eventType, module, monitorPoint))) {
                            Logger.debug("AppMonitorDelegate", "statEvent end. module: ", module, " monitorPoint: ",
                                    monitorPoint, " measureName: ", measureName);
                            com.alibaba.mtl.appmonitor.a.b_2 repository = com.alibaba.mtl.appmonitor.a.b_2.c();
                            String transactionId = com.alibaba.mtl.appmonitor.a.b_2.f(module, monitorPoint);
                            if (transactionId != null && ((ConcurrentHashMap) repository.b).get(transactionId) != null) {
                                throw new ClassCastException();
                            }
                        }
                    }
                } catch (Throwable e) {
                    ExceptionHandler.handle(e);
                }
                reply.writeNoException();
                return true;
            }
            case 34: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // Codes 34, 35 and 36 are the STAT forms of the interval setter, the sampling
                // setter and the sampling query.
                com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.STAT;
                eventType.setStatisticsInterval(interval);
                AppMonitorDelegate.setStatisticsInterval(eventType, interval);
                reply.writeNoException();
                return true;
            }
            case 35: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SampleRules.getInstance().setSampling(com.alibaba.mtl.appmonitor.a.c_2.STAT, sampling);
                reply.writeNoException();
                return true;
            }
            case 36: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                boolean sampled = SampleRules.isSampled(com.alibaba.mtl.appmonitor.a.c_2.STAT, module, monitorPoint);
                reply.writeNoException();
                reply.writeInt(sampled ? 1 : 0);
                return true;
            }
            case 37: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Code 37 has no dimension values on the wire and passes null in their place. Code
                // 38 reads a presence int and an optional DimensionValueSet before the double.
                com.bumptech.glide.e_2.e(data.readString(), data.readString(), null, data.readDouble(),
                        data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 38: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                com.bumptech.glide.e_2.e(data.readString(), data.readString(),
                        data.readInt() != 0 ? DimensionValueSet.CREATOR.createFromParcel(data) : null,
                        data.readDouble(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 39: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // The dimension values and the measure values each have their own presence int,
                // read in this order. If either is absent, null is passed for it.
                DimensionValueSet dimensionValues = data.readInt() != 0
                        ? DimensionValueSet.CREATOR.createFromParcel(data) : null;
                MeasureValueSet measureValues = data.readInt() != 0
                        ? MeasureValueSet.CREATOR.createFromParcel(data) : null;
                HashMap properties = data.readHashMap(MonitorBinder.class.getClassLoader());
                Logger.debug("Monitor", "[stat_commit3]");
                com.bumptech.glide.e_2.f(module, monitorPoint, dimensionValues, measureValues, properties);
                reply.writeNoException();
                return true;
            }
            case 40: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // The transaction is optional on the wire. When its presence int is 0 the branch
                // only consumes measureName and does nothing else.
                Transaction transaction = null;
                if (data.readInt() != 0) {
                    transaction = Transaction.CREATOR.createFromParcel(data);
                }
                String measureName = data.readString();
                try {
                    // This path is gated only on initialized and a non-null transaction;
                    // Config.disabled is not consulted. The sampling check uses the transaction's
                    // b and c fields.
                    if (AppMonitorDelegate.initialized && transaction != null) {
                        Logger.debug("TransactionDelegate", "statEvent begin. module: ", transaction.b,
                                " monitorPoint: ", transaction.c, " measureName: ", measureName);
                        com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.STAT;
                        if (eventType.isOpen() && (AppMonitorDelegate.ignoreSampling
                                || SampleRules.isSampled(eventType, transaction.b, transaction.c))) {
                            com.alibaba.mtl.appmonitor.a.b_2 repository = com.alibaba.mtl.appmonitor.a.b_2.c();
                            String transactionId = transaction.e;
                            Integer eventId = transaction.a;
                            repository.j(transactionId, transaction.b, transaction.c, measureName, eventId);
                            // On begin, the repository entry is written first and the transaction
                            // is tracked afterwards. Code 41 tracks first and then looks up the
                            // repository.
                            TransactionTracker.track(transaction);
                        } else {
                            // If the STAT type is closed or the point is not sampled, the event is
                            // only logged as discarded and the reply is still a normal one.
                            Logger.debug("TransactionDelegate", "log discard", transaction.b, " monitorPoint: ",
                                    transaction.c, " measureName: ", measureName);
                        }
                    }
                } catch (Throwable e) {
                    ExceptionHandler.handle(e);
                }
                reply.writeNoException();
                return true;
            }
            case 41: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                Transaction transaction = null;
                if (data.readInt() != 0) {
                    transaction = Transaction.CREATOR.createFromParcel(data);
                }
                String measureName = data.readString();
                try {
                    if (AppMonitorDelegate.initialized && transaction != null) {
                        Logger.debug("TransactionDelegate", "statEvent end. module: ", transaction.b,
                                " monitorPoint: ", transaction.c, " measureName: ", measureName);
                        com.alibaba.mtl.appmonitor.a.c_2 eventType = com.alibaba.mtl.appmonitor.a.c_2.STAT;
                        if (eventType.isOpen() && (AppMonitorDelegate.ignoreSampling
                                || SampleRules.isSampled(eventType, transaction.b, transaction.c))) {
                            TransactionTracker.track(transaction);
                            com.alibaba.mtl.appmonitor.a.b_2 repository = com.alibaba.mtl.appmonitor.a.b_2.c();
                            String transactionId = transaction.e;
                            // The lookup uses the transaction's own e field as the key, not a
                            // value derived from its module and monitorPoint as code 33 does.
                            if (((ConcurrentHashMap) repository.b).get(transactionId) != null) {
                                throw new ClassCastException();
                            }
                        } else {
                            Logger.debug("TransactionDelegate", "log discard", transaction.b, " monitorPoint: ",
                                    transaction.c, " measureName: ", measureName);
                        }
                    }
                } catch (Throwable e) {
                    ExceptionHandler.handle(e);
                }
                reply.writeNoException();
                return true;
            }
            default:
                // Codes this class does not handle fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
