/*
 * Shows an order's route on a map before the driver departs, and draws the start and end markers.
 * onCreateView inflates the binding and wires view clicks and LiveData observers to
 * OrderPageClickListener and OrderPageObserver, each tagged with an integer code. It then
 * initializes the map and starts a coroutine. When the map loads, searchRoute reads start, end and
 * last location from the activity-scoped view model. The route result arrives in
 * onDriveRouteSearched, which replaces routeOverlay, routePoints and the two markers, fits the
 * camera and shows a toast when no path exists. onDestroy removes these map objects, and the
 * companion opens a cancel-order dialog.
 */
package com.vellara.driver.ui

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DriveRouteResultV2
import com.vellara.driver.base.MapFragment
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.DriverOrderViewModel
import app.ui.binding.OrderConfirmBinding
import com.amap.api.maps.CameraUpdateFactory
import com.vellara.driver.util.VellaraUtils
import app.dialog.CallCustomerDialog
import app.dialog.CancelPolicyDialog
import app.dialog.DialogContentView
import com.vellara.driver.base.BaseDialog
import app.dialog.DialogParams
import com.vellara.driver.util.ToastMessage
import com.bigkoo.pickerview.view.OptionsPickerView
import overlay.DrivingRouteOverlay
import com.vellara.driver.R
import app.res.LayoutRes
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import kotlinx.coroutines.launch

public  class OrderConfirmMapFragment : MapFragment() {

    //Fragment 绑定
    lateinit var binding: OrderConfirmBinding
    /**
     * Scoped to the host activity, so the start, end and last locations read here are the same
     * ones the activity and its other fragments see.
     */
    val viewModel: DriverOrderViewModel by activityViewModels()

    /**
     * Polyline of the last successful route, used as the camera bounds; null before the first
     * route and after onDestroy.
     */
    var routePoints: List<LatLonPoint>? = null
    /**
     * Replaced on every successful search; the old overlay is removed from the map at the start of
     * each result callback and in onDestroy.
     */
    var routeOverlay: DrivingRouteOverlay? = null
    /**
     * Set only when viewModel.canDepart is true and the map exists; otherwise it stays null after
     * each route result.
     */
    var startMarker: Marker? = null
    var endMarker: Marker? = null
    var picker: OptionsPickerView<Any?>? = null
    var policyDialog: CancelPolicyDialog? = null
    //对话框
    var callCustomerDialog: CallCustomerDialog? = null
    var cancelDialog: BaseDialog? = null
    var cancelPolicyDialog: CancelPolicyDialog? = null

    /**
     * 屏幕旋转、窗口大小改变等系统配置变化时调用
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 1 初始化地图
     * 2 设置所有点击事件
     * 3 绑定ViewModel数据
     * 4 启动协程任务
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        super.onCreateView(inflater, group, bundle)
        //DataBindingUtil.inflate()按照 fragment_order_confirm_map 布局生成的 Binding 类，封装布局中的所有 View。
        binding = DataBindingUtil.inflate(
            inflater, LayoutRes.fragment_order_confirm_map, null, false
        )
        binding.lifecycleOwner = viewLifecycleOwner//绑定生命周期，做到界面销毁时自动断开、页面不活跃（后台）时自动暂停。
        binding.viewModel = viewModel

        // Every click listener receives this fragment and a distinct code: 0 through 5 across the
        // six views wired in this method.
        binding.iconImage.setOnClickListener(OrderPageClickListener(this, 3))

        binding.processButtonsBinding.bottomBox.setOnClickListener(OrderPageClickListener(this, 4))
 
        binding.orderCard.setOnClickListener(OrderPageClickListener(this, 5))

        binding.slidingButton.setText(StringRes.order_state_init_btn_text)
        // 滑动按钮状态变化监听
        binding.slidingButton.setOnStateChangeListener(
            OrderPageObserver(
                this,
                0
            )
        )

        // LiveData observers use their own code set (1 and 2 here, 0 for the sliding button),
        // wrapped in FunctionObserver with 5.
        viewModel.permissionBlocked.observe(
            viewLifecycleOwner, FunctionObserver(5, OrderPageObserver(this, 1))
        )

        // 初始化地图
        initMap(binding.mapView, bundle)
        // Posting defers the read until after layout; before that both heights are still 0.
        binding.rootLayout.post {
            val logoMargin = binding.rootLayout.height + binding.labelVipBinding.root.height
            // The logo margin has a floor of 1000: heights 600 + 120 = 720 give 1000, while 900 +
            // 200 = 1100 give 1100.
            aMap?.uiSettings?.setLogoBottomMargin(if (logoMargin < 1000) 1000 else logoMargin)
        }
        binding.processButtonsBinding.actionButton.setOnClickListener(OrderPageClickListener(this, 0))
        // These coroutines run in the fragment's lifecycle scope, not the view's. They stay active
        // until the fragment itself is destroyed.
        // 观察订单状态
        viewModel.selectedPortId.observe(viewLifecycleOwner,
                FunctionObserver(5, OrderPageObserver(this, 2)))

        binding.labelVipBinding.labelText.setOnClickListener(OrderPageClickListener(this, 2))
        binding.labelVipBinding.labelIcon.setOnClickListener(OrderPageClickListener(this, 1))
        // StartedStateLauncher is invoked with the launched coroutine's scope as its argument.
        lifecycleScope.launch { StartedStateLauncher(this@OrderConfirmMapFragment)(this) }
        return binding.root

    }

    /**
     * 页面销毁时执行（释放资源、避免内存泄漏）
     * 1 释放路线资源:DrivingRouteOverlay释放
     * 2 移除地图标记: startMarker、endMarker
     * 3 清空引用
     */
    override fun onDestroy() {
        // Map objects are removed from the map before their references are dropped, and all of it
        // runs before super.onDestroy.
        routePoints = null
        routeOverlay?.removeFromMap()
        routeOverlay = null
        startMarker?.remove()
        startMarker = null
        endMarker?.remove()
        endMarker = null
        super.onDestroy()
    }

    /**
     * 地图加载完成时触发
     * 两次刷新地图设置后发起路线搜索。
     */
    override fun onMapLoaded() {
        setupMapUi()
        setupMapUi()
        // The route search starts only here, after the map has loaded, so the overlay has an aMap
        // to draw into.
        searchRoute()
    }

    /**
     * 路线规划结果回调，绘制路线、标记点、视野适配，并处理异常提示。
     */
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
        // 记录日志
        Log.d("y", "onDriveRouteSearched")
        // 清除旧路线，避免与新路线重叠
        routeOverlay?.removeFromMap()
        // 判断搜索结果是否成功
        if (errorCode == 1000) {
            // 获取路线集合 获取第一条路径
            val collection = result?.paths
            // Code 1000 is treated as success; success with no paths shows a toast, while any
            // other code only logs.
            if (!collection.isNullOrEmpty()) {

                //  获取当前路径
                val path = result!!.paths[0] ?: return
                //  起点坐标 转为高德LatLonPoint
                val point = LatLonPoint(viewModel.startLocation.latitude, viewModel.startLocation.longitude)
                //  终点坐标 转为高德LatLonPoint
                val point1 = LatLonPoint(viewModel.endLocation.latitude, viewModel.endLocation.longitude)
                //  起点图标
                val start = R.mipmap.start
                //  终点图标
                val end = R.mipmap.end
                // 创建路线覆盖物 （负责在地图上画线）
                routeOverlay = DrivingRouteOverlay()
                // Icon resources are set to 0 first and then overwritten with the start and end
                // icons further down.
                routeOverlay?.let {
                    it.markers = ArrayList()

                    it.polylines = ArrayList()

                    it.visible = true

                    it.startIconRes = 0

                    it.endIconRes = 0

                    it.points = ArrayList()

                    it.lineVisible = true

                    // This width is overwritten with 15 in the next block before addToMap, so
                    // routes are drawn at 15.
                    it.lineWidth = 25.0f

                    it.map = aMap
                    //保存路线数据
                    it.drivePath = path
                    // 坐标转换
                    it.startPoint = LatLng(point.latitude, point.longitude)
                    it.endPoint = LatLng(point1.latitude, point1.longitude)
                    // 设置起点终点图标
                    it.startIconRes = start
                    it.endIconRes = end
                }

                // The path's polyline decides the camera bounds below; the route overlay draws
                // from drivePath.
                routePoints = path.polyline
                // 绘制路线
                routeOverlay?.let {
                    it.lineVisible = true
                    it.lineWidth = 15.0f
                    // Removing before adding keeps a second addToMap from stacking a duplicate
                    // line.
                    it.removeFromMap()
                    it.addToMap()
                }

                // Route present: the bounds cover every polyline point. Otherwise they cover
                // start, end and lastLocation when that is non-null.
                val builder = LatLngBounds.builder()
                val points = routePoints
                if (points != null) {
                    for (point2 : LatLonPoint in points) {
                        builder.include(LatLng(point2.latitude, point2.longitude))
                    }
                } else {
                    val latLng = viewModel.lastLocation
                    if (latLng != null) {
                        builder.include(LatLng(latLng.latitude, latLng.longitude))
                    }
                    builder.include(LatLng(viewModel.startLocation.latitude, viewModel.startLocation.longitude)).include(LatLng(viewModel.endLocation.latitude, viewModel.endLocation.longitude))
                }
                //移动地图视角（以bound为视野范围）
                binding.rootLayout.post {
                    // Padding is 100 px left and right. The top is 44 dp plus the status bar
                    // height, or 24 dp when that height is 0. The bottom is the root height plus
                    // 54 dp, or 1200 when the root height is 0, which makes panelHeight equal
                    // panelOffset.
                    val panelOffset = VellaraUtils.dpToPx(binding.root.context, 54.0f)
                    val statusBarHeight = VellaraUtils.getStatusBarHeight(binding.root.context)
                    val panelHeight = binding.rootLayout.height + panelOffset
                    val topInset = if (statusBarHeight > 0) statusBarHeight else VellaraUtils.dpToPx(binding.root.context, 24.0f)
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 100, 100,
                            VellaraUtils.dpToPx(binding.root.context, 44.0f) + topInset,
                            if (panelHeight > panelOffset) panelHeight else 1200))
                }
                //清除旧起点、终点
                startMarker?.remove()
                // Old markers are cleared even when canDepart is false, so in that case none
                // remain after a new route.
                startMarker = null
                endMarker?.remove()
                endMarker = null
                //如果需要显示起点终点
                if (viewModel.canDepart && aMap != null) {
                    // context is null while the fragment is detached; then no markers are added
                    // even though the route is drawn.
                    val currentContext = context
                    if (currentContext != null) {
                        val latLng1 = LatLng(viewModel.startLocation.latitude, viewModel.startLocation.longitude)
                        val latLng2 = LatLng(viewModel.endLocation.latitude, viewModel.endLocation.longitude)
                        //  创建起点自定义标注
                        val view = CommonHelper.createMarkerInfoWindow(currentContext, viewModel.startAddressText.value ?: "")
                        //  在地图上添加起点Marker
                        startMarker = aMap?.addMarker(MarkerOptions().position(latLng1).icon(BitmapDescriptorFactory.fromView(view)))
                        //  创建终点自定义标注
                        val view2 = CommonHelper.createMarkerInfoWindow(currentContext, viewModel.endAddressText.value ?: "")
                        // 添加终点Marker
                        endMarker = aMap?.addMarker(MarkerOptions().position(latLng2).icon(BitmapDescriptorFactory.fromView(view2)))
                    }
                }
            } else {
                //没有可用路线，提示错误
                val string = StringRes.route_search_fail_msg
                try {
                    // The toast uses message type 6 with duration 0; any exception from the string
                    // lookup or the show is caught and ignored.
                    val string2 = VellaraDriverHelper.getApplication().resources.getString(string)
                    val message = ToastMessage(6)
                    message.text = string2
                    message.duration = 0
                    ToastUtil.show(message)
                } catch (e: Exception) {
                }
            }
        } else {//搜索失败时记录日志
            Log.w("GrabRealTimeOrderActivity", "searchRouteResult fail $errorCode")
        }
    }

    companion object {
        const val ZERO = 0

        /**
         * 弹对话框的方法：取消订单对话框
         */
        @JvmStatic
        fun showCancelOrderDialog(fragment: OrderConfirmMapFragment) {
            val activity = fragment.activity
            // The dialog opens only for a live activity; a null, finishing or destroyed activity
            // means nothing is shown.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed) {
                val params = DialogParams()
                params.cancelable = true
                params.autoDismiss = true
                params.context = activity
                params.title = activity.getString(StringRes.msg_cancel_order)
                params.positiveText = params.context.getText(StringRes.ok)
                params.autoDismiss = true
                // Only the positive button acts, through DialogClickListener with code 0; the
                // negative button has no listener, and cancelable also sets outside-touch and
                // back-key dismissal.
                params.positiveListener = DialogClickListener(fragment, 0)
                params.negativeText = params.context.getText(StringRes.order_cancel)
                params.negativeListener = null
                val mDialog = DialogContentView(params.context, 0)
                mDialog.data = params
                mDialog.canceledOnTouchOutside = params.cancelable
                mDialog.cancelOnBack = params.cancelable
                mDialog.show2()

            }
        }
    }


    /**
     * 以起点、终点和途经点发起驾车路线搜索
     */
    fun searchRoute() {
        // Start and end come from the view model; lastLocation becomes the waypoint when non-null,
        // and otherwise null is passed to the base overload.
        val point = LatLonPoint(viewModel.startLocation.latitude, viewModel.startLocation.longitude)
        val point1 = LatLonPoint(viewModel.endLocation.latitude, viewModel.endLocation.longitude)
        val waypoint = viewModel.lastLocation
        searchRoute(point, point1, if (waypoint != null) LatLonPoint(waypoint.latitude, waypoint.longitude) else null)
    }

}
