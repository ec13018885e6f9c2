/*
 * Runnable that runs one background job chosen by taskId. The jobs reset face pose detection,
 * clear cached statics, register an idle handler, record process start time and device scores,
 * load emoji data inside a trace section, scan watched references for classes with several live
 * instances, flush or rebind a monitor service, check timed-out events, and clear the stored log
 * table. Jobs 5 and 6 share WatchList.references and LeakCounter.instances, and job 5 posts job 6
 * when a class has more than one live instance. Job 9 hands the static instance back to
 * TaskScheduler after 300000 ms.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Trace;

import com.taobao.application.common.data.DeviceHelper;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.data.GlobalStats;
import com.taobao.monitor.impl.util.TimeUtils;
import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import app.hook.CacheConfig;
import app.hook.FlagStore;
import app.ui.binding.WrappedCallback;
import devicescore.DeviceEvaluator;
import devicescore.DeviceScores;
import dispatch.EventDispatcher;
import dispatch.EventTask;
import emoji.EmojiLoader;
import events.ApmEvent;
import geo.CoordinateConverter;
import leakcheck.LeakCounter;
import leakcheck.LeakInfo;
import leakcheck.TimedReference;
import leakcheck.WatchList;
import log.store.LogDbHelper;
import log.store.LogStore;
import monitorclient.MonitorClient;
import mtlog.Logger;
import mtlog.TaskScheduler;
import startup.IdleTask;
import startup.StartupStats;
import tracing.TraceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class MonitorTask implements Runnable {
    public final int taskId;


    /**
     * Passed to TaskScheduler by job 9 so this task runs again later.
     */
    public static MonitorTask instance;
    public static boolean enabled;

    public MonitorTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run () {
        int tmp;
        switch (taskId) {
            case 0:
                YTPoseDetectJNIInterface.resetDetect();
                FaceConfigManager manager = FaceConfigManager.getInstance();
                // Undoes one recorded action: the count drops by one and "0" is appended to the
                // record, so "11" becomes "110".
                manager.actionCount--;
                FaceConfigManager current = FaceConfigManager.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(current.actionRecord);
                sb.append("0");
                current.actionRecord = sb.toString();
                YTAGReflectLiveCheckInterface.cancel();
                return;
            case 1:
                CoordinateConverter.instance = null;
                com.bumptech.glide.e_2.b = null;
                return;
            case 2:
                Looper.getMainLooper();
                // The idle handler goes on the queue of the thread running this task, which need
                // not be the main thread.
                Looper.myQueue().addIdleHandler(new IdleTask());
                return;

            case 3:
                GlobalStats.oppoCPUResource = System.getProperty("oppoCPUResource", "false");
                new com.taobao.monitor.impl.data.o.a_2().a();
                if (DynamicConstants.needWeex) {
                    new com.taobao.monitor.impl.processor.b.a_2();
                }
                long currentTimeMillis = TimeUtils.currentTimeMillis();
                // Process start in wall-clock time is now plus start uptime minus current uptime.
                // For example, now 1,000,000, start uptime 45,000 and uptime 50,000 gives 995,000.
                GlobalStats.processStartTime = (currentTimeMillis + Process.getStartUptimeMillis()) - SystemClock.uptimeMillis();
                com.taobao.application.common.data.c_2 launchData = StartupStats.launchData;
                // The same start time is recomputed with System.currentTimeMillis and stored apart
                // from the value above.
                launchData.e(System.currentTimeMillis() - (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()));
                launchData.d(GlobalStats.processStartTime);
                DeviceHelper deviceHelper = new DeviceHelper();
                DeviceScores scores = DeviceEvaluator.evaluation;
                scores.deviceInfo().getClass();
                // Device level is always -1. Only the CPU and memory scores come from the
                // evaluation.
                deviceHelper.setDeviceLevel(-1);
                deviceHelper.setCpuScore(scores.cpuInfo().score);
                deviceHelper.setMemScore(scores.memoryInfo().score);
                return;
            case 4:
                try {
                    int level = TraceHelper.sdkLevel;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // load runs only when EmojiLoader.instance already exists. The trace section
                    // is ended on both the normal and the throwing path, and any Throwable is
                    // rethrown.
                    if (EmojiLoader.instance != null) {
                        tmp = 1;
                    } else {
                        tmp = 0;
                    }
                    if (tmp != 0) {
                        EmojiLoader loader = EmojiLoader.get();
                        loader.load();

                    }
                } catch (Throwable th) {
                    int level = TraceHelper.sdkLevel;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                return;
            case 5:
                // Cleared references are removed until the first live one is met. The walk always
                // ends there, so later entries are left alone.
                LinkedList linkedList = WatchList.references;
                if (linkedList.size() == 0) {
                    return;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                Iterator it = linkedList.iterator();
                while (it.hasNext()) {
                    TimedReference reference = (TimedReference) it.next();
                    Object obj = reference.get();
                    if (obj == null) {
                        it.remove();
                        continue;
                    }
                    // Only the oldest live reference is examined per run
                    if (uptimeMillis - reference.createdAt > 300000) {
                        Class cls = obj.getClass();
                        HashMap instances = LeakCounter.instances;
                        LinkedList linkedList2 = (LinkedList) instances.get(cls);
                        if (linkedList2 == null) {
                            linkedList2 = new LinkedList();
                            instances.put(cls, linkedList2);
                        }
                        linkedList2.add(new WeakReference(obj));
                        // The instance is recorded as a weak reference under its class. With more
                        // than one live instance, job 6 is posted and this reference stays for it;
                        // otherwise it is removed. A list of size 1 counts as 1 without calling
                        // countAlive.
                        if ((linkedList2.size() == 1 ? 1 : LeakCounter.countAlive(linkedList2)) > 1) {
                            CacheConfig.cache.getHandler().post(new MonitorTask(6));
                            return;
                        }
                        it.remove();
                    }
                    return;
                }
                return;
            case 6:
                // With the ForceGc flag, gc is requested twice so weak references to unreachable
                // instances can be cleared before counting.
                if (FlagStore.getBoolean("ForceGc")) {
                    Runtime.getRuntime().gc();
                    Runtime.runFinalizersOnExit(false);
                    Runtime.getRuntime().gc();
                }
                long uptimeMillis2 = SystemClock.uptimeMillis();
                Iterator it2 = WatchList.references.iterator();
                while (it2.hasNext()) {
                    TimedReference reference2 = (TimedReference) it2.next();
                    Object obj2 = reference2.get();
                    if (obj2 == null) {
                        it2.remove();
                    } else if (uptimeMillis2 - reference2.createdAt <= 300000) {
                        return;
                    } else {
                        Class cls2 = obj2.getClass();
                        LinkedList linkedList4 = (LinkedList) LeakCounter.instances.get(cls2);
                        int aliveCount = linkedList4 == null ? 0 : LeakCounter.countAlive(linkedList4);
                        if (aliveCount > 1) {
                            LeakInfo leakInfo = new LeakInfo(cls2, aliveCount);
                            ApmEvent event = new ApmEvent("HA_MEM_LEAK");
                            event.detail = leakInfo;
                            event.pageName = "No_Page";
                            EventDispatcher.post(new EventTask(event));
                        }
                        it2.remove();
                    }
                }
                return;
            case 7:
                try {
                    MonitorClient.service.flush();
                } catch (RemoteException remoteException) {
                    Logger.error("AppMonitor", "", remoteException);
                    if (remoteException instanceof DeadObjectException) {
                        MonitorClient.rebind();
                    }
                }
                return;
            case 8:
                MonitorClient.rebind();
                return;
            case 9:
                Logger.info("CleanTask", "clean TimeoutEvent");
                com.alibaba.mtl.appmonitor.a.b_2 eventRepo = com.alibaba.mtl.appmonitor.a.b_2.c();
                eventRepo.getClass();
                ConcurrentHashMap events = (ConcurrentHashMap) eventRepo.b;
                // Keys are copied first and each is looked up again, so an entry removed in the
                // meantime reads as null and is skipped.
                final ArrayList arrayList = new ArrayList(events.keySet());
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    // Any remaining entry is rejected with a ClassCastException
                    if (events.get((String) arrayList.get(index)) != null) {
                        throw new ClassCastException();
                    }
                }
                // Reached only when no copied key still maps to a value. The static instance is
                // then scheduled with a 300000 ms delay.
                TaskScheduler.getInstance().schedule(5, instance, 300000L);
                return;
            default:
                LogStore logStore = LogStore.getInstance();
                logStore.getClass();
                Logger.info("LogStoreMgr", "[clear]");
                WrappedCallback wrappedCallback = logStore.dbPool;
                // Delete and close run under the pool's lock. With no writable database nothing is
                // deleted, but pending logs are still cleared.
                synchronized (wrappedCallback) {
                    SQLiteDatabase database = ((LogDbHelper) wrappedCallback.target).getWritableDatabase();
                    if (database != null) {
                        // A null where clause deletes every row of the log table.
                        database.delete("log", null, null);
                        ((LogDbHelper) wrappedCallback.target).closeDatabase(database);
                    }
                }
                logStore.pendingLogs.clear();
                return;
        }
    }
}
