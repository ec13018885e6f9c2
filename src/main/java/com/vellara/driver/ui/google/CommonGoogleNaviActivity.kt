/*
 * Hosts a turn-by-turn navigation screen built on the Navigation API. onCreate inflates a custom
 * bottom view with a stop button and a simulate button that only debug builds show, then
 * initNavigationApi sets up the foreground service manager and asks NavigationApi for a navigator,
 * with this activity as the listener. The answer arrives in one of two places. onNavigatorReady
 * stores the navigator and configures the navigation fragment. onError turns the error code into a
 * toast, a two-button dialog or a location permission request. onDestroy tears everything down and
 * drops the navigator and fragment references; the arrival, route and remaining-time callbacks do
 * nothing.
 */
package com.vellara.driver.ui.google

import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import android.Manifest
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.libraries.navigation.ArrivalEvent
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.SupportNavigationFragment
import com.vellara.driver.R
import com.vellara.driver.ui.DialogClickListener
import com.vellara.driver.util.VellaraDriverHelper
import logging.Logger
import notice.ToastHelper
import permission.PermissionRequest
import tip.PermissionTipDialog
import com.vellara.driver.util.ToastMessage
import widget.CommonDialog
import widget.DialogBuilder
import widget.PendingTask

class CommonGoogleNaviActivity : BaseActivity(),
    NavigationApi.NavigatorListener,
    Navigator.ArrivalListener,
    Navigator.RouteChangedListener,
    Navigator.RemainingTimeOrDistanceChangedListener {
    /**
     * The view's tag is set to the current simulating state by updateSimulateButton, so that state
     * can be read back from the button itself.
     */
    var simulateButton: View? = null
    var simulateText: TextView? = null
    var bottomEndView: View? = null
    /**
     * Cancelled and cleared in onDestroy so that no queued work outlives the activity.
     */
    var pendingTask: PendingTask? = null
    var navigationFragment: SupportNavigationFragment? = null
    /**
     * Stays null until onNavigatorReady and is set back to null in onDestroy; every call on it is
     * null-safe, so it is skipped before the navigator is ready and after teardown.
     */
    var navigator: Navigator? = null
    val routingOptions: RoutingOptions = RoutingOptions().apply {
        routingStrategy(0)
        travelMode(0)
    }

    /**
     * The tag is updated in every build, but the label only changes in debug builds, because
     * release builds hide the button.
     */
    fun updateSimulateButton(isSimulating: Boolean) {
        simulateButton?.tag = isSimulating
        if (VellaraDriverHelper.isDebug) {
            if (isSimulating) {
                simulateText?.text = getString(R.string.btn_stop_simulate)
            } else {
                simulateText?.text = getString(R.string.btn_simulate)
            }
        }
    }

    fun initNavigationApi() {
        // Any existing manager is cleared before the new one is created, and it is cleared again
        // if setup throws, so no half-initialized manager is left; getNavigator runs either way.
        try {
            NavigationApi.clearForegroundServiceManager()
            NavigationApi.initForegroundServiceManagerProvider(
                VellaraDriverHelper.application, 4745, null
            )
        } catch (e: Exception) {
            Logger.tag("CommonGoogleNaviActivity").log(3, "initGoogleNavigationApi error: ${e.message}")
            NavigationApi.clearForegroundServiceManager()
        }
        NavigationApi.getNavigator(this, this)
    }

    fun showErrorDialog(message: String, onResult: (Boolean) -> Unit) {
        // The dialog is skipped when the activity is finishing or destroyed, because a dialog
        // cannot be attached to a window that is going away.
        if (!isFinishing && !isDestroyed) {
            val builder = DialogBuilder()
            builder.cancelable = true
            builder.context = this
            builder.message = message
            val confirmTextId = R.string.ok
            // Both buttons wrap the same onResult and differ only in their first argument, so the
            // callback can tell the two choices apart.
            val confirmListener = DialogClickListener(4, onResult)
            builder.showButtons = true
            builder.positiveText = builder.requireContext().getText(confirmTextId)
            builder.positiveListener = confirmListener
            val cancelTextId = R.string.order_cancel
            val cancelListener = DialogClickListener(5, onResult)
            builder.negativeText = builder.requireContext().getText(cancelTextId)
            builder.negativeListener = cancelListener
            val dialog = CommonDialog(builder.requireContext(), 0)
            dialog.builder = builder
            dialog.cancelable = builder.cancelable
            // cancelOnTouchOutside is never set on the builder here, so the dialog keeps the
            // builder's default value.
            dialog.cancelOnTouchOutside = builder.cancelOnTouchOutside
            dialog.showDialog()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        androidx.activity.q_2.a(this, null, 3)
        setContentView(R.layout.activity_common_google_navi)
        // Inflated with no parent, so it is not attached to the layout here and is only kept in
        // bottomEndView.
        val endView = layoutInflater.inflate(R.layout.navi_google_custom_bottom_end, null)
        bottomEndView = endView
        if (endView != null) {
            endView.findViewById<View>(R.id.stopNavi)
                .setOnClickListener(NaviClickListener(this, 0))
            simulateButton = endView.findViewById(R.id.simulateBtn)
            simulateText = endView.findViewById(R.id.simulate_text)
            // Debug builds show the button in the non-simulating state and wire its click handler;
            // other builds hide it and attach no listener.
            if (VellaraDriverHelper.isDebug) {
                simulateButton?.visibility = View.VISIBLE
                updateSimulateButton(false)
                simulateButton?.setOnClickListener(NaviClickListener(this, 3))
            } else {
                simulateButton?.visibility = View.GONE
            }
        }
        // This must follow setContentView, because onNavigatorReady looks up the navigation
        // fragment by id in that layout.
        initNavigationApi()
        onBackPressedDispatcher.addCallback(
            this,
            androidx.fragment.app.P_2(this, 3)
        )
    }

    override fun onDestroy() {
        // Pending work is cancelled first and guidance is stopped before the foreground service
        // manager is cleared. Listeners and destinations are removed before cleanup, and the
        // references are dropped before super.onDestroy.
        pendingTask?.cancel()
        pendingTask = null
        navigator?.stopGuidance()
        NavigationApi.clearForegroundServiceManager()
        navigator?.removeArrivalListener(this)
        navigator?.removeRouteChangedListener(this)
        navigator?.removeRemainingTimeOrDistanceChangedListener(this)
        navigator?.clearDestinations()
        navigator?.cleanup()
        navigator = null
        navigationFragment = null
        super.onDestroy()
    }

    override fun onArrival(arrivalEvent: ArrivalEvent?) {
    }

    /**
     * Every error code is logged, but only codes 1 to 4 get a reaction; toast failures are
     * swallowed so that reporting an error cannot crash the screen.
     */
    override fun onError(i: Int) {
        Logger.tag("CommonGoogleNaviActivity").log(3, "onInitNaviFailure $i")
        when (i) {
            1 -> {
                try {
                    val resources = VellaraDriverHelper.application.resources
                    val statusId = R.string.navi_init_error
                    val statusMessage = resources.getString(statusId)
                    val errorMsg = ToastMessage(3).apply {
                        text = statusMessage
                        duration = 0
                    }
                    ToastHelper.show(errorMsg)
                } catch (e: Exception) {
                }
            }

            2 -> {
                showErrorDialog(getString(R.string.google_navi_privacy_refuse), NaviErrorDialogCallback(this, 0))
            }

            3 -> {
                showErrorDialog(getString(R.string.network_error_tetry), NaviErrorDialogCallback(this, 1))
            }

            4 -> {
                val locationManager = VellaraDriverHelper.application.getSystemService("location") as LocationManager
                // GPS turned off: ask the user to turn it on; otherwise request the location permissions.
                if (!locationManager.isProviderEnabled("gps")) {
                    try {
                        val gpsMsg = VellaraDriverHelper.application.resources.getString(R.string.msg_open_gps)
                        val errorMsg = ToastMessage(3).apply {
                            text = gpsMsg
                            duration = 0
                        }
                        ToastHelper.show(errorMsg)
                    } catch (e: Exception) {
                    }
                } else {
                    // Coarse, fine and background location are requested in one request, with a
                    // tip dialog that has an empty message; the result goes to
                    // LocationPermissionCallback.
                    val permissions = listOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    val callback = LocationPermissionCallback(this, 0)
                    val permissionRequest = PermissionRequest(this, 8)
                    permissionRequest.setPermissions(permissions)
                    permissionRequest.tipDialog = PermissionTipDialog(this, "")
                    permissionRequest.request(androidx.dynamicanimation.animation.a_2(callback, 6))
                }
            }
        }
    }

    override fun onNavigatorReady(navigator: Navigator) {
        Logger.tag("CommonGoogleNaviActivity").log(3, "onNavigatorReady")
        this.navigator = navigator
        // The cast is non-null, so this throws if no fragment of this type exists under that id.
        val fragment = p().A(R.id.common_navi_fragment) as SupportNavigationFragment
        this.navigationFragment = fragment
        fragment.setSpeedLimitIconEnabled(true)
        fragment.setForceNightMode(1)
        fragment.setTrafficIncidentCardsEnabled(true)
        // Setup continues in NaviMapReadyCallback once the map is available.
        fragment.getMapAsync(NaviMapReadyCallback(this))
    }

    public override fun onRouteChanged() {
    }

    public override fun onRemainingTimeOrDistanceChanged() {
    }

}
