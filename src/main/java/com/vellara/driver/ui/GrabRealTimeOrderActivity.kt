package com.vellara.driver.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import helper.ActivityHelper
import kotlinx.coroutines.launch
import com.vellara.driver.R
import settings.UserSettings
import kotlin.math.roundToInt

class GrabRealTimeOrderActivity : BaseDriverActivity() {
    private val viewModel: OrderHallViewModel2 by viewModels()
    private lateinit var binding: GrabOrderBinding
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

    private var aMap: AMap? = null
    private lateinit var routeSearch: RouteSearchV2
    private var polyline: List<LatLonPoint>? = null
    private var countDownTimer: OrderCountdownTimer? = null

    /**
     * Formats a duration in seconds and a distance in meters for display.
     */
    private fun formatTimeAndDistance(duration: Float, distance: Float): String {
        var time = ""
        // Hours are truncated but minutes are rounded on their own. For 5400 s and 12345 m this
        // gives 1 hour, 30 min, 12.3 km. For 7170 s, minutes round to 120, and 120 % 60 is 0, so
        // only "1 hour" is shown. At exactly 3600 s neither part appears and only the distance is
        // left.
        if (duration > 3600f) {
            time = (duration / 3600).toInt().toString() + getString(R.string.hour)
        }
        val minutes = duration / 60
        return (if (minutes.roundToInt() % 60 > 0) {
            time + (minutes.roundToInt() % 60) + ' ' + getString(R.string.minute) + '，'
        } else {
            time
        }) + (distance / 100).roundToInt() / 10.0f + getString(R.string.km) + ' '
    }

    fun grabOrder() {
        // Both outcomes close this screen; only success opens the order detail first.
        viewModel.grabOrder(
            {
                startActivity(Intent(this, GrabOrderDetailActivity::class.java))
                finish()
            },
            {
                finish()
            }
        )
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
        lifecycleScope.launch {
            // As soon as any order ID is set, this screen closes. This collector is not tied to
            // STARTED, so it also runs while the screen is stopped.
            AppManager.userOrderIdFlow.collect {
                if (it != null) {
                    finish()
                }
            }
        }
        aMap = binding.mapView.map
        // The MapView's onCreate runs only inside the loadMap callback.
        loadMap {
            binding.mapView.onCreate(savedInstanceState)
        }
        binding.iconView.setOnClickListener {
            startActivity(
                Intent(
                    this@GrabRealTimeOrderActivity,
                    CallPhoneActivity::class.java
                )
            )
        }
        binding.submitButton.setOnClickListener {
            DialogUtils.showDialog(
                context = this,
                showTitleIcon = true,
                showTitle = true,
                title = getString(R.string.give_up_question),
                dismissBtnText = getString(R.string.just_do_it_),
                submitBtnText = getString(R.string.i_go_behind),
                cancelable = true,
                onCancelClick = {
                    closeOrder()
                },
                onSubmitClick = {
                    viewModel.updateTitleBar()
                }
            )

        }
        binding.detailView.setOnClickListener {
            // The navigation target is pickup only when ASSIGNED and isPickup; every other case
            // uses dropoff. data[0] is latitude and data[1] is longitude.
            val data = when (viewModel.pageState.value) {
                OrderDetailPageState.ASSIGNED -> {
                    if (viewModel.isPickup) {
                        arrayOf(
                            viewModel.pickupLocation.latitude,
                            viewModel.pickupLocation.longitude
                        )
                    } else {
                        arrayOf(
                            viewModel.dropoffLocation.latitude,
                            viewModel.dropoffLocation.longitude
                        )
                    }

                }

                else -> {
                    arrayOf(
                        viewModel.dropoffLocation.latitude,
                        viewModel.dropoffLocation.longitude
                    )
                }
            }

            val driverDataMsg = getString(
                R.string.driver_data_msg, data[0],
                data[1],
                viewModel.pickupLocation.latitude,
                viewModel.pickupLocation.longitude,
                viewModel.getNavAppName(
                    this,
                    navName = VellaraDriverHelper.getDefaultNavApp()
                )
            )
            openMapStreet(data, driverDataMsg, null)
        }

        binding.submitButton.setOnClickListener {
            DialogUtils.showDialog(
                context = this,
                showTitleIcon = false,
                showTitle = true,
                title = getString(R.string.pickup_passenger_question),
                dismissBtnText = getString(R.string.not_yet),
                submitBtnText = getString(R.string.no_passengers),
                cancelable = true,
                showQuestion = false,
                onCancelClick = {
                    if (viewModel.isPickup) {
                        viewModel.arrivePickup()
                    } else {
                        showArrivedAlter()
                    }
                },
                onSubmitClick = {

                }
            )

        }
        viewModel.elapsedTime.observe(this) {
            binding.tvTimer.text = it
        }
        viewModel.remarkText.observe(this) {
            binding.addrTv.text = it?.let {
                getString(R.string.remark, it)
            } ?: run {
                getString(R.string.unremark)
            }
        }
        viewModel.pendingAction.observe(this) { action ->
            when (action.second) {
                "BUTTON" -> {
                    when (action.first) {
                        BottomButton.OrderChange.name -> {

                        }

                        else -> {
                            // 调用接口
                            startCheckOrderCoroutine(
                                orderId = viewModel.order!!.orderId,
                                type = action.first
                            )
                        }
                    }
                }

                "FINISH" -> {
                    // The detail screen opens only when both the order and its orderId are
                    // non-null.
                    viewModel.order?.let { it ->
                        val intent = Intent(
                            this,
                            OrderDetailActivity::class.java
                        )
                        it.orderId?.let {
                            intent.putExtra("orderId", it)
                            startActivity(intent)
                        }
                    }

                }
            }

        }
        val context = VellaraDriverHelper.getApplication()
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        UserSettings.load()
        ActivityHelper.setup(this, -1, 4)
        lifecycleScope.launch {
            val dispatcherAllow = getPostNotificationPermission()
            if (dispatcherAllow) {
                val service = Intent(
                    this@GrabRealTimeOrderActivity,
                    LocationUpdateService::class.java
                )
                service.action = LocationUpdateService.Action.START.name
                service.putExtra(Intent.EXTRA_TITLE, getNotificationText())
                startForegroundService(service)
            }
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
