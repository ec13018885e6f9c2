/*
 * Shows a driving route on a map for an order: once the map loads it requests a route between the
 * view model's start and end points, and the route result draws an overlay and fits the camera
 * around it. The fragment shares the activity's order view model, which supplies the page type,
 * locations and data-binding state. In preview mode each route result restarts a countdown timer.
 * A window-insets listener, set when the view is created and removed when it is destroyed, keeps
 * the bottom panel clear of the system bars.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.WindowInsetsCompat
import com.amap.api.maps.CameraUpdateFactory
import com.vellara.driver.util.VellaraUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DriveRouteResultV2
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.base.MapFragment
import com.vellara.driver.enums.PageType
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.DriverOrderViewModel
import app.ui.binding.AbstractRouteMapBinding
import kotlinx.coroutines.launch
import com.vellara.driver.util.ToastMessage
import overlay.DrivingRouteOverlay
import com.vellara.driver.R
import app.res.LayoutRes
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

/**
 * 订单预览地图页面
 *
 * 功能说明：
 * - 在地图中规划并展示起点到终点的驾车路线
 * - 预览状态下路线规划完成后启动倒计时
 */
class OrderPreviewMapFragment : MapFragment() {

    /** 日志标识 */
    val TAG: String = BaseFragment::class.java.simpleName

    /** 订单页面 ViewModel */
    val viewModel: DriverOrderViewModel by activityViewModels()

    /** 页面绑定类 */
    lateinit var binding: AbstractRouteMapBinding

    /** 路线规划覆盖物 */
    private var routeOverlay: DrivingRouteOverlay? = null

    /** 路线预览坐标点集合 */
    private var polyline: List<LatLonPoint>? = null

    /** 预览状态下的倒计时 */
    private var routeTimer: OrderCountDownTimer? = null

    /**
     * 设置按钮的背景和文字颜色
     */
    fun setButtonStyle(
        bgRes: Int,
        textColor: Int
    ) {
        // textColor goes to setTextColor, so it must be a resolved color value, while bgRes is a
        // drawable resource id.
        val btn = binding.processPreviewLayout.firstLabel
        btn.setBackgroundResource(bgRes)
        btn.setTextColor(textColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Inflated with no parent and not attached; the returned root is added by the fragment
        // system.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_order_preview_map,
            null,
            false
        )
        // Using the view lifecycle owner ties the binding's observation to the view rather than to
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mViewModel = viewModel

        // The extra button is shown only on the detail page type and hidden for every other type;
        // its clicks go to the shared listener with type 0, and the confirm button's clicks use
        // type 1.
        if (viewModel.pageType == PageType.DETAIL) {
            binding.processPreviewLayout.incidentallyButton.visibility = View.VISIBLE
        } else {
            binding.processPreviewLayout.incidentallyButton.visibility = View.GONE
        }
        binding.processPreviewLayout.incidentallyButton.setOnClickListener(
            FragmentClickListener2(
                this, 0
            )
        )

        val mapView = binding.mapView
        initMap(mapView, savedInstanceState)
        lifecycleScope.launch { IncomeTagLifecycleCollector(this@OrderPreviewMapFragment).collect() }
        lifecycleScope.launch { LifecycleStateCollector(this@OrderPreviewMapFragment).collectWhileStarted() }

        binding.flightLabelVipLayout.confirmButton.setOnClickListener(
            FragmentClickListener2(
                this, 1
            )
        )
        return binding.root
    }



    override fun onDriveRouteSearched(
        result: DriveRouteResultV2?,
        errorCode: Int
    ) {
        Log.d(TAG, "onDriveRouteSearched")

        // The preview countdown restarts on every route result, successful or not; the old timer
        // is cancelled first so that only one runs.
        if (viewModel.pageType == PageType.PREVIEW) {
            routeTimer?.cancel()
            routeTimer = null
            routeTimer = OrderCountDownTimer(this).apply {
                start()
            }
        }

        // The previous route is cleared before the result is checked, so a failed search leaves no
        // route drawn.
        routeOverlay?.removeFromMap()

        // Only errorCode 1000 is treated as success; any other code is only logged below, with no
        // toast.
        if (errorCode == 1000) {
            if (!result?.paths.isNullOrEmpty()) {

                // Only the first returned path is drawn.
                val path = result?.paths?.getOrNull(0) ?: return

                polyline = path.polyline

                routeOverlay = DrivingRouteOverlay(
                    context,
                    aMap,
                    path,
                    LatLonPoint(
                        viewModel.startLocation.latitude,
                        viewModel.startLocation.longitude
                    ),
                    LatLonPoint(
                        viewModel.endLocation.latitude,
                        viewModel.endLocation.longitude
                    ),
                    R.mipmap.start,
                    R.mipmap.end
                )

                routeOverlay?.apply {
                    lineWidth = 25F
                    addToMap()
                }

                // The camera bounds include the current map location when known, then every
                // polyline point; if the path has no polyline, they use the last location plus the
                // start and end points instead.
                val builder = LatLngBounds.builder()

                aMap?.myLocation?.let {
                    builder.include(
                        LatLng(
                            it.latitude,
                            it.longitude
                        )
                    )
                }

                if (polyline != null) {
                    for (pt in polyline!!.iterator()) {

                        builder.include(
                            LatLng(
                                pt.latitude,
                                pt.longitude
                            )
                        )

                    }
                } else {

                    viewModel.lastLocation?.let {
                        builder.include(
                            LatLng(
                                it.latitude,
                                it.longitude
                            )
                        )
                    }

                    builder.include(
                        LatLng(
                            viewModel.startLocation.latitude,
                            viewModel.startLocation.longitude
                        )
                    )
                        .include(
                            LatLng(
                                viewModel.endLocation.latitude,
                                viewModel.endLocation.longitude
                            )
                        )
                }

                // Posted so the panel is laid out and its height is real. Padding in pixels is 100
                // left and right, top 44 dp plus the status bar height (24 dp when that reads 0 or
                // less), bottom the panel height plus 40 dp. E.g. at density 3 a 600 px panel
                // gives 600 + 120 = 720, while a panel still measuring 0 equals the offset, fails
                // the check and falls back to 1200.
                binding.processPreviewLayout.root.post {
                    val panelOffset = VellaraUtils.dpToPx(binding.root.context, 40.0f)
                    val panelHeight = binding.processPreviewLayout.root.height + panelOffset
                    val statusBarHeight = VellaraUtils.getStatusBarHeight(binding.root.context)
                    val topInset = if (statusBarHeight > 0) statusBarHeight else VellaraUtils.dpToPx(binding.root.context, 24.0f)
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 100, 100,
                            VellaraUtils.dpToPx(binding.root.context, 44.0f) + topInset,
                            if (panelHeight > panelOffset) panelHeight else 1200))
                }
            } else {
                try {
                    // A successful search with no paths shows a failure toast; any exception while
                    // building or showing it is swallowed.
                    VellaraDriverHelper.application.resources.getString(StringRes.route_search_fail_msg).let {

                        ToastMessage(6).apply {
                            text = it
                            duration = 0
                        }.let {
                            ToastUtil.show(it)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            Log.w(TAG, "searchRouteResult fail $errorCode")
        }
    }



    override fun onMapLoaded() {
        setupMapUi()
        setupMapUi()
        // The route search gets the view model's start and end points plus the last known
        // location, or null when there is none.
        val startPoint = LatLonPoint(
            viewModel.startLocation.latitude,
            viewModel.startLocation.longitude
        )
        val endPoint = LatLonPoint(
            viewModel.endLocation.latitude,
            viewModel.endLocation.longitude
        )
        searchRoute(
            startPoint, endPoint,
            viewModel.lastLocation?.let {
                LatLonPoint(
                    it.latitude,
                    it.longitude
                )
            }
        )
    }

    companion object {

        const val INITIAL_VALUE = 0
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let {

            // Pads the bottom panel by the system bar inset plus 20 dp rounded to pixels, e.g.
            // density 2.75 gives 55 px, so a 126 px bar yields 181 px; returning CONSUMED keeps
            // these insets from reaching the content's children.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val margin = (20.0f * v.context.resources.displayMetrics.density + 0.5f).toInt()
                binding.processPreviewLayout.root.setPadding(0, 0, 0, barInsets.bottom + margin)
                WindowInsetsCompat.CONSUMED
            }

        }
    }

    override fun onDestroyView() {
        // The listener captures this fragment's binding, so it is removed from the activity's
        // content view before the view is torn down.
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        super.onDestroyView()
    }
}
