/*
 * Shows one grabbed order on a map-backed detail screen and closes it on back, the close button or
 * the view model's close event. onCreate binds the layout to GrabOrderDetailViewModel and moves
 * the order stored in DriverSession into the view model. It then starts collectors for location
 * requests, driver position and closing; all of them stop with the activity's lifecycle. The
 * refresh button emits a location request. A successful last-location lookup then asks the view
 * model for the order detail. onMapReady configures the map once it is available and draws the car
 * marker.
 */
package com.vellara.driver.ui.google

import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.vellara.driver.model.DriverSession
import com.vellara.driver.util.safeLaunch
import com.vellara.driver.viewmodel.GrabOrderDetailViewModel
import app.ui.binding.GrabDetailNoMapBinding as ActivityGrabOrderDetailGoogleBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import com.vellara.driver.R

class GrabOrderDetailGoogleActivity : BaseActivity() {
    val viewModel by viewModels<GrabOrderDetailViewModel>()
    private lateinit var mBinding: ActivityGrabOrderDetailGoogleBinding
    private var locationClient: FusedLocationProviderClient? = null

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        mBinding = ActivityGrabOrderDetailGoogleBinding.inflate(layoutInflater)
        mBinding.lifecycleOwner = this
        mBinding.model = viewModel
        setContentView(mBinding.root)
        // Pads the content view by the system bar insets, because edge-to-edge drawing would
        // otherwise put content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.grabOrderDetailContent)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        mBinding.inDisCardUI.tvClose.setOnClickListener {
            finish()
        }
        viewModel.pageState.observe(this) {
        }
        // This collector only gates on the lookup succeeding with a non-null location; the
        // location itself is never passed on. locationClient is assigned further down, so a
        // request emitted while it is still null does nothing.
        lifecycleScope.safeLaunch {
            viewModel.locationRequest.collectLatest {
                locationClient?.lastLocation?.addOnCompleteListener(this@GrabOrderDetailGoogleActivity) { task ->
                    if (task.isSuccessful && task.result != null) {
                        viewModel.requestTriggeredOrderDetail()
                    }
                }
            }
        }
        this.locationClient = LocationServices.getFusedLocationProviderClient(this)
        // The order is handed over once and then cleared from the session, so reopening the screen
        // without a new grab finds no stale order.
        viewModel.orderDetail.tryEmit(DriverSession.grabOrder)
        DriverSession.grabOrder = null
        // 获取 SupportMapFragment 并初始化地图
        val mapFragment = supportFragmentManager.findFragmentById(R.id.google_mapFragment) as SupportMapFragment
        // The activity is the map callback, so the map arrives later in onMapReady.
        mapFragment.getMapAsync(this) // 初始化地图
        lifecycleScope.safeLaunch {
            // Null positions are skipped. If the map is not ready yet, googleMap is null and the
            // camera simply does not move for that update.
            viewModel.driverLocation.collectLatest { location ->
                location ?: return@collectLatest
                val currentLatLng = LatLng(location.latitude, location.longitude)
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f)
                )
            }
        }
        lifecycleScope.safeLaunch {
            viewModel.closeEvent.collectLatest {
                finish()
            }
        }
        mBinding.leftSlidingMenu.mBTNRefresh.setOnClickListener {
            viewModel.locationRequest.tryEmit(Unit)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's countdown together with the screen, so it does not keep ticking
        // after the activity is gone.
        viewModel.countDownTimer?.cancel()
    }

    /**
     * 地图准备完成时调用
     */
    override fun onMapReady(map: GoogleMap) {
        // Everything below uses googleMap as it stands after the base call; if it is still null,
        // the whole block and the car marker are skipped.
        super.onMapReady(map)
        googleMap?.apply {
            this.isTrafficEnabled = true
            this.isMyLocationEnabled = false // 取消定位蓝点
            this.uiSettings.isMyLocationButtonEnabled = false // 关闭定位按钮
            googleMap?.isMyLocationEnabled = false // 取消定位蓝点
            googleMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))
            // Posted so the panel has been measured. A bottom padding equal to its height keeps
            // map controls and the camera centre above the panel rather than under it.
            mBinding.inDisCardUI.layoutGoogleMap.post {
                googleMap?.setPadding(0, 0, 0, mBinding.inDisCardUI.layoutGoogleMap.height)
            }
            // Returning true consumes marker taps, so the map does not apply its default centring
            // or info window.
            setOnMarkerClickListener { true }
        }
        lifecycleScope.safeLaunch(Dispatchers.Main) {
            googleMap?.let { MarkerUtils.showCarMarker(it) }
        }
    }
}
