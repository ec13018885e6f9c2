/*
 * Starts and stops the app's background services, and builds the floating overlay window shown
 * while the app is in the background. Each start method first scans the running services and
 * returns when its service is already running; from Android O it uses a foreground start.
 * onAppBackgroundChanged builds and attaches a FloatingWindow, styles it through updateLogoStyle,
 * sets its text through updateDriverState and may schedule a two-minute heartbeat. Coming back to
 * the foreground or being logged out dismisses the window and cancels the timer. floatingWindow
 * and refreshTimer are the shared state that these methods read and replace.
 */
package com.vellara.driver.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.floatingWindow.FloatingWindow
import com.vellara.driver.floatingWindow.SpringBackDraggable
import com.vellara.driver.ui.MainActivity
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.util.VellaraUtils
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logs
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import settings.UserSettings

object ServiceController {
    /**
     * Compares the class's fully qualified name with the component class name of each running
     * service, and returns false when none match. The !! throws if the ACTIVITY_SERVICE lookup
     * gives null.
     */
    @JvmStatic
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager =
            VellaraDriverHelper.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        for (service in manager!!.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Returns early when LocationService is already running. Otherwise it calls
     * updateAMapPrivacyAgree before building the intent. From Android O it uses
     * startForegroundService, because plain background service starts are restricted there.
     */
    @JvmStatic
    fun startLocationService() {
        val serviceRunning = isServiceRunning(LocationService::class.java)
        if (serviceRunning) return
        VellaraDriverHelper.apply {
            updateAMapPrivacyAgree()
            val it = Intent(application, LocationService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(application, it)
            } else {
                application.startService(it)
            }
        }
    }


    /**
     * Same as requestRecordPermission with audio included, so RECORD_AUDIO joins the location
     * request.
     */
    @JvmStatic
    suspend fun startRecordWithPermission(
        activity: FragmentActivity
    ) = requestRecordPermission(
        activity, true
    )

    /**
     * Switches to the main dispatcher for the dialog and permission flow and returns its Boolean
     * result.
     */
    suspend fun requestRecordPermission(
        activity: FragmentActivity,
        isAudioRecord: Boolean
    ): Boolean {
        Logs.withTag("LocationRecordManager").log(3, "startRecordWithPermissionRequest")
        return withContext(Dispatchers.Main) {
            checkLocationPermission(activity, isAudioRecord)
        }
    }

    /**
     * Handles three cases. If the service is not running, any audio the manager holds is stopped
     * and AudioRecordService is started with the id in the driverOrderId extra. If it is running
     * with another positive current id, recording restarts for the new id. If it is running with
     * the same id, or with a current id of zero or less, nothing happens.
     */
    @JvmStatic
    fun startAudioRecordService(orderId: Long) {
        val manager = AudioRecordManager.getInstance()
        val currentOrderId: Long = manager.orderId
        val running =
            isServiceRunning(AudioRecordService::class.java)
        if (!running || orderId != currentOrderId) {
            if (!running) {
                manager.stopAudio()
                val application = VellaraDriverHelper.application
                val it =
                    Intent(application, AudioRecordService::class.java)
                it.putExtra(
                    "driverOrderId",
                    orderId
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(application, it)
                } else {
                    application.startService(it)
                }
            } else {
                // For example, while the service runs with current id 42, a call with 57 cancels
                // the countdown and restarts recording for 57. With current id 0, the same call
                // does nothing.
                if (currentOrderId > 0 && orderId != currentOrderId) {
                    //清理上一个音频管理，开启新的
                    AudioRecordManager.countDownTimer?.cancel()
                    AudioRecordManager.countDownTimer = null
                    manager.stopAudio()
                    manager.startRecord(orderId)
                }
            }
        }
    }

    /**
     * Timer that runs OrderHeartbeatTask while the app is backgrounded and online. It is cancelled
     * and set to null whenever the overlay is torn down or the driver is not online.
     */
    @JvmField
    var refreshTimer: Timer? = null

    /**
     * Going to the background while logged in rebuilds the overlay from scratch. Any other change,
     * such as the foreground or a logged-out state, removes the overlay and stops the heartbeat.
     */
    @JvmStatic
    fun onAppBackgroundChanged(appInBackground: Boolean) {
        Logs.withTag("DriverService")
            .log(3, "mFloatingWindowManager---appInBackground--$appInBackground")
        if (appInBackground && DriverManager.loginState.value) {
            // Any earlier window is dismissed before a new one is built, so only the new one stays
            // in floatingWindow.
            floatingWindow?.dismiss()
            floatingWindow = null
            val app = VellaraDriverHelper.application
            val manager = FloatingWindow(app)

            val container = manager.contentView
            val params = manager.windowParams

            val view: View = LayoutInflater.from(app)
                .inflate(LayoutRes.layout_floating_window, container, false)
            // The container should hold only the newly inflated layout.
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            container.addView(view)

            // 当前布局所指定的布局参数
            val viewParams = view.layoutParams

            // 初始化边距
            if (viewParams is ViewGroup.MarginLayoutParams) {
                viewParams.topMargin = 0
                viewParams.bottomMargin = 0
                viewParams.leftMargin = 0
                viewParams.rightMargin = 0
            }

            // 判断 WindowManager.LayoutParams 的重心是否没有指定
            if (params.gravity == Gravity.NO_GRAVITY) {
                // 判断当前布局参数的重心是否有指定
                if (viewParams is FrameLayout.LayoutParams) {
                    if (viewParams.gravity != -1) {
                        params.gravity = viewParams.gravity
                    }
                } else if (viewParams is LinearLayout.LayoutParams) {
                    if (viewParams.gravity != -1) {
                        params.gravity = viewParams.gravity
                    }
                }
                // Falls back to bottom-end when neither the window nor the layout gives a gravity.
                if (params.gravity == Gravity.NO_GRAVITY) {
                    params.gravity =
                        (Gravity.END or Gravity.BOTTOM)
                }
            }
            // When the window is wrap_content in both dimensions, it takes the layout's size;
            // otherwise the layout is forced to the window's size. viewParams is asserted non-null
            // on both paths.
            if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                params.height == ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                params.width = viewParams!!.width
                params.height = viewParams.height
            } else {
                viewParams!!.width =
                    params.width
                viewParams.height =
                    params.height
            }
            // The layout is applied, then the window is moved to y = 500 px and applied again.
            manager.updateLayout()
            params.y = (500)
            manager.updateLayout()


            val phoneViewId = ViewIds.phone_view
            try {
                // A -1 id skips the lookup, so phoneView stays null and no click listener is set.
                val phoneView =
                    if (phoneViewId == -1) null else container.findViewById<View>(phoneViewId)
                // A tap brings the app back to its main screen; rapid repeat taps are ignored.
                phoneView?.setOnClickListener {
                    if (!ClickDebounce.isRapidClick()) {
                        // All activities are finished before MainActivity starts.
                        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
                        // activity, starts it.
                        AppManager.lazyInstance.value.finishAllActivities()
                        val intent = Intent(app, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        app.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                Log.d("FloatingWindowManager", "setOnViewClickListener exception $e")
                e.printStackTrace()
                VellaraUtils.logInfo(
                    "FloatingWindowManager",
                    "setOnViewClickListener",
                    " exception $e"
                )
            }
            // The drag callback starts here only if the window is already attached; otherwise the
            // attach step below starts it.
            val callback = SpringBackDraggable()
            manager.callback = callback
            // make the window touchable
            params.flags =
                params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
            manager.updateLayout()
            if (manager.isAttached) {
                manager.updateLayout()
                callback.start(manager, app)
            }
            // floatingWindow must be set before updateLogoStyle and updateDriverState, because
            // both return early when it is null.
            floatingWindow = manager

            updateLogoStyle()
            // attach the content view to the window manager
            val shownWindow = floatingWindow
            if (shownWindow != null) {
                val contentView = shownWindow.contentView
                // Attaching runs only for a window that is not attached yet. An empty container
                // throws, and the catch swallows it, so the window stays unattached.
                if (!shownWindow.isAttached) {
                    try {
                        if (contentView.childCount == 0) {
                            throw IllegalArgumentException("contentView cannot be empty")
                        }
                        contentView.visibility = View.VISIBLE
                        val parent = contentView.parent
                        val windowManager = shownWindow.windowManager
                        // A content view that still has a parent is removed first, so addView gets
                        // a view that is not attached anywhere.
                        if (parent != null) {
                            windowManager.removeViewImmediate(contentView)
                        }
                        windowManager.addView(contentView, shownWindow.windowParams)
                        shownWindow.isAttached = true
                        shownWindow.callback?.start(shownWindow, app)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Passing true for isOnline means the first animation start also calls
            // notifyOrdersReceived.
            updateDriverState(
                DriverManager.isLocationEnabled.value,
                DriverManager.lastLocationTime.value,
                true
            )
            val lastOnlineTime = DriverManager.lastOnlineTime
            // A positive last online time counts as online. notifyOnline is sent and, while still
            // logged in, the heartbeat is scheduled again; otherwise any timer is stopped.
            if (lastOnlineTime.value > 0L) {
                Logs.withTag("DriverService")
                    .log(3, "mFloatingWindowManager===${lastOnlineTime.value}")
                UserSettings.notifyOnline()
                if (DriverManager.loginState.value) {
                    // The old timer is cancelled before a new one is made, because a cancelled
                    // Timer accepts no more tasks. The task runs at once and then every 120000 ms.
                    refreshTimer?.cancel()
                    refreshTimer = null
                    if (refreshTimer == null) {
                        refreshTimer = Timer()
                    }
                    refreshTimer?.schedule(
                        OrderHeartbeatTask(),
                        0L,
                        2 * 60 * 1000L
                    )
                }
            } else {
                refreshTimer?.cancel()
                refreshTimer = null
            }

        } else {
            // In the foreground or when logged out, there is no overlay and no heartbeat.
            floatingWindow?.dismiss()
            floatingWindow = null

            refreshTimer?.cancel()
            refreshTimer = null
        }
    }

    /**
     * The one overlay in use. It is replaced on each move to the background and set to null after
     * a move to the foreground or a log-out.
     */
    @JvmField
    var floatingWindow: FloatingWindow? = null

    /**
     * Restyles the overlay from DriverManager.pendingAlert, setting the logo card's background
     * color and the logo image. It does nothing when there is no window.
     */
    @JvmStatic
    fun updateLogoStyle() {
        val manager = floatingWindow ?: return
        val cvLogoBoxId = ViewIds.cv_logo_box
        val cvLogoBox =
            (if (cvLogoBoxId == -1) null else manager.contentView.findViewById<View>(cvLogoBoxId)) as CardView?
        val ivLogoId = ViewIds.iv_logo
        val ivLogo =
            (if (ivLogoId == -1) null else manager.contentView.findViewById<View>(ivLogoId)) as ImageView?
        if (cvLogoBox != null) {
            // floatWindowBgColor is used without a leading '#', so "1E88E5" becomes "#1E88E5". A
            // missing or empty value, or one that parseColor rejects, falls back to white.
            val rawColor = DriverManager.pendingAlert.value?.floatWindowBgColor
            val colorStr = try {
                Color.parseColor(
                    if (rawColor?.isNotEmpty() == true) {
                        "#${DriverManager.pendingAlert.value?.floatWindowBgColor}"
                    } else "#FFFFFF"
                )
            } catch (e: Exception) {
                Color.parseColor("#FFFFFF")
            }
            val drawable = GradientDrawable().apply {
                setColor(colorStr)
                // only the top corners are rounded
                val rDp = 14f
                // Converts dp to px with rounding: at density 2.75, 14 dp gives 38.5 + 0.5, which
                // truncates to 39 px.
                val rPx = (VellaraDriverHelper.application.resources.displayMetrics.density * rDp + 0.5f)
                    .toInt().toFloat()
                cornerRadii = floatArrayOf(
                    rPx, rPx, rPx, rPx,          // top-left, top-right
                    0f, 0f, 0f, 0f    // bottom-right, bottom-left
                )
            }
            cvLogoBox.background = drawable
        }
        if (ivLogo != null) {
            // The image is loaded only when pendingAlert has a logoInvertedUrl; otherwise the
            // current image stays.
            DriverManager.pendingAlert.value?.logoInvertedUrl?.let {
                val application = VellaraDriverHelper.application
                Glide.with(application)
                    .`as`(Drawable::class.java)
                    .load(it)
                    .into(ivLogo)
            }
        }
    }

    /**
     * With the window attached and a positive lastUpdateTime, this shows the orders-received text
     * and starts the logo animation once. Otherwise it launches refreshInServiceState and then
     * sets the listening or running text, chosen by isLocationEnabled.
     */
    @JvmStatic
    fun updateDriverState(
        isLocationEnabled: Boolean,
        lastUpdateTime: Long,
        isOnline: Boolean
    ) {
        val floatingWindow = floatingWindow ?: return
        val tvDriverStateId = ViewIds.tv_driver_state
        val tvDriverState =
            (if (tvDriverStateId == -1) null else floatingWindow.contentView.findViewById<View>(tvDriverStateId)) as TextView?
        if (floatingWindow.isAttached && lastUpdateTime > 0) {
            tvDriverState?.text = VellaraDriverHelper.application.getString(StringRes.orders_received)
            // started keeps later calls from building a second animator on the same window.
            if (floatingWindow.isAttached && !floatingWindow.started) {
                var mAnimator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f)
                floatingWindow.animator = mAnimator
                mAnimator?.repeatCount = ValueAnimator.INFINITE
                mAnimator?.repeatMode = ValueAnimator.REVERSE
                // CycleInterpolator(5f) turns each 2000 ms pass of 0 to 1 into five swings between
                // -1 and 1. REVERSE with INFINITE repeats keeps it running until it is cancelled.
                mAnimator?.interpolator = CycleInterpolator(5f)
                mAnimator?.duration = 2000
                // The logo swings up to 20 px to each side and comes back to rest when the pulse ends.
                mAnimator?.addUpdateListener {
                    floatingWindow.logoView?.translationX = (it.animatedValue as Float) * 20f
                }
                mAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        floatingWindow.logoView?.translationX = 0f
                    }
                })
                mAnimator?.start()
                if (isOnline) {
                    UserSettings.notifyOrdersReceived()
                }
                floatingWindow.started = true
                // After 20000 ms the window's schedule cancels the animator. started stays true,
                // so later calls on this window do not start it again.
                floatingWindow.schedule(20000L) { floatingWindow.animator?.cancel() }
            }
            return
        } else {
            // The coroutine gets the same view on the main dispatcher. The text below is set
            // within this call, and the coroutine may later replace it with the in-service text
            // when the last online time is positive.
            ScopeHolder.launchInScope(ScopeHolder.getScope(), Dispatchers.Main, {
                refreshInServiceState(
                    tvDriverState
                )
            })
        }
        if (isLocationEnabled) {
            tvDriverState?.text = VellaraDriverHelper.application.getString(StringRes.listening_list)
        } else {
            tvDriverState?.text = VellaraDriverHelper.application.getString(StringRes.running)
        }
    }

    /**
     * Stops the driver, location and audio services in that order. Only the audio part is inside
     * the try, so a failure there is printed and dropped after the first two stops.
     */
    @JvmStatic
    fun stopAllServices() {
        VellaraDriverHelper.apply {
            application.stopService(Intent(application, DriverService::class.java))
            application.stopService(Intent(application, LocationService::class.java))
            AudioRecordManager.getInstance()
            try {
                AudioRecordManager.countDownTimer?.cancel()
                AudioRecordManager.countDownTimer = null
                application.stopService(Intent(application, AudioRecordService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Works like startLocationService but for DriverService, without the updateAMapPrivacyAgree
     * call.
     */
    @JvmStatic
    fun startDriverService() {
        val serviceRunning = isServiceRunning(DriverService::class.java)
        if (serviceRunning) return
        VellaraDriverHelper.apply {
            val it = Intent(application, DriverService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(application, it)
            } else {
                application.startService(it)
            }
        }
    }

}
