package com.vellara.driver.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.vellara.driver.base.MapBaseActivity
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.DriverOrderViewModel
import app.ui.binding.GrabDetailMapBinding
import kotlinx.coroutines.launch
import com.vellara.driver.util.ToastMessage
import overlay.DrivingRouteOverlay
import com.vellara.driver.R
import com.vellara.driver.util.ToastUtil

class GrabOrderDetailActivity : MapBaseActivity() {
    private val viewModel: DriverOrderViewModel by viewModels()
    private lateinit var mBinding: GrabDetailMapBinding
    private var drivingRouteOverlay: DrivingRouteOverlay? = null
    private var polyline: List<LatLonPoint>? = null

    /**
     * Applies the given background and text color to the state label of the bottom panel.
     */
    fun setStateStyle(backgroundRes: Int, textColor: Int) {
        val stateTv = mBinding.bottomPanel.stateTv
        stateTv.setBackgroundResource(backgroundRes)
        stateTv.setTextColor(textColor)
    }

    /**
     * The binding is inflated and its view model set before setContentView, so data-bound views
     * already have their values on the first frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        mBinding = GrabDetailMapBinding.inflate(layoutInflater)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        setContentView(mBinding.root)
        // Padding by the system bar insets keeps content clear of the bars drawn over it under
        // edge-to-edge. The insets are returned, not consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.grabOrderDetailContent)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Back never leaves this screen directly; it always opens the cancel-order dialog instead.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    DialogUtils.showCancelOrderDialog(this@GrabOrderDetailActivity)
                }
            }
        )
        mBinding.bottomPanel.submitButton.setOnClickListener {
            // The dismiss button is wired to onCancelClick. In PICKING it calls pickUpPassenger;
            // in ARRIVE_PICKUP it cancels waiting and the submit button confirms waiting. In any
            // other state the button does nothing.
            when (viewModel.pageState.value) {
                OrderDetailPageState.PICKING -> {
                    DialogUtils.showDialog(
                        this,
                        cancelable = false,
                        dismissBtnText = getString(R.string.finish_order),
                        submitBtnText = getString(R.string.continue_driving),
                        showTitle = true,
                        showQuestion = true,
                        showTitleIcon = false,
                        title = getString(R.string.picked_passenger_question_title),
                        question = getString(R.string.picked_passenger_question_msg),
                        onCancelClick = { viewModel.pickUpPassenger() },
                        onSubmitClick = { }
                    )
                }

                OrderDetailPageState.ARRIVE_PICKUP -> {
                    DialogUtils.showDialog(
                        this,
                        cancelable = false,
                        dismissBtnText = getString(R.string.cancel_waiting),
                        submitBtnText = getString(R.string.continue_waiting),
                        showTitle = true,
                        showTitleIcon = false,
                        title = getString(R.string.waiting),
                        question = null,
                        onCancelClick = { viewModel.cancelWaiting() },
                        onSubmitClick = { viewModel.confirmWaiting() }
                    )
                }

                else -> {}
            }
        }
        // The waiting state gets its own label style; every other state, including null, falls
        // back to the normal style.
        viewModel.pageState.observe(this) { state ->
            when (state) {
                OrderDetailPageState.ARRIVE_PICKUP -> setStateStyle(R.drawable.bg_state_waiting, Color.WHITE)
                else -> setStateStyle(R.drawable.bg_state_normal, Color.BLACK)
            }
        }
        // The location foreground service starts only if notification permission is granted;
        // otherwise nothing is started.
        lifecycleScope.launch {
            val dispatcherAllow = getPostNotificationPermission()
            if (dispatcherAllow) {
                val service = Intent(
                    this@GrabOrderDetailActivity,
                    LocationUpdateService::class.java
                )
                service.action = LocationUpdateService.Action.START.name
                service.putExtra(Intent.EXTRA_TITLE, getNotificationText())
                startForegroundService(service)
            }
        }
        mapView = mBinding.grabDetailMap
        // The MapView must receive onCreate with the saved state before its map is read.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        aMap?.setOnMapLoadedListener(this)
        val myLocationStyle = MyLocationStyle()
            .radiusFillColor(0x00FFFFFF)
            .strokeColor(0x00FFFFFF)
            .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_car_marker))
            .myLocationType(5)
        aMap?.myLocationStyle = myLocationStyle
        mBinding.bottomPanel.iconView.setOnClickListener {
            startActivity(
                Intent(this@GrabOrderDetailActivity, CallPhoneActivity::class.java)
            )
        }
        // The pending order is passed to the view model and then cleared, so a later creation of
        // this screen does not read the same order again.
        viewModel.orderEvents.tryEmit(DriverManager.pendingOrder)
        DriverManager.pendingOrder = null
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null order event sends the driver back to MainActivity. CLEAR_TOP removes
                    // activities above an existing MainActivity. This is collected only while
                    // STARTED.
                    DriverManager.orderEventFlow.collect {
                        if (it == null) {
                            Intent(
                                this@GrabOrderDetailActivity,
                                MainActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }.also {
                                startActivity(it)
                            }
                            Log.d("x", "当前订单被乘客取消了,因此订单被自动返回,onCancel")
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // This is collected from CREATED rather than STARTED, so the unread badge keeps
            // updating while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    AppManager.unreadMessageFlow.collect {
                        mBinding.bottomPanel.msgTv.isVisible = it > 0
                    }
                }
            }
        }
        // Only in debug builds, a tap on the divider moves the order on one step: ASSIGNED to
        // arrived, PICKING to finished.
        mBinding.titleBar.topDivider.setOnClickListener {
            if (BuildConfig.DEBUG) {
                when(viewModel.pageState.value) {
                    OrderDetailPageState.PICKING -> {
                        viewModel.finishOrder()
                    }
                    OrderDetailPageState.ASSIGNED -> {
                        viewModel.arrivePickup()
                    }
                    else -> {

                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.passengerPayEvent.collect {
                // The emitted amount is divided by 100 for display, so 2350 is shown as 23.5.
                DialogUtils.showDialog(
                    context = this@GrabOrderDetailActivity,
                    showTitleIcon = false,
                    showTitle = false,
                    showQuestion = true,
                    dismissBtnText = getString(R.string.custom_fare_reject),
                    submitBtnText = getString(R.string.custom_fare_confirm),
                    cancelable = false,
                    showMessage = true,
                    backgroundColor = "#FFFFFF".toColorInt(),
                    submitBtnBackgroundColor = Color.BLACK,
                    submitBtnTextColor = Color.WHITE,
                    question = getString(
                        R.string.drive_to_destination_msg,
                        it.toDouble() / 100
                    ),
                    onCancelClick = {
                        viewModel.continuePay()
                    },
                    onSubmitClick = { }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so it stops ticking once the screen is destroyed.
        viewModel.countDownTimer?.cancel()
    }
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
        Log.d("x", "onDriveRouteSearched")
        // The previous overlay is removed before every result, so a failed or empty search leaves
        // no stale route drawn.
        drivingRouteOverlay?.removeFromMap()
        // Only code 1000 is handled as a finished search; any other code is just logged.
        if (errorCode == 1000) {
            if (result != null && result.paths != null
                && result.paths.isNotEmpty()
            ) {
                // Only the first returned path is drawn.
                val drivePath = result.paths[0] ?: return
                polyline = drivePath.polyline
                drivingRouteOverlay = DrivingRouteOverlay(
                    aMap, drivePath,
                    LatLonPoint(
                        viewModel.pickupLocation.latitude,
                        viewModel.pickupLocation.longitude
                    ),
                    LatLonPoint(
                        viewModel.dropoffLocation.latitude,
                        viewModel.dropoffLocation.longitude
                    ),
                    R.drawable.start,
                    R.drawable.end
                ).apply {
                    initRoute()
                    setColorfulLine(true)
                    setLineWidth(25f)
                    removeFromMap()
                    addToMap()
                    zoomToSpan()
                }
                // The camera bounds cover the driver's current location, if known, plus every
                // route point.
                val bounds = LatLngBounds.Builder()
                aMap?.myLocation?.let {
                    bounds.include(
                        LatLng(it.latitude, it.longitude)
                    )
                }
                // forEach on a non-null list returns Unit, so the fallback runs only when polyline
                // is null; it then uses pickup and dropoff.
                polyline?.forEach {
                    bounds.include(LatLng(it.latitude, it.longitude))
                }
                    ?: kotlin.run {
                        viewModel.let { viewModel ->
                            bounds.include(
                                LatLng(
                                    viewModel.pickupLocation.latitude,
                                    viewModel.pickupLocation.longitude
                                )
                            ).include(
                                LatLng(
                                    viewModel.dropoffLocation.latitude,
                                    viewModel.dropoffLocation.longitude
                                )
                            )
                        }
                    }
                // 缩放到合适视野
                mBinding.bottomPanel.titleView.post {
                    // Posted so it runs after the pending layout pass, since newLatLngBounds needs
                    // the map's size. 100 is the edge padding in pixels.
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
                }
            } else {
                // 规划路线失败,需要客户端提示
                try {
                    val string = VellaraDriverHelper.getApplication().resources
                        .getString(R.string.route_search_fail_msg)
                    val message = ToastMessage()
                    message.text = string
                    message.duration = 0
                    ToastUtil.show(message)
                } catch (e: Exception) {
                }
            }
        } else {
            Log.d("x", "searchRouteResult fail $errorCode")
        }
    }

    /**
     * 地图加载完毕
     */
    override fun onMapLoaded() {
        super.onMapLoaded()
        val fromAndTo = RouteSearchV2.FromAndTo(
            LatLonPoint(
                viewModel.pickupLocation.latitude,
                viewModel.pickupLocation.longitude
            ),
            LatLonPoint(
                viewModel.dropoffLocation.latitude,
                viewModel.dropoffLocation.longitude
            )
        )
        Log.d("x", "searchRouteResult")
        // The search client is created once and reused. If the constructor throws, routeSearch
        // stays null and the search below is skipped through ?.
        if (routeSearch == null) {
            try {
                routeSearch = RouteSearchV2(this)
                    .apply {
                    setRouteSearchListener(this@GrabOrderDetailActivity)
                }
            } catch (e: AMapException) {
                e.printStackTrace()
            }
        }
        val query = RouteSearchV2.DriveRouteQuery(
            fromAndTo,
            RouteSearchV2.DrivingStrategy.DEFAULT,
            null, null, ""
        ).apply {
            showFields = 17
        }
        // The result arrives asynchronously in onDriveRouteSearched.
        routeSearch?.calculateDriveRouteAsyn(query)
    }
}
