/*
 * Shows a heat map of orders around wherever the driver leaves the camera, with a car marker at
 * the driver's current location. After onMapReady, each time the camera comes to rest onCameraIdle
 * sends two requests for the new centre. Order statistics come back through a callback and are
 * turned into a heatmap tile overlay on a computation thread. Heat map data goes to the view model
 * through HeatMapDataCallback. tileOverlay and disposable hold the single overlay and the single
 * build in flight; each new response replaces both, and onDestroy releases them. The locate and
 * refresh buttons move the camera to the view model's last known position.
 */
package com.vellara.driver.ui.google

import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.tasks.Task
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.vellara.driver.bean.DispatcherOrdersStatistics
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverSession
import com.vellara.driver.model.HeatMapRepository
import com.vellara.driver.model.OrderStatisticsRepository
import com.vellara.driver.util.safeLaunch
import com.vellara.driver.viewmodel.HeatMapDataCallback
import com.vellara.driver.viewmodel.HeatMapViewModel
import config.AppConfig
import app.ui.binding.OrderMapBinding2 as ActivityHeatMapGoogleBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.vellara.driver.R
import timber.log.Timber

/**
 * Listens for camera idle so data is reloaded only after the user stops panning, not on every
 * frame.
 */
class HeatMapGoogleActivity : BaseActivity(), GoogleMap.OnCameraIdleListener {
    /**
     * The one heat overlay currently on the map; it is removed before any new one is added.
     */
    private var tileOverlay: TileOverlay? = null

    private val logTag = "HeatMapActivity"

    val viewModel by viewModels<HeatMapViewModel>()
    lateinit var binding: ActivityHeatMapGoogleBinding
    /**
     * The pending tile provider build, disposed before a new build starts and when the activity is
     * destroyed.
     */
    private var disposable: Disposable? = null

    private var tileProvider: HeatmapTileProvider? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityHeatMapGoogleBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.model = viewModel
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.mapView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // A full-screen loading layer shows only in Loading; every other state hides it.
        viewModel.pageState.observe(this) {
            when (it) {
                PageState.Loading -> {
                    binding.mapLoadingRl.visibility = View.VISIBLE
                }

                else -> {
                    binding.mapLoadingRl.visibility = View.GONE
                }
            }
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.btnLocation.setOnClickListener {
            requestLastLocation()
        }
        // Refresh drops the overlay at once. A new one appears only when onCameraIdle next runs
        // and its statistics request succeeds.
        binding.ivRefresh.setOnClickListener {
            tileOverlay?.remove()
            tileOverlay = null
            requestLastLocation()
        }

        val supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map_view_content) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
    }

    override fun onDestroy() {
        disposable?.dispose()
        tileOverlay?.remove()
        tileOverlay = null
        super.onDestroy()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Each location the view model publishes moves the car marker; a null location is passed
        // on as a null position.
        lifecycleScope.safeLaunch {
            viewModel.currentLocation.collect { location ->
                val currentMap = googleMap ?: return@collect
                MarkerUtils.updateCarOMMarker(
                    currentMap,
                    newPosition = location?.let { LatLng(it.latitude, it.longitude) }
                )
            }
        }
        viewModel.loadData()
        googleMap?.apply {
            setOnCameraIdleListener(this@HeatMapGoogleActivity)
            isMyLocationEnabled = true
            uiSettings.isMyLocationButtonEnabled = false
            binding.llcGoogleMapCopyright.post {
                setGoogleMapCopyrightPadding(
                    binding.llcGoogleMapCopyright
                )
            }

            // Lift the fixed centre marker above the copyright bar, the header and a 40dp gap
            val view = binding.fixedMarker
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            val copyrightHeight = binding.llcGoogleMapCopyright.height
            params.bottomMargin = binding.llOrderHeaderHeight.height + copyrightHeight +
                (40 * resources.displayMetrics.density + 0.5f).toInt()
            view.layoutParams = params
        }
        requestLastLocation()
    }

    /**
     * Creates the location client lazily and asks for its last location. A SecurityException,
     * thrown when location permission is missing, is logged rather than crashing. The completion
     * listener ignores the task's result and recentres on the view model's location instead.
     */
    fun requestLastLocation() {
        try {
            var task: Task<Location>? = null
            try {
                if (fusedLocationClient == null) {
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                }
                task = fusedLocationClient?.lastLocation
            } catch (e: SecurityException) {
                Timber.tag("b").e("Exception: %s", e.message, e)
            }
            task?.addOnCompleteListener(this) {
                moveCameraToLocation()
            }
        } catch (e: SecurityException) {
            Timber.tag(logTag).e("Exception: %s", e.message, e)
        }
    }

    /**
     * 移动相机到当前位置
     */
    fun moveCameraToLocation() {
        // Does nothing until the view model has a location, so an early tap leaves the camera
        // where it is.
        val location = viewModel.currentLocation.value ?: return

        val currentLatLng = LatLng(location.latitude, location.longitude)
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f)
        )
    }

    /**
     * 地图空闲监听
     */
    override fun onCameraIdle() {
        val cameraPos = googleMap?.cameraPosition
        Timber.tag(logTag).d("onCameraChangeFinish======>$cameraPos")
        cameraPos ?: return
        val target = cameraPos.target ?: return
        // A latitude of exactly 0.0 is treated as no real position, as at the map's default start,
        // so no requests are sent.
        if (target.latitude == 0.0) return
        val center = VellaraLatLng(target.latitude, target.longitude)
        viewModel.cameraCenter.tryEmit(center)

        val params = mutableMapOf<String, Any>().apply {
            // Sent as one "lat,lng" string; a target of (22.5, 114.1) becomes "22.5,114.1".
            this["latlng"] = "${target.latitude},${target.longitude}"
        }
        viewModel.pageState.value = PageState.Loading
        OrderStatisticsRepository.instance.getOrderStatistics(params) { result ->
            viewModel.pageState.value = PageState.Content
            // The old overlay is cleared before the result is checked, so an empty or failed
            // result leaves no overlay and shows a toast.
            tileOverlay?.clearTileCache()
            tileOverlay?.remove()
            tileOverlay = null
            val dispatcherOrdersStatistics = result as? DispatcherOrdersStatistics
            if (dispatcherOrdersStatistics == null || dispatcherOrdersStatistics.isEmpty()) {
                Toast.makeText(
                    this@HeatMapGoogleActivity,
                    R.string.hp_no_orders_for_this_area,
                    Toast.LENGTH_SHORT
                ).show()
                return@getOrderStatistics
            }
            // Cancelling the previous build stops a slower, older build from adding its overlay
            // after a newer one.
            disposable?.dispose()
            disposable = Observable.fromCallable {
                // The provider is built off the main thread; the overlay is added back on the main
                // thread, as the map requires.
                HeatMapViewModel.genTileProviderFromed(dispatcherOrdersStatistics, gradient)
            }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newTileProvider ->
                    tileProvider = newTileProvider
                    // The 0.2 z-index places the heat tiles relative to other map overlays.
                    tileOverlay = googleMap?.addTileOverlay(
                        TileOverlayOptions().tileProvider(newTileProvider).zIndex(0.2f)
                    )
                }, {
                })
        }

        // This request runs independently of the statistics request. A missing city or vehicle is
        // sent as an empty string, and the LinkedHashMap keeps the keys in insertion order.
        val heatMapParams = LinkedHashMap<String, Any>()
        heatMapParams["cityId"] = DriverSession.cityId.value ?: ""
        heatMapParams["tenantId"] = AppConfig.tenantId
        heatMapParams["vehicleId"] = viewModel.vehicleType.value?.vehicleId ?: ""
        heatMapParams["lng"] = target.longitude
        heatMapParams["lat"] = target.latitude
        HeatMapRepository.instance.getHeatMapData(
            heatMapParams,
            HeatMapDataCallback(viewModel, heatMapParams)
        )
    }

    /**
     * Low intensities start at the 0.2 point in a semi-transparent tone and reach the fully opaque
     * tone at 1.0.
     */
    private val gradient = Gradient(
        intArrayOf(
            Color.parseColor("#4DFF6D0D"), Color.parseColor("#FFFF6D0D")
        ), floatArrayOf(0.2f, 1f)
    )
}
