/*
 * Funnels many unrelated callback interfaces through one class: construction fixes a target object
 * and an integer kind, and each overridden method casts target to the type it needs and forwards
 * to it. Methods with several behaviours switch on kind with when, and any kind not listed there
 * goes to the else branch, so a kind paired with the wrong target fails at the cast. Apart from
 * target and kind, which never change, no state is kept between calls.
 */
package app.callbacks

import android.app.Activity
import android.content.ClipData
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.ui.HeatMapActivity
import com.vellara.driver.ui.ModeSettingActivity
import com.vellara.driver.ui.NaviFragment
import com.vellara.driver.ui.OrderBillCheckFragment
import com.vellara.driver.ui.OrderCompleteFragment
import com.vellara.driver.ui.OrderPhoneCheckFragment
import com.vellara.driver.ui.OrderPreviewMapFragment
import com.vellara.driver.webview.WebViewActivity
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object the callback acts on.
 */
class MultiListener(
    val target: Any?,
    val kind: Int
) : E0.p_2<E0.i>,
    J0.g_2,
    EventListener.Factory,
    J.d_2,
    l0.i<Any?>,
    N.s_2,
    CanvasCompat.CanvasOperation,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult>,
    l0.e_2<Any?> {

    /**
     * The eventTime argument is dropped; only target and kind are stored.
     */
    constructor(eventTime: r0.a_2?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Acts only on a RESULT_OK result; any other result code leaves DriverManager.pendingSelection
     * as it was.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selection = DriverManager.pendingSelection
            val activity = target as ModeSettingActivity
            // A null or empty pending selection emits an empty set, otherwise a set copy of it
            // with duplicates collapsed; both branches then reload the view model.
            if (selection != null && !selection.isEmpty()) {
                val viewModel = activity.viewModel
                viewModel.selection.tryEmit(selection.toSet())
                viewModel.reload()
            } else {
                val viewModel = activity.viewModel
                viewModel.selection.tryEmit(emptySet())
                viewModel.reload()
            }
            // Clearing the pending value means a later OK result with no new selection emits an
            // empty set instead of repeating this one.
            DriverManager.pendingSelection = null
        }
    }

    /**
     * Kind 24 wraps the item in a g1.g_2 built from item.b and a value derived from item.a and
     * item.c, and appends it to owner.c. It is also passed to owner.a only when owner.j equals the
     * fixed constant or item.b has reached it. For example, with j = 5000, an item with b = 4000
     * is only appended, while b = 6000 is appended and passed on. Every other kind adds the item
     * to an ImmutableList.Builder target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            24 -> {
                val item = value as g1.a_2
                val owner = target as g1.h_2
                val entry = g1.g_2(item.b, com.amap.api.col._3nsl.k0_2.h(item.a, item.c))
                owner.c.add(entry)
                val limit = owner.j
                if (limit == -9223372036854775807L || item.b >= limit) {
                    owner.a(entry)
                }
            }
            else -> (target as ImmutableList.Builder<g1.a_2>).add(value as g1.a_2)
        }
    }

    /**
     * Builds one E0.i per track, from index 0 up to trackGroup.a, pairing each with the support
     * value at the same index. supportedFormatsPerTrack must therefore hold at least trackGroup.a
     * entries. A group with a = 0 yields an empty list.
     */
    override fun b(
        index: Int,
        trackGroup: androidx.media3.common.P_2,
        supportedFormatsPerTrack: IntArray
    ): ImmutableList<E0.i> {
        val builder = ImmutableList.builder<E0.i>()
        for (trackIndex in 0 until trackGroup.a) {
            val support = supportedFormatsPerTrack[trackIndex]
            val parameters = target as E0.l_2
            builder.add(E0.i(index, trackGroup, trackIndex, parameters, support))
        }
        return builder.build()
    }

    override fun c(pts: Long): Long {
        val metadata = target as J0.v_2
        // Multiplies before dividing so that whole-second truncation does not lose precision. For
        // example, pts = 500000 with e = 44100 gives 22050, which is then passed with the bounds 0
        // and j - 1.
        return l0.y_2.i(pts * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    @Suppress("UNCHECKED_CAST")
    fun writeSamples(timeUs: Long, data: l0.r_2?) {
        when (kind) {
            23 -> J0.b_2.d(timeUs, data, (target as d1.h_2).I)
            else -> J0.b_2.d(timeUs, data, (target as p1.j_2).b as Array<J0.I>)
        }
    }

    /**
     * Returns true only when the content was handed to the target view and the call returned null.
     * A failing permission request on API 25 and above logs a warning and returns false before
     * anything is built.
     */
    fun commitContent(inputContentInfo: w4.b_2, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        var committed = false
        // Bit 1 of flags requests the permission step, and that step is applied only on API 25 and
        // above.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.b as O.g_2).d()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return committed
            }
            // Copying into a new Bundle keeps the caller's bundle unchanged while the content-info
            // extra is added.
            val parcelable = (inputContentInfo.b as O.g_2).g() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val description = (inputContentInfo.b as O.g_2).f()
        val info = inputContentInfo.b as O.g_2
        val data = ClipData(description, ClipData.Item(info.c()))
        val builder: androidx.core.view.d_2
        // API 31 and above uses the C2.f_2 builder. Older versions fill the compat builder's
        // fields directly, so both paths carry the same clip data and the value 2.
        if (sdkInt >= 31) {
            builder = C2.f_2(data, 2)
        } else {
            val compatBuilder = androidx.core.view.e_2(0)
            builder = compatBuilder
            compatBuilder.b = data
            compatBuilder.c = 2
        }
        builder.h(info.e())
        builder.c(extras)
        val payload = builder.b()
        if (androidx.core.view.U_2.k(target as androidx.appcompat.widget.A_2, payload) == null) {
            committed = true
        }
        return committed
    }

    /**
     * Kinds 6 to 10 call a different J_2 method, each with target or a value taken from it. Kind
     * 28 stores target in the listener's o field. Every other kind adds counters.g to y and
     * counters.e to z; for example, y = 3 with g = 2 becomes 5.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any?) {
        when (kind) {
            6 -> (listener as androidx.media3.common.J_2).n(target as androidx.media3.common.A_2)
            7 -> (listener as androidx.media3.common.J_2).c(target as k0.c_2)
            8 -> (listener as androidx.media3.common.J_2).n((target as androidx.media3.exoplayer.A_2).a.K)
            9 -> (listener as androidx.media3.common.J_2).p(target as androidx.media3.common.C_2)
            10 -> (listener as androidx.media3.common.J_2).s(target as List<Nothing>)
            28 -> (listener as r0.k_2).o = target as androidx.media3.common.G_2
            else -> {
                val metrics = listener as r0.k_2
                val counters = target as androidx.media3.exoplayer.e_2
                metrics.y = metrics.y + counters.g
                metrics.z += counters.e
            }
        }
    }

    /**
     * Each kind sizes a different screen's views from the bar insets. The mask given to getInsets
     * is 527 for kinds 15, 19 and the else branch, and 519 for the others. Kind 16 alone returns
     * the insets unconsumed, so only its children still receive them.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (kind) {
            15 -> {
                val barInsets = insets.getInsets(527)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = barInsets.bottom
                view.layoutParams = params
                val activity: WebViewActivity = target as H5Activity
                val spaceParams = activity.binding.statusBarSpace.layoutParams
                spaceParams.height = barInsets.top
                activity.binding.statusBarSpace.layoutParams = spaceParams
                return WindowInsetsCompat.CONSUMED
            }
            16 -> {
                val barInsets = insets.getInsets(519)
                val btnBack: View = (target as HeatMapActivity).binding.btnBack
                val params = btnBack.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = barInsets.top
                btnBack.layoutParams = params
                view.setPadding(0, 0, 0, barInsets.bottom)
                return insets
            }
            18 -> {
                val barInsets = insets.getInsets(519)
                val fragment = target as NaviFragment
                val orderDetailLayout: View = fragment.binding.orderDetailLayout
                val params = orderDetailLayout.layoutParams as ViewGroup.MarginLayoutParams
                val context = fragment.binding.e.context
                // Turns 20 dp into pixels, rounding to the nearest pixel. With a density of 3.0
                // this gives 60.5, which truncates to 60; a bottom inset of 48 then makes a bottom
                // margin of 108.
                val margin = (context.resources.displayMetrics.density * 20.0f + 0.5f).toInt()
                val bottom = barInsets.bottom
                params.bottomMargin = margin + bottom
                orderDetailLayout.layoutParams = params
                val orderIdView: View = fragment.binding.tvNaviDriverOrderId
                val orderIdParams = orderIdView.layoutParams as ViewGroup.MarginLayoutParams
                val rootContext = fragment.binding.e.context
                // The order id view gets the same 20 dp plus the bottom inset, computed again from
                // the root view's context.
                orderIdParams.bottomMargin =
                    bottom + (20.0f * rootContext.resources.displayMetrics.density + 0.5f).toInt()
                orderIdView.layoutParams = orderIdParams
                return WindowInsetsCompat.CONSUMED
            }
            19 -> {
                val barInsets = insets.getInsets(527)
                val binding = (target as OrderBillCheckFragment).binding
                val context = binding.e.context
                // With a density of 2.625, 20 dp gives 53 px, which is added to the bottom inset
                // for the content padding.
                val margin = (20.0f * context.resources.displayMetrics.density + 0.5f).toInt()
                val bottom = barInsets.bottom + margin
                binding.contentLayout.setPadding(0, barInsets.top, 0, bottom)
                return WindowInsetsCompat.CONSUMED
            }
            20 -> {
                val barInsets = insets.getInsets(519)
                val content: View = (target as OrderPhoneCheckFragment).binding.checkPhonecontent
                val params = content.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = barInsets.top
                content.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
            21 -> {
                val barInsets = insets.getInsets(519)
                val binding = (target as OrderPreviewMapFragment).binding
                val container: View = binding.bottomPanel.contentLayout
                val context = view.context
                val margin = (20.0f * context.resources.displayMetrics.density + 0.5f).toInt()
                container.setPadding(0, 0, 0, barInsets.bottom + margin)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // Any kind not listed above is treated as the order-complete screen.
                val barInsets = insets.getInsets(527)
                val fragment = target as OrderCompleteFragment
                val title: View = fragment.binding.serviceCompleteTitle
                val params = title.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = barInsets.top
                title.layoutParams = params
                fragment.binding.contentLayout.setPadding(0, 0, 0, barInsets.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onCancel() {
        (target as androidx.fragment.app.w0_2).a()
    }

    override fun perform(
        host: View,
        info: N.k_2?
    ): Boolean {
        // The accessibility info argument is ignored; only the drag handle and host view are
        // forwarded.
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, host)
    }

    override fun run(canvas: Canvas) {
        // Kind 13 draws through MaskableFrameLayout; any other kind draws through NavigationView.
        when (kind) {
            13 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }
}
