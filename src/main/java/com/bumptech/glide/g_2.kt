/*
 * Holds a small type code `a` and a payload `b`, and answers many unrelated callback interfaces by
 * casting `b` to whatever the invoked method needs and handing the work to it. Callbacks cover
 * retrofit calls, DASH manifest loading, Mp4 WebVTT cue parsing, profile-installer results,
 * permission dialogs and two-way data-binding updates. A few methods (`toString`, `d`, `o`, `k`)
 * also branch on `a`, so one code can serve several bindings. The constructor that takes only a
 * code picks a default payload from that code. Every method assumes the caller built the instance
 * with a matching payload; a mismatched one throws ClassCastException at the cast.
 */
package com.bumptech.glide

import android.app.Fragment
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.util.Log

import androidx.media3.common.E_2
import androidx.media3.common.F_2
import androidx.media3.common.x_2
import androidx.profileinstaller.ProfileInstallReceiver

import bindings.CallbackDispatcher
import bindings.CheckBindingImpl
import bindings.EditFlowBindingImpl
import bindings.EditTextBindingImpl
import bindings.InputTextBindingImpl
import bindings.TextBindingImpl
import bindings.TextFlowBindingImpl

import com.amap.api.col._3nsl.V0_2
import com.amap.api.col._3nsl.t7
import com.vellara.driver.base.ActionHandler
import com.vellara.driver.base.ContextActionHandler
import com.vellara.driver.ui.ModeSettingActivity
import com.vellara.driver.ui.NotificationPermissionFragment
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.StringChecker
import com.vellara.driver.viewmodel.InputValidateViewModel
import com.tencent.cloud.huiyansdkface.okhttp3.D_2
import com.tencent.turingcam.t0bih
import com.tencent.turingcam.tLlmS

import dialog.ConfirmDialog
import dialog.DialogConfig

import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred

import l0.y_2

import res.Strings

import retrofit2.z_2

import s0.w_2

import y3.u_2

/**
 * `a` selects the behaviour in the methods that branch on it and never changes; `b` is the payload
 * each method casts to its own expected type, and it is a `var`, so anything holding the instance
 * can swap it.
 */
class g_2 private constructor(@JvmField val a: Int, @JvmField var b: Any?) : y3.d_2, w3.a_2,
    com.tencent.cloud.huiyansdkface.okhttp3.q_2, androidx.databinding.h_2, Q.d_2, g1.l_2, retrofit2.e_2,
    retrofit2.f_2, F0.j_2, u1.c_2, w0.b_2, u_2 {
    /**
     * Default payloads by code: 17 gets an l0.r_2, 21 an access-ordered LinkedHashMap, 25 a bare
     * Any, 26 an r0.d_2(23), and every other code a HashMap. For example, g_2(7) receives the
     * HashMap that `toString` and `u` cast to.
     */
    constructor(i: Int) : this(
        i,
        when (i) {
            17 -> l0.r_2()
            21 -> {
                LinkedHashMap<Any?, Any?>(
                    0, // 初始容量
                    0.75f, // 负载因子
                    true // 排序模式，true表示按照访问顺序排序
                )
            }
            25 -> {
                Any()
            }
            26 -> {
                r0.d_2(23)
            }
            else -> {
                HashMap<Any?, Any?>()
            }
        }
    )

    /**
     * The Boolean is ignored, and the payload is null. Only methods that never read `b` may be
     * called on such an instance.
     */
    constructor(i: Int, z: Boolean) : this(i, null as Any?)

    /**
     * Payload comes first here and the code second, the reverse of the primary constructor.
     */
    constructor(o: Any?, i: Int) : this(
        i,
        o
    )

    /**
     * Uses code 0 and copies `source.a` into a new HashMap wrapped as unmodifiable. Later changes
     * to `source.a` are not seen, and writes through `b` throw.
     */
    constructor(source: H2.A_2) : this(
        0,
        Collections.unmodifiableMap(HashMap<Any?, Any?>(source.a))
    )

    companion object {
        // Shared instance with code 18 and a null payload, built once when the companion is first
        // used.
        @JvmField
        val c = g_2(18, false)

        @JvmStatic
        fun v(source: a.b_2): v0.c_2 {
            V0_2(18)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }

    private fun A(arrayList: ArrayList<*>, z: Boolean) {
        // 空函数
    }

    /**
     * Valid only when the payload is a java.lang.reflect.Type.
     */
    override fun l(): Type {
        return b as Type
    }

    private fun z(arrayList: ArrayList<*>, z: Boolean) {
        // 空函数
    }

    /**
     * Returns the constant 2 for every instance, whatever `a` or `b` hold.
     */
    override fun t(): Int {
        return 2
    }

    /**
     * Result comes from d_2.f, whose first argument is 0, 1 or 4 depending on the format. A null
     * `format.n` or a failed E_2.j check gives 0. An image type that is supported on this `sdkInt`
     * gives 4. Any other image type gives 1.
     */
    fun B(format: androidx.media3.common.n_2): Int {
        val n = format.n
        if (n != null && E_2.j(n)) {
            val sdkInt: Int = y_2.a
            val mimeType = format.n
            // 0: AVIF, 1-2: HEIC/HEIF, 3-6: formats decodable on every API level
            val formatIndex = when (mimeType) {
                "image/avif" -> 0
                "image/heic" -> 1
                "image/heif" -> 2
                "image/jpeg" -> 3
                "image/webp" -> 4
                "image/bmp" -> 5
                "image/png" -> 6
                else -> -1
            }
            // Trace: "image/avif" with `sdkInt` 33 misses the 34 threshold and falls through to
            // the 1 result. "image/heic" needs 26 or higher. "image/jpeg" always gets 4. An
            // unknown type maps to -1, matches no branch, and also gets 1.
            when (formatIndex) {
                0 -> {
                    if (sdkInt >= 34) {
                        return androidx.media3.exoplayer.d_2.f(4, 0, 0, 0)
                    }
                }

                1, 2 -> {
                    if (sdkInt >= 26) {
                        return androidx.media3.exoplayer.d_2.f(4, 0, 0, 0)
                    }
                }

                3, 4, 5, 6 -> {
                    return androidx.media3.exoplayer.d_2.f(4, 0, 0, 0)
                }
            }
            return androidx.media3.exoplayer.d_2.f(1, 0, 0, 0)
        }
        return androidx.media3.exoplayer.d_2.f(0, 0, 0, 0)
    }

    /**
     * Only logs a fixed diagnostic tag; nothing else is recorded.
     */
    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The future is returned right away and completes later, when the call reports back through
     * the CallbackDispatcher (tag 10) that is registered with `call.c`.
     */
    override fun y(call: z_2): Any? {
        val future = retrofit2.g_2(call)
        call.c(CallbackDispatcher(future, 10))
        return future
    }

    /**
     * Payload must be an android.app.Fragment; the same holds for `c`.
     */
    override fun n(intent: Intent, i: Int) {
        (b as Fragment).startActivityForResult(intent, i)
    }

    /**
     * Handles a finished manifest load. It reports the load, works out how many old periods fell
     * off the front, and for dynamic manifests rejects out-of-sync or stale ones with a growing
     * retry delay. Otherwise it installs the manifest, updates the timing fields, and either syncs
     * the clock or calls `source.w(true)`.
     */
    override fun e(loadable: F0.l_2, nowMs: Long, durationMs: Long) {
        val manifestLoadable = loadable as F0.r_2
        val source = b as t0.h_2
        val loadEventInfo = B0.y_2(manifestLoadable.d.d)
        source.q.d(loadEventInfo, manifestLoadable.c, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        val newManifest = manifestLoadable.f as u0.c_2
        val oldManifest = source.H
        // With no previous manifest the count is 0, so no periods are counted as removed.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.m.size
        val newFirstPeriodStart = newManifest.a(0).b
        // Counts old periods that start before the new first period. For example, old starts 0, 10
        // and 20 with a new first start of 20 give removedPeriodCount 2.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount) {
            if (source.H.a(removedPeriodCount).b >= newFirstPeriodStart) {
                break
            }
            removedPeriodCount++
        }
        run l1@{
            if (newManifest.d) {
                // Continuing that example with 3 old periods: 3 - 2 leaves 1 old period still
                // expected. A new manifest with 0 periods is therefore out of sync, and one with 1
                // or more passes this check.
                if (oldPeriodCount - removedPeriodCount > newManifest.m.size) {
                    l0.b_2.y("DashMediaSource", "Loaded out of sync manifest")
                } else {
                    // The manifest is accepted if `N` still holds the sentinel or if `h * 1000` is
                    // later than it. Accepting resets the retry counter `M` and leaves the `run`
                    // block to apply the manifest; otherwise it is logged as stale and falls into
                    // the retry step.
                    val expiredPublishTime = source.N
                    if (expiredPublishTime == -9223372036854775807L || newManifest.h * 1000L > expiredPublishTime) {
                        source.M = 0
                        return@l1
                    }
                    l0.b_2.y("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.h + ", " + source.N)
                }
                // Retry with a growing delay while attempts remain, otherwise record the failure.
                if (source.M++ >= source.m.g(manifestLoadable.c)) {
                    // The check compares `M` before its increment against `m.g(...)`. With a limit
                    // of 3, the fourth rejection (M = 3) stores the t0.a_2 error in `C` and stops
                    // retrying.
                    source.C = t0.a_2()
                    return
                } else {
                    // Delay grows with `M` after its increment: 1 gives 0 ms, 2 gives 1000 ms, 3
                    // gives 2000 ms, and 6 or more is capped at 5000 ms.
                    val delayMs = Math.min((source.M - 1) * 1000, 5000).toLong()
                    source.D.postDelayed(source.v, delayMs)
                    return
                }
            }
        }

        // Reached only when the `run` block returns normally, meaning the manifest is not dynamic
        // or it passed the staleness check.
        source.H = newManifest
        val wasDynamic: Boolean = source.I
        // `I` stays true only while both the previous state and the new manifest are dynamic; once
        // false it never turns true here.
        source.I = newManifest.d and wasDynamic
        // `J` is set to the time the load began (`nowMs - durationMs`), and `K` to the time it
        // ended.
        source.J = nowMs - durationMs
        source.K = nowMs
        // `O` accumulates removed periods across every accepted manifest.
        source.O += removedPeriodCount
        // `F` is replaced only if the loadable was started with the very same object (identity
        // check). A value that changed while the load was running is kept. The replacement prefers
        // the manifest's own `k` over `manifestLoadable.d.c`.
        synchronized(source.t) {
            if (manifestLoadable.b.a === source.F) {
                val location = source.H.k
                source.F = if (location == null) manifestLoadable.d.c else location
            }
        }
        val manifest = source.H
        // Clock syncing happens only for a dynamic manifest while `L` still holds the sentinel, so
        // it runs at most until `L` is first set.
        if (manifest.d && source.L == -9223372036854775807L) {
            val utcTiming = manifest.i
            if (utcTiming != null) {
                val scheme = utcTiming.b
                if (Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(
                        scheme,
                        "urn:mpeg:dash:utc:direct:2012"
                    )
                ) {
                    try {
                        // `L` becomes the parsed time from `utcTiming.c` minus the load end time
                        // `K`. A parse failure (F_2) goes to `source.v` instead of `w`.
                        source.L = y_2.J(utcTiming.c) - source.K
                        source.w(true)
                        return
                    } catch (e: F_2) {
                        source.v(e)
                        return
                    }
                }
                if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(
                        scheme,
                        "urn:mpeg:dash:utc:http-iso:2012"
                    )
                ) {
                    // Both HTTP schemes use `source.x` and differ only in the parser object
                    // passed; the NTP schemes go to `source.t()`, and any other scheme is reported
                    // as an IOException.
                    source.x(utcTiming, t0.g_2())
                    return
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(
                        scheme,
                        "urn:mpeg:dash:utc:http-xsdate:2012"
                    )
                ) {
                    source.x(utcTiming, t7(19))
                    return
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(
                        scheme,
                        "urn:mpeg:dash:utc:ntp:2012"
                    )
                ) {
                    source.t()
                    return
                } else {
                    source.v(IOException("Unsupported UTC timing scheme"))
                    return
                }
            } else {
                // A dynamic manifest without a timing element also goes to `source.t()`.
                source.t()
                return
            }
        }
        // Reached for non-dynamic manifests, or when `L` is already set.
        source.w(true)
        return
    }

    /**
     * Maps the scanner callback's outcome to a tLlmS. A missing callback or any thrown Throwable
     * gives -20000. A nonzero result code is shifted down by 20000, so code 3 gives -19997. Code 0
     * wraps the returned bytes in a success result.
     */
    fun a(bArr: ByteArray): tLlmS {
        val scannerCallback = (b as t0bih).a
        if (scannerCallback == null) {
            return tLlmS.a(-20000)
        }
        try {
            System.currentTimeMillis()
            val result = (scannerCallback as q5.e_2).a(bArr)
            val code = result.a
            if (code != 0) {
                return tLlmS.a(code - 20000)
            }
            return tLlmS(0, result.b as ByteArray, 0, 0)
        } catch (e: Throwable) {
            return tLlmS.a(-20000)
        }
    }

    /**
     * Only code 7 gets the custom dump, which casts the payload to a HashMap keyed by f5.a_2;
     * every other code uses the default Object.toString.
     */
    override fun toString(): String {
        when (a) {
            7 -> {
                val sb = StringBuilder("CameraConfig:\n--------------------------------------\n")
                for (entry in (b as HashMap<*, *>).entries) {
                    sb.append(entry.key as f5.a_2?)
                    sb.append(":")
                    val value = entry.value
                    // A null value skips both the value and the line break, so the next key
                    // continues on the same line.
                    if (value == null) {
                        continue
                    } else if (value is com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2
                        || value !is String
                    ) {
                        sb.append(value.toString())
                    } else {
                        sb.append(value)
                    }
                    sb.append("\n")
                }
                sb.append("--------------------------------------")
                return sb.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Payload must be the CancellableContinuation that is waiting for this retrofit call; `t` is
     * wrapped with e_2.h before resuming it.
     */
    override fun j(call: retrofit2.c_2, t: Throwable) {
        val result = w5.n_2.constructor_impl(e_2.h(t))
        (b as CancellableContinuation<Any?>).resumeWith(result)
    }

    /**
     * Resumes the waiting continuation exactly once per path: with an error for a non-successful
     * response, with the body when present, and with an error naming the declaring class and
     * method when the body is null.
     */
    override fun q(call: retrofit2.c_2, t: retrofit2.T<*>) {
        if (!t.a.isSuccessful) {
            val exception = retrofit2.m_2(t)
            val result = w5.n_2.constructor_impl(e_2.h(exception))
            (b as CancellableContinuation<Any?>).resumeWith(result)
            return
        } else {
            val body = t.b
            if (body != null) {
                val result = w5.n_2.constructor_impl(body)
                (b as CancellableContinuation<Any?>).resumeWith(result)
                return
            } else {
                // The method name comes from the retrofit2.r_2 tag on the request. With no tag,
                // w5.d_2 is thrown here and the continuation is not resumed.
                val request = call.request()
                val invocation = request.tag(retrofit2.r_2::class.java)
                if (invocation == null) {
                    throw w5.d_2()
                }
                val method = invocation.a
                val declaringClass = method.declaringClass
                val sb = StringBuilder("Response from ").append(declaringClass.name).append(
                    "."
                ).append(method.name)
                    .append(" was null but response body type was declared as non-null")
                val exception = w5.d_2(sb.toString())
                val continuation = b as CancellableContinuation<Any?>
                continuation.resumeWith(w5.n_2.constructor_impl(e_2.h(exception)))
                return
            }
        }
    }

    /**
     * Ignores `editable` and revalidates `vm.input.value` instead, so that value must already be
     * updated when this runs. The emission is a non-suspending `tryEmit`.
     */
    override fun afterTextChanged(editable: Editable) {
        val vm = b as InputValidateViewModel
        val text = vm.input.value as String
        val valid = StringChecker.isNotEmpty(text) && StringChecker.isValid(text)
        vm.inputValid.tryEmit(valid)
    }

    /**
     * Code 3 completes the deferred with `z`, code 1 does nothing, and any other code forwards to
     * a U2.r_2 payload. Completing a deferred that `o` already completed has no effect.
     */
    override fun d(arrayList: ArrayList<*>, z: Boolean) {
        when (a) {
            3 -> {
                val deferred = b as CompletableDeferred<Boolean>
                deferred.complete(z)
                return
            }

            1 -> return

            else -> {
                (b as U2.r_2).d(
                    arrayList,
                    z
                )
            }
        }
    }

    /**
     * For code 1, a true `z` together with `isBdt()` shows the notification prompt; every other
     * case dismisses it. Code 3 completes the deferred with false, and other codes do nothing.
     */
    override fun o(arrayList: ArrayList<*>, z: Boolean) {
        when (a) {
            1 -> {
                val fragment = b as NotificationPermissionFragment
                if (z && VellaraDriverHelper.isBdt()) {
                    val context = fragment.context
                    if (context != null) {
                        // The dialog is built once and cached on the fragment; later calls reuse
                        // it. If the fragment has no context, nothing is built or shown.
                        if (fragment.permissionDialog == null) {
                            val config = DialogConfig()
                            config.cancelable = true
                            config.showButtons = true
                            config.context = context
                            // `config.context` is assigned before the first `requireContext()`
                            // call on the config; keep that order when adding fields.
                            config.message = config.requireContext().getText(Strings.open_post_notitation)
                            config.cancelOnTouchOutside = true
                            config.title = context.getString(Strings.tips)
                            val positiveListener = ContextActionHandler(2, context, arrayList)
                            config.showButtons = true
                            config.positiveText = config.requireContext().getText(Strings.ok)
                            config.positiveListener = positiveListener
                            val negativeListener = ActionHandler(4)
                            config.negativeText = config.requireContext().getText(Strings.order_cancel)
                            config.negativeListener = negativeListener
                            config.cancelable = true
                            // The dialog copies `cancelable` and `cancelOnTouchOutside` from the
                            // config at this point, so config changes made after this are not
                            // copied.
                            val dialog = ConfirmDialog(config.requireContext(), 0)
                            dialog.config = config
                            dialog.cancelable = config.cancelable
                            dialog.cancelOnTouchOutside = config.cancelOnTouchOutside
                            fragment.permissionDialog = dialog
                        }
                        val permissionDialog = fragment.permissionDialog
                        if (permissionDialog != null) {
                            permissionDialog.showDialog()
                        }
                    }
                } else {
                    // Dismissal only touches a dialog that already exists; none is created here.
                    val permissionDialog = fragment.permissionDialog
                    if (permissionDialog != null) {
                        permissionDialog.dismissDialog()
                    }
                }
                return
            }

            3 -> {
                (b as CompletableDeferred<Boolean>).complete(false)
                return
            }

            else -> return
        }
    }

    /**
     * Stores `f` under ZOOM only if it lies in 0..1 inclusive. A value of 1.5 is silently ignored,
     * and so is NaN, which fails both comparisons.
     */
    fun u(f: Float) {
        if (f >= 0.0f && f <= 1.0f) {
            (b as HashMap<f5.a_2, Any?>)[f5.a_2.ZOOM] = f
        }
    }

    /**
     * Delegates to `source.u` with the same timings; `z` is not passed on.
     */
    override fun m(loadable: F0.l_2, nowMs: Long, durationMs: Long, z: Boolean) {
        val manifestLoadable = loadable as F0.r_2
        (b as t0.h_2).u(manifestLoadable, nowMs, durationMs)
    }

    /**
     * Event info for attempt 0 is built from the loadable's own fields and `nowMs`; later attempts
     * use `d.d`. `i` is forwarded as the last argument.
     */
    override fun r(loadable: F0.l_2, nowMs: Long, durationMs: Long, i: Int) {
        val manifestLoadable = loadable as F0.r_2
        val source = b as t0.h_2
        val loadEventInfo = if (i == 0) {
            B0.y_2(manifestLoadable.a, manifestLoadable.b, nowMs)
        } else {
            B0.y_2(manifestLoadable.d.d)
        }
        source.q.f(
            loadEventInfo,
            manifestLoadable.c,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L,
            i
        )
    }

    override fun c(intent: Intent) {
        (b as Fragment).startActivity(intent)
    }

    /**
     * Returns the payload whatever the request is, so every request gets the same object.
     */
    override fun b(request: D_2): com.tencent.cloud.huiyansdkface.okhttp3.r_2 {
        return b as com.tencent.cloud.huiyansdkface.okhttp3.r_2
    }

    /**
     * Payload must be the ModeSettingActivity whose mode confirmation is handled.
     */
    override fun p() {
        ModeSettingActivity.handleModeConfirm(b as ModeSettingActivity)
    }

    /**
     * Chooses the retry action for a failed load and reports the error with the same event info
     * shape that `e` uses.
     */
    override fun s(loadable: F0.l_2, nowMs: Long, durationMs: Long, iOException: IOException, i: Int): F0.i {
        val manifestLoadable = loadable as F0.r_2
        val source = b as t0.h_2
        val loadEventInfo = B0.y_2(manifestLoadable.d.d)
        // These exception types, and a position-out-of-range cause, give the sentinel and so no
        // delayed retry. Any other error waits min((i - 1) * 1000, 5000) ms: i = 1 gives 0, i = 3
        // gives 2000, and i = 7 gives 5000.
        val retryDelayMs = if ((iOException is F_2)
            || (iOException is FileNotFoundException)
            || (iOException is o0.t_2)
            || (iOException is F0.n_2)
            || o0.i.isCausedByPositionOutOfRange(iOException)
        ) -9223372036854775807L
        else Math.min((i - 1) * 1000, 5000).toLong()
        // The sentinel selects the fixed F0.o_2.e action; any other delay builds a new F0.i with
        // that delay.
        val action = if (retryDelayMs == -9223372036854775807L) F0.o_2.e else F0.i(0, retryDelayMs, false)
        // The last argument to `q.e` is true unless the action's type is 0 or 1.
        val actionType = action.a
        source.q.e(
            loadEventInfo,
            manifestLoadable.c,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L,
            iOException,
            !(actionType == 0 || actionType == 1)
        )
        return action
    }

    /**
     * Logs the installer result by name and passes the code to the receiver. An unlisted code such
     * as 9 logs an empty message but is still set as the result code.
     */
    override fun f(serializable: Serializable?, i2: Int) {
        var msg = ""
        when (i2) {
            1 -> msg = "RESULT_INSTALL_SUCCESS"
            2 -> msg = "RESULT_ALREADY_INSTALLED"
            3 -> msg = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> msg = "RESULT_NOT_WRITABLE"
            5 -> msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> msg = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> msg = "RESULT_IO_EXCEPTION"
            8 -> msg = "RESULT_PARSE_EXCEPTION"
            10 -> msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> msg = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Codes 6, 7 and 8 are logged as errors with `serializable` cast to a Throwable (which may
        // be null); every other code is logged at debug level.
        if (i2 != 6
            && i2 != 7
            && i2 != 8
        ) {
            Log.d("ProfileInstaller", msg)
        } else {
            Log.e("ProfileInstaller", msg, serializable as Throwable?)
        }
        (b as ProfileInstallReceiver).setResultCode(i2)
    }

    /**
     * Copies the current view state back into the bound view model. Codes 9 and 10 assign
     * `.value`, and codes 12, 13, 14 and any other code call `g`. A missing view model or field is
     * skipped silently.
     */
    override fun k() {
        when (a) {
            9 -> {
                val viewBinding = b as TextFlowBindingImpl
                val text = d_2.j(viewBinding.editText)
                val viewModel = viewBinding.viewModel
                if (viewModel != null) {
                    val state = viewModel.text
                    if (state != null) {
                        state.value = text
                    }
                }
                return
            }

            10 -> {
                val viewBinding = b as EditFlowBindingImpl
                val text = d_2.j(viewBinding.editText)
                val viewModel = viewBinding.viewModel
                if (viewModel != null) {
                    val state = viewModel.text
                    if (state != null) {
                        state.value = text
                    }
                }
                return
            }

            // This is the only branch that reads a checkbox instead of `editText`.
            12 -> {
                val viewBinding = b as CheckBindingImpl
                val checked = viewBinding.checkBox.isChecked
                val viewModel = viewBinding.viewModel
                if (viewModel != null) {
                    val liveData = viewModel.checked
                    if (liveData != null) {
                        liveData.g(checked)
                    }
                }
                return
            }

            13 -> {
                val viewBinding = b as TextBindingImpl
                val text = d_2.j(viewBinding.editText)
                val viewModel = viewBinding.viewModel
                if (viewModel != null) {
                    val liveData = viewModel.text
                    if (liveData != null) {
                        liveData.g(text)
                    }
                }
                return
            }

            14 -> {
                val viewBinding = b as EditTextBindingImpl
                val text = d_2.j(viewBinding.editText)
                val viewModel = viewBinding.viewModel
                if (viewModel != null) {
                    val liveData = viewModel.text
                    if (liveData != null) {
                        liveData.g(text)
                    }
                }
                return
            }

            else -> {
                // Any code not listed above falls through to this branch, so its payload must be
                // an InputTextBindingImpl.
                val viewBinding = b as InputTextBindingImpl
                val text = d_2.j(viewBinding.editText)
                val viewModel = viewBinding.viewModel
                if (viewModel != null) {
                    val liveData = viewModel.text
                    if (liveData != null) {
                        liveData.g(text)
                    }
                }
                return
            }
        }
    }

    /**
     * Walks the top-level boxes in `bArr` from offset `i` over `i3` bytes. Each 'vttc' box becomes
     * one cue, and the whole list is emitted once at the end.
     */
    override fun g(bArr: ByteArray, i: Int, i3: Int, outputOptions: g1.k_2, output: l0.e_2) {
        val buffer = b as l0.r_2
        buffer.E(i + i3, bArr)
        buffer.G(i)
        val list = ArrayList<k0.b_2>()
        // Each box must have at least 8 bytes left for its size and type, which are checked
        // through `l0.b_2.b` before reading.
        while (buffer.a() > 0) {
            l0.b_2.b(
                "Incomplete Mp4Webvtt Top Level box header found.", buffer.a() >= 8
            )
            val boxSize = buffer.h()
            // 'vttc' box
            if (buffer.h() == 1987343459) {
                // `remaining` counts the child bytes after the 8-byte header. For example, a box
                // of size 40 with one child of size 32 starts at 32 and reaches 0 after that
                // child.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var cueBuilder: k0.a_2? = null
                // Each child uses 8 header bytes plus `childSize - 8` payload bytes. The payload
                // is decoded as UTF-8 from `buffer.a` starting at `buffer.b`, and
                // `H(payloadLength)` is called after that read.
                while (remaining > 0) {
                    l0.b_2.b("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = buffer.h()
                    val childType = buffer.h()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    val string: String = String(
                        buffer.a, buffer.b,
                        payloadLength, StandardCharsets.UTF_8
                    )
                    buffer.H(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' holds cue settings, 'payl' holds cue text
                    if (childType == 1937011815) {
                        val cueInfoBuilder = p1.g_2()
                        p1.h_2.e(string, cueInfoBuilder)
                        cueBuilder = cueInfoBuilder.a()
                    } else if (childType == 1885436268) {
                        text = p1.h_2.f(null, string.trim { it <= ' ' }, Collections.emptyList<Any>())
                    }
                }
                // A cue box without a text child still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: k0.b_2
                // With a settings child, its parsed builder receives the text; without one, a
                // fresh default builder is used, so each 'vttc' box adds exactly one cue.
                if (cueBuilder != null) {
                    cueBuilder.a = text
                    cue = cueBuilder.a()
                    list.add(cue)
                } else {
                    val cuePattern = p1.h_2.a
                    val cueInfoBuilder = p1.g_2()
                    cueInfoBuilder.c = text
                    cue = cueInfoBuilder.a().a()
                    list.add(cue)
                }
            } else {
                // The 8 header bytes were already read, so only the rest of the box is passed to
                // `H`.
                buffer.H(boxSize - 8)
            }
        }
        // Both times are the sentinel. The list is empty when no 'vttc' box was found, and the
        // output is still called.
        output.accept(g1.a_2(-9223372036854775807L, -9223372036854775807L, list))
    }

    /**
     * Returns the same constant v0.i.a for every format.
     */
    fun w(format: x_2): v0.i {
        return v0.i.a
    }

    /**
     * Logs the sink error, then hands it to the event dispatcher's handler as an s0.g_2 task with
     * tag 5.
     */
    fun x(exc: Exception) {
        l0.b_2.n(
            "MediaCodecAudioRenderer",
            "Audio sink error",
            exc
        )
        val eventDispatcher = (b as w_2).P0
        // If the dispatcher has no handler, the error is only logged and never posted.
        val handler = eventDispatcher.b as Handler?
        handler?.post(s0.g_2(eventDispatcher, exc, 5))
    }
}
