/*
 * Shows a map centred on the driver, where the settled camera centre becomes the chosen dropoff
 * point. Each time the camera stops, updateDropoffLocation publishes that point to the view model,
 * asks it for the order count around it, and starts a background reverse-geocode whose address
 * text becomes the remark. A sequence counter keeps only the newest lookup's result. Tapping the
 * info box, or the view given ActionClickListener2 action 2, opens a driving route to that point
 * named by the current remark. The activity owns the MapView and forwards create, resume, pause,
 * save and destroy to it.
 */
package com.vellara.driver.ui

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.HeatMapLayer
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.launchCatch
import com.vellara.driver.viewmodel.OrderInfoViewModel
import app.ui.binding.MapOrderBinding
import app.logging.Logs
import com.vellara.driver.R
import com.vellara.driver.enums.PageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class HeatMapActivity : BaseDriverActivity() {

    /**
     * Icon for the driver's own location marker; it is created in onCreate and recycled in
     * onDestroy.
     */
    var markerIcon: BitmapDescriptor? = null
    var aMap: AMap? = null
    lateinit var binding: MapOrderBinding

    val viewModel: OrderInfoViewModel by viewModels()
    /**
     * Destroyed and cleared in onDestroy.
     */
    var heatMapLayer: HeatMapLayer? = null
    // The grid layer is added to the map once, by the first heat map drawn.
    var gridLayerAdded = false
    val tag = "HeatMapActivity"
    var initialCameraPending = true
    /**
     * Incremented by each updateDropoffLocation call; a lookup publishes its address only if no
     * newer call has started since.
     */
    private var addressLookupSeq = 0
    val fillColor = 0xFFFFFF
    val strokeColor = 0xFFFFFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = MapOrderBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Pads the top bar with the status bar height on top and the display cutout on the sides,
        // and keeps its own bottom padding. The insets are returned unconsumed, so other views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.locationLayout) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            v.setPadding(
                displayCutout.left, insets.top, displayCutout.right, v.paddingBottom
            )
            windowInsets
        }

        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightNavigationBars = true
            isAppearanceLightStatusBars = true
        }
        // Any state other than Loading dismisses the dialog, so leaving Loading always closes it.
        viewModel.pageState.observe(this) {
            if (it == PageState.Loading) showLoadingDialog() else dismissLoadingDialog()
        }
        binding.navigationIcon.setOnClickListener(ActionClickListener2(this, 0))
        binding.mapView.onCreate(savedInstanceState)

        aMap = binding.mapView.map
        binding.legendLayout.setOnClickListener(ActionClickListener2(this, 1))
        binding.backButton.setOnClickListener(ActionClickListener2(this, 2))

        if (markerIcon == null) {
            markerIcon =
                BitmapDescriptorFactory.fromResource(R.mipmap.location_car_marker)
        }
        // All map setup is skipped when the map view returns no map.
        aMap?.let { map ->
            val myLocationStyle = MyLocationStyle().apply {
                radiusFillColor(fillColor)
                strokeColor(this@HeatMapActivity.strokeColor)
                myLocationIcon(markerIcon)
                myLocationType(5)
                showMyLocation(true)
            }
            map.myLocationStyle = myLocationStyle
            setupMapUi()
            // The style is assigned before the location layer is enabled, so the first marker
            // shown already uses the car icon.
            map.isMyLocationEnabled = true

            // Once loaded, the map loads the heat layer of the selected vehicle type; each fix
            // updates viewModel.driverInfo, and the first one recentres on the driver.
            map.setOnMapLoadedListener(MapLoadedListener(this, 1))
            map.setOnMyLocationChangeListener(MyLocationListener(this, 1))
            map.setOnCameraChangeListener(object :
                AMap.OnCameraChangeListener {
                // Only the settled camera position is of interest.
                override fun onCameraChange(position: CameraPosition?) {
                }

                // Every settled camera position becomes the new dropoff point through
                // updateDropoffLocation.
                override fun onCameraChangeFinish(cp: CameraPosition?) {
                    cp?.target?.let {
                        updateDropoffLocation(it)
                    }
                }
            })
        }
    }

    fun setupMapUi() {
        aMap?.uiSettings?.let {
            it.isMyLocationButtonEnabled = false
            it.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT
            it.isZoomControlsEnabled = false
        }
        // Posting to markerLayout attaches the click listener on a later pass of the main thread's
        // queue, not during onCreate.
        binding.markerLayout.post {
            binding.infoBox.setOnClickListener {
                // Navigation needs both a driver fix and a dropoff point, and rapid repeat taps
                // are ignored. A null remark becomes an empty name.
                if (viewModel.driverInfo.value != null && !ClickDebounce.isRapidClick()) {
                    if (viewModel.dropoffInfo.value != null) {
                        val latLng = LatLng(
                            viewModel.dropoffInfo.value?.latitude!!,
                            viewModel.dropoffInfo.value?.longitude!!,
                        )
                        val wayPoint = Poi(
                            viewModel.remark.value.orEmpty(),
                            latLng,
                            ""
                        )
                        val params = AmapNaviParams(
                            null,
                            null,
                            wayPoint,
                            AmapNaviType.DRIVER,
                            AmapPageType.ROUTE
                        )
                        params.setUseInnerVoice(true)
                        AmapNaviPage.getInstance()
                            .showRouteActivity(applicationContext, params, null)
                    }
                }
            }

        }
    }

    /**
     * Does nothing until a location fix has filled driverInfo. Otherwise it centres on the driver
     * at zoom 15 and makes that position the dropoff point directly, without waiting for the
     * camera listener.
     */
    fun moveCameraToDriver() {
        viewModel.driverInfo.value?.let { loc ->
            val driverLatLng = LatLng(loc.latitude, loc.longitude)
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(driverLatLng, 15f))
            updateDropoffLocation(driverLatLng)
            Logs.withTag(tag).log(3, "changeMapCamera===>$driverLatLng")
        }
    }

    fun updateDropoffLocation(latLng: LatLng) {
        viewModel.dropoffInfo.tryEmit(
            VellaraLatLng(
                latLng.latitude,
                latLng.longitude
            )
        )
        // The order-count request is sent on every call, so each camera settle triggers one.
        viewModel.loadOrderCountWithLatLng(latLng.latitude, latLng.longitude)
        // Resolve the address of the new point and publish it as the remark.
        val lookupSeq = ++addressLookupSeq
        // A new Geocoder with the device locale is built for each lookup. For example, moves to A
        // and then B take sequence numbers 1 and 2. If A's address arrives after B's call, 1 != 2,
        // so A's result is dropped.
        lifecycleScope.launchCatch {
            getAddressFromLocation(
                latLng.latitude,
                latLng.longitude,
                Geocoder(
                    this@HeatMapActivity,
                    Locale.getDefault()
                )
            )?.let { address ->
                address.featureName?.let { featureName ->
                    val subLocality = address.subLocality
                    val countryName = address.countryName

                    // Joins the parts with " · " and skips an empty sub-locality or country;
                    // feature F with sub-locality S and no country gives "F · S". When no address
                    // or feature name is found, nothing is emitted and the previous remark stays.
                    val locationResult = buildString {
                        append(featureName)
                        if (!subLocality.isNullOrEmpty()) {
                            append(" · ")
                            append(subLocality)
                        }
                        if (!countryName.isNullOrEmpty()) {
                            append(" · ")
                            append(countryName)
                        }
                    }
                    if (lookupSeq == addressLookupSeq) {
                        viewModel.remark.tryEmit(locationResult)
                    }
                }
            }
        }
    }


    /** The first address known for the point, or null when the geocoder finds none or fails. */
    suspend fun getAddressFromLocation(latitude: Double, longitude: Double, geocoder: Geocoder): Address? =
        withContext(Dispatchers.IO) {
            // Asks for at most one address and runs the blocking call on the IO dispatcher; any
            // exception becomes null.
            try {
                geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Releases the heat layer and the marker icon before destroying the map view, then closes the
     * SDK route page, and only then calls super.
     */
    override fun onDestroy() {
        heatMapLayer?.let { layer ->
            layer.destroy()
            heatMapLayer = null
        }
        markerIcon?.recycle()
        markerIcon = null
        binding.mapView.onDestroy()
        AmapNaviPage.getInstance().exitRouteActivity()
        super.onDestroy()
    }

    /**
     * The map view pauses before the activity does, and resumes after it.
     */
    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view saves its state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }
}
