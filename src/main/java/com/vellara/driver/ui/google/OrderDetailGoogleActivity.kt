/*
 * Shows an order's route on a Google map, with a price list and a confirm button. onCreate binds
 * the view model, starts collecting routeLocations, launches collectRoute and requests the map.
 * onMapReady then configures the map and starts observing markerIcons and currentLocation. Once
 * icons have arrived in pendingMarker, each route emission replaces the start and end markers and
 * animates the camera to fit both points. The activity finishes on finishEvent or postSuccess, and
 * onDestroy removes the markers.
 */
package com.vellara.driver.ui.google

import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.vellara.driver.R
import app.ui.binding.OrderDetailBinding3 as ActivityOrderDetailGoogleBinding
import com.vellara.driver.ui.RouteMarkerIcons
import com.vellara.driver.ui.adapter.PriceAdapter
import com.vellara.driver.viewmodel.OrderDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderDetailGoogleActivity : BaseActivity() {

    lateinit var binding: ActivityOrderDetailGoogleBinding

    val viewModel: OrderDetailViewModel by viewModels()

    var startMarker: Marker? = null

    var endMarker: Marker? = null

    lateinit var priceAdapter: PriceAdapter

    /**
     * Set by the markerIcons observer registered in onMapReady, and while it is null, route
     * emissions draw nothing.
     */
    var pendingMarker: RouteMarkerIcons? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailGoogleBinding.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            lifecycleOwner = this@OrderDetailGoogleActivity
            vm = viewModel

            lifecycleScope.launch {
                // Runs in its own coroutine, so the setup below continues while collection lasts
                // for the lifecycle scope.
                viewModel.routeLocations.collect {
                    pendingMarker?.let { marker ->
                        val points = getRoutePoints()
                        // 将地址列表转换为地图标记
                        if (points.isNotEmpty()) {
                            // Old markers are removed first, so at most one start/end pair is
                            // kept.
                            startMarker?.remove()
                            endMarker?.remove()
                            // 添加新标记
                            startMarker = googleMap?.addMarker(
                                MarkerOptions()
                                    .position(points[0])
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(marker.startIcon))
                            )?.apply {
                                tag = marker
                            }

                            // points[1] exists here because a non-empty result from getRoutePoints
                            // always holds two entries.
                            endMarker = googleMap?.addMarker(
                                MarkerOptions()
                                    .position(points[1])
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(marker.endIcon))
                            )?.apply {
                                tag = marker
                            }

                            fitBounds(points)
                        }
                    }
                }
            }
            titleBar().apply {
                title = getString(R.string.order_detail)
                isDisplayHomeAsUpEnabled = true
                isDisplayShowTitleEnabled = true
                onActionBack = {
                    onBackPressed()
                }
                build()
            }
            // Consume clicks on the panel
            orderInfo.setOnClickListener {

            }

            (supportFragmentManager.findFragmentById(R.id.route_map) as SupportMapFragment).getMapAsync(
                this@OrderDetailGoogleActivity
            )

            viewModel.finishEvent.observe(this@OrderDetailGoogleActivity, Observer {
                finish()
            })

            priceAdapter = PriceAdapter(1)
            rvPrice.layoutManager = LinearLayoutManager(this@OrderDetailGoogleActivity)
            rvPrice.adapter = priceAdapter

            viewModel.showCancelDialog.observe(this@OrderDetailGoogleActivity, Observer {
                showSureCancelDialog(
                    getString(R.string.is_cancel_order),
                    "",
                    {

                    },
                    {

                    }
                )
            })

            // Started after the collector above is launched, in a separate coroutine.
            lifecycleScope.launch {
                viewModel.collectRoute()
            }

            confirmOrder.setOnClickListener {
                viewModel.post()
            }

            viewModel.postSuccess.observe(this@OrderDetailGoogleActivity, Observer {
                finish()
            })
        }
    }

    /**
     * Clears both marker references so onDestroy leaves no markers held by this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        startMarker?.remove()
        startMarker = null
        endMarker?.remove()
        endMarker = null
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        googleMap?.run {
            isTrafficEnabled = false
            moveCamera(CameraUpdateFactory.zoomTo(15f))
            binding.map.post {
                // Posting waits for layout so that orderInfo has a measured height, and the bottom
                // padding makes camera moves and bounds fitting use the area above the panel.
                setPadding(0, 0, 0, binding.orderInfo.height)
            }
            // Returning true consumes marker taps, which suppresses the default info window and
            // camera move.
            setOnMarkerClickListener { true }
        }

        // Registered only after the map is ready, so route emissions before this point find
        // pendingMarker null.
        viewModel.markerIcons.observe(this@OrderDetailGoogleActivity, Observer {
            pendingMarker = it
        })

        viewModel.currentLocation.observe(this@OrderDetailGoogleActivity, Observer { result ->
            val center = result?.let { LatLng(it.latitude, it.longitude) } ?: return@Observer
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(center))
        })
    }

    fun getRoutePoints(): List<LatLng> {
        // With no value, the result is an empty list, and any missing coordinate becomes 0.0; for
        // example, a start with a null latitude and longitude 8.5 maps to LatLng(0.0, 8.5).
        val location = viewModel.routeLocations.value ?: return emptyList()

        // 创建并返回起点和终点的LatLng对象列表
        return listOf(
            LatLng(location.first?.latitude?.toDouble() ?: 0.0, location.first?.longitude?.toDouble() ?: 0.0),
            LatLng(location.second?.latitude?.toDouble()?:0.0, location.second?.longitude?.toDouble()?:0.0)
        )
    }

    /**
     * Formats the point as "latitude,longitude", for example LatLng(1.5, 2.0) gives "1.5,2.0", on
     * the main dispatcher.
     */
    suspend fun fetchAddress(
        lng: LatLng
    ): String = withContext(Dispatchers.Main) {
        "${lng.latitude},${lng.longitude}"
    }

    fun fitBounds(points: List<LatLng>) {
        val builder = LatLngBounds.Builder()
        for (point in points) {
            builder.include(point)
        }
        // LatLngBounds.Builder.build throws if no point was included, and the only caller here
        // passes a non-empty list.
        val bounds = builder.build()
        // padding 可以调整地图四周的边距
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
    }

    companion object {

        const val DEFAULT_MODE: Int = 0
    }
}
