/*
 * Shows an AMap navigation view in a fragment and drives a route between fixed points.
 * onCreateView inflates the layout, stores the view in the inherited naviView, forwards
 * savedInstanceState to it and hides the car overlay, traffic lights and compass. Once navigation
 * init succeeds, onInitNaviSuccess asks the inherited navi for a driving route from the start list
 * through the way point to the end list, and onCalculateRouteSuccess then starts navigation. Both
 * calls go through navi?., so nothing happens while navi is null.
 */
package navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.vellara.driver.base.BaseNaviViewFragment
import app.ui.binding.NaviBinding as FragmentNaviViewTestBinding
import app.logging.Logs
import com.vellara.driver.R

class NaviViewFragment : BaseNaviViewFragment() {
    private lateinit var binding: FragmentNaviViewTestBinding

    // 起点坐标
    private val startPoints: List<NaviLatLng> = listOf(NaviLatLng(39.825934, 116.342972))

    // 终点坐标
    private val endPoints: List<NaviLatLng> = listOf(NaviLatLng(40.084894, 116.603039))

    private val wayPoints: List<NaviLatLng> = listOf(NaviLatLng(39.831135, 116.36056))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so any access to it before this assignment throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navi_view_test, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        naviView = binding.naviView
        naviView?.let {
            it.onCreate(savedInstanceState)
            // Registers this fragment for the view's listener callbacks.
            it.setAMapNaviViewListener(this)
            it.setShowMode(2)
            it.setCarOverlayVisible(false)
            it.setRouteMarkerVisible(false, true, true)
            it.setTrafficLightsVisible(false)
        }
        // The options are read, changed and then assigned back below so that the view receives
        // them.
        val options = binding.naviView.viewOptions
        options.setCarBitmap(carMarkerBitmap)
        options.setCompassEnabled(false)
        options.setAutoLockCar(false)
        binding.naviView.viewOptions = options
        return binding.root
    }

    override fun onInitNaviSuccess() {
        val sList = startPoints
        val eList = endPoints
        Logs.withTag(logTag).log(3, "sList：$sList---eList：$eList--wayPointList：$wayPoints")
        // 参数四：算路策略
        navi?.calculateDriveRoute(sList, eList, wayPoints, 10)
    }

    override fun onCalculateRouteSuccess(routeResult: AMapCalcRouteResult?) {
        // routeResult is not inspected, so any successful calculation starts navigation.
        navi?.startNavi(1)
    }

}
