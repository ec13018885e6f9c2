/*
 * Shows an order the driver may grab, on a map with its drive route and a bottom panel for taking
 * it. onCreate binds the layout to DriverOrderViewModel, passes on the order waiting in
 * DriverManager, and starts one coroutine per collector. The grab button asks for recording
 * permission and then requests the order detail, while pageState drives the loading dialog and
 * closes the screen on Finish. Once the map has loaded, onMapLoaded starts an asynchronous
 * drive-route search from pickup to dropoff. Its result arrives in onDriveRouteSearched, which
 * draws the first path and animates the camera to frame it with the driver's position.
 */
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
import com.vellara.driver.viewmodel.requestOrderDetail
import com.vellara.driver.enums.PageState
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.CommonHelper
import app.ui.binding.GrabDetailMapBinding
import kotlinx.coroutines.launch
import com.vellara.driver.util.ToastMessage
import overlay.DrivingRouteOverlay
import com.vellara.driver.R
import com.vellara.driver.util.ToastUtil

class GrabOrderDetailActivity : MapBaseActivity() {
    val viewModel: DriverOrderViewModel by viewModels()
    lateinit var mBinding: GrabDetailMapBinding

    companion object {
        const val INITIAL_INDEX = 0
    }
    /**
     * Holds the route currently drawn, so that the next search result can remove it before drawing
     * its own.
     */
    private var drivingRouteOverlay: DrivingRouteOverlay? = null
    /**
     * Points of the last drawn path; the camera bounds are built from them.
     */
    private var polyline: List<LatLonPoint>? = null

    /**
     * Applies the given background and text color to the state label of the bottom panel.
     */
    fun setStateStyle(backgroundRes: Int, textColor: Int) {
        val stateTv = mBinding.bottomPanel.stateTv
        stateTv.setBackgroundResource(backgroundRes)
        stateTv.setTextColor(textColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        mBinding = GrabDetailMapBinding.inflate(layoutInflater)
        // With a lifecycle owner set, LiveData read by the layout through viewModel refreshes the
        // views while the screen is active.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        setContentView(mBinding.root)
        // Edge-to-edge drawing is on, so the root is padded by the system bar insets to keep
        // content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Grabbing needs the recording permission first (it also starts the location service);
        // the grab is then decided by polling the order while the lock counts down.
        mBinding.bottomPanel.submitButton.setOnClickListener {
            if (ClickDebounce.isRapidClick()) return@setOnClickListener
            lifecycleScope.launch {
                // The detail request only runs when the permission call returns true. If it is
                // refused, the click does nothing more.
                if (ServiceController.startRecordWithPermission(this@GrabOrderDetailActivity)) {
                    viewModel.requestOrderDetail()
                }
            }
        }
        // While loading the grab spinner shows; a grab refused for good closes the screen.
        viewModel.pageState.observe(this) { state ->
            when (state) {
                PageState.Loading -> showLoadingDialog()
                PageState.Finish -> {
                    dismissLoadingDialog()
                    finish()
                }
                else -> dismissLoadingDialog()
            }
        }
        // confirmButton is the flight label's copy button, as on the preview page; actionPrimary closes.
        mBinding.titleBar.confirmButton.setOnClickListener(GrabOrderDetailClickListener(this, 2))
        mBinding.titleBar.actionPrimary.setOnClickListener(GrabOrderDetailClickListener(this, 1))
        // The seconds of the lock, the grab's failure and outcome, and the income type.
        lifecycleScope.launch { GrabOrderResumeLauncher(this@GrabOrderDetailActivity)() }
        // Each collector runs in its own coroutine, so one that suspends for a long time does not
        // hold up the others.
        lifecycleScope.launch { CreatedActivityCollector(this@GrabOrderDetailActivity).invoke() }
        lifecycleScope.launch { StartedActivityCollector(this@GrabOrderDetailActivity).invoke() }
        lifecycleScope.launch { OrderDetailLifecycleCollector2(this@GrabOrderDetailActivity).collect() }
        mapView = mBinding.mapView
        // The map view needs onCreate with the saved state before its map is used.
        // setOnMapLoadedListener(this) leads to onMapLoaded, where the route search starts.
        mapView?.onCreate(savedInstanceState)
        aMap = mapView?.map
        aMap?.setOnMapLoadedListener(this)
        // Fill and stroke colors with zero alpha hide the accuracy circle, leaving only the car
        // marker.
        val myLocationStyle = MyLocationStyle()
            .radiusFillColor(0x00FFFFFF)
            .strokeColor(0x00FFFFFF)
            .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_car_marker))
            .myLocationType(5)
        aMap?.myLocationStyle = myLocationStyle
        mBinding.bottomPanel.iconView.setOnClickListener {
            // The phone: the dialer with the passenger's virtual number.
            CommonHelper.dialPhone(this@GrabOrderDetailActivity, viewModel.currentOrder?.passengerVirtualPhone ?: "")
        }
        // The order waiting in DriverManager is handed to the view model and then cleared, so a
        // later screen does not pick up the same order again.
        viewModel.orderEvents.tryEmit(DriverManager.pendingOrder)
        DriverManager.pendingOrder = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.countDownTimer?.cancel()
    }
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
        Log.d("x", "onDriveRouteSearched")
        // The previous route is removed first, so a repeated search never leaves two routes on the
        // map. This happens even when the new result then fails.
        drivingRouteOverlay?.removeFromMap()
        // Only errorCode 1000 leads to drawing. Any other code is just logged.
        if (errorCode == 1000) {
            if (result != null && result.paths != null
                && result.paths.isNotEmpty()
            ) {
                // A null first path returns early, which leaves the map with no route, because the
                // old overlay was already removed.
                val drivePath = result.paths[0] ?: return
                polyline = drivePath.polyline
                drivingRouteOverlay = DrivingRouteOverlay(
                    this, aMap, drivePath,
                    LatLonPoint(
                        viewModel.pickupLocation.latitude,
                        viewModel.pickupLocation.longitude
                    ),
                    LatLonPoint(
                        viewModel.dropoffLocation.latitude,
                        viewModel.dropoffLocation.longitude
                    ),
                    R.mipmap.start,
                    R.mipmap.end
                ).apply {
                    lineWidth = 25f
                    // The overlay is cleared before it is added, so its markers and line are drawn
                    // only once. It is drawn with the pickup and dropoff icons at 25 px width.
                    removeFromMap()
                    addToMap()
                    zoomToSpan()
                }
                // The driver's own position is included when the map has a location fix, so the
                // driver and the route fit on screen together.
                val bounds = LatLngBounds.Builder()
                aMap?.myLocation?.let {
                    bounds.include(
                        LatLng(it.latitude, it.longitude)
                    )
                }
                // forEach returns Unit, so the run block after ?: executes only when polyline is
                // null. In that case the bounds fall back to just the pickup and dropoff points.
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
                    // The camera move is posted to a view's queue, so it runs later on the main
                    // thread instead of inside the search callback. The 100 is the padding in
                    // pixels around the bounds.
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
        // The search object is created only once. If its constructor throws AMapException,
        // routeSearch stays null, and the safe call below skips the search entirely.
        if (routeSearch == null) {
            try {
                routeSearch = RouteSearchV2(this)
                    .apply {
                    // Registering this activity as the listener is what routes the result to
                    // onDriveRouteSearched.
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
        routeSearch?.calculateDriveRouteAsyn(query)
    }
}
