/*
 * Routes app events, media, navigation, face-verification and text callbacks through one class
 * whose behaviour is chosen by the int kind, with the two untyped slots primary and secondary
 * holding whatever the chosen constructor stored. The shared singleton keeps two
 * ConcurrentHashMaps: buildDimensions and storeEvent fill the primary map with dimension sets,
 * removeByEventType drains it into a scheduled task, and registerMeasure fills the secondary map.
 * The caption code works in order: initCaptionTracks fills the TrackOutput array in primary, then
 * parseHeader writes caption data into it. Each other method casts the slots to the types its
 * constructor put there.
 */
package com.alibaba.mtl.appmonitor.event;

import app.callbacks.ActionRunnable;
import app.callbacks.LogFormatter;
import callbacks.SampleQueue;

import app.tasks.FaceConfigManager;

import extractor.CaptionParser;
import extractor.DiscardingOutput;
import extractor.ExtractorOutput;
import extractor.TrackOutput;

import app.sybero.SybeRoFragment;

import listeners.ExitConfirmListener;
import listeners.HomeKeyListener;

import emoji.EmojiCallback;
import emoji.EmojiMetadata;
import emoji.EmojiSpan;
import emoji.SpannableBuilder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Surface;
import android.widget.EditText;

import androidx.fragment.app.F_2;
import androidx.lifecycle.Z_2;
import androidx.media3.common.E_2;

import cache.HexUtil;
import cache.LruCache;

import com.alibaba.mtl.appmonitor.model.Dimension;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.mtl.appmonitor.model.UTDimensionValueSet;
import com.amap.api.col._3nsl.N8;
import com.amap.api.col._3nsl.P8;
import com.amap.api.col._3nsl.V2;
import com.amap.api.col._3nsl.Z2_2;
import com.amap.api.col._3nsl.a3_2;
import com.amap.api.col._3nsl.c0_2;
import com.amap.api.col._3nsl.j0_2;
import com.amap.api.col._3nsl.n7;
import com.amap.api.col._3nsl.r7;
import com.amap.api.col._3nsl.t7;
import com.amap.api.navi.core.network.f_2;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.amap.navicore.IndependentRouteObserver;
import com.autonavi.base.ae.gmap.style.StyleItem;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.p_2;
import com.vellara.driver.ui.login.LoginScreen;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceProtocalActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import mediautil.ByteReader;
import mediautil.Diagnostics;
import mediautil.Platform;

import org.json.JSONObject;

import common.ConnectivityReceiver;
import common.Logger;
import common.TaskScheduler;

import ts.TrackIdGenerator;

import observers.ChangeListener;

import codec.AsyncCallback;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecInfo;

import mediacodec.CodecConfiguration;

import media.CodecListener;

import pool.ObjectPool;

import keys.DimensionKey;

import config.AppContextHolder;

import repo.MetricRepo;

import metric.EventEntry;
import metric.Metric;

import logging.AppLogger;

import reporting.EventReporter;

import results.FaceResult;

import app.dispatch.DispatchTask;

import app.dispatch.TaskRunnable;

import pools.PoolFactory;

import pooling.IncludedLayouts;

import digest.DigestHolder;

import cachekey.CacheKey;

import store.StateStore;

import violations.Violation;

import faceverify.FaceVerifyControl;

import emojitext.EmojiEditableFactory;
import emojitext.EmojiTextWatcher;

/**
 * Each listener method casts primary and secondary to the types stored by the constructor for its
 * kind, so calling a callback on an instance built by a different constructor fails with a
 * ClassCastException.
 */
public final class EventRepo implements HomeKeyListener, ExitConfirmListener, EmojiCallback, com.autonavi.amap.navicore.IndependentRouteObserver, ChangeListener, CodecAdapterFactory {

    /**
     * Lazily created by getInstance. Direct assignment bypasses that method's lock.
     */
    public static EventRepo instance = null;
    /**
     * Holds whatever the constructor chose, for example the event map for the singleton, a
     * TrackOutput array for captions, a float array of gradient stops, or a String message for
     * kind 14.
     */
    public Object primary;
    /**
     * The companion slot, for example the measure map for the singleton, the caption format list,
     * an int array of colors, a Context for route callbacks, or a SpannableBuilder created lazily
     * for emoji.
     */
    public Object secondary;
    /**
     * Chosen by each constructor: 19 for the resource counter, 14 for the privacy status, 20 for
     * caption tracks, 2 for gradients, 10 for emoji editing, 18 for the immutable list, and
     * caller-supplied values elsewhere.
     */
    public final int kind;

    /**
     * The marker is ignored and both slots stay null until the caller fills them, as getInstance
     * does.
     */
    public EventRepo(char marker, int kind) {
        this.kind = kind;
    }


     /**
      * Synchronized so concurrent first calls build only one instance. Both maps are assigned
      * before the instance is published.
      */
     public static synchronized EventRepo getInstance() {
        if (instance == null) {
            EventRepo repo = new EventRepo('\0', 0);

            new AtomicInteger(0);
            new AtomicInteger(0);
            new AtomicInteger(0);

            repo.primary  = new ConcurrentHashMap<>();
            repo.secondary = new ConcurrentHashMap<>();
            instance = repo;
        }

        return instance;
    }

    /**
     * Takes a pooled dimension set, copies the caller's map into it, then adds five fixed keys:
     * network access, access subtype, user id, user nick and event id. For example, eventId 65
     * with map {"page": null} yields page="null" plus EVENTID="65".
     */
    public static UTDimensionValueSet buildDimensions(int eventId, HashMap<String, String> map) {

        // The set comes from the shared object pool, so it can carry entries left in the pooled
        // object.
        UTDimensionValueSet dimensions = (UTDimensionValueSet) ObjectPool.instance.obtain(UTDimensionValueSet.class);
        if (map != null) {
            dimensions.getClass();

            Set<Map.Entry<String, String>> entries = map.entrySet();

            Map values = dimensions.a;
            for (Map.Entry<String, String> entry : entries) {
                String valueStr;
                // A null map value is stored as the literal text "null", so every copied key has a
                // non-null value.
                if (entry.getValue() != null) {
                    valueStr = entry.getValue();
                } else {
                    valueStr = "null";
                }

                values.put(entry.getKey(), valueStr);
            }
        }

        DimensionKey access_key = DimensionKey.ACCESS;
        String access;
        Context context = AppContextHolder.context;
        access = "Unknown";
        // Reading the first entry inside try means a null or empty networkInfo array leaves access
        // as "Unknown" instead of throwing.
        try {
            access = ConnectivityReceiver.networkInfo[0];
        } catch (Exception e) {
            // network state unavailable, keep "Unknown"
        }
        dimensions.e(access_key.toString(), access);

        DimensionKey access_subtype_key = DimensionKey.ACCESS_SUBTYPE;
        String subtype = "Unknown";
        try {
            String[] subtypes = (ConnectivityReceiver.networkInfo);
            String dominantSubType = subtypes[0];
            // The subtype is taken only when the first entry is "2G/3G". For example, {"2G/3G",
            // "4G"} gives "4G", while {"Wi-Fi"} keeps "Unknown".
            if (dominantSubType.equals("2G/3G")) {
                subtype = subtypes[1];
            }
        } catch (Exception e) {
            subtype = "Unknown";
        }
        dimensions.e(access_subtype_key.toString(), subtype);

        DimensionKey userid_key = DimensionKey.USERID;
        Context context2 = AppContextHolder.context;
        // The user id and nick written here are always empty strings.
        String userId = "";
        dimensions.e(userid_key.toString(), userId);

        DimensionKey usernick_key = DimensionKey.USERNICK;

        String userNick = "";

        dimensions.e(usernick_key.toString(), userNick);

        DimensionKey eventid_key = DimensionKey.EVENTID;

        String eventIdValue = String.valueOf(eventId);
        dimensions.e(eventid_key.toString(), eventIdValue);

        return dimensions;
    }

    /**
     * Returns null when no metric is registered for the module and monitor point. Otherwise the id
     * is built once as random UUID + "$" + module + "$" + monitorPoint and reused on every later
     * call.
     */
    public static String createEventId(String module, String monitorPoint) {
        Metric metric = MetricRepo.getInstance().getMetric(module, monitorPoint);
        if (metric != null) {
            // Locking on the metric means two threads racing on a null uniqueId both get the same
            // id instead of each writing their own.
            synchronized (metric) {
                if (metric.uniqueId == null) {
                    metric.uniqueId = UUID.randomUUID().toString() + "$" + metric.module + "$" + metric.monitorPoint;
                }

                return metric.uniqueId;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onHomeLongPressed() {
        // Kind 6 only logs. Every other kind expects a SybeRoFragment in primary. Status 5
        // reports the will-page cancel and other statuses the face-page cancel, and the dialog is
        // dismissed only when one exists.
        switch (this.kind) {
            // Kind 6 stores a FaceProtocalActivity in primary, so it must return before the
            // fragment casts below.
            case 6:
                AppLogger.log("FaceProtocalActivity", "onHomeLongPressed");
                return;
            default:
                if (((SybeRoFragment) this.primary).status.current == 5) {
                    LogFormatter.reportEvent((SybeRoFragment) this.primary, EventReporter.getInstance(), "willpage_exit_comfirm_cancel", null, null);
                } else {
                    EventReporter reporter = EventReporter.getInstance();
                    LogFormatter.reportEvent((SybeRoFragment) this.primary, reporter, "facepage_exit_comfirm_cancel", null, null);
                }

                if (((SybeRoFragment) this.primary).exitDialog != null) {
                    ((SybeRoFragment) this.primary).exitDialog.dismiss();
                }

        }
    }

    @Override
    public void onHomePressed() {
        // Kind 6 expects the activity in primary and a FaceConfigManager in secondary. Kind 7
        // expects a SybeRoFragment and a String detail. Every other kind treats secondary as a map
        // of StyleItem.
        switch (this.kind) {
            case 6: {
                AppLogger.log("FaceProtocalActivity", "onHomePressed");
                // When stayOnHome is set, only a background event is reported and the page stays
                // open, so no cancel result is sent.
                if (((FaceConfigManager) this.secondary).settings.stayOnHome) {
                    AppLogger.log("FaceProtocalActivity", "onHomePressed stay");
                    EventReporter.getInstance().report((FaceProtocalActivity) this.primary, "authpage_background", "protocol onHomePressed", null);
                    return;
                }

                FaceProtocalActivity faceProtocalActivity = ((FaceProtocalActivity) this.primary);
                FaceConfigManager config = ((FaceConfigManager) this.secondary);

                EventReporter reporter = EventReporter.getInstance();
                String detail = "点击home键返回";

                reporter.report(faceProtocalActivity, "authpage_detailpage_exit_self", detail, null);

                // The cancelled flag is set even when no callback is registered.
                config.cancelled = true;

                if (config.callback != null) {
                    FaceResult result;
                    (result = new FaceResult()).success = false;
                    result.extraData = config.getExtraData();
                    result.detail = null;
                    (result.error = new j0_2(1)).b = "WBFaceErrorDomainNativeProcess";
                    result.error.c = "41000";
                    result.error.d = "用户取消";
                    result.error.e = "home键：用户授权详情中取消";
                    Properties properties;
                    (properties = new Properties()).setProperty("errorDesc", result.error.toString());

                    // The detail variable is reused here to pass the code "41000" to reportError.
                    detail = "41000";

                    config.reportError(faceProtocalActivity, detail, properties);


                    // The error is reported before the callback receives the failed result.
                    config.callback.onFinish(result);

                }

                // The activity finishes whether or not a callback was present.
                faceProtocalActivity.finish();

                return;
            }
            case 7: {
                // The overlay is redrawn only when detectTypes contains "3".
                if (((SybeRoFragment) this.primary).detectTypes.contains("3")) {
                    ((SybeRoFragment) this.primary).overlayView.invalidate();
                }

                int currentStatus = ((SybeRoFragment) this.primary).status.current;

                int statusFlag = SybeRoFragment.statusFlag;
                AppLogger.log("t", "curStatus =" + currentStatus);

                // Exactly one exit event is reported: the upload-page event while uploading, the
                // face-page event with cur and max status when status is not 5, and the will-page
                // event when status is 5.
                if (((SybeRoFragment) this.primary).session.uploading) {
                    EventReporter.getInstance().report(
                            ((SybeRoFragment) this.primary).getActivity(),
                            "uploadpage_exit_self",
                            (String) this.secondary,
                            null);
                } else if (((SybeRoFragment) this.primary).status.current != 5) {
                    int maxStatus = ((SybeRoFragment) this.primary).status.max;

                    Properties properties;
                    (properties = new Properties()).setProperty("curStatus", String.valueOf(currentStatus));
                    properties.setProperty("maxStatus", String.valueOf(maxStatus));

                    EventReporter reporter;
                    (reporter = EventReporter.getInstance()).report(
                            ((SybeRoFragment) this.primary).getActivity(),
                            "facepage_exit_self",
                            (String) this.secondary,
                            properties);

                } else {
                    ((SybeRoFragment) this.primary).session.getClass();

                    EventReporter.getInstance().report(
                            ((SybeRoFragment) this.primary).getActivity(),
                            "willpage_exit_self",
                            (String) this.secondary,
                            null);

                }

                ((SybeRoFragment) this.primary).finishWithError("WBFaceErrorDomainNativeProcess", "41000", "用户取消", (String) this.secondary);

                return;
            }
            default: {
                ConcurrentHashMap styles;
                // A null or empty style map leaves primary unchanged.
                if ((styles = ((ConcurrentHashMap) this.secondary)) != null && styles.size() != 0) {
                    ArrayList<StyleItem> validItems = new ArrayList();
                    Iterator iterator = styles.values().iterator();
                    while (iterator.hasNext()) {
                        StyleItem item = (StyleItem) iterator.next();
                        if (item.isValid()) {
                            validItems.add(item);
                        }
                    }

                    int size;
                    // Primary is replaced only when at least one item is valid. For example, three
                    // stored items with two valid produce a two-element array, while zero valid
                    // items keep the previous primary.
                    if ((size = validItems.size()) > 0) {
                        this.primary = ((StyleItem[]) validItems.toArray(new StyleItem[size]));
                    }
                }
            }
        }
    }

    /**
     * Moves every entry whose key's f() value equals eventType out of the primary event map and
     * hands them to a DispatchTask of type 19. An empty map is scheduled even when nothing
     * matched.
     */
    public void removeByEventType(int eventType) {
        HashMap removed = new HashMap();

        // Locks the same map monitor that storeEvent uses, so insertions and this removal do not
        // interleave.
        synchronized ((ConcurrentHashMap) this.primary) {
            // Iterates a snapshot of the keys, so removing entries inside the loop does not
            // disturb the iteration.
            ArrayList keys = new ArrayList(((ConcurrentHashMap) this.primary).keySet());
            int size = keys.size();

            for (int index = 0; index < size; ++index) {
                UTDimensionValueSet key;
                if ((key = (UTDimensionValueSet) keys.get(index)) != null && key.f().intValue() == eventType) {
                    removed.put(key, ((ConcurrentHashMap) this.primary).remove(key));
                }
            }
        }

        TaskScheduler task = TaskScheduler.getInstance();
        DispatchTask dispatchtask = new DispatchTask(removed, 19);
        task.getClass();
        TaskScheduler.schedule(dispatchtask);
    }

    @Override
    public Object getResult() {
        // Returns null until handleEmoji has added at least one span.
        return (SpannableBuilder) this.secondary;
    }

    /**
     * Fills in registered defaults for any dimension or measure the caller left out, then builds
     * the event dimensions and passes them to storeEvent. An unregistered module and monitor point
     * only logs an error.
     */
    public void recordMetric(int eventId, String module, String monitorPoint, MeasureValueSet measures, DimensionValueSet dimensions, HashMap<String, String> extra) {
        Metric metric;
        if ((metric = MetricRepo.getInstance().getMetric(module, monitorPoint)) != null) {
            DimensionSet pointSet = metric.dimensionSet;
            if (pointSet != null) {
                ArrayList dimensionList = pointSet.a;
                if (dimensionList != null && dimensions != null) {
                    for (Dimension dimension : (ArrayList<Dimension>) dimensionList) {
                        if (dimension.b != null) {
                            Map values = dimensions.a;
                            String name = dimension.a;
                            // Only missing names get the default, so caller values win. For
                            // example, a dimension "page" with default "home" keeps a caller's
                            // "cart".
                            if ((String) values.get(name) == null) {
                                dimensions.e(name, dimension.b);
                            }
                        }
                    }
                }
            }

            MeasureSet measureSet = metric.measureSet;
            if (measureSet != null) {
                ArrayList measureList = measureSet.a;
                if (measureList != null && measures != null) {
                    for (Measure measure : (ArrayList<Measure>) measureList) {
                        if (measure.d != null) {
                            Map values = measures.a;
                            String name = measure.c;
                            // A missing measure gets a pooled MeasureValue built from its default,
                            // passed as the single constructor argument.
                            if ((MeasureValue) values.get(name) == null) {
                                Object[] args = new Object[1];
                                Double defaultValue = measure.d;
                                args[0] = defaultValue;
                                defaultValue.doubleValue();
                                measures.a.put(name, (MeasureValue) ObjectPool.instance.obtain(MeasureValue.class, args));
                            }
                        }
                    }
                }
            }

            UTDimensionValueSet eventDimensions = buildDimensions(eventId, extra);
            storeEvent(eventDimensions, module, monitorPoint);

            throw null;
        } else {
            Logger.e("EventRepo", "metric is null");
        }
    }

    public void storeEvent(final UTDimensionValueSet utDimensionValueSet,
                           final String module,
                           final String monitorPoint) {
        // Nothing happens unless both module and monitorPoint pass the c_2.d check.
        if (com.bumptech.glide.c_2.d(module) && com.bumptech.glide.c_2.d(monitorPoint)) {
            utDimensionValueSet.f();
            // Uses the same lock as removeByEventType on the primary event map.
            synchronized ((ConcurrentHashMap) this.primary) {
                if (((ConcurrentHashMap) this.primary).get(utDimensionValueSet) != null) {
                    throw new ClassCastException();
                }

                if (ObjectPool.instance.obtain(EventEntry.class) != null) {
                    throw new ClassCastException();
                }
                ((ConcurrentHashMap) this.primary).put(utDimensionValueSet, null);
            }

            throw null;
        }
    }

    public void registerMeasure(String eventKey, String module, String monitorPoint, String measureName, Integer eventId) {
        Metric metric;
        if ((metric = MetricRepo.getInstance().getMetric(module, monitorPoint)) != null) {
            MeasureSet measureSet;
            if ((measureSet = metric.measureSet) != null) {
                Iterator iterator = measureSet.a.iterator();

                Measure measure;
                // Linear scan by measure name. The loop ends holding either the first match or
                // null when the iterator runs out.
                do {
                    if (!iterator.hasNext()) {
                        measure = null;
                        break;
                    }

                } while (!(measure = ((Measure) iterator.next())).c.equals(measureName));

                // A measure name not registered under the metric returns silently.
                if (measure == null) {
                    return;
                }

                Class<MeasureEvent> eventClass = MeasureEvent.class;
                // Locks on the MeasureEvent class object, so this update is serialized across all
                // instances, not only this one.
                synchronized (eventClass) {
                    if (((ConcurrentHashMap) this.secondary).get(eventKey) != null) {

                        throw new ClassCastException();
                    } else {
                        Object value = ObjectPool.instance.obtain(eventClass, eventId, module, monitorPoint);
                         if (value != null) {
                             throw new ClassCastException();
                         } else {
                             ((ConcurrentHashMap) this.secondary).put(eventKey, null);
                         }
                    }
                }

                throw null;
            }
        }
    }

    public void parseHeader(long length, ByteReader reader) {

        // Nine bytes are needed for the two ints and one byte read below. With fewer, the method
        // returns without consuming anything.
        if (reader.bytesLeft() < 9) {
            return;
        }

        int userDataCode = reader.readInt();
        int userIdentifier = reader.readInt();
        int dataTypeCode = reader.readUnsignedByte();
        // Only a header matching all three fixed values is passed on. Any other header leaves the
        // rest of the reader untouched.
        if (userDataCode == 434 && userIdentifier == 1195456820 && dataTypeCode == 3) {
            // The caption tracks must already be filled by initCaptionTracks.
            CaptionParser.consume(length, reader, (TrackOutput[]) this.primary);
        }

    }

    @Override
    public CodecAdapter createCodec(CodecConfiguration configuration) throws IOException {
        String name;
        name = ((CodecInfo) configuration.codecInfo).name;
        CodecAdapter adapter = null;
        MediaCodec codec = null;

        try {
            Trace.beginSection("createCodec:" + name);
            codec = MediaCodec.createByCodecName(name);
            AsyncCallback callback = new AsyncCallback(codec, (HandlerThread) ((p_2) this.primary).get());

            adapter = new CodecAdapter(codec, (HandlerThread) ((p_2) this.secondary).get(), callback, (CodecListener) configuration.listener);
            Trace.endSection();
            Surface surface = null;
            surface = (Surface) configuration.surface;
            // Flag 8 is used only when there is no output surface, the codec allows running
            // without one, and the SDK level is 35 or higher. Otherwise the flag is 0.
            int flags = surface == null && ((CodecInfo) configuration.codecInfo).allowNoSurface &&  Platform.sdkInt >= 35 ? 8 : 0;
            CodecAdapter.configure(adapter, (MediaFormat) configuration.mediaFormat, surface, (MediaCrypto) configuration.crypto, flags);
            return adapter;
        } catch (Exception e) {
            // On failure, the adapter is released when it was built, otherwise only the raw codec
            // is released. The exception is then rethrown to the caller.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Builds one caption TrackOutput for each format in secondary and stores it at the same index
     * in primary. This must run before parseHeader writes captions.
     */
    public void initCaptionTracks(ExtractorOutput output, TrackIdGenerator idGenerator) {
        int index = 0;

        while (index < ((TrackOutput[]) this.primary).length) {
            idGenerator.generateNewId();
            // Checked after each new id and before trackId and formatId are read.
            idGenerator.checkInitialized();
            TrackOutput track = output.track(idGenerator.trackId, 3);
            androidx.media3.common.n_2 channelFormat = (androidx.media3.common.n_2) ((List) this.secondary).get(index);
            String mimeType;
            boolean validMimeType = "application/cea-608".equals(mimeType = channelFormat.n) || "application/cea-708".equals(mimeType);
            // Rejects any format whose MIME type is not CEA-608 or CEA-708, naming the bad type in
            // the message.
            Diagnostics.checkArgument("Invalid closed caption MIME type provided: " + mimeType, validMimeType);

            androidx.media3.common.m_2 builder = new androidx.media3.common.m_2();
            idGenerator.checkInitialized();
             (builder).a = idGenerator.formatId;
             (builder).l = E_2.m("video/mp2t");
             (builder).m = E_2.m(mimeType);
             (builder).e = channelFormat.e;
             (builder).d = channelFormat.d;
             (builder).H = channelFormat.I;
             (builder).p = channelFormat.q;

            // The format is applied to the track before the track is published into the array.
            LogFormatter.applyFormat(builder, track);
            ((TrackOutput[]) this.primary)[index] = track;
            ++index;
        }
    }

    public void postRelease(androidx.media3.exoplayer.e_2 counters) {
        // acquire the monitor so earlier updates are visible to the handler thread
        synchronized (counters) {
        }
        // No release is posted when secondary holds no Handler.
        Handler handler = (Handler) this.secondary;
        if (handler != null) {
            handler.post(new ActionRunnable(27, this, counters));
        }
    }

    /**
     * Returns a hex digest string for the key, first checking the LRU cache in secondary. On a
     * miss, it hashes the key with a pooled digest from primary. The cache lock is not held while
     * hashing.
     */
    public String getHashedKey(CacheKey key) {
        String ret;
        synchronized (((LruCache) this.secondary)) {
            ret = (String) ((LruCache) this.secondary).get(key);
        }

        if (ret == null) {
            DigestHolder digest = (DigestHolder) ((IncludedLayouts) (this.primary)).acquire();
            // The finally block returns the digest holder to the pool even when hashing throws.
            try {
                key.updateDigest(digest.messageDigest);
                byte[] bytes = digest.messageDigest.digest();
                // hex-encode the digest into the shared buffer
                char[] buffer = HexUtil.buffer;
                // The hex buffer is shared by all callers, so it is written and copied into a
                // String under its own lock.
                synchronized (buffer) {
                    for (int index = 0; index < bytes.length; index++) {
                        byte value = bytes[index];
                        // Each byte fills two chars, high nibble first. For example, 0x3C writes
                        // digits[3] then digits[12].
                        int offset = index * 2;
                        char[] digits = HexUtil.digits;
                        buffer[offset] = digits[(value & 0xff) >>> 4];
                        buffer[offset + 1] = digits[value & 0xf];
                    }
                    ret = new String(buffer);
                }
            } finally {
                ((IncludedLayouts) this.primary).release(digest);
            }
        }

        // Stores the result and returns it under the cache lock.
        synchronized (((LruCache) this.secondary)) {
            ((LruCache) this.secondary).put(key, ret);
            return ret;
        }
    }

    @Override
    public void onNewDriveRouteSuccess(com.autonavi.ae.route.Route[] routes, long id) {
        Context context = (Context) this.secondary;
        if (routes != null && routes.length != 0) {
            int count = routes.length;
            NaviPath[] paths = new NaviPath[count];

            for (int index = 0; index < routes.length; ++index) {
                paths[index] = new NaviPath();
                // Each route is converted into its own NaviPath along with its index.
                a3_2.b(routes[index], paths[index], index);
            }

            // Route type 0 is posted for drive routes. The travel callback below posts 1.
            Z2_2.a().post(new V2(this, paths, id, 0));

            // Failures while building or sending the statistics record are only printed, so they
            // never affect the posted result.
            try {
                JSONObject json = new JSONObject();
                json.put("amap_navi_calculation", "1");
                json.put("amap_navi_type", "0");
                json.put("amap_navi_calculation_type", "1");

                N8 record;
                (record = new N8(context, "navi", "10.1.302", "O006")).a(json.toString());
                P8.n(record, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            return;
        }
    }

    @Override
    public void onNewRouteError(CalcRouteInfo routeInfo) {
        Context context = (Context) this.secondary;
        com.autonavi.ae.guide.ServerErrorInfo serverError = routeInfo.errorInfo;

        int mappedCode;
        int errorCode;
        // A rest-server error parses infoCode and maps it through f_2.a. Otherwise the engine
        // state is used, with 13 mapped to 19 and 19 mapped to 20. For example, state 13 reports
        // code 19.
        if (serverError.isRestServerError) {
            errorCode = Integer.parseInt(serverError.infoCode);
            errorCode = mappedCode = f_2.a(errorCode);
        } else {
            errorCode = routeInfo.state;
            if (errorCode == 13) {
                mappedCode = 19;
            } else if (errorCode == 19) {
                mappedCode = 20;
            } else {
                mappedCode = errorCode;
            }
        }

        AMapCalcRouteResult result;
        (result = new AMapCalcRouteResult()).setCalcRouteType(routeInfo.type != 1 ? (routeInfo.type == 2 ? 1 : (routeInfo.type == 5 ? 2 : routeInfo.type)) : 0);
        result.setErrorCode(mappedCode);
        result.setErrorDescription(routeInfo.stateText);
        // The detail string combines the raw type, the engine error code, the state and, for rest
        // errors only, the server info code.
        result.setErrorDetail("原始算路类型为：" + routeInfo.type + " 原始引擎错误码为：" + routeInfo.errorCode + " 开平错误码为：" + routeInfo.state + (routeInfo.errorInfo.isRestServerError ? " rest服务错误码: " + routeInfo.errorInfo.infoCode : ""));

        Z2_2.a().post(new TaskRunnable(this, 15, result, false));

        try {
            byte failType = 0;
            // A rest error gives fail type 2, a mapped code of 19 or 2 gives 1, and anything else
            // gives 3. For example, state 13 becomes code 19 and fail type 1.
            if (routeInfo.errorInfo.isRestServerError) {
                failType = 2;
            } else if (19 == mappedCode || 2 == mappedCode) {
                failType = 1;
            } else {
                failType = 3;
            }

            String naviType;
            int mode;
            // Mode 2 maps to "2", 3 to "1", 4 to "3", and any other mode to "0".
            if ((mode = routeInfo.mode) == 2) {
                naviType = "2";
            } else if (mode == 3) {
                naviType = "1";
            } else if (mode == 4) {
                naviType = "3";
            } else {
                naviType = "0";
            }

            JSONObject json;
            json = new JSONObject();
            json.put("amap_navi_calculation", "0");
            json.put("amap_navi_type", naviType);
            json.put("amap_navi_calculation_fail_type", String.valueOf(failType));
            json.put("amap_navi_calculation_fail_code", String.valueOf(mappedCode));
            json.put("amap_navi_calculation_type", String.valueOf( routeInfo.type));

            N8 record;
            (record = new N8(context, "navi", "10.1.302", "O006")).a(json.toString());
            P8.n(record, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewTravelRouteSuccess(com.autonavi.ae.route.TravelRoute[] routes, long id) {
        Context context = (Context) this.secondary;
        // Same flow as the drive callback, except the routes go through a3_2.c and the posted type
        // is 1.
        if (routes != null && routes.length != 0) {
            int count = routes.length;
            NaviPath[] paths = new NaviPath[count];

            for (int index = 0; index < routes.length; ++index) {
                paths[index] = new NaviPath();
                a3_2.c(routes[index], paths[index]);
            }

            Z2_2.a().post(new V2(this, paths, id, 1));

            try {
                int naviType;
                // The navi type comes only from the first route. Route type 3 maps to 1, 2 to 2, 4
                // to 3, and anything else to 0.
                if (routes[0].getRouteType() == 3) {
                    naviType = 1;
                } else if (routes[0].getRouteType() == 2) {
                    naviType = 2;
                } else if (routes[0].getRouteType() == 4) {
                    naviType = 3;
                } else {
                    naviType = 0;
                }

                JSONObject json;
                (json = new JSONObject()).put("amap_navi_calculation", "1");
                json.put("amap_navi_type", String.valueOf(naviType));
                json.put("amap_navi_calculation_type", "1");


                N8 record;
                (record = new N8(context, "navi", "10.1.302", "O006")).a(json.toString());
                P8.n(record, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            return;
        }
    }

    public void reportViolation(Violation violation) {
        // The violation goes to d_2.k first, even when it is null. It reaches the control only
        // when both the violation and the control are non-null.
        com.bumptech.glide.d_2.k("ViolationSubject", violation);
        FaceVerifyControl control = (FaceVerifyControl) this.primary;
        if (violation != null && control != null) {
            control.handle(violation);
        }
    }

    public TrackOutput getTrackOutput(int type) {
        int index = 0;

        while (true) {
            // Types in secondary and queues in primary are parallel arrays. The first matching
            // index wins. An unmatched type logs a warning and returns a new DiscardingOutput on
            // every call.
            if (index >= ((int[]) this.secondary).length) {
                Diagnostics.warn("BaseMediaChunkOutput", "Unmatched track of type: " + type);
                return new DiscardingOutput();
            }

            if (type == ((int[]) this.secondary)[index]) {
                return ((SampleQueue[]) this.primary)[index];
            }

            ++index;
        }
    }


    public EventRepo(int resourceCount) {
        this.kind = 19;
        this.primary = new ArrayList();
        // A count of zero or less throws before secondary is set.
        if (resourceCount <= 0) {
            throw new IllegalArgumentException("resourceCount <= 0");
        } else {
            this.secondary = new AtomicInteger(resourceCount);
        }
    }

    /**
     * Stores both slots exactly as given. The constructor below takes the same values in a
     * different argument order.
     */
    public EventRepo(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public EventRepo(Object primary, int kind, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public EventRepo(n7 status, r7 sdkInfo) {
        this.kind = 14;
        this.secondary = status;

        String message;
        // Most statuses build a message around sdkInfo.a(). IllegalArgument and SuccessCode use
        // fixed text and never read sdkInfo, and any other status gives an empty message.
        switch(status) {
            case ShowUnknowCode:
                message = LogFormatter.concat(
                        "***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能前请设置隐私权政策是否弹窗告知用户"
                );
                break;
            case ShowNoShowCode:
                message = LogFormatter.concat("***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能前请确保隐私权政策已弹窗告知用户");
                break;
            case InfoUnknowCode:
                message = LogFormatter.concat("***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能前请确保设置隐私权政策是否包含高德开平隐私权政策");
                break;
            case InfoNotContainCode:
                message = LogFormatter.concat("***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能前请确保隐私权政策已经包含高德开平隐私权政策");
                break;
            case AgreeUnknowCode:
                message = LogFormatter.concat("***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能前请确保设置隐私权政策是否取得用户同意");
                break;
            case AgreeNotAgreeCode:
                message = LogFormatter.concat("***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能前请确保隐私权政策已取得用户同意");
                break;
            case InvaildUserKeyCode:
                message = LogFormatter.concat("***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n使用"
                        , sdkInfo.a(), " SDK 功能使用前请确保已经正确设置apiKey，如有疑问请在高德开放平台官网中搜索【INVALID_USER_KEY】相关内容进行解决。");
                break;
            case IllegalArgument:
                message = "***确保调用SDK任何接口前先调用更新隐私合规updatePrivacyShow、updatePrivacyAgree两个接口并且参数值都为true，若未正确设置有崩溃风险***\n参数非法，context 或 sdkInfo为空";
                break;
            case SuccessCode:
                message = "设置隐私政策成功";
                break;
            default:
                message = "";
        }
        this.primary = message;

    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata) {
        // When metadata flag bit 4 is set, the method returns true without adding a span.
        if ((metadata.flags & 4) > 0) {
            return true;
        } else {
            if ((SpannableBuilder) this.secondary == null) {
                // The builder is created on the first span only. It reuses a Spannable argument
                // directly and copies any other text into a SpannableString.
                this.secondary = new SpannableBuilder(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
            }

            ((c0_2) this.primary).getClass();

            EmojiSpan span = new EmojiSpan(metadata);
            ((SpannableBuilder) this.secondary).setSpan(span, start, end, 33);
            return true;
        }
    }

    @Override
    public void onChange(boolean changed) {
        Log.d("T", "onChange " + changed);


        // The code-sending coroutine is launched only when changed is true, in a scope derived
        // from the object in secondary.
        if (changed) {
            com.vellara.driver.util.ScopeHolder.launchInScope(
                    Z_2.f((F_2) this.secondary),
                    null,
                    new com.vellara.driver.ui.login.SendCodeCoroutine((LoginScreen) this.primary, null),
                    3
            );
        }
    }

    public EventRepo(int kind, byte marker) {
        this.kind = kind;
        // Kind 11 holds only a StateStore and leaves primary null. Any other kind builds the LRU
        // cache and the digest pool of 10 that getHashedKey uses.
        switch (kind) {
            case 11:
                this.secondary = new StateStore();
                return;
            default:
                this.secondary = new LruCache(1000L);
                this.primary = PoolFactory.create(10, new t7(4));
        }
    }

    public EventRepo(List formats) {
        this.kind = 20;
        this.secondary = formats;
        // Array entries stay null until initCaptionTracks fills them.
        this.primary = new TrackOutput[formats.size()];
    }

    public EventRepo(ArrayList colors, ArrayList positions) {
        this.kind = 2;
        // Colors and positions are parallel lists. Positions must have at least as many entries as
        // colors, and no entry may be null, or the unboxing below throws.
        int size = colors.size();
        this.secondary = new int[size];
        this.primary = new float[size];

        for (int i = 0; i < size; i++) {
            ((int[]) this.secondary)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.primary)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public EventRepo(int startColor, int endColor) {
        this.kind = 2;
        // Two stops placed at 0 and 1.
        this.secondary = new int[]{startColor, endColor};
        this.primary = new float[]{0.0f, 1.0f};
    }

    public EventRepo(int startColor, int centerColor, int endColor) {
        this.kind = 2;
        this.secondary = new int[]{startColor, centerColor, endColor};
        // Three stops, with the center color at 0.5.
        this.primary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public EventRepo(EditText editText) {
        this.kind = 10;
        this.secondary = editText;
        EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
        this.primary = watcher;

        // The watcher is attached before the editable factory is installed.
        editText.addTextChangedListener(watcher);

        // Double-checked creation, so all edit texts share one factory instance.
        if (EmojiEditableFactory.instance == null) {
            Object lock;
            lock = EmojiEditableFactory.lock;
            synchronized (lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        // Loaded without initializing the class. A lookup failure leaves
                        // watcherClass unset, and the factory is still installed.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable e) {
                        // the watcher class is optional
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    public EventRepo(ImmutableList list, int[] values) {
        this.kind = 18;
        // The list is copied into an ImmutableList, while the values array is stored by reference.
        this.secondary = ImmutableList.copyOf(list);
        this.primary = values;
    }

}
