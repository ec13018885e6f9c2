/*
 * Runs one of several small actions chosen by an integer kind, each casting the target object to
 * the type that kind expects. Kinds 1 to 3 format a string resource with a service's app name, and
 * every fragment kind returns the host activity. Two kinds build a callback object around an
 * activity, one resolves a theme color, and two perform a side effect and return Unit. Any kind
 * above 17 treats the target as an array of URLs: it releases the shared player in ExoPlayerUtil,
 * builds a new one over a cached data source, queues each URL in order and marks it started. Both
 * fields are fixed at construction, so one instance always repeats the same action.
 */
package androidx.lifecycle

import android.util.Log
import android.util.Pair
import android.util.TypedValue
import callbacks.CancelPolicyCallback
import com.google.common.collect.ImmutableList
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.service.DriverService
import com.vellara.driver.service.LocationService
import com.vellara.driver.ui.BackPressCallback2
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.ui.ModeSettingActivity
import com.vellara.driver.ui.ModeSettingBackCallback
import com.vellara.driver.ui.OrderBillCheckFragment
import com.vellara.driver.ui.OrderCompleteFragment
import com.vellara.driver.ui.OrderConfirmMapFragment
import com.vellara.driver.ui.OrderPhoneCheckFragment
import com.vellara.driver.ui.OrderPreviewMapFragment
import com.vellara.driver.ui.PayoutMethodsFragment
import com.vellara.driver.ui.ProcessOrderActivity
import com.vellara.driver.ui.ScreenFragment
import com.vellara.driver.ui.login.LoginStepOneFragment
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import http.HttpFactory
import id.ss564.lib.slidingbutton.SlidingButton
import media.DataSourceFactory
import media.MediaSourceFactory
import media.ShuffleOrderState
import owner.LifecycleHolder
import owner.LifecycleObserverAdapter
import app.player.ExoPlayerUtil
import player.PlayerEventListenerAdapter
import app.res.StringRes
import text.UserSettings
import theme.ThemeAttrs
import util.HttpUrlUtils
import util.MessageHandler
import util.Util
import java.util.Random

/**
 * Each branch casts target with as, so a target that is not the type its kind expects fails with a
 * ClassCastException instead of returning a value.
 */
class DispatchingAction(@JvmField val target: Any?, @JvmField val kind: Int) : CancelPolicyCallback {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0 casts the target to l0_2, passes it to Z_2.g and returns that result
                // unchanged.
                return Z_2.g(this.target as l0_2)
            }
            1 -> {
                val startId = AudioRecordService.startId
                val runningAudioRecord = StringRes.running_audio_record
                val service = this.target as AudioRecordService
                val args = arrayOf<Any?>(service.appName)
                // The service's appName is the only format argument, so the string gets one
                // substitution; kinds 2 and 3 follow the same pattern with their own resource and
                // service type.
                return service.getString(runningAudioRecord, *args)
            }
            2 -> {
                val startId = DriverService.startId
                val runningSummary = StringRes.running_summary
                val service = this.target as DriverService
                val args = arrayOf<Any?>(service.appName)
                return service.getString(runningSummary, *args)
            }
            3 -> {
                val startId = LocationService.startId
                val runningLocation = StringRes.running_location
                val service = this.target as LocationService
                val args = arrayOf<Any?>(service.appName)
                return service.getString(runningLocation, *args)
            }
            4 -> {
                val fragment = this.target as HomeFragment
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this kind and the other fragment kinds must run while the fragment has an
                // activity.
                val activity = fragment.requireActivity()
                return activity
            }
            5 -> {
                val noMode = ModeSettingActivity.NO_MODE
                val activity = this.target as ModeSettingActivity
                // Builds and returns a ModeSettingBackCallback for the activity; kind 13 does the
                // same with BackPressCallback2 for ProcessOrderActivity.
                return ModeSettingBackCallback(activity)
            }
            6 -> {
                val fragment = this.target as ScreenFragment
                val activity = fragment.requireActivity()
                return activity
            }
            7 -> {
                val fragment = this.target as OrderBillCheckFragment
                val activity = fragment.requireActivity()
                return activity
            }
            8 -> {
                val fragment = this.target as OrderConfirmMapFragment
                val activity = fragment.requireActivity()
                return activity
            }
            9 -> {
                val fragment = this.target as OrderPhoneCheckFragment
                val activity = fragment.requireActivity()
                return activity
            }
            10 -> {
                val fragment = this.target as OrderPreviewMapFragment
                val activity = fragment.requireActivity()
                return activity
            }
            11 -> {
                val fragment = this.target as OrderCompleteFragment
                val activity = fragment.requireActivity()
                return activity
            }
            12 -> {
                val fragment = this.target as PayoutMethodsFragment
                val activity = fragment.requireActivity()
                return activity
            }
            13 -> {
                val defaultStartType = ProcessOrderActivity.DEFAULT_START_TYPE
                val activity = this.target as ProcessOrderActivity
                return BackPressCallback2(activity)
            }
            14 -> {
                val fragment = this.target as LoginStepOneFragment
                val activity = fragment.requireActivity()
                return activity
            }
            15 -> {
                val helper = this.target as CommonHelper
                // Resets the helper's forbiddenShown flag to false; Unit is returned so the
                // callback still yields a non-null value.
                helper.forbiddenShown = false
                return Unit
            }
            16 -> {
                val sliderIndex = SlidingButton.E
                val button = this.target as SlidingButton
                val typedValue = TypedValue()
                // resolveAttribute with resolveRefs true follows attribute references to the final
                // value; if the theme lacks colorAccent the TypedValue is left untouched and its
                // data stays 0.
                button.getContext().getTheme().resolveAttribute(ThemeAttrs.colorAccent, typedValue, true)
                return typedValue.data
            }
            17 -> {
                val owner = this.target as LifecycleHolder
                // The holder supplies both the lifecycle and the first argument of the
                // LifecycleObserverAdapter handed to that lifecycle's a method.
                owner.lifecycle.a(LifecycleObserverAdapter(owner, 0))
                return Unit
            }
            else -> {
                // The previous shared player is released first, because ExoPlayerUtil.player is
                // overwritten with a new instance below.
                ExoPlayerUtil.releasePlayer()
                val application = VellaraDriverHelper.application
                val exoBuilder = androidx.media3.exoplayer.o_2(application)
                val contextApplication = VellaraDriverHelper.application
                val contextFactory = com.amap.api.col._3nsl.a0_2(contextApplication, 18)
                val httpFactory = HttpFactory()
                // The data source factory combines the context-based factory with an HttpFactory
                // and then takes the shared cache factory from ExoPlayerUtil.
                val dataSourceFactory = DataSourceFactory(contextFactory, httpFactory)
                val cacheFactory = ExoPlayerUtil.cacheDataSourceFactory
                dataSourceFactory.cacheDataSourceFactory = cacheFactory
                // sourceCache is read after the assignment; the check below compares by identity,
                // so giving it the factory instance it already holds leaves cachedSuppliers and
                // cachedFactories intact.
                val sourceCache = dataSourceFactory.sourceCache
                // Switching the cache factory drops the cached entries
                if (cacheFactory !== sourceCache.dataSourceFactory) {
                    sourceCache.dataSourceFactory = cacheFactory
                    sourceCache.cachedSuppliers.clear()
                    sourceCache.cachedFactories.clear()
                }
                // checkState requires the builder's q flag to be false both before the media
                // source factory is set and before q is set true, so repeating these steps on the
                // same builder would not pass the check.
                HttpUrlUtils.checkState(!exoBuilder.q)
                exoBuilder.d = MediaSourceFactory(dataSourceFactory, 2)
                HttpUrlUtils.checkState(!exoBuilder.q)
                exoBuilder.q = true
                // The new player goes into the shared ExoPlayerUtil.player field, which is read
                // back below.
                ExoPlayerUtil.player = androidx.media3.exoplayer.D_2(exoBuilder)
                val builder = StringBuilder("url: ")
                @Suppress("UNCHECKED_CAST")
                val urls = this.target as Array<String>
                // Builds the log text by joining the URLs with ", ", each written through
                // UserSettings.appendQuoted; two URLs give "url: " followed by the first, a comma
                // and space, then the second.
                val sb = StringBuilder()
                sb.append("")
                var index = 0
                for (url in urls) {
                    val next = index + 1
                    if (index > 0) {
                        sb.append(", ")
                    }
                    UserSettings.appendQuoted(sb, url, null)
                    index = next
                }
                sb.append("")
                Log.d("ExoPlayerUtil", builder.append(sb.toString()).toString())
                // Read into a local so the null check holds for the whole block; when the field is
                // null no URL is queued and started stays unchanged.
                val exoPlayerImpl = ExoPlayerUtil.player
                if (exoPlayerImpl != null) {
                    exoPlayerImpl.D()
                    // The constrained value is compared with Q, and message 32 and event 22 go out
                    // only when they differ, so running this again with an unchanged value sends
                    // nothing.
                    val finalPostDeviceVolume: Float = Util.constrainValue(1.0f, 0.0f, 1.0f)
                    val previousVolume = exoPlayerImpl.Q
                    val internalPlayer = exoPlayerImpl.l
                    val listeners = exoPlayerImpl.m
                    if (previousVolume != finalPostDeviceVolume) {
                        exoPlayerImpl.Q = finalPostDeviceVolume
                        internalPlayer.h.obtainMessage(32, finalPostDeviceVolume).sendToTarget()
                        listeners.sendEvent(22, androidx.media3.exoplayer.s_2(finalPostDeviceVolume))
                    }
                    // Each URL is queued on its own pass as a one-item list, so items enter the
                    // playlist in array order; whether the playlist is empty at the start of a
                    // pass picks the branch.
                    for (url in urls) {
                        val mediaItems = ImmutableList.of(androidx.media3.common.x_2.a(url))
                        exoPlayerImpl.D()
                        val mediaSources = ArrayList<Any?>()
                        for (itemIndex in 0 until mediaItems.size) {
                            val mediaItem = mediaItems[itemIndex]
                            mediaSources.add(exoPlayerImpl.r.a(mediaItem))
                        }
                        exoPlayerImpl.D()
                        val playlist = exoPlayerImpl.p
                        // Math.min with Int.MAX_VALUE always gives the playlist size, so the
                        // non-empty branch inserts after the last entry; with three entries
                        // insertIndex is 3.
                        val insertIndex = Math.min(Int.MAX_VALUE, playlist.size)
                        if (playlist.isEmpty()) {
                            // resetToDefault is true when field X holds -1; then the window index
                            // and position read here are replaced from the new timeline further
                            // down.
                            val resetToDefault = exoPlayerImpl.X == -1
                            exoPlayerImpl.D()
                            var windowIndex = exoPlayerImpl.p(exoPlayerImpl.W)
                            var position = exoPlayerImpl.m()
                            exoPlayerImpl.D++
                            if (!playlist.isEmpty()) {
                                val size = playlist.size
                                // Entries are removed from the last index down to 0, so each
                                // removal leaves the indices still to be removed in place.
                                for (removeIndex in size - 1 downTo 0) {
                                    playlist.removeAt(removeIndex)
                                }
                                val shuffleOrder = exoPlayerImpl.H
                                val shuffled = shuffleOrder.shuffled
                                // The shuffle order is rebuilt without the removed indices: values
                                // below size are dropped, higher ones shift down by size and
                                // negative values stay as they are. With shuffled [2, 0, 3, 1] and
                                // size 2, the entries at positions 1 and 3 are dropped and the
                                // result is [0, 1].
                                val newShuffled = IntArray(shuffled.size - size)
                                var removed = 0
                                for (position2 in shuffled.indices) {
                                    var value = shuffled[position2]
                                    if (value >= 0 && value < size) {
                                        removed++
                                    } else {
                                        val newPosition = position2 - removed
                                        if (value >= 0) {
                                            value -= size
                                        }
                                        newShuffled[newPosition] = value
                                    }
                                }
                                // The new ShuffleOrderState is seeded from the old generator's
                                // next long, so its Random derives from the previous one instead
                                // of an unrelated seed.
                                val nextLong = shuffleOrder.random.nextLong()
                                val random = Random(nextLong)
                                exoPlayerImpl.H = ShuffleOrderState(newShuffled, random)
                            }
                            val holders = exoPlayerImpl.g(0, mediaSources)
                            val timeline = androidx.media3.exoplayer.i0_2(playlist, exoPlayerImpl.H)
                            val timelineEmpty = timeline.p()
                            val windowCount = timeline.d
                            if (!timelineEmpty && -1 >= windowCount) {
                                throw androidx.media3.common.o_2(timeline, -1, -9223372036854775807L)
                            }
                            // When resetToDefault holds, the window comes from timeline.a(false)
                            // and position is set to the fixed constant instead of the values read
                            // before the update.
                            if (resetToDefault) {
                                windowIndex = timeline.a(false)
                                position = -9223372036854775807L
                            }
                            val maskedInfo = exoPlayerImpl.u(
                                exoPlayerImpl.W,
                                timeline,
                                exoPlayerImpl.v(timeline, windowIndex, position)
                            )
                            // When windowIndex is not -1 and maskedInfo.e is not 1, the state
                            // becomes 2 if the timeline is non-empty and windowIndex is below
                            // windowCount, else 4; windowIndex 0 with windowCount 1 gives 2, while
                            // windowIndex 1 with windowCount 1 gives 4.
                            var playbackState = maskedInfo.e
                            if (windowIndex != -1 && playbackState != 1) {
                                playbackState = if (!timeline.p() && windowIndex < windowCount) 2 else 4
                            }
                            val newInfo = androidx.media3.exoplayer.D_2.t(maskedInfo, playbackState)
                            // The position stays in milliseconds for v above and is converted to
                            // microseconds only for the message to the internal player's handler.
                            val positionUs = Util.msToUs(position)
                            val shuffleOrder = exoPlayerImpl.H
                            // Message 17 carries the holders, shuffle order, window index and
                            // position together and is queued before B receives the new info.
                            internalPlayer.h.obtainMessage(
                                17,
                                androidx.media3.exoplayer.F_2(holders, shuffleOrder, windowIndex, positionUs)
                            ).sendToTarget()
                            // The third argument is true only when the b.a values of the old and
                            // new info differ and W.a.p() returns false.
                            exoPlayerImpl.B(
                                newInfo,
                                0,
                                !exoPlayerImpl.W.b.a.equals(newInfo.b.a) && !exoPlayerImpl.W.a.p(),
                                4,
                                exoPlayerImpl.n(newInfo),
                                -1,
                                false
                            )
                        } else {
                            // Append path: the current playback info and its timeline are captured
                            // before g is called, so the old position can be mapped onto the new
                            // timeline.
                            val playbackInfo = exoPlayerImpl.W
                            val oldTimeline = playbackInfo.a
                            exoPlayerImpl.D++
                            val holders = exoPlayerImpl.g(insertIndex, mediaSources)
                            val timeline = androidx.media3.exoplayer.i0_2(playlist, exoPlayerImpl.H)
                            val windowIndex = exoPlayerImpl.p(playbackInfo)
                            var position = exoPlayerImpl.i(playbackInfo)
                            var periodPosition: Pair<*, *>
                            // When both timelines are non-empty, the old position is resolved to a
                            // period; if that period's uid is missing from the new timeline (b
                            // returns -1), J_2.Q is asked for a replacement window whose l value
                            // becomes the position, or index -1 with the constant when it returns
                            // -1.
                            if (!oldTimeline.p() && !timeline.p()) {
                                val positionUs = Util.msToUs(position)
                                periodPosition = oldTimeline.i(
                                    exoPlayerImpl.a as androidx.media3.common.N_2,
                                    exoPlayerImpl.o,
                                    windowIndex,
                                    positionUs
                                )
                                val periodUid = periodPosition.first
                                if (timeline.b(periodUid) == -1) {
                                    val nextWindowIndex = androidx.media3.exoplayer.J_2.Q(
                                        exoPlayerImpl.a as androidx.media3.common.N_2,
                                        exoPlayerImpl.o,
                                        0,
                                        false,
                                        periodUid,
                                        oldTimeline,
                                        timeline
                                    )
                                    if (nextWindowIndex != -1) {
                                        val window = exoPlayerImpl.a as androidx.media3.common.N_2
                                        timeline.m(nextWindowIndex, window, 0L)
                                        periodPosition = exoPlayerImpl.v(timeline, nextWindowIndex, Util.usToMs(window.l))
                                    } else {
                                        periodPosition = exoPlayerImpl.v(timeline, -1, -9223372036854775807L)
                                    }
                                }
                            } else {
                                // Otherwise a timeline that went from non-empty to empty gets
                                // index -1 and the constant position; any other case keeps the
                                // current window index and position.
                                var newWindowIndex = -1
                                val becameEmpty = !oldTimeline.p() && timeline.p()
                                if (!becameEmpty) {
                                    newWindowIndex = windowIndex
                                }
                                if (becameEmpty) {
                                    position = -9223372036854775807L
                                }
                                periodPosition = exoPlayerImpl.v(timeline, newWindowIndex, position)
                            }
                            val newInfo = exoPlayerImpl.u(playbackInfo, timeline, periodPosition)
                            val shuffleOrder = exoPlayerImpl.H
                            val handlerWrapper = internalPlayer.h
                            val update = androidx.media3.exoplayer.F_2(
                                holders,
                                shuffleOrder,
                                -1,
                                -9223372036854775807L
                            )
                            // Message 18 carries insertIndex as its first argument plus an update
                            // built with index -1, and is sent through a MessageHandler holder
                            // rather than directly as in the empty branch.
                            val messageHolder = MessageHandler.obtainMessageHolder()
                            messageHolder.message = handlerWrapper.handler.obtainMessage(18, insertIndex, 0, update)
                            messageHolder.sendToTarget()
                            exoPlayerImpl.B(
                                newInfo,
                                0,
                                false,
                                5,
                                -9223372036854775807L,
                                -1,
                                false
                            )
                        }
                    }
                    // After all URLs are queued, w is called, a PlayerEventListenerAdapter joins
                    // the listeners and A(1, true) runs; started is set only on this path.
                    exoPlayerImpl.w()
                    listeners.add(PlayerEventListenerAdapter())
                    exoPlayerImpl.D()
                    exoPlayerImpl.A(1, true)
                    ExoPlayerUtil.started = true
                }

                // Returns Unit like the other side-effect kinds.
                return Unit
            }
        }
    }
}
