/*
 * ModuleDelegate adapts one untyped target object to many callback interfaces, and each method
 * casts target to the single type it needs: a data-binding object, a view model, a continuation or
 * future, an Activity, a log interceptor, picker settings or a network client. A method called on
 * an instance whose target is of another type fails at its cast, so each instance is built for one
 * use. kind changes behavior only in the Retrofit callbacks, where 6 selects the future path.
 * createHttpClient replaces target with a new client, and configureBaseUrl then reads that client,
 * so it must be called only after createHttpClient on the same instance.
 */
package app.ui.binding

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codecsetup.CodecConfiguration
import com.amap.api.col._3nsl.N2_2
import com.contrarywind.view.WheelView
import com.vellara.driver.util.OptionsSelectCallback
import com.vellara.driver.viewmodel.DriverHomeViewModel
import com.tencent.cloud.huiyansdkface.facelight.net.tools.HttpEventListener
import com.tencent.cloud.huiyansdkface.okhttp3.C_2
import com.tencent.cloud.huiyansdkface.okhttp3.D_2
import cookies.CookieStore
import events.EventHandler
import intercept.InterceptorWrapper
import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger
import mediautil.MediaLog
import mediautil.MediaUtils
import app.http.LogLevel
import network.NetworkClient
import network.RequestLogInterceptor
import options.ExtraConfig
import optionspicker.OptionsPickerDialog
import permission.PermissionRequest2
import pickerconfig.PickerConfig
import pickerres.PickerAnim
import pickerres.PickerIds
import pickerres.PickerStrings
import playback.PlaybackEvent
import player.PlayerComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import starter.ActivityStarter
import textwatch.AfterTextChangedListener
import timing.DurationChecker

class ModuleDelegate(val kind: Int) : ActivityStarter, InverseBindingListener, Callback<Any?>,
    AfterTextChangedListener, CodecAdapterFactory, PlayerComponent {
    /**
     * Holds the object that every method casts to its own expected type. createHttpClient reads it
     * as the previous client and overwrites it with the new one.
     */
    var target: Any? = null

    /**
     * Pairs a target with a kind. Only the Retrofit callbacks check kind.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Stores the new PickerConfig as target so that createPickerView can read the context and
     * listener set here later. kind is fixed at 13.
     */
    constructor(context: Context, listener: OptionsSelectCallback) : this(13) {
        val config = PickerConfig(1)
        target = config
        config.context = context
        config.selectListener = listener
    }

    /**
     * Returns 1 whatever kind or target holds.
     */
    fun getType(): Int = 1

    /**
     * Inverse-binding hook: reads the current edit-text content and pushes it into
     * viewModel.inputEnd. If the binding has no view model, or the view model has no inputEnd, the
     * change is dropped without error.
     */
    override fun onChange() {
        val binding: DriverInputBinding = target as DriverInputBindingImpl
        val text = com.bumptech.glide.d_2.j(binding.editText)
        val viewModel = binding.viewModel
        if (viewModel != null) {
            val inputEnd = viewModel.inputEnd
            if (inputEnd != null) {
                inputEnd.g(text)
            }
        }
    }

    /**
     * Ignores the Editable passed in and reads the view model's current inputText instead. primary
     * becomes true only for non-empty text: null gives false, "" gives false and "a" gives true.
     */
    override fun afterTextChanged(s: Editable) {
        val viewModel = target as DriverHomeViewModel
        val text = viewModel.inputText.d() as String?
        val hasText = if (text != null) text.length > 0 else false
        viewModel.primary.g(hasText)
    }

    fun onStateChanged(event: PlaybackEvent) {
    }

    fun onConfigChanged(event: PlaybackEvent) {
    }

    /**
     * Retrofit calls this for every HTTP response, error status codes included. The response is
     * handed on unchecked, so the awaiting side must inspect it. kind 6 completes a future, and
     * any other kind resumes a coroutine continuation.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        when (kind) {
            6 -> {
                (target as retrofit2.g_2<Any?>).complete(response)
            }

            else -> {
                (target as CancellableContinuation<Response<Any?>?>).resume(response)
            }
        }
    }

    /**
     * Network or conversion failures reach the waiting side as an exception: a failed future for
     * kind 6, and for any other kind a continuation resumed with a failure, which throws at its
     * suspension point.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            6 -> {
                (target as retrofit2.g_2<Any?>).completeExceptionally(t)
            }

            else -> {
                (target as CancellableContinuation<Response<Any?>?>).resumeWith(Result.failure(t))
            }
        }
    }

    /**
     * Requires an Activity target; any other target fails at the cast.
     */
    override fun launchIntent(intent: Intent?) {
        (target as Activity).startActivity(intent)
    }

    /**
     * Returns false for every input, null included.
     */
    fun shouldLog(text: String?): Boolean {
        return false
    }

    // Logs each line separately, in chunks of at most 4000 characters.
    fun logLongMessage(str: String) {
        // Traced on one 9000-character line with no newline: chunks [0,4000), [4000,8000) and
        // [8000,9000) are logged, then start becomes 9001 and the loop ends. An empty string logs
        // nothing.
        val length = str.length
        var start = 0
        while (start < length) {
            // A missing newline means the rest of the string counts as one line.
            var lineEnd = str.indexOf('\n', start)
            if (lineEnd == -1) {
                lineEnd = length
            }
            while (true) {
                // Caps each chunk at 4000 characters from start without running past the current
                // line end.
                val end = Math.min(lineEnd, start + 4000)
                val substring = str.substring(start, end)
                // target must be a RequestLogInterceptor. If its logger is null, nothing is logged
                // but the loop still advances.
                val logger = (target as RequestLogInterceptor).logger
                logger?.log(substring)
                // When the chunk reaches the line end, start skips the newline itself, so the
                // newline is never logged. For "a\n\nb" the logged pieces are "a", "" and "b". A
                // trailing newline adds no empty piece, because start then equals length.
                if (end >= lineEnd) {
                    start = end + 1
                    break
                }
                start = end
            }
        }
    }

    // Asynchronous adapters on API 31+, or on API 28+ Amazon TV devices.
    @Throws(IOException::class)
    override fun createCodecAdapter(configuration: CodecConfiguration): CodecAdapter {
        // Below API 23 both checks are skipped and the default adapter at the end is used.
        val sdkInt = MediaUtils.sdkInt
        if (sdkInt >= 23) {
            if (sdkInt >= 31
                || (target as Application?).let { application ->
                    application != null && sdkInt >= 28
                        && application.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
                }) {
                // The track type is derived from the configuration's format. It feeds both the log
                // line and the factory built below.
                val trackType = androidx.media3.common.E_2.h((configuration.format as androidx.media3.common.n_2).n)
                MediaLog.info(
                    "DMCodecAdapterFactory",
                    "Creating an asynchronous MediaCodec adapter for track type " + MediaUtils.trackTypeName(trackType)
                )
                // The asynchronous factory is built from the track type and creates the adapter
                // for this configuration.
                val factory = com.alibaba.mtl.appmonitor.a.b_2(22,
                    com.google.common.util.concurrent.p_2(trackType, 2),
                    com.google.common.util.concurrent.p_2(trackType, 3))
                return factory.d(configuration)
            }
        }

        // Fallback for every case the branch above rejects, including a null Application target on
        // API 28–30.
        return com.amap.api.col._3nsl.c0_2().d(configuration)
    }

    fun getConfig(): ExtraConfig? {
        return null
    }

    /**
     * Returns target as the listener. A null target gives null, and a target of another type
     * throws at the cast.
     */
    fun getListener(): EventHandler? {
        return target as EventHandler?
    }

    fun getCommonPsshUuid(): UUID {
        return androidx.media3.common.f_2.a
    }

    /**
     * Expects a PickerConfig target, as stored by the picker constructor. The config is placed on
     * the dialog before initViews is called, and the layout is inflated into contentContainer
     * after it.
     */
    fun createPickerView(): OptionsPickerDialog {
        val options = target as PickerConfig
        val baseContext = options.context
        val picker = OptionsPickerDialog(baseContext)
        picker.config = options
        val context = options.context
        picker.initViews()
        // Both animations are loaded with the dialog's own context, not the config's context.
        val slideIn: Int = PickerAnim.pickerview_slide_in_bottom
        val animContext = picker.context
        picker.inAnim = AnimationUtils.loadAnimation(animContext, slideIn)
        picker.outAnim = AnimationUtils.loadAnimation(animContext, PickerAnim.pickerview_slide_out_bottom)
        val customListener = picker.config.customListener
        // Without a custom listener, the default layout is inflated and its title bar and buttons
        // are styled here.
        if (customListener == null) {
            LayoutInflater.from(context).inflate(picker.config.layoutRes, picker.contentContainer)
            val tvTitle = picker.contentContainer.findViewById<TextView>(PickerIds.tvTitle) as TextView
            val rvTopBar = picker.contentContainer.findViewById<RelativeLayout>(PickerIds.rv_topbar) as RelativeLayout
            val btnSubmit = picker.contentContainer.findViewById<Button>(PickerIds.btnSubmit) as Button
            val btnCancel = picker.contentContainer.findViewById<Button>(PickerIds.btnCancel) as Button
            // Both buttons share the dialog as click listener and are told apart by these tags.
            btnSubmit.tag = "submit"
            btnCancel.tag = "cancel"
            btnSubmit.setOnClickListener(picker)
            btnCancel.setOnClickListener(picker)
            // TextUtils.isEmpty(null) is true, so the submit and cancel labels always come from
            // the string resources and the title is always an empty string.
            btnSubmit.text = (if (TextUtils.isEmpty(null)) context.resources.getString(PickerStrings.pickerview_submit) else null)
            btnCancel.text = (if (TextUtils.isEmpty(null)) context.resources.getString(PickerStrings.pickerview_cancel) else null)
            tvTitle.text = (if (TextUtils.isEmpty(null)) "" else null)
            // Unlike the wheel settings below, these colors and sizes are fixed values and are not
            // read from the config.
            btnSubmit.setTextColor(-16417281)
            btnCancel.setTextColor(-16417281)
            tvTitle.setTextColor(-16777216)
            rvTopBar.setBackgroundColor(-657931)
            btnSubmit.textSize = 17f
            btnCancel.textSize = 17f
            tvTitle.textSize = 18f
        } else {
            // A custom listener receives the inflated root and styles it itself. The lookups below
            // still run on it, so a custom layout must contain the optionspicker container and all
            // three wheel ids, or the cast of a missing view throws.
            customListener.customLayout(LayoutInflater.from(context).inflate(picker.config.layoutRes, picker.contentContainer))
        }
        val optionsLayout = picker.contentContainer.findViewById<LinearLayout>(PickerIds.optionspicker) as LinearLayout
        optionsLayout.setBackgroundColor(-1)

        // The three wheels are kept in first, second and third of this holder. Each setting below
        // is applied the same way to all three.
        val wheelOptions = PermissionRequest2(2, false)
        wheelOptions.first = optionsLayout.findViewById<WheelView>(PickerIds.options1) as WheelView
        wheelOptions.second = optionsLayout.findViewById<WheelView>(PickerIds.options2) as WheelView
        wheelOptions.third = optionsLayout.findViewById<WheelView>(PickerIds.options3) as WheelView
        picker.wheelOptions = wheelOptions
        val textSize = 18f
        (picker.wheelOptions.first as WheelView).setTextSize(textSize)
        (picker.wheelOptions.second as WheelView).setTextSize(textSize)
        (picker.wheelOptions.third as WheelView).setTextSize(textSize)
        // Visible item count, typeface, divider color and type, line spacing and center text color
        // come from the config. Text size, gradient, offset, cyclic mode and outer text color are
        // fixed.
        val itemsVisibleCount: Int = picker.config.itemsVisibleCount
        (picker.wheelOptions.first as WheelView).setItemsVisibleCount(itemsVisibleCount)
        (picker.wheelOptions.second as WheelView).setItemsVisibleCount(itemsVisibleCount)
        (picker.wheelOptions.third as WheelView).setItemsVisibleCount(itemsVisibleCount)
        (picker.wheelOptions.first as WheelView).setAlphaGradient(false)
        (picker.wheelOptions.second as WheelView).setAlphaGradient(false)
        (picker.wheelOptions.third as WheelView).setAlphaGradient(false)
        (picker.wheelOptions.first as WheelView).setTextXOffset(0)
        (picker.wheelOptions.second as WheelView).setTextXOffset(0)
        (picker.wheelOptions.third as WheelView).setTextXOffset(0)
        (picker.wheelOptions.first as WheelView).setCyclic(false)
        (picker.wheelOptions.second as WheelView).setCyclic(false)
        (picker.wheelOptions.third as WheelView).setCyclic(false)
        val mTypeFace: Typeface? = picker.config.typeface
        (picker.wheelOptions.first as WheelView).setTypeface(mTypeFace)
        (picker.wheelOptions.second as WheelView).setTypeface(mTypeFace)
        (picker.wheelOptions.third as WheelView).setTypeface(mTypeFace)
        // With no rootView, no touch listener is attached to the outer container.
        val rootView = picker.rootView
        if (rootView != null) {
            rootView.findViewById<View>(PickerIds.outmost_container).setOnTouchListener(picker.touchListener)
        }
        val dividerColor: Int = picker.config.dividerColor
        (picker.wheelOptions.first as WheelView).setDividerColor(dividerColor)
        (picker.wheelOptions.second as WheelView).setDividerColor(dividerColor)
        (picker.wheelOptions.third as WheelView).setDividerColor(dividerColor)
        val dividerType = picker.config.dividerType
        (picker.wheelOptions.first as WheelView).setDividerType(dividerType)
        (picker.wheelOptions.second as WheelView).setDividerType(dividerType)
        (picker.wheelOptions.third as WheelView).setDividerType(dividerType)
        val lineSpacingMultiplier: Float = picker.config.lineSpacingMultiplier
        (picker.wheelOptions.first as WheelView).setLineSpacingMultiplier(lineSpacingMultiplier)
        (picker.wheelOptions.second as WheelView).setLineSpacingMultiplier(lineSpacingMultiplier)
        (picker.wheelOptions.third as WheelView).setLineSpacingMultiplier(lineSpacingMultiplier)
        (picker.wheelOptions.first as WheelView).setTextColorOut(-5723992)
        (picker.wheelOptions.second as WheelView).setTextColorOut(-5723992)
        (picker.wheelOptions.third as WheelView).setTextColorOut(-5723992)
        val mTextColorCenter: Int = picker.config.textColorCenter
        (picker.wheelOptions.first as WheelView).setTextColorCenter(mTextColorCenter)
        (picker.wheelOptions.second as WheelView).setTextColorCenter(mTextColorCenter)
        (picker.wheelOptions.third as WheelView).setTextColorCenter(mTextColorCenter)
        (picker.wheelOptions.first as WheelView).g = false
        (picker.wheelOptions.second as WheelView).g = false
        (picker.wheelOptions.third as WheelView).g = false
        return picker
    }

    override fun startActivityForResult2(intent: Intent?, requestCode: Int) {
        (target as Activity).startActivityForResult(intent, requestCode)
    }

    /**
     * Any earlier client held in target first has every call in its dispatcher's three deques
     * cancelled. This runs while synchronized on the dispatcher, so the deques are not iterated
     * while code holding that lock changes them.
     */
    fun createHttpClient(logLevel: Boolean): NetworkClient {
        val oldClient = target as NetworkClient?
        if (oldClient != null) {
            AppLogger.debug("HttpManager", "already weOkHttp,cancel old request.")
            val dispatcher = oldClient.clientConfig.client().a
            synchronized(dispatcher) {
                for (call in dispatcher.second as ArrayDeque<C_2>) {
                    call.c.cancel()
                }
                for (call in dispatcher.third as ArrayDeque<C_2>) {
                    call.c.cancel()
                }
                for (call in dispatcher.fourth as ArrayDeque<D_2>) {
                    call.cancel()
                }
            }
        }
        // The new client becomes target before it is configured, so configureBaseUrl later acts on
        // it.
        val client = NetworkClient()
        target = client
        // true selects full body logging and false selects no logging.
        val level: LogLevel = if (logLevel) LogLevel.BODY else LogLevel.NONE
        val httpLoggingInterceptor = N2_2(0)

        val config = client.config()
        val builder = config.clientBuilder()
        val unit = TimeUnit.SECONDS
        // Three builder durations are each set to 14 seconds after DurationChecker validates them.
        builder.t = DurationChecker.checkDuration(14L, unit)
        builder.u = DurationChecker.checkDuration(14L, unit)
        builder.v = DurationChecker.checkDuration(14L, unit)
        // An interceptor already present on the config is reconfigured here, although it is
        // replaced below.
        if (config.loggingInterceptor != null) {
            val current = config.loggingInterceptor
            current.applyLevel(level)
            current.printHeaders = true
            current.printBody = true
            current.logger = httpLoggingInterceptor
            config.loggingInterceptor.cutLongLines = true
            config.loggingInterceptor.maxLineLength = 3072
        }
        // The settings first applied to this interceptor are overwritten after the default-logger
        // check. The final state prints headers and body, cuts lines at 3072, takes its level from
        // logLevel and logs through the logger created above, which also replaces any default
        // logger.
        val defaultLogger = RequestLogInterceptor.defaultLogger
        val interceptor = RequestLogInterceptor()
        interceptor.printHeaders = false
        interceptor.printBody = false
        // The printer is a ModuleDelegate targeting this interceptor, so its logLongMessage writes
        // through the interceptor's logger.
        interceptor.printer = ModuleDelegate(interceptor, 3)
        interceptor.filteredHeaders = Collections.emptySet()
        interceptor.level = LogLevel.NONE
        interceptor.cutLongLines = false
        interceptor.maxLineLength = 3072
        if (defaultLogger != null) {
            interceptor.logger = defaultLogger
        }
        interceptor.printHeaders = true
        interceptor.printBody = true
        interceptor.cutLongLines = true
        interceptor.maxLineLength = 3072
        interceptor.applyLevel(level)
        interceptor.logger = httpLoggingInterceptor
        config.loggingInterceptor = interceptor
        // The wrapper delegates to the interceptor just installed, so it must be created after the
        // assignment above.
        val wrapper = InterceptorWrapper()
        wrapper.delegate = config.loggingInterceptor
        config.wrappedInterceptor = wrapper
        // Each client gets a new, empty cookie set, so cookies from the replaced client are not
        // carried over.
        val cookieStore = CookieStore()
        cookieStore.cookies = HashSet()
        config.cookieJar = cookieStore
        val cookieBuilder = config.clientBuilder()
        val cookieJar = config.cookieJar
        if (cookieJar == null) {
            throw NullPointerException("cookieJar == null")
        }
        cookieBuilder.h = cookieJar
        // A trailing slash is added here. configureBaseUrl may later replace this base URL.
        config.baseUrl = "https://kyc1.qcloud.com" + "/"
        val listenerBuilder = config.clientBuilder()
        // The event listener factory is a shared static. A null value throws before it is
        // assigned.
        val listenerFactory = HttpEventListener.FACTORY
        if (listenerFactory == null) {
            throw NullPointerException("eventListenerFactory == null")
        }
        listenerBuilder.f = listenerFactory
        return target as NetworkClient
    }

    /**
     * Selects one of two hosts, where the other host is the one createHttpClient also sets. With
     * updatePlanBUrl true, retry true selects the other host and retry false keeps the default.
     * With updatePlanBUrl false, retry false selects the other host and retry true keeps the
     * default. Requires a NetworkClient target.
     */
    fun configureBaseUrl(retry: Boolean, updatePlanBUrl: Boolean) {
        AppLogger.debug("HttpManager", "configBaseUrl")
        var baseUrl = "https://idasc-kyc.tencentcloudapi.com"
        if (updatePlanBUrl) {
            AppLogger.debug("HttpManager", "retry,updatePlanBUrl")
            if (retry) {
                baseUrl = "https://kyc1.qcloud.com"
            }
        } else if (!retry) {
            baseUrl = "https://kyc1.qcloud.com"
        }
        AppLogger.debug("HttpManager", "baseUrl=$baseUrl")
        val config = (target as NetworkClient).config()
        // Ensures exactly one trailing slash is present whichever host was chosen.
        config.baseUrl = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
    }

}
