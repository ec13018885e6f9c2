/*
 * Defers a single callback whose behaviour is picked by an integer kind when run() executes. The
 * target and argument are stored untyped, and each branch casts them to the types it expects, so a
 * caller must pair each kind with matching objects or run() fails with ClassCastException.
 * Branches cover surface replacement, playback-info and session-id updates, Android media metrics
 * reporting, AMap camera fitting for order screens, connectivity detection and receiver
 * registration, lifecycle observer hookup and view tagging. Any kind without its own branch falls
 * to the last one, which treats the target as a ViewState.
 */
package app.callbacks

import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Surface
import android.view.View

import androidx.activity.I
import androidx.activity.f_2
import androidx.activity.n_2
import androidx.media3.common.Z_2
import androidx.media3.exoplayer.A_2
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.D_2
import androidx.media3.exoplayer.G_2
import androidx.media3.exoplayer.d0
import androidx.media3.exoplayer.e_2
import androidx.media3.exoplayer.h0_2
import androidx.media3.exoplayer.i0_2
import androidx.media3.exoplayer.m_2
import androidx.media3.exoplayer.t_2
import androidx.media3.exoplayer.v_2
import androidx.media3.exoplayer.y_2
import com.amap.api.col._3nsl.D7
import com.amap.api.col._3nsl.V0_2
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLngBounds
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.vellara.driver.ui.GrabOrderDetailActivity
import com.vellara.driver.ui.OrderConfirmMapFragment
import com.vellara.driver.ui.OrderDetailActivity
import com.vellara.driver.ui.OrderPreviewMapFragment
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.webview.WebViewHolder
import analytics.AnalyticsEvent
import analytics.MetricsReporter
import audio.UserSettings
import font.FontRetrievalCallback
import layout.ViewState
import media.ReadySignal
import media.SeekIndex
import media.TrackConfig
import receiver.NetworkReceiver
import render.RendererState
import renderer.AudioRendererBase
import renderer.RendererEvent
import state.ObservableValue
import strictmode.PolicyViolation
import util.Checks
import util.NetworkStateMonitor
import util.TelephonyListener
import util.Util
import util.ValueConsumer
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

// Runs one of several deferred actions, chosen by [kind], on the given target and argument.
class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * The fields are immutable and run() keeps no state of its own, so running the same instance
     * again repeats its side effects.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as ValueConsumer<Any?>).accept(this.argument)
            }
            1 -> {
                (this.target as ProgressivePeriod).applySeekMap(this.argument as SeekIndex)
            }
            2 -> {
                (this.target as FontRetrievalCallback).onFontRetrieved(this.argument as Typeface)
            }
            3 -> {
                // The result is discarded, so this branch only checks that the nested target is
                // non-null and throws NullPointerException otherwise.
                Objects.requireNonNull(((this.target as V0_2).c as RendererState).target)
            }
            4 -> {
                val dispatcher = this.target as D7
                Util.SDK_INT
                val player = (dispatcher.c as A_2).a
                // Wraps the argument in a y_2 and hands it with the code 25 to player.m.e.
                val sizeEvent = y_2(this.argument as Z_2)
                player.m.e(25, sizeEvent)
            }
            5 -> {
                val dispatcher = this.target as D7
                val counters = this.argument as e_2
                // The empty synchronized block waits until no other thread holds the lock on
                // counters, so writes made under that lock are visible before the counters are
                // forwarded.
                synchronized(counters) {
                }
                val componentListener = dispatcher.c as A_2
                Util.SDK_INT
                val analytics = componentListener.a.s
                // The event time is built for the period currently playing, then dispatched with
                // code 1020 and a ListenerEvent carrying the counters and the tag 29.
                val eventTime = analytics.createEventTime(analytics.periodTracker.playingPeriod)
                analytics.dispatchEvent(eventTime, 1020, ListenerEvent(eventTime, counters, 29))
            }
            6 -> {
                val holder = this.target as video.SurfaceTextureHolder
                val oldSurfaceTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surfaceTexture = this.argument as SurfaceTexture
                // The new Surface is stored and passed to every listener before the old texture
                // and surface are released, so listeners are moved off the old surface before it
                // goes away; on the first call both old values are null and nothing is released.
                val surface = Surface(surfaceTexture)
                holder.surfaceTexture = surfaceTexture
                holder.surface = surface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not affect this pass.
                for (listener in holder.listeners as CopyOnWriteArrayList<A_2>) {
                    listener.a.y(surface)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            7 -> {
                val dispatcher = this.argument as I
                n_2.t
                val activity = this.target as n_2
                val observer = f_2(0, dispatcher, activity)
                // As with any androidx Lifecycle observer added late, the registry also brings it
                // up to the activity's current state right away.
                activity.lifecycleRegistry.addObserver(observer)
            }
            8 -> {
                val runnableToExecute = this.argument as Runnable
                val executor = this.target as androidx.appcompat.app.t_2
                // The finally block makes executor.a() run even when the wrapped runnable throws,
                // and that exception still propagates afterwards.
                try {
                    runnableToExecute.run()
                } finally {
                    executor.a()
                }
            }
            9 -> {
                val player = this.target as D_2
                val update = this.argument as G_2
                // Subtracts update.a from player.D, and the playback info is applied only when the
                // result reaches zero. Example: D is 2, an update with a = 1 leaves 1 and stops
                // here; the next with a = 1 reaches 0 and applies its playback info.
                player.D -= update.a
                val pendingAcks = player.D
                // When update.c is set, its d is kept in E and F is raised, so a later update that
                // brings the count to zero still passes them on even if it does not set c itself.
                if (update.c) {
                    player.E = update.d
                    player.F = true
                }
                if (pendingAcks == 0) {
                    val playbackInfo = update.e as d0
                    val timeline = playbackInfo.a
                    // Moving from a non-empty W timeline to an empty one resets X to -1 and Y to
                    // 0.
                    if (!player.W.a.p() && timeline.p()) {
                        player.X = -1
                        player.Y = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as i0_2).h)
                        // The child timelines must match player.p one-to-one, or checkState fails;
                        // each C_2 entry then receives the timeline at the same index.
                        Checks.checkState(timelines.size == player.p.size)
                        for (index in timelines.indices) {
                            (player.p[index] as C_2).b = timelines[index]
                        }
                    }
                    var positionDiscontinuity = true
                    val discontinuityPositionUs: Long
                    // A discontinuity is reported only when F is raised and the period id or
                    // position differs from W. Example: an equal period id and playbackInfo.d
                    // equal to W.s clear the flag, and the fixed sentinel is passed instead of a
                    // position.
                    if (player.F) {
                        if (playbackInfo.b.equals(player.W.b) && playbackInfo.d == player.W.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.p() && !playbackInfo.b.isAd()) {
                                val periodId = playbackInfo.b
                                val positionUs = playbackInfo.d
                                val period = player.o
                                timeline.g(periodId.periodUid, period)
                                // For a non-ad period in a non-empty timeline, period.e (filled by
                                // timeline.g for that uid) is added; position 5_000_000 with e =
                                // 200_000 gives 5_200_000.
                                discontinuityPositionUs = positionUs + period.e
                            } else {
                                discontinuityPositionUs = playbackInfo.d
                            }
                        } else {
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // F is cleared before B is called, so a raised flag applies to one delivery
                    // only.
                    player.F = false
                    player.B(playbackInfo, 1, positionDiscontinuity, player.E, discontinuityPositionUs, -1, false)
                }
            }
            10 -> {
                val message = this.argument as h0_2
                try {
                    // As in kind 5, the empty block only waits for any current holder of the
                    // message's lock.
                    synchronized(message) {
                    }
                    try {
                        message.a.d(message.c, message.d)
                    } finally {
                        // message.a(true) sits in finally, so it runs whether delivery returns or
                        // throws.
                        message.a(true)
                    }
                } catch (e: m_2) {
                    // An m_2 from delivery is logged and rethrown unchecked, so the failure
                    // surfaces on the thread running this runnable.
                    Checks.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            11 -> {
                val violation = this.argument as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (this.target as String), violation)
                // Throwing after the log makes the violation fatal on whichever thread executes
                // this runnable.
                throw violation
            }
            12 -> {
                RemovalListeners.a(this.target as RemovalListener<Any?, Any?>, this.argument as RemovalNotification<Any?, Any?>)
            }
            13 -> {
                val grabOrderDetailActivity = this.target as GrabOrderDetailActivity
                // Bounds padding is 100 px left and right, 44 dp plus the status bar inset on top,
                // and the bottom panel height plus 40 dp below. Before layout the panel height is
                // 0, so panelHeight equals panelOffset and 1200 px is used instead.
                val panelOffset = VellaraUtils.dpToPx(grabOrderDetailActivity.mBinding.root.context, 40.0f)
                val panelHeight = grabOrderDetailActivity.mBinding.bottomPanel.contentLayout.height + panelOffset
                val statusBarHeight = VellaraUtils.getStatusBarHeight(grabOrderDetailActivity.mBinding.root.context)
                val map = grabOrderDetailActivity.aMap
                // With no map nothing is animated, though the sizes above have already been read.
                if (map != null) {
                    val bounds = (this.argument as LatLngBounds.Builder).build()
                    // A status bar height of 0 or less is replaced by 24 dp.
                    val topInset = if (statusBarHeight > 0) {
                        statusBarHeight
                    } else {
                        VellaraUtils.dpToPx(grabOrderDetailActivity.mBinding.root.context, 24.0f)
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100,
                            VellaraUtils.dpToPx(grabOrderDetailActivity.mBinding.root.context, 44.0f) + topInset,
                            if (panelHeight > panelOffset) panelHeight else 1200))
                }
            }
            14 -> {
                val orderConfirmMapFragment = this.target as OrderConfirmMapFragment
                // Same scheme as kind 13, with 350 and 200 px side padding, 64 dp above the status
                // bar inset, a 54 dp panel offset and 1000 px when the root layout adds no height.
                val panelOffset = VellaraUtils.dpToPx(orderConfirmMapFragment.binding.root.context, 54.0f)
                val statusBarHeight = VellaraUtils.getStatusBarHeight(orderConfirmMapFragment.binding.root.context)
                val panelHeight = orderConfirmMapFragment.binding.rootLayout.height + panelOffset
                val map = orderConfirmMapFragment.aMap
                if (map != null) {
                    val bounds = (this.argument as LatLngBounds.Builder).build()
                    val topInset = if (statusBarHeight > 0) {
                        statusBarHeight
                    } else {
                        VellaraUtils.dpToPx(orderConfirmMapFragment.binding.root.context, 24.0f)
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 350, 200,
                            VellaraUtils.dpToPx(orderConfirmMapFragment.binding.root.context, 64.0f) + topInset,
                            if (panelHeight <= panelOffset) 1000 else panelHeight))
                }
            }
            15 -> {
                val orderDetailActivity = this.target as OrderDetailActivity
                // Pixels are computed inline as dp times density plus 0.5, truncated. Example:
                // density 2.75 makes 40 dp 110 px; with a root layout height of 0, panelHeight is
                // 110, not above 110, so the bottom padding is 800.
                val panelOffset = (40.0f * orderDetailActivity.binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
                val panelHeight = orderDetailActivity.binding.rootLayout.height + panelOffset
                val map = orderDetailActivity.aMap
                val bounds = (this.argument as LatLngBounds.Builder).build()
                val density = orderDetailActivity.binding.root.context.resources.displayMetrics.density
                // Unlike kinds 13, 14 and 16, no status bar height is added to the 54 dp top
                // padding.
                map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 300, 300,
                        (54.0f * density + 0.5f).toInt(),
                        if (panelHeight <= panelOffset) 800 else panelHeight))
            }
            16 -> {
                val orderPreviewMapFragment = this.target as OrderPreviewMapFragment
                // Mirrors kind 13, but measures the process preview content layout instead of the
                // bottom panel.
                val panelOffset = VellaraUtils.dpToPx(orderPreviewMapFragment.binding.root.context, 40.0f)
                val panelHeight = orderPreviewMapFragment.binding.processPreviewLayout.contentLayout.height + panelOffset
                val statusBarHeight = VellaraUtils.getStatusBarHeight(orderPreviewMapFragment.binding.root.context)
                val map = orderPreviewMapFragment.aMap
                if (map != null) {
                    val bounds = (this.argument as LatLngBounds.Builder).build()
                    val topInset = if (statusBarHeight > 0) {
                        statusBarHeight
                    } else {
                        VellaraUtils.dpToPx(orderPreviewMapFragment.binding.root.context, 24.0f)
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100,
                            VellaraUtils.dpToPx(orderPreviewMapFragment.binding.root.context, 44.0f) + topInset,
                            if (panelHeight > panelOffset) panelHeight else 1200))
                }
            }
            17 -> {
                (this.target as WebViewHolder).webView.loadUrl(this.argument as String)
            }
            18 -> {
                // The AudioManager, or null if the service lookup returns none, is stored in the
                // shared UserSettings field before the ReadySignal is opened.
                UserSettings.audioManager = (this.target as Context).getSystemService("audio") as AudioManager?
                (this.argument as ReadySignal).open()
            }
            19 -> {
                val observable = this.target as ObservableValue
                val newValue = this.argument
                val oldValue = observable.value
                observable.value = newValue
                // The new value is stored before the comparison, and only an unequal value
                // triggers the listener work; if the old value was null, !! throws after the
                // store. The new value must be an Int, used as the session id for both x calls and
                // the v_2 sent with code 21.
                if (oldValue!! != newValue) {
                    val listener = observable.listener as t_2
                    val sessionId = newValue as Int
                    val player = listener.a
                    player.D()
                    player.x(1, 10, sessionId)
                    player.x(2, 10, sessionId)
                    val sessionEvent = v_2(sessionId)
                    player.m.e(21, sessionEvent)
                }
            }
            20 -> {
                val monitor = this.target as NetworkStateMonitor
                val intentFilter = IntentFilter()
                // Each run registers another NetworkReceiver for connectivity-change broadcasts;
                // nothing in this branch unregisters it.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                val networkReceiver = NetworkReceiver(monitor, 2)
                val context = this.argument as Context
                context.registerReceiver(networkReceiver, intentFilter)
            }
            21 -> {
                val monitor = (this.target as NetworkReceiver).owner as NetworkStateMonitor
                val applicationContext = this.argument as Context
                // Maps the active network to an integer: 0 with no ConnectivityManager or on
                // SecurityException, 1 with no connected network, else by type and subtype.
                // Example: type 0 with subtype 13 gives 5; subtype 20 gives 9 only from SDK 29,
                // else 0.
                val conManager = applicationContext.getSystemService("connectivity") as ConnectivityManager?
                val networkType = run {
                    if (conManager == null) {
                        return@run 0
                    }
                    val networkInfo = try {
                        conManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (networkInfo == null || !networkInfo.isConnected) {
                        return@run 1
                    }
                    when (networkInfo.type) {
                        1 -> 2
                        0, 4, 5 -> when (networkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Util.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // From SDK 31 a result of 5 is not reported directly: a TelephonyListener is
                // registered on the monitor's executor and then unregistered, and 5 is reported
                // here only if that throws a RuntimeException. Any other result is reported at
                // once.
                if (Util.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = applicationContext.getSystemService("phone") as TelephonyManager
                        val telephonyListener = TelephonyListener(monitor)
                        telephonyManager.registerTelephonyCallback(monitor.executor, telephonyListener)
                        telephonyManager.unregisterTelephonyCallback(telephonyListener)
                    } catch (e: RuntimeException) {
                        monitor.updateNetworkType(5)
                    }
                } else {
                    monitor.updateNetworkType(networkType)
                }
            }
            22 -> {
                // Kinds 22 to 26 each forward one android.media.metrics object to the matching
                // report method of the reporter's playback session.
                val trackChangeEvent = this.argument as TrackChangeEvent
                (this.target as MetricsReporter).playbackSession.reportTrackChangeEvent(trackChangeEvent)
            }
            23 -> {
                val networkEvent = this.argument as NetworkEvent
                (this.target as MetricsReporter).playbackSession.reportNetworkEvent(networkEvent)
            }
            24 -> {
                val playbackErrorEvent = this.argument as PlaybackErrorEvent
                (this.target as MetricsReporter).playbackSession.reportPlaybackErrorEvent(playbackErrorEvent)
            }
            25 -> {
                val playbackMetrics = this.argument as PlaybackMetrics
                (this.target as MetricsReporter).playbackSession.reportPlaybackMetrics(playbackMetrics)
            }
            26 -> {
                val playbackStateEvent = this.argument as PlaybackStateEvent
                (this.target as MetricsReporter).playbackSession.reportPlaybackStateEvent(playbackStateEvent)
            }
            27 -> {
                val dispatcher = this.target as com.alibaba.mtl.appmonitor.a.b_2
                val counters = this.argument as e_2
                // Same shape as kind 5, but dispatched with code 1013 and a fixed
                // AnalyticsEvent(4) that does not carry the counters.
                synchronized(counters) {
                }
                val componentListener = dispatcher.c as A_2
                Util.SDK_INT
                val analytics = componentListener.a.s
                analytics.dispatchEvent(analytics.createEventTime(analytics.periodTracker.playingPeriod), 1013, AnalyticsEvent(4))
            }
            28 -> {
                val trackConfig = this.argument as TrackConfig
                val dispatcher = ((this.target as com.bumptech.glide.g_2).b as AudioRendererBase).eventDispatcher
                // The event is posted to the dispatcher's handler rather than delivered inline;
                // with no handler the track config is dropped.
                val handler = dispatcher.b as Handler?
                if (handler != null) {
                    handler.post(RendererEvent(dispatcher, trackConfig, 9))
                }
            }
            else -> {
                val viewState = this.target as ViewState
                val timestampTagKey = viewState.timestampTagKey
                val views = this.argument as Array<View>
                // A tag key of -1 skips that step. Otherwise every view is stamped with
                // System.nanoTime() under the timestamp key, then the cleared key is set to null,
                // so if both keys were equal the tag ends up null.
                if (timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(viewState.timestampTagKey, System.nanoTime())
                    }
                }
                if (viewState.clearedTagKey != -1) {
                    for (view in views) {
                        view.setTag(viewState.clearedTagKey, null)
                    }
                }
            }
        }
    }
}
