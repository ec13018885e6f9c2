/*
 * Drives the driver home screen. It binds MainViewModel, which is scoped to the hosting activity,
 * to the layout, then turns the view model's LiveData and the DriverManager flows into list
 * updates, a loading overlay, service-time controls and dialogs. Clicks go either to the view
 * model or first through a ServiceController permission check. When the driver is logged in, data
 * loads again on every onResume and on pull-to-refresh. The first orderList delivery starts the
 * driver service and heartbeat once per fragment instance, guarded by isInit. The dialog fields
 * are shared between the collectors and are closed in onDestroy.
 */
package com.vellara.driver.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.databinding.FragmentMainBinding
import com.vellara.driver.enums.PageState
import com.vellara.driver.floatingWindow.DisplayUtils
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.ui.adapter.ActiveListAdapter
import com.vellara.driver.ui.adapter.CurrentServiceOrderListAdapter
import com.vellara.driver.ui.dialog.CancelOrderDialog
import com.vellara.driver.ui.dialog.ToastDialog
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.ClickHelper
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DataStoreUtil
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.launchCatch
import com.vellara.driver.viewmodel.MainViewModel
import com.hjq.permissions.XXPermissions
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class MainFragment : BaseFragment() {

    lateinit var binding: FragmentMainBinding
    /**
     * Using requireActivity() as the owner gives the activity's instance, so state set here
     * outlives this fragment's view and is seen by the activity.
     */
    val mainViewModel: MainViewModel by viewModels({ requireActivity() })
    /**
     * Set only by startServiceAndLocation. It is an instance field, so it survives view recreation
     * and stops the service from starting twice for one fragment.
     */
    private var isInit = false
    /**
     * Kept as a field so the closeCancelDialog collector and onDestroy can close the dialog the
     * flow collector created.
     */
    var cancelOrderDialog: CancelOrderDialog? = null
    var canceledOtherDialog: ToastDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater)
        // The view lifecycle owner stops binding expressions from updating a destroyed view while
        // the fragment itself lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = mainViewModel
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this, false).run {
            transparentBar()
            titleBar(binding.driverIcon)
            navigationBarDarkIcon(true)
            init()
        }
        // Cleared at every view creation, so the last guard in goProcessPage starts open for this
        // view.
        MainApplication.instances.isGoProcessOrder = false
        initView()
        // The comparison with true also treats a null login state as logged out.
        if (DriverManager.loginState.value == true) {
            mainViewModel.getServiceTimeFromServer()
        }


        showCanceledDialog()
        collectCancelMoreDialog()

        // The stored flag is written only when startRecordWithPermission returns false. A true
        // result leaves the check to run again on the next view creation.
        activity?.apply {
            lifecycleScope.launchCatch(Dispatchers.Main) {
                //首页先校验权限
                if (!DataStoreUtil.getBoolean(this@apply, "sp_key_permission_request", false).first()) {
                    if (!ServiceController.startRecordWithPermission(this@apply)) {
                        DataStoreUtil.setBoolean(this@apply, "sp_key_permission_request", true)
                    }
                }
            }
        }
        checkAppVersion()

        mainViewModel.showUnboundVehicleDialog.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                activity?.run {
                    ToastDialog(this, it, getString(R.string.ok_know), getString(R.string.work_error)).showDialog()
                }
                // Resetting to null after showing stops a redelivered value from opening the
                // dialog twice; null or empty messages are ignored.
                mainViewModel.showUnboundVehicleDialog.value = null
            }
        }

    }

    override fun onResume() {
        // first() suspends until DriverManager has a login value, then reloads all five data sets
        // on each resume.
        lifecycleScope.launchCatch{
            if (DriverManager.loginState.first()) {
                mainViewModel.getDriverDataStatistics()
                mainViewModel.getOrderConfirmList()
                mainViewModel.getActivityList()
                mainViewModel.getUserModel()
                mainViewModel.getUserInfo()
            }
        }
        super.onResume()
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun initView() {
        // The host activity must be a BaseDriverActivity, because both branches cast to it.
        mainViewModel.pageState.observe(viewLifecycleOwner){
            activity?.run {
                if(it == PageState.Loading){
                    (this as BaseActivity).showLoading()
                }else{
                    (this as BaseActivity).dismissLoading()
                }
            }
        }
        // Pull-to-refresh reloads only statistics, confirmations and activities; the isRefreshing
        // observer below stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener {
            mainViewModel.getDriverDataStatistics()
            mainViewModel.getOrderConfirmList()
            mainViewModel.getActivityList()
        }
        mainViewModel.isRefreshing.observe(viewLifecycleOwner){ isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }

        initCurrentServiceOrderList()
        initActiveList()
        binding.mainServiceTimeNormal.mainServiceTimeContainer.setOnClickListener { timeClickListener() }
        binding.mainServiceTime.mainServiceTimeContainer.setOnClickListener { timeClickListener() }
        // The tap is ignored while the driver is already at work. Otherwise face recognition data
        // loads only after startRecordWithPermission reports true.
        binding.mainStateBtn.setOnClickListener {
            if (mainViewModel.isDriverWorkStatus.value == true) return@setOnClickListener
            if (!ClickHelper.isFastDoubleClick) {
                if (mainViewModel.isDriverWorkStatus.value != true) {
                    lifecycleScope.launchCatch {
                        if (ServiceController.startRecordWithPermission(activity!!)) {
                            mainViewModel.loadFaceRecognitionData()
                        }
                    }
                } else {
                    mainViewModel.loadFaceRecognitionData()
                }
            }
        }
        binding.mainRestBtn.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick) {
                mainViewModel.onRestClick(0)
            }
        }
        // Every change to the end time, including one from the picker below, makes the view model
        // run initServiceTimeTo.
        mainViewModel.mainServiceEndTime.observe(viewLifecycleOwner) {
            mainViewModel.initServiceTimeTo()
        }
        binding.mainServiceMode.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick) {
                startActivity(Intent(context, UserModelSettingActivity::class.java))
            }
        }
        // Runs only while the view is resumed. It mirrors the business-type flag into the view
        // model, shows one of the two service-time layouts and sets the container's bottom padding
        // to 148dp or 126dp to match.
        lifecycleScope.launchCatch {
            this@MainFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DriverManager.isDriverRealTimeBusinessType.collect {
                    mainViewModel.isDriverRealTimeBusinessType.value = it
                    if (it) {
                        binding.mainServiceTimeNormal.mainServiceTimeContainer.visibility = View.VISIBLE
                        binding.mainServiceTimeBox.visibility = View.GONE
                        binding.fragmentContainer.setPadding(0, 0, 0, DisplayUtils.dp2px(context!!, 148f))
                    } else {
                        binding.mainServiceTimeNormal.mainServiceTimeContainer.visibility = View.GONE
                        binding.mainServiceTimeBox.visibility = View.VISIBLE
                        binding.fragmentContainer.setPadding(0, 0, 0, DisplayUtils.dp2px(context!!, 126f))
                    }
                }
            }
        }


        // With no bound vehicle the tap only shows a warning. A driver not at work must pass the
        // permission check before the heat map opens.
        binding.heatmap.setOnClickListener {
            val list = DriverManager.vehicleTypeList.value
            if (list.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.warn_bind_the_vehicle))
                return@setOnClickListener
            }

            if (!ClickHelper.isFastDoubleClick) {
                if (mainViewModel.isDriverWorkStatus.value != true) {
                    lifecycleScope.launchCatch {
                        if (ServiceController.startRecordWithPermission(activity!!)) {
                            startActivity(Intent(activity, HeatMapActivity::class.java))
                        }
                    }
                } else {
                    startActivity(Intent(activity, HeatMapActivity::class.java))
                }
            }
        }
    }


    /**
     * The first collector opens the cancel dialog; the second closes it on request from the view
     * model.
     */
    private fun collectCancelMoreDialog() {
        viewLifecycleOwner.lifecycleScope.launchCatch {
            DriverManager.isShowMoreOneCancelDialog.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            )
                .collect {
                    if (it) {
                        // Each true emission builds a new dialog and replaces the field. The
                        // callback clears the flag first and then passes true only for the type
                        // "continue", so any other type sends false.
                        cancelOrderDialog = CancelOrderDialog(context!!) { type ->
                            DriverManager.isShowMoreOneCancelDialog.value = false

                            val status = type == "continue"
                            mainViewModel.changeStatus(status, "")
                        }
                        cancelOrderDialog?.showDialog()
                    }
                }
        }
        lifecycleScope.launchCatch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.closeCancelDialog.collect {
                    if (it) {
                        cancelOrderDialog?.closeDialog()
                        // Writing false back makes the close request a one-shot signal, so it does
                        // not repeat when collection restarts at STARTED.
                        mainViewModel.closeCancelDialog.value = false
                    }
                }
            }
        }
    }

    private fun showCanceledDialog() {
        lifecycleScope.launchCatch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                //订单被取消弹窗
                DriverManager.targetDeviceOrderStatus.collect {
                    // Only these two cancel statuses react. Other activities are finished, the
                    // current order id is reset to 0, the message is spoken and shown, and any
                    // earlier canceled dialog is closed first.
                    if (it == "CANCEL_BY_CS" || it == "CANCEL_BY_USER") {
                        AppManager.instance.finishOthersActivity()
                        DriverManager.currentOrderId.tryEmit(0L)
                        requireActivity().run {
                            TtsManager.instance.startSpeaking(getString(R.string.main_order_canceled_other))
                            canceledOtherDialog?.closeDialog()
                            canceledOtherDialog = ToastDialog(
                                this,
                                getString(R.string.main_order_canceled_other),
                                getString(R.string.ok_know)
                            )
                            // Replaces any dismiss listener on the cancel dialog with an empty
                            // one.
                            cancelOrderDialog?.setOnDismissListener { }
                            canceledOtherDialog?.showDialog()
                        }
                        mainViewModel.getDriverDataStatistics()
                        mainViewModel.getOrderConfirmList()
                        // Emitting null afterwards keeps the same cancel status from being handled
                        // again when collection restarts.
                        DriverManager.targetDeviceOrderStatus.tryEmit(null)
                    }
                }
            }
        }
    }

    private fun startServiceAndLocation(){
        activity?.run {
            ServiceController.startDriverService()
            LocationRecordManager.getInstance().startHeartbeat()
            //根据List判断是去未开始还是进行中的页面
            if (!mainViewModel.orderList.value.isNullOrEmpty()) {
                goProcessPage(mainViewModel.orderList.value!![0].driverOrderId)
            }
            isInit = true
        }
    }

    private fun initCurrentServiceOrderList() {
        binding.currentServiceOrders.layoutManager =
            LinearLayoutManager(context)
        binding.currentServiceOrders.adapter = CurrentServiceOrderListAdapter(null)
        // orders may be null, because onDestroy clears the list; it is passed to the adapter as
        // is.
        mainViewModel.orderList.observe(viewLifecycleOwner) { orders ->
            val adapter =
                binding.currentServiceOrders.adapter as CurrentServiceOrderListAdapter
            adapter.updateData(orders)

            // Only the first delivery after fragment creation starts the service; later deliveries
            // only refresh the list.
            if (!isInit) {
                startServiceAndLocation()
            }
        }
    }

    private fun initActiveList() {
        binding.activeRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.activeRecyclerView.adapter = ActiveListAdapter(null)
        val adapter =
            binding.activeRecyclerView.adapter as ActiveListAdapter
        // The adapter is cast once and captured, so later deliveries reuse that instance.
        mainViewModel.actDataList.observe(viewLifecycleOwner) { adapter.updateData(it) }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun goProcessPage(driverOrderId: Long) {
        // For example, an id of 0 returns here, as does any call once isInit is true or the
        // application flag marks the order page as already opening.
        if (driverOrderId <= 0L) {
            return
        }
        if (isInit) {
            return
        }

        if (MainApplication.instances.isGoProcessOrder) {
            return
        }

        // The order page opens only when fine, coarse and background location are all granted.
        // Otherwise nothing happens, and exceptions are only printed.
        try {
            // 检查是否已经获得权限
            if (XXPermissions.isGranted(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                mainViewModel.goProcessPageWithDetail(driverOrderId, getContext())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 开始时间选择
     */
    private fun timeClickListener() {
        // Declared before assignment so the selection callback can dismiss the picker it belongs
        // to.
        var pvCustomTime: TimePickerView? = null
        val context = context ?: return
        val calendar = Calendar.getInstance()
        val time = mainViewModel.mainServiceStartTime.value
        // The picker starts at the stored start time when there is one, otherwise at the current
        // time.
        if (!time.isNullOrEmpty()) {
            calendar.time = CommonHelper.instance.parseHourMinute(time)
        }
        pvCustomTime = CommonHelper.instance.createCustomTimePicker(context,  context.resources.getString(R.string.main_service_time_begin),calendar,context.resources.getString(R.string.next)) { date, v ->
            Logger.t("MainViewModel").d(CommonHelper.instance.getTime(date))
            pvCustomTime?.dismiss()
            mainViewModel.mainServiceStartTime.value = CommonHelper.instance.getHourMinute(date)
            // Choosing a start time chains straight into the end-time picker; the server is only
            // updated once the end time is chosen.
            showServiceEndTimeDlg(context)
        }
        pvCustomTime.show()
    }

    /**
     * Service time 结束时间选择
     */
    private fun showServiceEndTimeDlg(context: Context) {
        var pvCustomTime: TimePickerView? = null
        val calendar = Calendar.getInstance()
        val time = mainViewModel.mainServiceEndTime.value
        if (!time.isNullOrEmpty()) {
            calendar.time = CommonHelper.instance.parseHourMinute(time)
        }
        pvCustomTime = CommonHelper.instance.createCustomTimePicker(context, context.resources.getString(R.string.main_service_time_end),calendar,context.resources.getString(R.string.next)) { date, v ->
            Logger.t("MainViewModel").d(CommonHelper.instance.getTime(date))
            pvCustomTime?.dismiss()
            // This assignment also notifies the mainServiceEndTime observer set up in initView,
            // and then the new range is sent with updateServiceTime.
            mainViewModel.mainServiceEndTime.value = CommonHelper.instance.getHourMinute(date)
            mainViewModel.updateServiceTime()
        }
        pvCustomTime.show()
    }

    /**
     * 检测是否需要更新app版本
     */
    private fun checkAppVersion() {
        mainViewModel.postCheckUpdateVersion.observe(viewLifecycleOwner) {
            // The check waits until both the order list and the user info have loaded. Both flags
            // are then cleared, so each pair of loads triggers one version check.
            if (!mainViewModel.isGetOrderConfirmList) {
                return@observe
            }
            if (!mainViewModel.isGetUserInfo) {
                return@observe
            }
            val order = mainViewModel.orderList.value
            // The check is called with true for its second argument when the first order is in
            // service or the driver is at work.
            var orderBegin = !order.isNullOrEmpty()&& order[0].isInService()
            mainViewModel.isGetOrderConfirmList = false
            mainViewModel.isGetUserInfo = false
            (activity as? MainActivity)?.checkVersion(false, orderBegin || DriverManager.driverWorkStatus.value == true)
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Shared singleton and activity-scoped state is reset here, so a later MainFragment does
        // not replay old orders or a pending cancel dialog.
        MainApplication.instances.isGoProcessOrder = false
        DriverManager.isShowMoreOneCancelDialog.value = false
        mainViewModel.orderList.value = null
        mainViewModel.orderList.removeObservers(this)
        canceledOtherDialog?.closeDialog()
        canceledOtherDialog = null
        cancelOrderDialog?.closeDialog()
        cancelOrderDialog = null
        FaceVerifyUtils.release()
    }


}
