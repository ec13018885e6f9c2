package com.vellara.driver.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearchV2
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.OrderHallViewModel2
import app.ui.binding.GrabOrderBindingImpl as GrabOrderBinding
import com.vellara.driver.util.launchCatch
import com.vellara.driver.viewmodel.sendLocationReport
import kotlinx.coroutines.launch
import com.vellara.driver.R
import kotlin.math.roundToInt

class GrabRealTimeOrderActivity : BaseDriverActivity() {
    val viewModel: OrderHallViewModel2 by viewModels()
    lateinit var binding: GrabOrderBinding
    /**
     * Back presses are swallowed for the whole life of this screen.
     */
    private val backPressedCallback =
        lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Consumes back presses
                }
            }
        }

    lateinit var aMap: AMap
    lateinit var routeSearch: RouteSearchV2
    var polyline: List<LatLonPoint>? = null
    var countDownTimer: OrderCountdownTimer? = null

    /**
     * Formats a duration in seconds and a distance in meters for display.
     */
    fun formatTimeAndDistance(duration: Float, distance: Float): String {
        var time = ""
        // Hours and minutes both come from the rounded total of minutes. For 5400 s and 12345 m
        // this gives 1 hour, 30 min, 12.3 km. For 7170 s the total rounds to 120 minutes, so only
        // "2 hour" is shown. At exactly 3600 s only "1 hour" appears before the distance.
        val minutes = (duration / 60).roundToInt()
        if (minutes >= 60) {
            time = (minutes / 60).toString() + getString(R.string.hour)
        }
        return (if (minutes % 60 > 0) {
            time + (minutes % 60) + ' ' + getString(R.string.minute) + '，'
        } else {
            time
        }) + (distance / 100).roundToInt() / 10.0f + getString(R.string.km) + ' '
    }

    /**
     * Gives the offer up (abandonOrder, sent with the driver's position). The screen closes
     * whatever the answer; a refusal for too many give-ups also marks the order mode.
     */
    fun observeOrderState() {
        lifecycleScope.launchCatch {
            viewModel.sendLocationReport(
                { RealTimeOrderCallback(this@GrabRealTimeOrderActivity, 0)(it) },
                { RealTimeOrderCallback(this@GrabRealTimeOrderActivity, 1)(it) }
            )
        }
    }

    /**
     * Opens the target in an outside map app: the driver's default navigation app when there is
     * one, otherwise a chooser titled with the message. data[0] is latitude, data[1] longitude.
     */
    fun openMapStreet(data: Array<Double>, message: String, navApp: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${data[0]},${data[1]}?q=${data[0]},${data[1]}"))
        val packageName = navApp ?: VellaraDriverHelper.getDefaultNavApp()
        if (packageName != null) {
            intent.setPackage(packageName)
            startActivity(intent)
        } else {
            startActivity(Intent.createChooser(intent, message))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GrabOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback.value
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        aMap = binding.mapView.map
        // The map view, location permission, the driver's fixes and the route search follow this
        // screen's lifecycle.
        lifecycle.addObserver(MapLifecycleObserver(this, savedInstanceState, 1))
        // grab_back gives the offer up, the grab button takes it, the location text frames the
        // route.
        binding.iconView.setOnClickListener(GrabRealTimeClickListener(this, 0))
        binding.submitButton.setOnClickListener(GrabRealTimeClickListener(this, 1))
        binding.priceView.setOnClickListener(GrabRealTimeClickListener(this, 2))
        binding.detailView.setOnClickListener {
            // An outside map app to the pickup. data[0] is latitude and data[1] is longitude.
            val data = arrayOf(viewModel.defaultPoint.latitude, viewModel.defaultPoint.longitude)
            val driverDataMsg = getString(
                R.string.driver_data_msg, data[0],
                data[1],
                viewModel.defaultPoint.latitude,
                viewModel.defaultPoint.longitude,
                viewModel.getNavAppName(
                    this,
                    navName = VellaraDriverHelper.getDefaultNavApp()
                )
            )
            openMapStreet(data, driverDataMsg, null)
        }
        // The countdown, the route tips and a move of the driver each have their handler.
        viewModel.elapsedTime.observe(this) {
            RealTimeOrderCallback(this, 3)(it)
        }
        viewModel.remarkText.observe(this) {
            RealTimeOrderCallback(this, 4)(it)
        }
        viewModel.pendingAction.observe(this) {
            RealTimeOrderCallback(this, 5)(it)
        }
        val context = VellaraDriverHelper.getApplication()
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        // The offer named by the intent is loaded; recording needs its permissions.
        lifecycleScope.launch { UserOrderIdEmitter(this@GrabRealTimeOrderActivity).emit() }
        lifecycleScope.launch {
            permissionCheckCoroutine(this@GrabRealTimeOrderActivity)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // From API 31 the vibrator comes from VibratorManager; older versions use the deprecated
        // VIBRATOR_SERVICE.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    getSystemService(
                        VIBRATOR_MANAGER_SERVICE
                    ) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        if (vibrator.hasVibrator()) {
            // Stops any vibration still running when the screen goes away.
            vibrator.cancel()
        }
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
