/*
 * Hosts the map navigation view for a driver's current order and keeps it in step with the
 * activity-wide DriverOrderViewModel. onCreateView inflates the binding, hands its navigation view
 * and map to the base class, and registers view-model observers, flow collectors and click
 * handlers. Navigation callbacks from the base class then flow back through this class. They start
 * guidance, redraw the start and end markers, report the planned route, and write location and
 * remaining-distance text into the view model. updateNaviOption switches between an overview
 * layout (show mode 2, speech off) and turn-by-turn guidance (show mode 1, speech on). The
 * markers, route points, bitmaps and the mIsCalculateRoute and isDrawRouteDisabled flags are
 * shared state between these paths, and binding must exist before any method that touches the
 * views runs.
 */
package com.vellara.driver.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.bigkoo.pickerview.view.OptionsPickerView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.navi.enums.MapStyle
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.RouteOverlayOptions
import com.autonavi.ae.maps.CoreEyrieColor
import com.autonavi.ae.maps.CoreRoutePassLineColor
import com.vellara.driver.R
import com.vellara.driver.base.BaseNaviViewFragment
import com.vellara.driver.bean.VellaraLatLng
import app.ui.binding.HomeBinding2 as FragmentNaviViewBinding
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.PageType
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.CommonResultCallback
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import kotlinx.coroutines.launch
import com.vellara.driver.viewmodel.DriverOrderViewModel
import com.vellara.driver.viewmodel.OrderFlowStep
import com.taobao.tao.log.TLog
import app.dialog.CallCustomerDialog
import app.dialog.CancelPolicyDialog
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.ToastDialog
import androidx.core.view.WindowInsetsCompat
import locator.ServiceLocator
import app.logging.Logs
import com.hjq.permissions.XXPermissions
import app.player.ExoPlayerUtil
import app.util.AppUtils
import java.math.RoundingMode
import java.text.DecimalFormat

/** 导航界面对应的Fragment */
class NaviFragment : BaseNaviViewFragment() {

    /**
     * The four markers are added only in onCalculateRouteSuccess and are removed and nulled
     * together by clearMarkers, so null means the marker is not on the map.
     */
    var startInfoMarker: Marker? = null
    var endInfoMarker: Marker? = null
    var endMarker: Marker? = null
    var startMarker: Marker? = null

    /**
     * Assigned in onCreateView; updateBadge, updateProgress and updateNaviOption read it, so
     * calling them before the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNaviViewBinding

    /** 导航是否初始化成功 */
    var mNaviInitSuccess = false

    /**
     * When non-null, onCalculateRouteSuccess places startMarker here, and it is also the position
     * of endInfoMarker.
     */
    var startLatLng: VellaraLatLng? = null

    /** 上一次mapLatLng */
    var mLastLatLng: VellaraLatLng? = null

    /** 当前终点 */
    var endLatLng: VellaraLatLng? = null

    /** 起始点位图 */
    var startPointBitmap: Bitmap? = null
    /**
     * Icon for endMarker; startPointBitmap plays the same role for startMarker and is also handed
     * to the navigation view options.
     */
    var endPointBitmap: Bitmap? = null

    /** 航迹是否被禁止绘制 */
    var isDrawRouteDisabled = false

    /**
     * Created on first need in tryStartNavi and reused afterwards, so repeated taps show the same
     * dialog instance.
     */
    var mToast: CallCustomerDialog? = null
    var mFlightToast: CancelPolicyDialog? = null
    var mNavCancelDialog: DialogContentView? = null
    /**
     * Any previous instance is dismissed before a new one is assigned, and again in onDestroy, so
     * this field holds at most the latest failure dialog.
     */
    var mRouteFailDialog: ToastDialog? = null

    /** The port picker, while shown. */
    var placeholderOverlay: OptionsPickerView<*>? = null

    /** 路线是否已规划成功 */
    var mIsCalculateRoute = false
    /**
     * Scoped to the host activity, so every fragment of that activity reads and writes the same
     * order state.
     */
    val viewModel: DriverOrderViewModel by activityViewModels()

    /**
     * 显示取消行程
     */
    fun showCancelOrderDialog() {
        // Does nothing when the fragment is not attached.
        val activity = activity ?: return
        val commonDialog = DialogParams().apply {
            cancelable = true
            autoDismiss = true
            context = activity
            title = activity.getString(R.string.msg_cancel_order)
            autoDismiss = true
            message = activity.getText(R.string.ok)
            // The positive button goes to DialogOkListener with code 0; the negative listener is
            // empty.
            positiveListener = DialogOkListener(this@NaviFragment, 0)
            negativeText = activity.getText(R.string.order_cancel)
            negativeListener = DialogInterface.OnClickListener { _, _ -> }
        }
        // cancelOnBack mirrors cancelable, while canceledOnTouchOutside takes
        // dismissOnTouchOutside, which this builder leaves at its default.
        DialogContentView(activity, 0)
            .apply {
                data = commonDialog
                cancelOnBack = commonDialog.cancelable
                canceledOnTouchOutside = commonDialog.dismissOnTouchOutside
            }
            .show2()
    }

    /**
     * Sizes a count badge by digit count. Zero or negative hides it. 1 to 9 get a fixed 15 dp
     * width with no padding. 10 and up wrap their content with 4 dp side padding, and anything
     * above 99 reads "99+". For example, 7 shows "7" at 15 dp, and 150 shows "99+" at wrap width.
     */
    fun updateBadge(num: Int, textV: TextView) {
        if (num > 0) {
            textV.visibility = View.VISIBLE
            val params = textV.layoutParams as ViewGroup.LayoutParams
            val v = if (num >= 10) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // 15dp 宽度
                (15.0f * binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
            }
            params.width = v
            textV.layoutParams = params

            textV.text = if (num > 99) "99+" else num.toString()

            if (num >= 10) {
                textV.setBackgroundResource(R.drawable.bg_ff3400_round_corners_7)
                val paddingStart =
                    (binding.root.context.resources.displayMetrics.density * 4.0f + 0.5f).toInt()
                val paddingEnd =
                    (4.0f * binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
                textV.setPadding(paddingStart, 0, paddingEnd, 0)
            } else {
                // Both branches use the same background and differ only in padding.
                textV.setBackgroundResource(R.drawable.bg_ff3400_round_corners_7)
                textV.setPadding(0, 0, 0, 0)
            }
        } else {
            textV.visibility = View.GONE
        }
    }

    /**
     * 更新进度条和文本
     */
    fun updateProgress(progressText: String, progressPercent: Double) {
        // Showing the progress bar and ETA text hides timeText, so the two displays never appear
        // together from this method.
        val binding = binding
        binding.progressView.setProgress(progressPercent)
        binding.etaValue.text = progressText
        binding.progressView.visibility = View.VISIBLE
        binding.etaValue.visibility = View.VISIBLE
        binding.timeText.visibility = View.GONE
    }

    /**
     * Debounced. Shuttle orders always go straight to requestOrderInfo. Other orders are held back
     * with the call-customer dialog while the waiting animation runs or the step is WAIT_CUSTOMER
     * or CUSTOMER_PHONE_CHECK.
     */
    fun tryStartNavi() {
        if (ClickDebounce.isRapidClick()) return
        if (viewModel.order?.businessType == BusinessType.SHUTTLE.type) {
            viewModel.requestOrderInfo()
            return
        }
        val orderState = viewModel.uiState.value
        val isMoveState = when (orderState) {
            OrderFlowStep.WAIT_CUSTOMER,
            OrderFlowStep.CUSTOMER_PHONE_CHECK -> true

            else -> false
        }
        // A null isWaitingAnimation counts as false and a null permissionBlocked as not blocked,
        // because both are compared with true.
        if ((viewModel.isWaitingAnimation.value == true && viewModel.permissionBlocked.value != true) || isMoveState) {
            if (mToast == null) {
                mToast = CallCustomerDialog(requireContext()).apply {
                    gravity = Gravity.CENTER
                }
            }
            mToast?.show2()
            return
        }
        viewModel.requestOrderInfo()
    }

    /**
     *  清除起点，终点marker
     */
    fun clearMarkers() {
        // Each marker is removed from the map before its field is nulled, so a second call finds
        // nothing to remove.
        if (endMarker != null) {
            endMarker!!.remove()
        }
        endMarker = null
        if (startMarker != null) {
            startMarker!!.remove()
        }
        startMarker = null
        if (startInfoMarker != null) {
            startInfoMarker!!.remove()
        }
        startInfoMarker = null
        if (endInfoMarker != null) {
            endInfoMarker!!.remove()
        }
        endInfoMarker = null
    }

    /**
     * 显示详情
     */
    fun showDetailFragment() {
        // Sets pageType to DETAIL even when the preview fragment already exists, and adds
        // OrderPreviewMapFragment to the activity's content container only when findChildFragment
        // returns null. Any exception is printed and reported, not rethrown.
        val activity = activity ?: return
        try {
            val viewModel = viewModel
            viewModel.pageType = PageType.DETAIL
            val fragment = findChildFragment(OrderPreviewMapFragment::class.java)
            if (fragment == null) {
                activity.supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation)
                    // commitAllowingStateLoss lets the add go through after the activity has saved
                    // state, though the transaction is then not kept in that saved state.
                    add(R.id.content, OrderPreviewMapFragment())
                }.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            VellaraUtils.reportError(e)
        }
    }

    /**
     * Without a calculated route, isServiceEnabled is raised first; its observer is registered in
     * onCreateView with code 2. Leaving overview mode and then stopping and starting navigation
     * restarts guidance with speech on.
     */
    fun restartNavi() {
        if (!mIsCalculateRoute) {
            viewModel.isServiceEnabled.value = true
        }
        viewModel.isNaviFullViewMode.value = false
        navi?.stopNavi()
        navi?.startSpeak()
        navi?.startNavi(naviType)
    }

    /**
     * Applies one of two complete view setups and then pushes the options back to the view. true
     * gives the overview: traffic lights and most route markers hidden, show mode 2, no speech, no
     * car lock, compass, traffic layer or arrows, and a 120 dp bottom margin. false gives
     * guidance: all of these enabled, show mode 1, speech on, and an 8 dp bottom margin.
     */
    fun updateNaviOption(isFullView: Boolean) {
        val binding = binding
        val viewOptions = binding.naviView.viewOptions
        viewOptions.setAutoChangeZoom(true)
        startPointBitmap?.let { viewOptions.setStartPointBitmap(it) }
        val layoutParams = binding.naviView.layoutParams as ViewGroup.MarginLayoutParams
        if (isFullView) {
            naviView?.let {
                //车标覆盖物是否可见
                it.setCarOverlayVisible(true)
                //禁用红绿灯
                it.setTrafficLightsVisible(false)
                it.setRouteMarkerVisible(false, false, false, true, true)
            }
            viewOptions.setLayoutVisible(false)
            naviView?.setShowMode(2)
            // 停止播报
            navi?.stopSpeak()
            viewOptions.setAutoLockCar(false)
            viewOptions.setCompassEnabled(false)
            viewOptions.setTrafficLayerEnabled(false)
            viewOptions.setNaviArrowVisible(false)
            val routeOverlayOptions = viewOptions.routeOverlayOptions
            //不使用3D转向箭头
            routeOverlayOptions.setTurnArrowIs3D(false)
            routeOverlayOptions.setOnRouteCameShow(false)
            routeOverlayOptions.setRect(Rect(150, 500, 250, 450))
            // Both colour values come from the transparent colour resource, falling back to -1
            // when the fragment has no context.
            val red = getContext()?.getColor(R.color.transparent)?.toLong() ?: -1L
            val green = getContext()?.getColor(R.color.transparent)?.toLong() ?: -1L
            // 路线灰色路线的颜色不显示
            val color: CoreRoutePassLineColor = CoreRoutePassLineColor()
            color.colorDay = CoreEyrieColor(red, green)
            // The modified overlay options keep the existing rect and arrow settings and only
            // override the passed-line colour for this mode.
            routeOverlayOptions.setRouteGreyColor(color)
            viewOptions.setRouteOverlayOptions(routeOverlayOptions)
            layoutParams.bottomMargin =
                (120.0f * requireContext().resources.displayMetrics.density + 0.5f).toInt()
        } else {
            naviView?.let {
                //车标覆盖物是否可见
                it.setCarOverlayVisible(true)
                //启用红绿灯
                it.setTrafficLightsVisible(true)
                it.setRouteMarkerVisible(true, true, true, true, true)
            }
            naviView?.setShowMode(1)
            viewOptions.setLayoutVisible(true)
            viewOptions.setAutoLockCar(true)
            viewOptions.setCompassEnabled(true)
            viewOptions.setTrafficLayerEnabled(true)
            viewOptions.setNaviArrowVisible(true)
            layoutParams.bottomMargin =
                (8.0f * requireContext().resources.displayMetrics.density + 0.5f).toInt()
            // 创建航线配置类
            val routeOverlayOptions = RouteOverlayOptions().apply {
                setTurnArrowIs3D(true)
                setRouteGreyColor(CoreRoutePassLineColor())
                setOnRouteCameShow(true)
            }
            // 将修改后的配置应用到view
            viewOptions.setRouteOverlayOptions(routeOverlayOptions)
            //开始播报
            navi?.startSpeak()
        }
        // The overview shows the label and the two cards and hides the start slider, action layout
        // and extra text; guidance does the opposite.
        binding.leftLabel.visibility = if (isFullView) View.VISIBLE else View.GONE
        binding.bottomCard.visibility = if (isFullView) View.VISIBLE else View.GONE
        binding.infoCard.visibility = if (isFullView) View.VISIBLE else View.GONE
        binding.startSlider.visibility = if (isFullView) View.GONE else View.VISIBLE
        binding.rightItemBinding.actionLayout.visibility = if (isFullView) View.GONE else View.VISIBLE
        binding.extraText.visibility = if (isFullView) View.GONE else View.VISIBLE
        // The price shows only outside the overview, in GOTO_START_ADDRESS, and while
        // currentPageType is false.
        binding.priceText.visibility =
            if (isFullView || viewModel.uiState.value != OrderFlowStep.GOTO_START_ADDRESS || viewModel.currentPageType.value) View.GONE else View.VISIBLE
        // 判断并设置状态
        if (isDrawRouteDisabled) {
            // Set by other code and reset by onNaviCancel; while true, this branch disables both
            // automatic route drawing and the traffic line.
            viewOptions.setAutoDrawRoute(false)
            viewOptions.setTrafficLine(false)
        } else {
            viewOptions.setAutoDrawRoute(true)
            viewOptions.setTrafficLine(true)
        }
        // 重新设置配置
        naviView?.setViewOptions(viewOptions)
        // Reassigning the params makes the margin change take effect in the layout.
        binding.naviView.layoutParams = layoutParams
        VellaraUtils.logInfo(
            "orderProcess",
            TAG,
            "driverOrderId：${viewModel.orderIdFlow.replayCache.firstOrNull()} updateNaviOption==>isFullView:${isFullView} isHindRouterPath:${isDrawRouteDisabled} "
        )
    }

    /**
     * Logs the arrival point twice, once to each logger, then opens the info windows of whichever
     * markers exist.
     */
    override fun onArriveDestination() {
        super.onArriveDestination()
        Logs.withTag(TAG)
            .log(
                Log.DEBUG,
                "orderProcess",
                "driverOrderId:${viewModel.orderIdFlow.replayCache.firstOrNull()}==>onArriveDestination：${viewModel.currentLocation.value?.latitude},${viewModel.currentLocation.value?.longitude}"
            )
        VellaraUtils.logInfo(
            "orderProcess",
            TAG,
            "driverOrderId:${viewModel.orderIdFlow.replayCache.firstOrNull()}==>onArriveDestination：${viewModel.currentLocation.value?.latitude},${viewModel.currentLocation.value?.longitude}"
        )
        startMarker?.showInfoWindow()
        endMarker?.showInfoWindow()
    }

    /**
     * Clears mIsCalculateRoute even when the fragment is detached. When attached, it replaces any
     * earlier failure dialog with a new one whose click goes to FragmentClickListener with code 1.
     */
    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
        super.onCalculateRouteFailure(result)
        val message =
            "driverOrderId:${viewModel.orderIdFlow.replayCache.firstOrNull()}==>onCalculateRouteFailure==>errorCode：${result?.errorCode}" + "errorDetail:${result?.errorDetail}"
        TLog.logw("orderProcess", TAG, message)
        mIsCalculateRoute = false
        val activity = activity ?: return
        mRouteFailDialog?.dismiss2()
        val string =
            activity.getString(R.string.msg_calculate_route_fail)
        ToastDialog(activity, string).let {
            mRouteFailDialog = it
            it.clickListener = FragmentClickListener(this, 1)
            it.show2()
        }
    }

    /**
     * Starts guidance on the computed route, sets the display mode, redraws markers, and reports
     * the chosen path. mIsCalculateRoute is set only after the markers are placed.
     */
    override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
        val naviPaths = navi?.naviPaths?.values
        val currentPath = navi?.naviPath
        Logs.withTag(TAG)
            .log(
                Log.DEBUG,
                "onCalculateRouteSuccess==>naviPaths:${naviPaths?.map {
                    "pathid:${it.pathid}" + "---allTime:${it.allTime}" + "---allLength:${it.allLength}"
                }}" + "currentPath:pathid:${currentPath?.pathid}" + "---allTim：${currentPath?.allTime}" + "---allLength：${currentPath?.allLength}"
            )
        VellaraUtils.logInfo(
            "orderProcess",
            TAG,
            "driverOrderId:${viewModel.orderIdFlow.replayCache.firstOrNull()}==>onCalculateRouteSuccess==>naviPaths:${naviPaths?.map {
                "pathid:${it.pathid}" + "---allTime:${it.allTime}" + "---allLength:${it.allLength}"
            }}" + "currentPath:pathid:${currentPath?.pathid}" + "---allTim：${currentPath?.allTime}" + "---allLength：${currentPath?.allLength}"
        )
        navi?.startNavi(naviType)
        // 全览模式下路线规划成功后关闭导航播报
        if (viewModel.isNaviFullViewMode.value == true) {
            navi?.stopSpeak()
        }
        // Mode 1 is set first and replaced with 2 only in overview mode, so the final mode follows
        // isNaviFullViewMode.
        naviView?.setShowMode(1)
        //显示全览模式
        if (viewModel.isNaviFullViewMode.value == true) {
            naviView?.setShowMode(2)
        }
        // 清除地图点
        clearMarkers()
        // Each point marker is added only when its coordinate is set; both use the same snippet
        // text.
        if (null != startLatLng) {
            startMarker = aMap?.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            startLatLng?.latitude ?: 0.0,
                            startLatLng?.longitude ?: 0.0
                        )
                    )
                    .snippet(getString(R.string.please_continue_here))
                    .icon(BitmapDescriptorFactory.fromBitmap(startPointBitmap))
            )
        }
        if (null != endLatLng) {
            endMarker = aMap?.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            endLatLng?.latitude ?: 0.0,
                            endLatLng?.longitude ?: 0.0
                        )
                    )
                    .snippet(getString(R.string.please_continue_here))
                    .icon(BitmapDescriptorFactory.fromBitmap(endPointBitmap))
            )
        }
        startInfoMarker?.remove()
        startInfoMarker = null
        endInfoMarker?.remove()
        endInfoMarker = null
        // Label markers are drawn only when isSwitchVisible is true and both the end point and the
        // map exist. The titleText label sits at the end point and the subtitleText label at the
        // start point.
        if (viewModel.isSwitchVisible.value == true && null != endLatLng && null != aMap) {
            getContext()?.let { context ->
                val amapLatLng = endLatLng?.let { LatLng(it.latitude, it.longitude) }
                val amapLatLng1 = startLatLng?.let { LatLng(it.latitude, it.longitude) }

                // A null title becomes an empty label rather than skipping the marker.
                CommonHelper.createMarkerInfoWindow(context, viewModel.titleText.value ?: "")
                    .let { view ->
                        startInfoMarker = aMap?.addMarker(
                            MarkerOptions()
                                .position(amapLatLng)
                                .icon(
                                    BitmapDescriptorFactory.fromView(
                                        view
                                    )
                                )
                        )
                    }
                CommonHelper.createMarkerInfoWindow(context, viewModel.subtitleText.value ?: "")
                    .let { view ->
                        endInfoMarker = aMap?.addMarker(
                            MarkerOptions()
                                .position(amapLatLng1)
                                .icon(
                                    BitmapDescriptorFactory.fromView(
                                        view
                                    )
                                )
                        )
                    }
            }
        }
        // restartNavi reads this flag to decide whether to raise isServiceEnabled.
        mIsCalculateRoute = true
        // Each route point becomes a map of latitude and longitude strings. A missing path gives
        // null, and any exception while mapping also gives null; both are sent as an empty list.
        val coordinateList = try {
            currentPath?.coordList?.map {
                mapOf("latitude" to it.latitude.toString(), "longitude" to it.longitude.toString())
            }
        } catch (e: Exception) {
            null
        }
        // 上报规划路线
        val distance = currentPath?.allLength
        val duration = currentPath?.allTime
        // Every field falls back to zero or an empty list, so a missing path reports distance 0
        // and duration 0 instead of failing. LinkedHashMap keeps the keys in insertion order.
        val params = LinkedHashMap<String, Any>()
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        params["orderId"] = viewModel.order?.driverOrderId ?: 0L
        params["distance"] = distance ?: 0
        params["duration"] = duration ?: 0
        params["navigationPlanModelList"] = coordinateList ?: emptyList<Any>()
        val repository = ServiceLocator.driverRepository()
        // The upload runs as an ApiCallTask2 with code 16, and its result goes to
        // CommonResultCallback with the view model and code 1.
        AppUtils.launchInScope(
            ApiCallTask2(repository, params, CommonResultCallback(viewModel, 1), 16)
        )
    }

    /**
     * Order matters here. The binding is inflated before any observer can touch it, and the view's
     * onCreate runs before its map is read into aMap. aMap is set before the load listener and
     * info-window adapter are attached to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNaviViewBinding.inflate(inflater).apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@NaviFragment.viewModel
        }
        with(binding.naviView) {
            // Shares the bound view with the base class, which reads naviView in updateNaviOption
            // and the callbacks.
            this@NaviFragment.naviView = this
            onCreate(savedInstanceState)
            setAMapNaviViewListener(this@NaviFragment)
            aMap = map
            aMap?.setOnMapLoadedListener(MapLoadedListener(this@NaviFragment, 2))

            aMap?.setInfoWindowAdapter(this@NaviFragment)

        }
        // Starting options hide the layout, disable car lock and compass, use the day style, and
        // apply carMarkerBitmap only when it is non-null.
        with(binding.naviView.viewOptions) {
            setLayoutVisible(false)
            setAutoLockCar(false)
            carMarkerBitmap?.let {
                this.setCarBitmap(it)
            }
            // 是否显示指南针，false为不显示
            setCompassEnabled(false)
            // 设置地图显示模式日夜间模式
            setMapStyle(MapStyle.DAY, null)
            // 重新设置配置
            naviView?.setViewOptions(this)
        }

        // LiveData observers use viewLifecycleOwner, so they stop when the view is destroyed. Each
        // helper instance is told apart by its integer code.
        viewModel.isNaviFullViewMode.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 0)))

        binding.closeIcon.setOnClickListener(FragmentClickListener(this, 0))
        binding.fabButton.setOnClickListener(FragmentClickListener(this, 4))

        binding.titleText.text = ""
        viewModel.permissionBlocked.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 4)))
        viewModel.uiState.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 5)))
        binding.finishSlider.setOnStateChangeListener(OrderStateObserver(this, 6))
        binding.startSlider.setOnStateChangeListener(OrderStateObserver(this, 7))
        binding.leftLabel.setOnClickListener(FragmentClickListener(this, 6))
        binding.infoCard.setOnClickListener(FragmentClickListener(this, 7))
        binding.rightItemBinding.actionPrimary.setOnClickListener(FragmentClickListener(this, 8))
        binding.leftItemBinding.actionPrimary.setOnClickListener(FragmentClickListener(this, 9))
        binding.leftItemBinding.actionSecondary.setOnClickListener(FragmentClickListener(this, 2))
        binding.rightItemBinding.actionSecondary.setOnClickListener(FragmentClickListener(this, 3))
        // These coroutines run in the fragment's lifecycleScope, not the view's, and are cancelled
        // when the fragment itself is destroyed.
        lifecycleScope.launch { StartedSharedFlowObserver(this@NaviFragment)(this) }
        viewModel.clearancePortId.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 3)))
        binding.itemBinding.actionPrimary.setOnClickListener(FragmentClickListener(this, 5))
        // The port control reads the order's port, as the confirm page's port label does; with no
        // port it hides, as the flight label's empty texts do.
        viewModel.clearancePortName.observe(viewLifecycleOwner) {
            binding.itemBinding.actionPrimary.text = it
            binding.itemBinding.actionPrimary.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.pageState.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 8)))
        lifecycleScope.launch { CreatedFlowObserver(this@NaviFragment)(this) }
        // permissionBlocked gets a second observer here with code 1 beside the one with code 4, so
        // each change reaches both.
        viewModel.permissionBlocked.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 1)))
        viewModel.isServiceEnabled.observe(viewLifecycleOwner, Observer(OrderStateObserver(this, 2)))
        lifecycleScope.launch { StartedFlowObserver(this@NaviFragment)(this) }
        binding.itemBinding.actionSecondary.setOnClickListener(FragmentClickListener(this, 10))
        lifecycleScope.launch { RepeatOnStartedJob(this@NaviFragment).run() }

        return binding.root
    }

    /**
     * Cancels and nulls the shared view model's waitTimer, because the view model outlives this
     * fragment. It also dismisses the failure dialog and detaches this listener from navigation
     * before the base teardown.
     */
    override fun onDestroy() {
        clearMarkers()
        val viewModel = viewModel
        viewModel.waitTimer?.cancel()
        viewModel.waitTimer = null
        mRouteFailDialog?.dismiss2()
        mRouteFailDialog = null
        navi?.removeAMapNaviListener(this)
        super.onDestroy()
    }

    /**
     * When emulated guidance ends, the same marker info windows open as on arrival.
     */
    override fun onEndEmulatorNavi() {
        super.onEndEmulatorNavi()
        startMarker?.showInfoWindow()
        endMarker?.showInfoWindow()
    }

    /**
     * Only arbitrates speech. When the media player is speaking, navigation speech is stopped so
     * the two do not overlap. Otherwise it resumes, except in overview mode. The text itself is
     * only logged.
     */
    override fun onGetNavigationText(p0: Int, p1: String?) {
        if (ExoPlayerUtil.isSpeaking) {
            navi?.stopSpeak()
        } else {
            if (viewModel.isNaviFullViewMode.value != true) {
                navi?.startSpeak()
            }
        }
        Logs.withTag(TAG)
            .log(
                Log.DEBUG,
                "onGetNavigationText==>p0:$p0" + "==>p1: $p1" + "  isNaviFullViewMode：${viewModel.isNaviFullViewMode.value}" + " isExoPlaying：${ExoPlayerUtil.isSpeaking}"
            )
        VellaraUtils.logInfo(
            "orderProcess",
            TAG,
            ("onGetNavigationText==>" + " driverOrderId:" + "${viewModel.orderIdFlow.replayCache.firstOrNull()}" + "==>p0:$p0" + "==>p1: $p1" + " isNaviFullViewMode：${viewModel.isNaviFullViewMode.value}" + " isExoPlaying：${ExoPlayerUtil.isSpeaking}")
        )
    }

    /**
     * Clears the init flag and leaves the failure dialog to the base class's showInitFailDialog.
     */
    override fun onInitNaviFailure() {
        super.onInitNaviFailure()
        Logs.withTag(TAG).log(Log.DEBUG, "onInitNaviFailure")
        TLog.logw(
            "orderProcess",
            TAG,
            "driverOrderId:${viewModel.orderIdFlow.replayCache.firstOrNull()}==>onInitNaviFailure"
        )
        mNaviInitSuccess = false
        showInitFailDialog()
    }

    /**
     * Success raises isServiceEnabled for the observer registered with code 2.
     */
    override fun onInitNaviSuccess() {
        Logs.withTag(TAG).log(Log.DEBUG, "onInitNaviSuccess")
        mNaviInitSuccess = true
        viewModel.isServiceEnabled.value = true
    }

    /**
     * Updates are dropped when the location or its coordinate is null; otherwise currentLocation
     * gets a new VellaraLatLng.
     */
    override fun onLocationChange(location: AMapNaviLocation?) {
        Logs.withTag(TAG).log(Log.DEBUG, "onLocationChange:${location?.coord}")
        if (location != null && location.coord != null) {
            viewModel.currentLocation.value = VellaraLatLng(
                location.coord.latitude, location.coord.longitude
            )
        }
    }

    override fun onNaviCancel() {
        VellaraUtils.logInfo("orderProcess", TAG, "driverOrderId:${viewModel.orderIdFlow.replayCache.firstOrNull()}" + "==>onNaviCancel：司机手动取消导航")
        isDrawRouteDisabled = false
        viewModel.isNaviFullViewMode.value = true
        startMarker?.showInfoWindow()
        endMarker?.showInfoWindow()
    }

    /**
     * Builds the remaining-distance and remaining-time text. The text is cleared first, so a null
     * update leaves it empty.
     */
    override fun onNaviInfoUpdate(p0: NaviInfo?) {
        viewModel.remainderText.value = ""
        p0?.let {
            val leftTime = it.pathRetainTime
            val leftDis = it.pathRetainDistance
            val remainider = StringBuilder("")
            val hour = getString(R.string.hour)
            val minute = getString(R.string.minute)
            val oneDecimal = DecimalFormat("0.0")
            val integer = DecimalFormat("#.#").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            val remainder = getString(R.string.remainder)
            // Distances of 1000 m or more show in km with at most one decimal, rounded half up.
            // For example, 2560 m gives 2.56, shown as "2.6". Shorter ones show whole metres with
            // no space after the label.
            if (leftDis >= 1000) {
                val km = getString(R.string.km)
                remainider.append("${remainder} ${integer.format(leftDis.toFloat() / 1000)}${km}" + "  ")
            } else {
                val meter = getString(R.string.meter)
                remainider.append("${remainder}${leftDis}${meter}" + " ")
            }
            // 设置时间
            if (leftTime + 30 >= 3600) {
                remainider.append("${(leftTime + 30) / 3600}${hour}" + " ")
            }
            // Hours and minutes both come from the time rounded to the nearest whole minute. For
            // example, 3700 s gives "1" hour and (3730 / 60) % 60 = 2 minutes, 7170 s gives "2"
            // hours, while 29 s gives 0 minutes and is left out.
            val minLeft = (leftTime + 30) / 60 % 60
            if (minLeft > 0) {
                remainider.append("${minLeft}${minute}")
            }
            viewModel.remainderText.value = remainider.toString()
        }
    }

    /**
     * While the location flag is false, it rechecks on each resume. The flag becomes true only
     * when the GPS provider is on and fine, coarse and background location are all granted to the
     * top activity. With no top activity the check fails.
     */
    override fun onResume() {
        super.onResume()
        if (!hasLocationPermission) {
            val locationManager =
                VellaraDriverHelper.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isLocEnabled = if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                if (VellaraUtils.getAppManager().getTopActivity2() == null) {
                    false
                } else {
                    val activity = VellaraUtils.getAppManager().getTopActivity2() as Context
                    val list = ArrayList<String>()
                    list.addAll(listOf(*permissions))
                    XXPermissions.isGranted(activity, list)
                }
            } else {
                false
            }
            hasLocationPermission = isLocEnabled
            if (isLocEnabled) {
                // GPS is started, navigation stopped and speech reset, with speech restarted only
                // outside overview mode.
                navi?.startGPS()
                navi?.stopNavi()
                navi?.stopSpeak()
                if (viewModel.isNaviFullViewMode.value != true) {
                    navi?.startSpeak()
                }
                viewModel.isServiceEnabled.value = true
            }
        }
        // Audio permission is checked only in the customer-wait, phone-check, drive-to-end and
        // bill-check steps, and only until it has been found granted once. After that, later
        // resumes start no service here.
        if ((viewModel.uiState.value == OrderFlowStep.WAIT_CUSTOMER || viewModel.uiState.value == OrderFlowStep.CUSTOMER_PHONE_CHECK || viewModel.uiState.value == OrderFlowStep.GOTO_END_ADDRESS || viewModel.uiState.value == OrderFlowStep.BILL_CHECK) && !hasAudioPermission) {
            val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
            var isGrantedAudio = false
            if (VellaraUtils.getAppManager().getTopActivity2() != null) {
                val activity = VellaraUtils.getAppManager().getTopActivity2() as Context
                val list = ArrayList<String>()
                list.addAll(listOf(*permissions))
                isGrantedAudio = XXPermissions.isGranted(activity, list)
            }
            hasAudioPermission = isGrantedAudio
            if (isGrantedAudio) {
                // A missing order id is sent as 0.
                ServiceController.startAudioRecordService(
                    viewModel.orderIdFlow.replayCache.firstOrNull() ?: 0L
                )
            }
        }
    }

    /**
     * Sizes the order panel and status-bar spacer from window insets. In multi-window mode the
     * spacer is hidden and gets no inset listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        activity
            ?.window
            ?.decorView
            ?.findViewById<ViewGroup?>(android.R.id.content)
            ?.let {
                // Returning CONSUMED stops the insets here, so views below the content view do not
                // receive them through normal dispatch.
                ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                    // The order panel keeps 20 dp above the navigation bar.
                    val params = binding.orderInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // Example: at density 2.75 with a 66 px navigation bar, 55.5 truncates to 55,
                    // and the margin becomes 121 px.
                    params.bottomMargin = (resources.displayMetrics.density * 20.0f + 0.5f).toInt() +
                            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    binding.orderInfoLayout.layoutParams = params
                    WindowInsetsCompat.CONSUMED
                }
            }
        if (activity?.isInMultiWindowMode == true) {
            binding.spacer.visibility = View.GONE
        } else {
            binding.spacer.visibility = View.VISIBLE
            ViewCompat.setOnApplyWindowInsetsListener(binding.spacer) { v, insets ->
                // The spacer takes the status bar's height.
                v.layoutParams = v.layoutParams.apply { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
                // The insets are passed on unchanged after the spacer is sized.
                insets
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE2 = 0

        /**
         * Tag used by every log call in this class.
         */
        const val TAG = "NaviFragment"

    }

}
