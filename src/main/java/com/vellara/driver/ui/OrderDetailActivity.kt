/*
 * Shows one order's details: an AMap map view, a fee breakdown list and a countdown, all driven by
 * an activity-scoped OrderDetailViewModel. onCreate sets up the binding, starts two coroutines on
 * lifecycleScope, registers observers on the view model's LiveData and attaches a lifecycle
 * observer for the map. The other methods are map helpers: converting trace points, framing points
 * in the camera, reading the route's two endpoints and offsetting the map logo.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.trace.LBSTraceClient
import com.amap.api.trace.TraceLocation
import com.amap.api.trace.TraceOverlay
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.ui.adapter.FeeDetailAdapter
import com.vellara.driver.viewmodel.OrderDetailViewModel
import app.ui.binding.OrderMapBinding
import kotlinx.coroutines.launch

class OrderDetailActivity : BaseDriverActivity() {
    lateinit var binding: OrderMapBinding
    lateinit var priceAdapter: FeeDetailAdapter
    val viewModel: OrderDetailViewModel by viewModels()
    lateinit var aMap: AMap
    var traceClient: LBSTraceClient? = null
    var traceOverlay: TraceOverlay? = null
    var startMarker: Marker? = null
    var endMarker: Marker? = null
    var startInfoMarker: Marker? = null
    var endInfoMarker:Marker?=null

    var countDownTimer: OrderCountDownTimer?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_order_detail, null, false)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        lifecycleScope.launch {
            loadDriverOrder()
        }
        lifecycleScope.launch { OrderDetailLifecycleCollector(this@OrderDetailActivity)() }

        toolbarBuilder.apply {
            title = getString(R.string.order_detail)
            hasBack = true
            hasOther = true
            build()

        }
        binding.subtitleView.setOnClickListener(MenuClickListener(1))

        //获取地图对象
        aMap = binding.mapView.map
        // aMap is lateinit and read by the helpers below, so it must be assigned before any of
        // them runs.
        lifecycle.addObserver(MapLifecycleObserver(this, savedInstanceState, 2))

        // isPaid has two observers: this one disables taps on the price view once the order is
        // paid, the next hands the value to OrderDetailObserver.
        viewModel.isPaid.observe(this) {
            binding.priceView.isClickable=!it
        }
        viewModel.isPaid.observe(this, OrderDetailObserver(this, OrderDetailObserver.ORDER_DETAIL_INDEX))
        //初始化列表
       priceAdapter= FeeDetailAdapter(1)
       binding.listView.layoutManager=LinearLayoutManager(this)
        binding.listView.adapter = priceAdapter
        viewModel.priceDetails.observe(this, OrderDetailObserver(this, OrderDetailObserver.PRICE_ITEM_INDEX))
        binding.priceView.setOnClickListener {
            VellaraUtils.openFeeDetail(viewModel.orderId.value ?: "")
        }
        viewModel.countdownMillis.observe(this, OrderDetailObserver(this, OrderDetailObserver.COUNT_DOWN_INDEX))
    }

    /**
     * Keeps the map logo above the bottom panel: the panel's height plus 10 dp.
     */
    fun createArrowView() {
        // Example: at density 2.0 the 10 dp term is 20.5, truncated to 20, so a 400 px panel gives
        // a 420 px margin; before rootLayout is laid out its height is 0.
        aMap.uiSettings.setLogoBottomMargin((resources.displayMetrics.density * 10.0f + 0.5f).toInt() + binding.rootLayout.height)
    }

    /**
     * Keeps only each trace location's latitude and longitude, in the same order.
     */
    fun toLatLngList(traceLocations: ArrayList<TraceLocation>): ArrayList<LatLng> {
        val points = ArrayList<LatLng>()
        for (location in traceLocations) {
            points.add(LatLng(location.latitude, location.longitude))
        }
        return points
    }

    fun fitMapBounds(points: List<LatLng>) {
        val boundsBuilder = LatLngBounds.Builder()
        points.forEach { boundsBuilder.include(it) }
        // Posting defers the camera move until after pending layout work on rootLayout; 100 is the
        // padding in pixels kept around the bounds.
        binding.rootLayout.post {
            val bounds = boundsBuilder.build()
            aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        }
    }


    /**
     * Returns [start, end] from the routeLocations pair, or an empty list only when the pair
     * itself is null; a missing coordinate inside the pair becomes 0.0.
     */
    fun getRoutePoints(): List<LatLng> {
        return if (viewModel.routeLocations.value != null) {
            val startLatLng =
                LatLng(viewModel.routeLocations.value?.first?.latitude?.toDouble() ?: 0.0,
                    viewModel.routeLocations.value?.first?.longitude?.toDouble() ?: 0.0)
            val endLatLng =
                LatLng(viewModel.routeLocations.value?.second?.latitude?.toDouble() ?: 0.0,
                    viewModel.routeLocations.value?.second?.longitude?.toDouble() ?: 0.0)
            listOf(startLatLng, endLatLng)
        } else {
            emptyList()
        }
    }

}
