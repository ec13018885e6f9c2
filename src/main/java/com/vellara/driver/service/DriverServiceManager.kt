/*
 * Singleton that starts, binds and stops the driver background service and manages a floating
 * overlay window. startRecordWithPermissionRequest runs on the main thread and checks GPS. It then
 * asks for location permissions and, nested in that callback, for overlay permission, and suspends
 * on a CompletableDeferred until a callback completes it. On full grant it starts and binds the
 * service and requests location recording. The binder proxy in mDriverServiceInterface is the
 * shared state: the connection sets it, and disconnect, stopService and stopLocationRecord clear
 * it. started, like every remote call here, reads that proxy.
 */
package com.vellara.driver.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.vellara.driver.IDriverServiceInterface
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.floatingWindow.FloatingWindowManager
import com.vellara.driver.floatingWindow.SpringBackDraggable
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.MainActivity
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.ClickHelper
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.appGlobalScope
import com.vellara.driver.util.launchCatch
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.orhanobut.logger.Logger
import permission.ui.PermissionInterceptor

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * The private constructor leaves the lazy companion instance as the only one; no
 * DefaultLifecycleObserver callback is overridden here.
 */
class DriverServiceManager private constructor() : DefaultLifecycleObserver {
    /**
     * Non-null only between a successful bind and a clear; every call through it uses ?. so it
     * does nothing while unbound.
     */
    private var mDriverServiceInterface: IDriverServiceInterface? = null

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Recording starts here because binding completes asynchronously; the
            // startLocationRecord call made right after startService still finds the proxy null.
            mDriverServiceInterface = IDriverServiceInterface.Stub.asInterface(service)
            try {
                mDriverServiceInterface?.startLocationRecord()
            } catch (e: Exception) {
                // Dropping the proxy on failure makes started false, so the next permission flow
                // binds again.
                mDriverServiceInterface = null
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Called when the service process is lost; started turns false so a later start
            // rebinds.
            mDriverServiceInterface = null
        }
    }

    /** Whether the service is currently bound. */
    internal val started: Boolean
        get() = mDriverServiceInterface != null


    /**
     * Null means no overlay exists; showFloatingWindow replaces it on every call.
     */
    var mFloatingWindowManager: FloatingWindowManager? = null

    companion object {
        private const val TAG = "LocationRecordManager"
        /**
         * lazy is synchronized by default, so concurrent first access still yields one instance.
         */
        val instance: DriverServiceManager by lazy { DriverServiceManager() }
    }

    /**
     * Checks that GPS is on, requests the location and overlay permissions,
     * then starts the service and location recording.
     *
     * @param activity activity used for the permission requests
     * @return true if all permissions were granted, false otherwise
     */
    suspend fun startRecordWithPermissionRequest(activity: FragmentActivity): Boolean {
        Logger.t(TAG).d("startRecordWithPermissionRequest")

        // The GPS check, permission requests and toasts all touch the activity UI, so the whole
        // flow runs on Main.
        return withContext(Dispatchers.Main) {
            val deferred: CompletableDeferred<Boolean> = CompletableDeferred()
            // With GPS off it returns false at once and never requests permissions or awaits the
            // deferred.
            if (!CommonHelper.instance.checkGpsIsOpen(activity)) {
                deferred.complete(false)
                false
            } else {
                XXPermissions.with(activity)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                    .interceptor(PermissionInterceptor(activity))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // allGranted is false when only some are granted, for example fine and
                            // coarse without background, which counts as failure.
                            if (!allGranted) {
                                ToastUtil.show(com.vellara.driver.R.string.common_permission_fail_hint)
                                deferred.complete(false)
                            } else {
                                // Location granted, now request the overlay permission
                                XXPermissions.with(activity)
                                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                                    .interceptor(PermissionInterceptor(activity))
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(
                                            permissions: MutableList<String>,
                                            allGranted: Boolean,
                                        ) {
                                            if (!allGranted) {
                                                ToastUtil.show(com.vellara.driver.R.string.common_permission_fail_hint)
                                                deferred.complete(false)
                                            } else {
                                                // The result reflects permissions only; a later
                                                // failure to start or bind does not change it.
                                                deferred.complete(true)

                                                // Skipping startService when already bound avoids a
                                                // second bind on the same connection.
                                                if (started) {
                                                    Logger.t(TAG).d("Service isStarted")
                                                } else {
                                                    startService()
                                                }
                                                // On a first start this is a no-op, because the
                                                // proxy is still null until onServiceConnected runs.
                                                startLocationRecord()
                                            }
                                        }

                                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                            deferred.complete(false)
                                        }
                                    })
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            deferred.complete(false)
                        }
                    })
                // Suspends until one of the four callbacks completes the deferred; if none fires,
                // the coroutine stays suspended.
                deferred.await()
            }
        }
    }

    /**
     * Starts and binds the driver service.
     */
    fun startService() {
        val intent: Intent = Intent(MainApplication.instances, DriverService::class.java)
        // Starting before binding keeps the service alive after unbind, until stopService is
        // called; BIND_AUTO_CREATE creates it if it is not running.
        MainApplication.instances.startService(intent)
        MainApplication.instances.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    fun stopService() {
        // Only forgets the proxy; the service stays started and bound.
        mDriverServiceInterface = null
    }

    fun startLocationRecord() {
        try {
            // Remote exceptions are logged rather than thrown.
            mDriverServiceInterface?.startLocationRecord()
        } catch (e: Exception) {
            Logger.e("startLocationRecord error ${e.message}")
        }
    }

    fun stopLocationRecord() {
        try {
            mDriverServiceInterface?.stopLocationRecord()
            // Cleared after the remote stop so started turns false before unbinding.
            mDriverServiceInterface = null
            recycleFloatingWindow()

            val intent = Intent(MainApplication.instances, DriverService::class.java)
            // If unbindService throws for a connection that is not bound, stopService below still
            // runs.
            try {
                MainApplication.instances.unbindService(mServiceConnection)
            } catch (e: Exception) {
                Logger.e("stopLocationRecord unbind error ${e.message}")
            }
            // Once it is both unbound and stopped, the system destroys the service.
            MainApplication.instances.stopService(intent)
        } catch (e: Exception) {
            Logger.e("stopLocationRecord error ${e.message}")
        }
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        // The Lifecycle registry ignores adding an observer it already holds, so repeated calls
        // register once.
        owner.lifecycle.addObserver(this)
    }

    fun startAudioRecord(driverOrderId: Long) {
        AudioRecordManager.instance.startRecordService(driverOrderId)
    }

    fun stopAudioRecord() {
        AudioRecordManager.instance.stopRecordService()
    }

    /**
     * Shows the floating window, creating it anew.
     */
    fun showFloatingWindow() {
        // Recycling first makes the null check below always pass, so every call builds a fresh
        // window.
        recycleFloatingWindow()
        if (null == mFloatingWindowManager) {
            val builder = FloatingWindowManager.create(MainApplication.instances)
                .setContentView(R.layout.layout_floating_window)
                .setYOffset(500)


            // Clicking the window brings the app back to the main screen
            try {
                builder.findViewById<View>(R.id.phone_view)?.apply {
                    setOnClickListener {
                        // Repeated taps within the helper's interval are ignored.
                        if (!ClickHelper.isFastDoubleClick()) {
                            try {
                                AppManager.instance.finishAllActivity()
                                val intent: Intent = Intent(MainApplication.instances, MainActivity::class.java)
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the application context, not from an activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MainApplication.instances.startActivity(intent)
                            } catch (e: Exception) {
                                Log.d(TAG, "showFloatingWindow exception $e")
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d(builder.TAG, "setOnViewClickListener exception $e")
                e.printStackTrace()
            }

            // The builder becomes the manager only after the click wiring, so a failure there
            // still yields a window, just without the click handler.
            mFloatingWindowManager = builder.setDraggable(SpringBackDraggable())
        }
        mFloatingWindowManager?.show()
    }

    /**
     * Hides and releases the floating window.
     */
    fun recycleFloatingWindow() {
        // Cancel before nulling so the old overlay is removed and the next show rebuilds.
        mFloatingWindowManager?.cancel()
        mFloatingWindowManager = null
    }

    /**
     * Updates the driver state shown in the floating window.
     */
    fun updateFloatingWindow(workStatus: Boolean, realTimeOrderId: Long) {
        // Without a window there is nothing to update.
        if (mFloatingWindowManager == null) {
            return
        }
        val view =
            if (mFloatingWindowManager != null) mFloatingWindowManager!!.findViewById<TextView>(R.id.tv_driver_state)
            else null
        // A new real-time order: show it and shake the window
        if (mFloatingWindowManager?.isShowing == true && realTimeOrderId > 0) {
            // Shown only when the window is visible and the id is positive; an id of 0 or a hidden
            // window falls through to the status branch.
            view?.text = MainApplication.instances.getString(R.string.orders_received)
            mFloatingWindowManager?.shakeWindow()
        } else {
            // The launched block reads the first current order id; if it runs after the status
            // text below is set, a positive id replaces that text with the in-service label.
            appGlobalScope.launchCatch(Dispatchers.Main) {
                // A null first value or an id of 0 or less leaves the status text unchanged.
                DriverManager.currentOrderId.first()?.apply {
                    if (this > 0) {
                        view?.text = MainApplication.instances.getString(R.string.in_service)
                    }
                }
            }
            // true shows the listening label, false shows the running label.
            if (workStatus) {
                view?.text = MainApplication.instances.getString(R.string.listening_list)
            } else {
                view?.text = MainApplication.instances.getString(R.string.running)
            }
        }
    }
}
