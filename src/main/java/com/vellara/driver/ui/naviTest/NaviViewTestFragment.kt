/*
 * Runs turn-by-turn navigation over a fixed test route. onCreateView inflates the navigation view,
 * hands it to the base fragment's naviView and registers this fragment as its listener. When
 * initialisation reports success, a drive route is requested from the fixed start through one
 * waypoint to the fixed end. A successful calculation then starts navigation straight away, so no
 * user step sits between planning and guidance.
 */
package com.vellara.driver.ui.naviTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.vellara.driver.R
import com.vellara.driver.base.BaseNaviViewFragment
import app.ui.binding.NaviBinding as FragmentNaviViewTestBinding

class NaviViewTestFragment : BaseNaviViewFragment() {
    private lateinit var binding: FragmentNaviViewTestBinding

    /**
     * Each point is latitude then longitude, and the start and end lists each hold a single point.
     */
    private val sList = listOf(NaviLatLng(39.825934, 116.342972))
    private val eList = listOf(NaviLatLng(40.084894, 116.603039))
    private var mWayPointList: List<NaviLatLng> = listOf(NaviLatLng(39.831135, 116.360560))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_navi_view_test, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Stored in the inherited field so the base fragment drives this same view instance.
        naviView = binding.naviView

        naviView?.let {
            it.onCreate(savedInstanceState)
            it.setAMapNaviViewListener(this)
            it.setShowMode(2)
            it.setCarOverlayVisible(false)

            it.setRouteMarkerVisible(false, true, true)
            it.setTrafficLightsVisible(false)
        }

        val viewOptions = binding.naviView.viewOptions
        viewOptions.carBitmap = carMarkerBitmap


        viewOptions.isCompassEnabled = false
        viewOptions.isAutoLockCar = false

        // The options object is edited and then assigned back, because the changes reach the view
        // only through this assignment.
        binding.naviView.viewOptions = viewOptions

        return binding.root
    }

    override fun onInitNaviSuccess() {
        super.onInitNaviSuccess()
        // Runs only after initialisation succeeds, so navi is ready to plan; a null navi silently
        // skips the request and navigation never starts.
        navi?.calculateDriveRoute(sList, eList, mWayPointList, 10)
    }

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult)
        // 1: real GPS navigation
        navi?.startNavi(1)
    }
}
