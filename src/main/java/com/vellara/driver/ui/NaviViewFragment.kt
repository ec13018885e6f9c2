/*
 * Runs the driver's in-order navigation screen on a map navigation view, driven by the order step
 * held in the shared ProcessOrderViewModel. Each step change picks a target point, start and end
 * icons and button text, then emits updateNaviPath. The observer of updateNaviPath asks for a new
 * route only once navigation init has succeeded and a target exists. A successful route starts
 * guidance and redraws markers. isNaviFullViewMode switches between an overview with muted voice
 * and floating buttons and a locked guidance mode. Handlers such as updatePathRoute and
 * handleBoxNavi receive this fragment, so several fields are internal.
 */
package com.vellara.driver.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.enums.MapStyle
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.RouteOverlayOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.map3d.library.TransparentCoreRoutePassLineColor
import com.amap.map3d.library.util.AMapUtil
import com.autonavi.ae.maps.CoreRoutePassLineColor
import com.bigkoo.pickerview.view.OptionsPickerView
import com.gyf.immersionbar.ImmersionBar
import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.base.BaseNaviViewFragment
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.databinding.FragmentNaviViewBinding
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.PageState
import com.vellara.driver.floatingWindow.DisplayUtils
import com.vellara.driver.ui.dialog.CancelOrderCallDialog
import com.vellara.driver.ui.dialog.CancelOrderPolicyDialog
import com.vellara.driver.ui.dialog.ConfirmDialog
import com.vellara.driver.ui.dialog.ToastDialog
import com.vellara.driver.util.AliHelper
import com.vellara.driver.util.ClickHelper
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.ScreenHelper
import com.vellara.driver.util.launchCatch
import com.vellara.driver.viewmodel.ProcessOrderViewModel
import com.vellara.driver.viewmodel.OrderFlowStep as OrderUiState
import com.orhanobut.logger.Logger

class NaviViewFragment : BaseNaviViewFragment() {
    companion object {
        val TAG = NaviViewFragment::class.java.simpleName
    }
    private lateinit var binding: FragmentNaviViewBinding
    /**
     * The owner is the host activity, so every fragment of that activity that asks this way gets
     * the same instance, and its values outlive this fragment's view.
     */
    internal val processOrderViewModel: ProcessOrderViewModel by viewModels(ownerProducer = { requireActivity() })
    internal var portPickerView: OptionsPickerView<PortResponseBean.PortBean>? = null
    /**
     * Holds the marker drawn at naviPositionByPoint with endIcon, while endMarker holds the one
     * drawn at starPositionPoint with startIcon.
     */
    private var starMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * Label markers whose icons are inflated views showing the address text;
     * addStartAndEndWindowMarker replaces them.
     */
    private var startMarkerUp: Marker? = null
    private var endMarkerUp: Marker? = null
    /**
     * A null startIcon leaves the start-point bitmap in the navi options untouched, because
     * updateNaviOption only sets it when non-null.
     */
    private var startIcon: Bitmap? = null
    private var endIcon: Bitmap? = null
    private var calculateRouteFailDlg: ToastDialog? = null
    /**
     * Set true only in onCalculateRouteSuccess and false on failure; while false, startNavi also
     * requests a route recalculation.
     */
    private var isCalculateRouteSuccess = false
    /**
     * The updateNaviPath observer returns early while this is false, and onInitNaviSuccess
     * re-emits updateNaviPath so a skipped request is retried.
     */
    private var isInitNaviSuccess = false
    /**
     * Route target and destination marker position; a null value makes the path observer skip
     * recalculation.
     */
    internal var naviPositionByPoint: LatLonPoint? = null
    /**
     * Set only in the INIT step and null in the others, so the start marker and address labels
     * appear only on the INIT route.
     */
    internal var starPositionPoint: LatLonPoint? = null
    /**
     * The clearance position in the INIT and GOTO_END_ADDRESS steps, and null otherwise.
     */
    internal var passedPositionByPoint: LatLonPoint? = null
    /**
     * True only in WAIT_CUSTOMER; it is cleared at every step change and on navi cancel. While
     * true, updateNaviOption turns off automatic route drawing and the traffic line.
     */
    internal var isHindRouterPath = false
    private var waitCountDownTimer: CountDownTimer? = null
    private var cancelOrderCallDialog: CancelOrderCallDialog? = null
    internal var cancelOrderPolicyDialog: CancelOrderPolicyDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's returned view is discarded; this fragment returns its own binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNaviViewBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = processOrderViewModel
        // Pushes the back button below the status bar by 8dp. For example, a 72px status bar plus
        // 8dp at density 3 (24px) gives a 96px top margin; with no activity, only the status bar
        // height is used.
        val params = binding.orderBack.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = (ImmersionBar.getStatusBarHeight(this) + (activity?.let { DisplayUtils.dp2px(it, 8f) } ?: 0))
        binding.orderBack.layoutParams = params
        // Registers the navi view with the base class before anything calls getMAMapNaviView. It
        // also installs the full-view observer.
        mapNaviInit(savedInstanceState)
        binding.orderBack.setOnClickListener{ activity?.finish() }
        binding.fbtnBack.setOnClickListener{activity?.finish()}
        val params2 = binding.addressLayout.layoutParams as ViewGroup.MarginLayoutParams
        params2.topMargin =
            ImmersionBar.getStatusBarHeight(this) + (activity?.let { ScreenHelper.dip2px(it, 8f) } ?: 0)
        binding.addressLayout.layoutParams = params2
        // Stays empty until an order step fills it in.
        binding.address.text = ""
        observeOrderState()
        // The listener receives true once the button is slid to the end, which advances the order
        // step. activity!! throws if the fragment is detached.
        binding.slidingButton.setOnStateChangeListener {
            if (it) {
                processOrderViewModel.gotoNext(activity!!)
            }
        }
        // This copy is the one visible in guidance mode, because showFloatingView shows it only
        // when full view is off.
        binding.slidingButtonNavi.setOnStateChangeListener {
            if (it) {
                processOrderViewModel.gotoNext(activity!!)
            }
        }

        binding.orderBtnLocation.setOnClickListener {
            lifecycleScope.launchCatch {
                handleOrderBtnLocation(it, this@NaviViewFragment)
            }
        }
        binding.boxNavi.setOnClickListener {
            lifecycleScope.launchCatch {
                handleBoxNavi(it, this@NaviViewFragment)
            }
        }

        // Two button sets each have a detail button; the double-click guard keeps one tap from
        // opening the page twice.
        binding.orderBtnsNavi.orderBtnDetail.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick()) {
                goProcessOrderDetail()
            }
        }

        binding.orderBtns.orderBtnDetail.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick()) {
                goProcessOrderDetail()
            }
        }
        initCancelOrder()
        initPortInfo()
        // Casts the host to BaseActivity to show or hide loading, so a different host type would
        // throw here.
        processOrderViewModel.pageState.observe(viewLifecycleOwner) {
            activity?.let { act ->
                if (it == PageState.Loading) {
                    (act as BaseActivity).showLoading()
                } else {
                    (act as BaseActivity).dismissLoading()
                }
            }
        }
        // Registered last, after the order-state observer that fills in the target points it
        // reads.
        setUpdatePathObserve()
        return binding.root
    }

    /**
     * Requests a route if none has been calculated yet. Clearing full view makes the mode observer
     * call updateNaviOption(false). Guidance is stopped and then started again so it restarts with
     * the current route and voice turned on.
     */
    internal fun startNavi() {
        if (!isCalculateRouteSuccess) {
            processOrderViewModel.updateNaviPath.value = true
        }
        processOrderViewModel.isNaviFullViewMode.value = false
        getMAMapNavi()?.stopNavi()
        startSpeak()
        getMAMapNavi()?.startNavi(getNaviType())
    }

    /**
     * Adds the detail fragment into R.id.content only when getFragment finds none, so repeated
     * taps don't stack copies. commitAllowingStateLoss lets the commit go through even after state
     * is saved, and any exception is reported instead of thrown.
     */
    private fun goProcessOrderDetail() {
        val activity = requireActivity()
        try {
            if (getFragment(OrderPreviewMapFragment::class.java) == null) {
                val fragmentTransaction =
                    activity.getSupportFragmentManager().beginTransaction()
                fragmentTransaction.setCustomAnimations(
                    R.anim.frag_in_animation,
                    R.anim.frag_out_animation
                ).add(R.id.content, OrderPreviewMapFragment(OrderPreviewMapFragment.PageType.DETAIL))
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AliHelper.reportCustomException(e)
        }

    }

    /**
     * Both cancel buttons share one handler. The collector is restarted each time the lifecycle
     * reaches STARTED and cancelled when it drops below.
     */
    private fun initCancelOrder() {
        binding.orderBtns.btnCancel.setOnClickListener{ cancelOrder() }
        binding.orderBtnsNavi.btnCancel.setOnClickListener{ cancelOrder() }
        lifecycleScope.launchCatch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initCancelOrderCollector(this@NaviViewFragment)
            }
        }
    }

    /**
     * Shows the call dialog instead of the cancel policy in two cases. The first is a realtime
     * order whose wait countdown has not finished. The second is a step of CUSTOMER_PHONE_CHECK or
     * GOTO_END_ADDRESS. For example, a realtime order in WAIT_CUSTOMER with 2 minutes left shows
     * the dialog, while a non-realtime order at GOTO_START_ADDRESS goes to cancelPolicy.
     */
    private fun cancelOrder() {
        if (!ClickHelper.isFastDoubleClick()) {
            val orderUiState = processOrderViewModel.orderUiState.value
            val needCallOtherPhone =
                (orderUiState == OrderUiState.CUSTOMER_PHONE_CHECK) || (orderUiState == OrderUiState.GOTO_END_ADDRESS)
            if ((processOrderViewModel.timeType.value != null
                        && (processOrderViewModel.timeType.value == OrderTimeType.REALTIME.type
                        && !processOrderViewModel.downTimeFinished)) || needCallOtherPhone
            ) {
                // The dialog is created once and reused on later taps.
                if (cancelOrderCallDialog == null) {
                    cancelOrderCallDialog = CancelOrderCallDialog(context!!)
                }
                cancelOrderCallDialog?.showDialog()
                return
            }
            processOrderViewModel.cancelPolicy()

        }
    }

    /**
     * Asks for confirmation first; only the positive button calls the view model's cancelOrder,
     * and the negative button only closes the dialog.
     */
    internal fun cancelOrderNow() {
        val activity: FragmentActivity = requireActivity()
        ConfirmDialog.Builder(activity)
            .setMessage(activity.getString(R.string.msg_cancel_order))
            .setPositiveButton(
                R.string.ok
            ) { _: DialogInterface?, _: Int ->
                processOrderViewModel.cancelOrder(requireActivity())
            }
            .setNegativeButton(
                R.string.order_cancel
            ) { _: DialogInterface?, _: Int -> }
            .create()
            .showDialog()

    }

    /**
     * The port arrow and click handling apply only when originalClearancePortId is exactly 0; null
     * or any other value removes the arrow and ignores taps.
     */
    private fun initPortInfo() {
        processOrderViewModel.originalClearancePortId.observe(viewLifecycleOwner) {
            if (it == null || it != 0) {
                binding.tvPort.setCompoundDrawables(null, null, null, null)
            } else {
                val drawable =  context?.getDrawable(R.mipmap.icon_arrow_right)
                // setCompoundDrawables draws using the bounds already set, so a 20dp square is set
                // first.
                drawable?.setBounds(
                    0, 0,
                    ScreenHelper.dip2px(context!!, 20f),
                    ScreenHelper.dip2px(context!!, 20f)
                )
                binding.tvPort.setCompoundDrawables(null, null, drawable, null)
            }
        }
        binding.boxPortInfo.setOnClickListener {
            if (processOrderViewModel.originalClearancePortId.value == null || processOrderViewModel.originalClearancePortId.value != 0) {
                return@setOnClickListener
            }
            lifecycleScope.launchCatch {
                handlePortInfoClick(this@NaviViewFragment)
            }
        }
    }

    /**
     * Every step emission first resets both sliding buttons, the wait timer, the back buttons, the
     * tips and the hidden-route flag, then the matching branch sets its own values.
     */
    private fun observeOrderState() {
        processOrderViewModel.recoverSlideBtn.observe(viewLifecycleOwner) {
            binding.slidingButton.changeState(false, false)
            binding.slidingButtonNavi.changeState(false, false)
        }
        // Target points and icons are assigned before updateNaviPath is set true, because setValue
        // on the main thread notifies active observers at once and the path observer reads these
        // fields.
        processOrderViewModel.orderUiState.observe(viewLifecycleOwner) {
            binding.slidingButton.changeState(false, false)
            binding.slidingButtonNavi.changeState(false, false)
            Log.d(TAG, "observeOrderState $it")
            processOrderViewModel.waitDownTimerVisible.setValue(false)
            binding.orderBack.visibility = View.GONE
            binding.fbtnBack.visibility = View.GONE
            processOrderViewModel.naviTips.setValue("")
            isHindRouterPath = false
            when (it) {
                // Overview of the whole trip: start and end icons are both set, and the clearance
                // point is kept as a passed point.
                OrderUiState.INIT -> {
                    processOrderViewModel.isNaviFullViewMode.value=true
                    binding.slidingButton.setText(R.string.order_state_init_btn_text)
                    binding.slidingButtonNavi.setText(R.string.order_state_init_btn_text)
                    processOrderViewModel.addressLayoutVisibility.value=false
                    binding.orderBack.visibility = View.VISIBLE
                    binding.fbtnBack.visibility = View.GONE
                    naviPositionByPoint = processOrderViewModel.endPosition
                    passedPositionByPoint = processOrderViewModel.clearancePosition
                    starPositionPoint = processOrderViewModel.startPosition
                    startIcon = getStartIconBitmap()
                    endIcon = getEndIconBitmap()
                    processOrderViewModel.updateNaviPath.value = true
                }

                // The pickup point becomes the target and uses the start icon as its end marker.
                // startNavi may already have requested a route, so updateNaviPath can fire twice
                // here.
                OrderUiState.GOTO_START_ADDRESS -> {
                    binding.slidingButton.setText(R.string.order_state_goto_start_address_btn_text)
                    binding.slidingButtonNavi.setText(R.string.order_state_goto_start_address_btn_text)
                    processOrderViewModel.addressLayoutVisibility.value=true
                    binding.address.text = processOrderViewModel.startAddress.value
                    naviPositionByPoint = processOrderViewModel.startPosition
                    passedPositionByPoint = null
                    starPositionPoint = null
                    startIcon = null
                    endIcon = getStartIconBitmap()
                    setOrderDetailTitle()
                    startNavi()
                    processOrderViewModel.updateNaviPath.value = true
                }

                // Route drawing is hidden while waiting at pickup. The countdown runs only for
                // realtime orders.
                OrderUiState.WAIT_CUSTOMER -> {
                    isHindRouterPath = true
                    processOrderViewModel.isNaviFullViewMode.value = true
                    binding.slidingButton.setText(R.string.order_state_wait_customer_btn_text)
                    binding.slidingButtonNavi.setText(R.string.order_state_wait_customer_btn_text)
                    processOrderViewModel.addressLayoutVisibility.value = true
                    binding.address.text = processOrderViewModel.startAddress.value
                    naviPositionByPoint = processOrderViewModel.startPosition
                    passedPositionByPoint = null
                    starPositionPoint = null
                    startIcon = null
                    endIcon = getStartIconBitmap()
                    if (processOrderViewModel.timeType.value != null && processOrderViewModel.timeType.value == OrderTimeType.REALTIME.type) {
                        processOrderViewModel.waitDownTimerVisible.value = true
                        startWaitDownTime()
                    }
                    processOrderViewModel.updateNaviPath.value = true
                }

                // The destination becomes the target with the clearance point as the passed point,
                // and guidance restarts.
                OrderUiState.GOTO_END_ADDRESS -> {
                    binding.slidingButton.setText(R.string.order_state_goto_end_address_btn_text)
                    binding.slidingButtonNavi.setText(R.string.order_state_goto_end_address_btn_text)
                    binding.address.text = processOrderViewModel.endAddress.value
                    processOrderViewModel.addressLayoutVisibility.value=true
                    naviPositionByPoint = processOrderViewModel.endPosition
                    passedPositionByPoint = processOrderViewModel.clearancePosition
                    starPositionPoint = null
                    startIcon = null
                    endIcon = getEndIconBitmap()
                    startNavi()
                    processOrderViewModel.updateNaviPath.value = true
                }

                else -> {}
            }
        }
    }

    /**
     * The navi view must receive onCreate with the saved state before use. The default car bitmap
     * is replaced only when a custom one exists.
     */
    private fun mapNaviInit(savedInstanceState: Bundle?) {
        setMAMapNaviView(binding.naviView)
        getMAMapNaviView()?.let { naviView ->
            naviView.onCreate(savedInstanceState)
            naviView.setAMapNaviViewListener(this)
            setAMap(naviView.map)
            val option = binding.naviView.viewOptions
            option.isLayoutVisible = false
            option.isAutoLockCar = false
            val navicarBitmap: Bitmap? = getCarIconBitmap()
            if (navicarBitmap !=null){
                option.carBitmap = navicarBitmap
            }
            option.isCompassEnabled = false
            option.setMapStyle(MapStyle.DAY, null)
            getMAMapNaviView()?.viewOptions = option
        }
        // Every full-view change, including the current value on start, reapplies the view
        // options.
        processOrderViewModel.isNaviFullViewMode.observe(viewLifecycleOwner){
            updateNaviOption(it)
        }
    }


    /**
     * The emitted value is ignored, so any emission, true or false, triggers an update. Markers
     * are cleared before recalculation and redrawn in onCalculateRouteSuccess.
     */
    private fun setUpdatePathObserve() {
        processOrderViewModel.updateNaviPath.observe(viewLifecycleOwner) { update ->
            Logger.t(TAG).d("updateNaviPath>>>>")
            if (naviPositionByPoint == null) {
                Logger.t(TAG).d("updateNaviPath>>>>订单未初始化")
                return@observe
            }
            if (!isInitNaviSuccess) {
                Logger.t(TAG).d("updateNaviPath>>>>导航未初始化")
                return@observe
            }
            val fullViewMode = processOrderViewModel.isNaviFullViewMode.value ?: false
            updateNaviOption(fullViewMode)
            val endPoint = naviPositionByPoint?.let {
                NaviLatLng(
                    naviPositionByPoint?.latitude ?: 0.0,
                    naviPositionByPoint?.longitude ?: 0.0
                )
            }
            // endPoint cannot be null here because the observer already returned when
            // naviPositionByPoint was null.
            val endList: List<NaviLatLng> = listOf(endPoint!!)
            clearStarEndMarker()
            lifecycleScope.launchCatch {
                updatePathRoute(this@NaviViewFragment,endList)
            }

        }
    }

    /**
     * Removes each marker from the map and drops the reference, so a later remove call does
     * nothing.
     */
    private fun clearStarEndMarker() {
        starMarker?.remove()
        starMarker = null
        endMarker?.remove()
        endMarker = null
        startMarkerUp?.remove()
        startMarkerUp = null
        endMarkerUp?.remove()
        endMarkerUp = null
    }

    /**
     * Draws the target with endIcon and, when a start point exists, the start with startIcon.
     */
    private fun addStartAndEndMarker() {
        naviPositionByPoint?.let {
            val markerOptions = MarkerOptions()
            val latLng: LatLng =
                AMapUtil.convertToLatLng(it)
            markerOptions.position(latLng)
            val markerIcon = BitmapDescriptorFactory.fromBitmap(endIcon)
            markerOptions.icon(markerIcon)
            starMarker = getAMap()?.addMarker(markerOptions)
        }

        starPositionPoint?.let {
            val markerOptions = MarkerOptions()
            val latLng: LatLng =
                AMapUtil.convertToLatLng(it)
            markerOptions.position(latLng)
            val markerIcon = BitmapDescriptorFactory.fromBitmap(startIcon)
            markerOptions.icon(markerIcon)
            endMarker = getAMap()?.addMarker(markerOptions)
        }
    }

    /**
     * Reads the current options, changes them and writes them back at the end, together with the
     * bottom margin. Full view uses 120dp of margin and locked mode uses 54dp.
     */
    private fun updateNaviOption(isFullViewMode: Boolean) {
        val option: AMapNaviViewOptions = binding.naviView.viewOptions
        option.isAutoChangeZoom = true
        startIcon?.let { option.setStartPointBitmap(it) }
        option.setEndPointBitmap(endIcon)
        val params = binding.naviView.layoutParams as ViewGroup.MarginLayoutParams
        if (isFullViewMode) {
            getMAMapNaviView()?.setCarOverlayVisible(true)
            getMAMapNaviView()?.setTrafficLightsVisible(false)
            getMAMapNaviView()?.setRouteMarkerVisible(false,false,false,true,true)
            option.isLayoutVisible = false
            setFullViewMode()
            pauseSpeak()
            option.isAutoLockCar = false
            option.isCompassEnabled = false
            option.isTrafficLayerEnabled = false
            option.isNaviArrowVisible = false
            val overlayOptions = option.routeOverlayOptions
            overlayOptions.isTurnArrowIs3D = false
            overlayOptions.setOnRouteCameShow(false)
            // In full view the passed-route color is transparent, so the traveled part of the
            // route disappears; -1L is used if there is no context.
            val rect = Rect(150, 500, 250, 450)
            overlayOptions.setRect(rect)
            overlayOptions.routeGreyColor = TransparentCoreRoutePassLineColor(
                context?.getColor(R.color.transparent)?.toLong() ?: -1L,
                context?.getColor(R.color.transparent)?.toLong() ?: -1L
            )
            option.setRouteOverlayOptions(overlayOptions)
            params.bottomMargin = DisplayUtils.dp2px(context!!, 120f)
        } else {
            getMAMapNaviView()?.setCarOverlayVisible(true)
            getMAMapNaviView()?.setTrafficLightsVisible(true)
            getMAMapNaviView()?.setRouteMarkerVisible(true, true, true, true, true)
            setLockedMode()
            option.isLayoutVisible = true
            option.isAutoLockCar = true
            option.isCompassEnabled = true
            option.isTrafficLayerEnabled = true
            option.isNaviArrowVisible = true
            params.bottomMargin = DisplayUtils.dp2px(context!!, 54f)
            // Locked mode builds fresh overlay options, which drops the full-view rect and
            // transparent color set earlier.
            val routeOverlayOptions = RouteOverlayOptions().apply {
                isTurnArrowIs3D = true
                routeGreyColor = CoreRoutePassLineColor()
                setOnRouteCameShow(true)
            }
            option.setRouteOverlayOptions(routeOverlayOptions)
            startSpeak()
        }
        showFloatingView(isFullViewMode)
        // Applied after both branches, so a hidden route stays hidden in either mode.
        if (isHindRouterPath){
            option.isAutoDrawRoute = false
            option.isTrafficLine =false
        } else {
            option.isAutoDrawRoute = true
            option.isTrafficLine =true
        }
        getMAMapNaviView()?.viewOptions = option
        binding.naviView.layoutParams = params
    }

    /**
     * The two button groups are complementary: full view shows the location button, bottom box and
     * navi box, while guidance mode shows the navi sliding button and menu.
     */
    private fun showFloatingView(isShow: Boolean) {
        binding.orderBtnLocation.setVisibility(if (isShow) View.VISIBLE else View.GONE)
        binding.bottomBox.setVisibility(if (isShow) View.VISIBLE else View.GONE)
        binding.boxNavi.setVisibility(if (isShow) View.VISIBLE else View.GONE)
        binding.slidingButtonNavi.setVisibility(if (isShow) View.GONE else View.VISIBLE)
        binding.orderBtnsNavi.orderBtnsMenu.setVisibility(if (isShow) View.GONE else View.VISIBLE)
    }


    /**
     * Re-emits updateNaviPath so a step applied before init finished gets its route now.
     */
    override fun onInitNaviSuccess() {
        super.onInitNaviSuccess()
        Logger.t(TAG).d("onInitNaviSuccess")
        isInitNaviSuccess = true
        processOrderViewModel.updateNaviPath.value = true
    }

    /**
     * Offers a way to settings, but skips the dialog when the activity is finishing or destroyed.
     */
    override fun onInitNaviFailure() {
        super.onInitNaviFailure()
        Logger.t(TAG).d("onInitNaviFailure")
        isInitNaviSuccess = false
        val activity: FragmentActivity = requireActivity()
        if (activity.isFinishing() || activity.isDestroyed()) {
            return
        }
        ConfirmDialog.Builder(activity)
            .setMessage(activity.getString(R.string.msg_map_init_fail))
            .setPositiveButton(
                R.string.ok
            ) { _: DialogInterface?, _: Int ->
                CommonHelper.getInstance().navigateToSettings(activity)
            }
            .setNegativeButton(
                R.string.order_cancel
            ) { _: DialogInterface?, _: Int -> }
            .create()
            .showDialog()
    }


    /**
     * Starts guidance on the new route. Locked mode is set first and then switched to full view
     * when needed, with voice paused in full view. Markers and address labels are redrawn after
     * that.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult)
        getMAMapNavi()?.startNavi(getNaviType())
        lifecycleScope.launchCatch {
            if (processOrderViewModel.isNaviFullViewMode.value == true) {
                pauseSpeak()
            }
            setLockedMode()
            if (processOrderViewModel.isNaviFullViewMode.value == true) {
                setFullViewMode()
            }
            addStartAndEndMarker()
            addStartAndEndWindowMarker()
        }
        isCalculateRouteSuccess = true
    }
    /**
     * Closes any earlier failure dialog before creating a new one, so only one is shown.
     * Confirming returns to full view.
     */
    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {
        super.onCalculateRouteFailure(aMapCalcRouteResult)
        isCalculateRouteSuccess = false
        val activity: FragmentActivity = requireActivity()

        calculateRouteFailDlg?.closeDialog()
        calculateRouteFailDlg = ToastDialog(activity, activity.getString(R.string.msg_calculate_route_fail))

        calculateRouteFailDlg?.setPositiveButtonListener{
          processOrderViewModel.isNaviFullViewMode.setValue(true)
        }
        calculateRouteFailDlg?.showDialog()
    }


    /**
     * Publishes each navigation fix to the view model; a null location or coordinate is ignored.
     */
    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {
        super.onLocationChange(aMapNaviLocation)
        Logger.t(TAG).d("onLocationChange:${aMapNaviLocation?.coord}")
        aMapNaviLocation?.coord?.run {
            processOrderViewModel.currPosition.value = LatLonPoint(latitude, longitude)
        }
    }

    /**
     * Tips are cleared first, so a null update leaves them empty.
     */
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        super.onNaviInfoUpdate(naviInfo)
        processOrderViewModel.naviTips.value=""
        naviInfo?.let {
            processOrderViewModel.naviTips.value = getFriendlyPathTips(
                it.pathRetainTime,
                it.pathRetainDistance
            )
        }
    }

    override fun onEndEmulatorNavi() {
        super.onEndEmulatorNavi()
    }

    override fun onArriveDestination() {
        super.onArriveDestination()
    }

    /**
     * Restores route drawing and returns to the overview.
     */
    override fun onNaviCancel() {
        super.onNaviCancel()
        isHindRouterPath = false
        processOrderViewModel.isNaviFullViewMode.setValue(true)
    }

    /**
     * Old labels are always removed, even when none are drawn again. New ones need the view
     * model's addressMarkerVisible flag, a start point (only in INIT) and a map.
     */
    private fun addStartAndEndWindowMarker() {

        startMarkerUp?.remove()
        startMarkerUp =  null
        endMarkerUp?.remove()
        endMarkerUp =  null
        if (!processOrderViewModel.addressMarkerVisible){return}
        if (starPositionPoint == null) return
        if (getAMap() == null) return
        var startLL: LatLng? = null
        var endLL: LatLng? = null
        starPositionPoint?.let {
            startLL = LatLng(it.latitude, it.longitude)
        }
        naviPositionByPoint?.let {
            endLL = LatLng(it.latitude, it.longitude)
        }

        var startV = createInfoWindowView(processOrderViewModel.startAddressNoName.value ?: "")
        startMarkerUp = getAMap()?.addMarker(MarkerOptions().position(startLL).icon(BitmapDescriptorFactory.fromView(startV)))
        var endV = createInfoWindowView(processOrderViewModel.endAddressNoName.value ?: "")
        endMarkerUp = getAMap()?.addMarker(MarkerOptions().position(endLL).icon(BitmapDescriptorFactory.fromView(endV)))
    }

    /**
     * Inflated without a parent so it can be turned into a bitmap icon; a layout without
     * tv_snippet simply shows no text.
     */
    private fun createInfoWindowView(snippet: String): View {
        val mView: View = LayoutInflater.from(context).inflate(R.layout.custom_amap_info_window, null)
        val text: TextView? = mView.findViewById(R.id.tv_snippet)
        text?.setText(snippet)
        return mView
    }

    /**
     * Cancels any running timer first so only one ticks. The progress maximum is the duration in
     * ms, so a countdownTime of 300000 gives a maximum of 300000. downTimeFinished stays false
     * until the finish callback.
     */
    private fun startWaitDownTime() {
        val millsFuture: Long = processOrderViewModel.countdownTime
        waitCountDownTimer?.cancel()
        waitCountDownTimer = null
        waitCountDownTimer = createWaitCountDownTimer(millsFuture, this@NaviViewFragment)
        binding.lineProgressView.setMaxProgress(millsFuture)
        processOrderViewModel.downTimeFinished = false
        waitCountDownTimer?.start()
    }

    /**
     * Shows the timer and remaining time and hides the timeout label on each update.
     */
    internal fun waitCountDownUpdateUI(timeLeftFormatted: String, progress: Double) {
        binding.lineProgressView.setProgress(progress)
        binding.orderDownTime.text = timeLeftFormatted
        binding.lineProgressView.visibility = View.VISIBLE
        binding.orderDownTime.visibility = View.VISIBLE
        binding.orderDownTimeout.visibility = View.GONE
    }

    /**
     * Fills the bar to its full duration and sets downTimeFinished, after which cancelOrder no
     * longer forces the call dialog for realtime orders.
     */
    internal fun waitCountDownUpdateUIOnFinish(durationInMillis: Long) {
        binding.lineProgressView.setProgress(durationInMillis.toDouble())
        processOrderViewModel.downTimeFinished = true
        binding.lineProgressView.visibility = View.GONE
        binding.orderDownTime.visibility = View.GONE
        binding.orderDownTimeout.visibility = View.VISIBLE
    }

    /**
     * Non-realtime orders get the title text, the use time and a suffix, with the use time colored
     * and set to 24dp. For example, a 5-character title and an 11-character time color characters
     * 5 to 16. Realtime orders set the view model title instead.
     */
    private fun setOrderDetailTitle() {
        if (processOrderViewModel.timeType.value == null || processOrderViewModel.timeType.value != OrderTimeType.REALTIME.type) {
            val startTitle: String =
                binding.root.context.getString(R.string.order_state_goto_start_detail_title)
            val useTime: String = processOrderViewModel.useTime.value ?: ""
            val spannableString = SpannableStringBuilder(
                startTitle + useTime + binding.root.context.getString(R.string.order_state_goto)
            )
            val startColorTextSize: Int = startTitle.length
            val endColorTextSize: Int = startTitle.length + useTime.length
            val startColor = binding.root.context.getColor(R.color.color_316BFD)
            val foregroundColorSpan = ForegroundColorSpan(startColor)
            spannableString.setSpan(
                foregroundColorSpan,
                startColorTextSize, endColorTextSize,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(24, true), startColorTextSize, endColorTextSize,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.orderDetailTitle.text = spannableString
        } else {
            processOrderViewModel.orderDetailTitle.setValue(
                context?.getString(R.string.order_state_goto_start_title)
            )
        }
    }


    /**
     * Removes markers, stops the timer and closes the failure dialog before the base cleanup runs.
     */
    override fun onDestroy() {
        clearStarEndMarker()
        waitCountDownTimer?.cancel()
        waitCountDownTimer = null
        calculateRouteFailDlg?.closeDialog()
        calculateRouteFailDlg = null
        super.onDestroy()
    }
}
