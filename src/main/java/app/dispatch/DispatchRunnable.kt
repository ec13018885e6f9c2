/*
 * Runs one of several unrelated deferred actions, chosen by the integer type that comes with its
 * target object. run() casts target to the class its branch expects, so a type paired with the
 * wrong kind of target fails with a ClassCastException. The branches cover activity recreation,
 * releasing video surfaces, loading emoji font metadata, map logo margins, focus and soft keyboard
 * on several input screens, reading window and system-bar sizes, refreshing network cell state
 * through refreshCellInfo, and a playback expiry check. Apart from the two constructor values, the
 * only state involved lives on each target.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.h_2
import androidx.activity.n_2
import androidx.activity.o_2
import androidx.fragment.app.F_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.l0_2
import androidx.lifecycle.O_2
import androidx.lifecycle.r_2
import androidx.media3.exoplayer.A_2
import androidx.media3.exoplayer.D_2
import androidx.media3.exoplayer.a_2
import com.bumptech.glide.c_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.base.Ascii
import com.vellara.driver.ui.HeatMapActivity
import com.vellara.driver.ui.HomeMapFragment
import com.vellara.driver.ui.OrderDetailActivity
import com.vellara.driver.ui.SmsCodeDialog
import com.vellara.driver.ui.login.ChangePwdActivity
import com.vellara.driver.ui.login.LoginSetPwdActivity
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.ui.login.LoginWithPwdActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import app.callbacks.ActionRunnable
import app.network.DispatchAdapter
import audio.AudioManagerProvider
import bandwidth.CellMonitor
import buffers.FileBuffers
import common.CellMonitorHolder
import common.EventHandler
import app.ui.binding.SlidingButtonBindingBase
import app.dialog.DialogContentView
import draggable.WindowInsetsTracker
import emoji.FontLoader
import metadata.EmojiMetadata
import player.PlaybackConfig
import player.PlaybackTimer
import receivers.HaConfig
import app.res.StringRes
import session.NetworkSession
import tracing.SectionTracer
import typeface.TypefaceCompat
import video.VideoOutput

/**
 * Holds no mutable state of its own, so run() acts only on target, and posting the same instance
 * again repeats the same action.
 */
class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        // Every branch returns as soon as its work is done, and any type outside 0 to 27 falls
        // into else, where target is treated as a PlaybackTimer.
        when (type) {
            0 -> {
                // RecreateCompat: below API 28 the activity is relaunched through reflection,
                // falling back to a plain recreate() when that is not possible
                val activity = target as Activity
                // A finishing activity is left alone on every API level.
                if (activity.isFinishing) return
                // On API 28 and above the platform recreate() is used directly and nothing below
                // runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.recreate()
                    return
                }
                // Only API 26 and 27 relaunch through the reflected invokeMethod; other older
                // levels go through the same callback setup but call recreate() inside it.
                val needsRelaunchCall =
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                val relaunchMethod = RecreateCompat.invokeMethod
                val recreated = run attempt@{
                    // Gives up early and falls back to a plain recreate() when the method needed
                    // for this level is missing, or when neither preferredMethod nor
                    // fallbackMethod was found.
                    if ((needsRelaunchCall && relaunchMethod == null) ||
                        (RecreateCompat.preferredMethod == null && RecreateCompat.fallbackMethod == null)
                    ) {
                        return@attempt false
                    }
                    try {
                        // Both reflected fields must be non-null, otherwise the attempt reports
                        // false and the plain recreate() below runs instead.
                        val token = RecreateCompat.tokenField.get(activity) ?: return@attempt false
                        val mActivityThread = RecreateCompat.clientField.get(activity) ?: return@attempt false

                        val application = activity.application
                        // The callbacks are registered, and the TaskRunnable carrying them and the
                        // token is queued, before the relaunch call, so that queued work refers to
                        // the same callbacks object.
                        val callbacks = RecreateCallbacks(activity)
                        application.registerActivityLifecycleCallbacks(callbacks)
                        val handler = RecreateCompat.mainHandler
                        handler.post(TaskRunnable(0, callbacks, token))
                        try {
                            if (needsRelaunchCall) {
                                // Ten arguments are passed in a fixed order: the client object,
                                // the token, then nulls, zero and false values. Any reflection
                                // failure lands in the catch below.
                                relaunchMethod!!.invoke(
                                    mActivityThread, token, null as Any?, null as Any?,
                                    0, false, null as Any?, null as Any?, false, false
                                )
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // Sits in finally, so the follow-up task for callbacks is queued
                            // whether the relaunch returned normally or threw.
                            handler.post(TaskRunnable(application, 1, callbacks, false))
                        }
                        true
                    } catch (th: Throwable) {
                        // Any Throwable, including one raised inside the relaunch, turns into
                        // false, which triggers the recreate() call below.
                        false
                    }
                }
                if (!recreated) {
                    activity.recreate()
                }
                return
            }

            1 -> {
                // VideoOutput
                val videoOutput = target as VideoOutput
                val surface = videoOutput.surface
                // Listeners are notified only when a surface exists, and before either object is
                // released.
                if (surface != null) {
                    for (listener in videoOutput.listeners) {
                        (listener as A_2).a.y(null)
                    }
                }
                val surfaceTexture = videoOutput.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // Clearing both fields means a second run finds nothing left to release.
                videoOutput.surfaceTexture = null
                videoOutput.surface = null
                return
            }

            2 -> {
                // FontLoader
                val fontLoader = target as FontLoader
                // The callback is checked under the lock, and the load is skipped when no callback
                // is attached.
                synchronized(fontLoader.lock) {
                    if (fontLoader.callback == null) return
                }
                // Holds whatever is thrown between fetching and building the metadata. The success
                // path returns from inside the try, so the code after the catch runs only on
                // failure.
                val error = try {
                    val fontInfo = fontLoader.fetchFont()
                    val result = fontInfo.resultCode
                    if (result == 2) {
                        synchronized(fontLoader.lock) {
                        }
                    }
                    // Any nonzero code becomes an error naming it; for example, code 1 gives
                    // "fetchFonts result is not OK. (1)".
                    if (result != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($result)")
                    }
                    // Two sections are opened; the inner finally closes one after the typeface is
                    // built, and the outer finally closes the other whether or not metadata
                    // creation succeeded.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        SectionTracer.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceCompat.impl.createFromFontInfo(fontLoader.context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        // A null mapped buffer or a null typeface is reported as an open failure,
                        // and that failure reaches onFailed.
                        val buffer = FileBuffers.mapReadOnly(fontLoader.context, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, c_2.p(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // during the load, in which case nothing is delivered.
                    synchronized(fontLoader.lock) {
                        fontLoader.callback?.onLoaded(metadata)
                    }
                    // cleanUp runs after delivery on both the success path and the failure path.
                    fontLoader.cleanUp()
                    return
                } catch (e2: Throwable) {
                    e2
                }
                synchronized(fontLoader.lock) {
                    fontLoader.callback?.onFailed(error)
                }
                fontLoader.cleanUp()
                return
            }

            3 -> {
                // Options menu
                (target as F_2).invalidateOptionsMenu()
                return
            }

            4 -> {
                // Runs the pending action once
                val holder = target as h_2
                val runnable2 = holder.b
                // The action runs at most once and is then cleared; if it throws, b stays set.
                if (runnable2 != null) {
                    runnable2.run()
                    holder.b = null
                }
                return
            }

            5 -> {
                // Ignores the known errors of a host that is already torn down
                val activityHost = target as n_2
                // Only these two exact messages are swallowed, and any other IllegalStateException
                // or NullPointerException is rethrown.
                try {
                    n_2.k(activityHost)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e2: NullPointerException) {
                    if (e2.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e2
                    }
                }
                return
            }

            6 -> {
                o_2.a(target as o_2)
                return
            }

            7 -> {
                l0_2.a(4, target as ArrayList<*>)
                return
            }

            8 -> {
                // Fragment
                Fragment.a(target as Fragment)
                return
            }

            9 -> {
                // Lifecycle pause / stop dispatch
                val owner = target as O_2
                val count = owner.b
                val registry = owner.f
                // When b is zero, c is set and ON_PAUSE goes to f. ON_STOP follows only if a is
                // also zero and c is set, whether by this run or an earlier one. For example, b=0
                // and a=0 sends both events, while b=0 and a=1 sends only ON_PAUSE.
                if (count == 0) {
                    owner.c = true
                    registry.e(r_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(r_2.ON_STOP)
                    owner.d = true
                }
                return
            }

            // Both the context and the receiver are cast here. The platform throws
            // IllegalArgumentException when asked to unregister a receiver that is not registered.
            10 -> {
                // HaConfig
                val haWarningConfig = target as HaConfig
                (haWarningConfig.context as Context).unregisterReceiver(haWarningConfig.receiver as a_2)
                return
            }

            11 -> {
                val receiver = target as a_2
                if (receiver.c.a) {
                    receiver.a.a.A(3, false)
                }
                return
            }

            12 -> {
                // Audio session id
                val player = target as D_2
                // A fresh id is generated from the audio manager obtained for player.e.
                val audioSessionId = AudioManagerProvider.getAudioManager(player.e).generateAudioSessionId()
                val lazyViewModel = player.C
                // The id is stored on C before the ActionRunnable is posted, so the field already
                // holds the new value when the posted action runs.
                lazyViewModel.audioSessionId = audioSessionId
                (lazyViewModel.handler as EventHandler).post(ActionRunnable(
                    19, lazyViewModel, audioSessionId))
                return
            }

            13 -> {
                // CarouselLayoutManager
                val carouselLayoutManager = target as CarouselLayoutManager
                CarouselLayoutManager.d(carouselLayoutManager)
                return
            }

            14 -> {
                // DateSelector
                val textView = target as EditText
                DateSelector.a(textView)
                return
            }

            15 -> {
                // MaterialBackOrchestrator
                val orchestrator = target as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
                return
            }

            16 -> {
                // HeatMapActivity
                val heatMapActivity = target as HeatMapActivity
                val aMap = heatMapActivity.aMap
                if (aMap != null) {
                    val uiSettings = aMap.uiSettings
                    if (uiSettings != null) {
                        // The offset is the bottom panel height plus 40 dp rounded to pixels. At
                        // density 2.75, 40 × 2.75 + 0.5 = 110.5 truncates to 110, so the margin is
                        // bottomCard height plus bottomPanel height plus 110.
                        val offset = heatMapActivity.binding.bottomPanel.height +
                                (40.0f * heatMapActivity.resources.displayMetrics.density + 0.5f).toInt()
                        uiSettings.setLogoBottomMargin(heatMapActivity.binding.bottomCard.height + offset)
                    }
                }
                return
            }

            17 -> {
                // HomeMapFragment
                val fragment = target as HomeMapFragment
                // Computed even when the map is null. The margin has a floor of 1000: 600 + 100 =
                // 700 gives 1000, while 900 + 200 = 1100 stays 1100.
                val logoMargin = fragment.binding.rootLayout.height +
                        fragment.binding.labelVipBinding.labelLayout.height
                val aMap2 = fragment.aMap
                if (aMap2 != null) {
                    val it = aMap2.uiSettings
                    if (it != null) {
                        if (logoMargin < 1000) it.setLogoBottomMargin(1000)
                        else it.setLogoBottomMargin(logoMargin)
                    }
                }
                return
            }

            18 -> {
                // OrderDetailActivity
                val orderDetailActivity = target as OrderDetailActivity
                val uiSettings = orderDetailActivity.aMap.uiSettings
                // 10 dp is rounded to pixels and added to the root layout height; at density 3,
                // 30.5 truncates to 30.
                uiSettings.setLogoBottomMargin((orderDetailActivity.resources.displayMetrics.density * 10.0f + 0.5f).toInt() + orderDetailActivity.binding.rootLayout.height)
                return
            }

            19 -> {
                // SmsCodeDialog
                val dialog = target as SmsCodeDialog
                // Focus is requested before the keyboard is shown, so the keyboard targets that
                // field. A null context or a missing input method service skips only the keyboard
                // step.
                dialog.binding.smsCodeTwo.requestFocus()
                val context = dialog.context
                if (context != null) {
                    val imm = context.getSystemService("input_method") as InputMethodManager?
                    if (imm != null) {
                        imm.showSoftInput(dialog.binding.smsCodeTwo, 0)
                        return
                    }
                    return
                }
                return
            }

            20 -> {
                // ChangePwdActivity
                val changePwdActivity = target as ChangePwdActivity
                changePwdActivity.binding.inputFirst.requestFocus()
                val imm2 = changePwdActivity
                    .getSystemService("input_method") as InputMethodManager?
                if (imm2 != null) {
                    imm2.showSoftInput(changePwdActivity.binding.inputFirst, 0)
                    return
                }
                return
            }

            21 -> {
                // LoginSetPwdActivity
                val loginSetPwdActivity = target as LoginSetPwdActivity
                loginSetPwdActivity.binding.passwordInput.requestFocus()
                val imm3 = loginSetPwdActivity
                    .getSystemService("input_method") as InputMethodManager?
                if (imm3 != null) {
                    imm3.showSoftInput(loginSetPwdActivity.binding.passwordInput, 0)
                    return
                }
                return
            }

            22 -> {
                // LoginSmsActivity
                val loginSmsActivity = target as LoginSmsActivity
                loginSmsActivity.binding.inputTwo.requestFocus()
                val imm4 = loginSmsActivity
                    .getSystemService("input_method") as InputMethodManager?
                if (imm4 != null) {
                    imm4.showSoftInput(loginSmsActivity.binding.inputTwo, 0)
                }
                // Unlike the sibling screens, the view model is told about the focus even when no
                // input method service is available.
                loginSmsActivity.viewModel.onInputFocused()
                return
            }

            23 -> {
                // LoginWithPwdActivity
                val loginWithPwdActivity = target as LoginWithPwdActivity
                loginWithPwdActivity.binding.passwordInput.requestFocus()
                val imm5 = loginWithPwdActivity
                    .getSystemService("input_method") as InputMethodManager?
                if (imm5 != null) {
                    imm5.showSoftInput(loginWithPwdActivity.binding.passwordInput, 0)
                    return
                }
                return
            }

            24 -> {
                // Disposable
                (target as Disposable).dispose()
                return
            }

            25 -> {
                refreshCellInfo()
                return
            }

            26 -> {
                // WindowInsetsTracker
                val tracker = target as WindowInsetsTracker
                // Fills tracker.visibleFrame with the part of the window left visible by system
                // decorations.
                tracker.decorView.getWindowVisibleDisplayFrame(tracker.visibleFrame)
                // API 30 and above read the current window bounds. Older levels read the real size
                // of the default display, which includes the system bar areas.
                tracker.width = when {
                    Build.VERSION.SDK_INT >= 30 ->
                        (tracker.context.applicationContext.getSystemService("window") as WindowManager).currentWindowMetrics.bounds.width()
                    else -> {
                        val point = Point()
                        (tracker.context.applicationContext.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(point)
                        point.x
                    }
                }
                tracker.height = when {
                    Build.VERSION.SDK_INT >= 30 ->
                        (tracker.context.applicationContext.getSystemService("window") as WindowManager).currentWindowMetrics.bounds.height()
                    else -> {
                        val point2 = Point()
                        (tracker.context.applicationContext.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(point2)
                        point2.y
                    }
                }
                // The bar sizes are looked up by name in the framework resources; an identifier of
                // 0 means the resource was not found, and the height is then 0.
                val identifier = tracker.context.applicationContext.resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
                tracker.statusBarHeight =
                    if (identifier > 0) tracker.context.applicationContext.resources.getDimensionPixelSize(identifier) else 0
                val identifier2 = tracker.context.applicationContext.resources.getIdentifier(
                    "navigation_bar_height", "dimen", "android"
                )
                tracker.navBarHeight =
                    if (identifier2 > 0) tracker.context.applicationContext.resources.getDimensionPixelSize(identifier2) else 0
                Log.i(
                    "BaseDraggable", "刷新当前 Window 信息mCurrentWindowWidth:" +
                            tracker.width + " mCurrentWindowHeight:" + tracker.height + " "
                )
                // Runs last, after width, height and both bar heights have been refreshed.
                tracker.updateInsets()
                return
            }

            27 -> {
                // NetworkSession
                val sessionV2 = target as NetworkSession
                // Event 1028 is dispatched while the listeners are still in place; they are
                // released only afterwards.
                sessionV2.dispatchEvent(sessionV2.buildEventTime(), 1028, DispatchAdapter(27))
                sessionV2.listeners.release()
                return
            }

            else -> {
                // PlaybackTimer
                val playbackTimer = target as PlaybackTimer
                // 300000 ms is five minutes. At or past it, the controller is marked expired and
                // the timer restarts from 0; below it, nothing changes.
                if (playbackTimer.elapsedMs >= 300000) {
                    val playerStateController = playbackTimer.parent.controller as PlaybackConfig
                    playerStateController.expired = true
                    playbackTimer.elapsedMs = 0L
                }
                return
            }
        }
    }

    /**
     * Re-reads the network type and, under certain conditions, stores it, fills in a missing
     * country code, reports the sample collected so far and resets every counter and the sample
     * buffer.
     */
    private fun refreshCellInfo() {
        val holder = target as CellMonitorHolder
        // Returns without doing anything when monitorRef yields null.
        val cellMonitor = holder.monitorRef.get() as CellMonitor? ?: return
        val typeSource = holder.typeSource
        // The network type is read before the lock is taken; everything on cellState after that is
        // read and written while holding its monitor.
        val networkType = typeSource.getNetworkType()
        val cellState = cellMonitor.state
        synchronized(cellState) {
            val previousType = cellState.networkType
            // Proceeds only if the previous type was 0 or resetOnNetworkChange is set, and also
            // either the type changed or no country code is stored yet. For example, previous 0
            // and new 5 updates; previous 0 and new 0 with a country already set does not.
            if ((previousType == 0 || cellState.resetOnNetworkChange) &&
                (previousType != networkType || cellState.countryCode == null)
            ) {
                cellState.networkType = networkType
                // For new types 0, 1 and 8 only the type is stored; the estimate, counters and
                // buffer keep their values.
                if (networkType != 1 && networkType != 0 && networkType != 8) {
                    if (cellState.countryCode == null) {
                        val context = cellState.context
                        val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                        val networkCountryIsoSimOrDefault = telephonyManager?.networkCountryIso
                        // Prefers the network country ISO and falls back to the default locale
                        // country when that is null or empty, upper-casing ASCII letters, so "us"
                        // becomes "US".
                        cellState.countryCode =
                            if (networkCountryIsoSimOrDefault.isNullOrEmpty()) {
                                Ascii.toUpperCase(Locale.getDefault().country)
                            } else {
                                Ascii.toUpperCase(networkCountryIsoSimOrDefault)
                            }
                    }
                    // The estimate for the new type is stored first, because the sample report
                    // below passes it along.
                    cellState.bitrateEstimate = cellState.estimateFor(networkType)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // Elapsed time counts only while transfers are active, otherwise it is 0; the
                    // toInt conversion drops anything beyond the Int range.
                    val sampleElapsedMs: Int = if (cellState.activeTransfers > 0) {
                        (elapsedRealtime - cellState.sampleStartMs).toInt()
                    } else {
                        0
                    }
                    // Reported before the counters are reset, so the sample covers the span since
                    // sampleStartMs and the bytes counted in it.
                    cellState.reportSample(sampleElapsedMs, cellState.sampleBytes, cellState.bitrateEstimate)
                    // A new measuring window starts now, with every byte and time total set back
                    // to zero.
                    cellState.sampleStartMs = elapsedRealtime
                    cellState.sampleBytes = 0L
                    cellState.totalBytes = 0L
                    cellState.totalElapsedMs = 0L
                    // The buffer is emptied as well; a lastIndex of -1 together with zero count
                    // and weight marks it as holding no samples.
                    val buffer = cellState.buffer
                    buffer.samples.clear()
                    buffer.lastIndex = -1
                    buffer.sampleCount = 0
                    buffer.totalWeight = 0
                }
            }
        }
    }
}
