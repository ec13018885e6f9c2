/*
 * Runs a driver's home screen. It inflates a data-bound layout backed by DriverStatusViewModel,
 * then in onViewCreated wires click, refresh and banner listeners and starts many lifecycle-scoped
 * observers and collectors that push view-model state back into the views. refreshData asks the
 * view model, DriverRepository and BusinessModel to reload status, driver info, activities,
 * orders, banners and invitation details, and onResume calls it whenever the driver is logged in.
 * The timer is torn down on pause and destroy, while held dialogs, the view-model job and shared
 * DriverManager flags are reset only in onDestroy.
 */
package com.vellara.driver.ui

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.model.ApiCallTask
import com.vellara.driver.model.ApiDispatchTask
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.R
import app.ui.bridge.ActionHandler
import com.vellara.driver.ui.adapter.ActivityAdapter
import com.vellara.driver.ui.adapter.OrderListAdapter
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.WeChatApi
import com.vellara.driver.util.WechatRegisterReceiver
import com.vellara.driver.viewmodel.BannerDistrictsCallback
import com.vellara.driver.viewmodel.DriverStatusViewModel
import com.vellara.driver.viewmodel.InitializationInfoCallback2
import com.vellara.driver.viewmodel.InvitationDetailCallback
import com.vellara.driver.viewmodel.UserInfoCallback
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.indicator.RectangleIndicator
import config.AppConfig
import app.ui.binding.HomeFragmentBinding
import app.dialog.DialogContentView
import app.dialog.OrderCancelDialog
import app.dialog.ToastDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks.ServiceTimeEndPicker
import com.vellara.driver.util.ToastMessage
import com.bigkoo.pickerview.view.TimePickerView
import app.res.LayoutRes
import app.res.StringRes
import app.util.AppUtils
import com.vellara.driver.util.ToastUtil

class HomeFragment : BaseFragment() {

    lateinit var binding: HomeFragmentBinding
    /**
     * Dismissed and set to null in onDestroy.
     */
    var dataSubscription: OrderCancelDialog? = null

    /**
     * Cancelled and set to null in both onPause and onDestroy, so anything scheduled on it must
     * create a new Timer after the screen resumes.
     */
    var timer: Timer? = null

    var loaded = false
    var pendingSubscription: DialogContentView? = null
    var statusSubscription: DialogContentView? = null
    /**
     * This and statusSubscription are dismissed and cleared in onDestroy together with
     * dataSubscription.
     */
    var eventSubscription: ToastDialog? = null

    /**
     * Scoped to this fragment, so it outlives view recreation but is cleared when the fragment
     * itself is destroyed.
     */
    val viewModel: DriverStatusViewModel by viewModels()

    /**
     * Starts each reload without waiting for the others, so results land in the view model in
     * whatever order they finish.
     */
    fun refreshData() {
        // Resets the failure flag before any request starts, so an earlier failure does not stay
        // visible while the new loads run.
        viewModel.loadFailed.tryEmit(false)
        viewModel.loadOnlineDuration()
        viewModel.loadDriverInfo()
        viewModel.loadActivityStatus()
        viewModel.refreshOrders(false)
        val viewModel = this.viewModel
        // Falls back to 0 when no driver or driver info is present, so the request is then sent
        // with the id string "0".
        val driverId = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        DriverRepository.instance.fetchUserInfo(driverId.toString(), UserInfoCallback(viewModel))
        val viewModel2 = this.viewModel
        val businessModel = BusinessModel.serviceLazy
        // Both dispatch tasks use the same lazily obtained service and differ only in their
        // callback and trailing integer, and each is launched on its own.
        AppUtils.launchInScope(ApiDispatchTask(businessModel, BannerDistrictsCallback(viewModel2, 0), 0))
        val viewModel3 = this.viewModel
        val businessModel2 = BusinessModel.serviceLazy
        AppUtils.launchInScope(ApiDispatchTask(businessModel2, InvitationDetailCallback(viewModel3), 1))
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun openExternalLink(str: String) {
        val activity = activity ?: return
        try {
            // Uri.parse does not validate the string, so a malformed link or a link no installed
            // app can handle shows up as an exception here and not earlier.
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(str)))
        } catch (e: Exception) {
            e.printStackTrace()
            val string = activity.getString(StringRes.failed_to_jump_to_external_link)
            // The failure toast is skipped if the localized message resolves to nothing.
            if (string.isNullOrEmpty()) {
                return
            }
            val toastMessage = ToastMessage(6)
            toastMessage.message = string
            toastMessage.duration = 0
            ToastUtil.show(toastMessage)
        }
    }

    /**
     * Presets the picker from startDate when it holds text, otherwise from the current time.
     */
    fun showTimePicker() {
        val context = context ?: return
        val calendar = Calendar.getInstance()
        val str = viewModel.startDate.value
        if (!str.isNullOrEmpty()) {
            // Parsing with only "HH:mm" yields a Date on the epoch day, so "08:30" becomes 1 Jan
            // 1970 08:30 local time and setting calendar.time replaces the date part too, not just
            // the hour and minute.
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            var date = Date()
            try {
                val parse = simpleDateFormat.parse(str)
                if (parse != null) {
                    date = parse
                }
            } catch (unused: Exception) {
            }
            // An unparseable startDate leaves date at the current moment, so the picker opens at
            // now.
            calendar.time = date
        }
        val string = context.resources.getString(StringRes.main_service_time_begin)
        val string2 = context.resources.getString(StringRes.next)
        // The listener needs the picker it belongs to, so it is handed a reference filled in afterwards
        val objectRef = Ref.ObjectRef<TimePickerView>()
        objectRef.element = CommonHelper.showTimePicker(context, string, calendar, string2, ServiceTimeEndPicker(objectRef, this, context))
        objectRef.element.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_main, null, false)
        // Using the view lifecycle rather than the fragment's stops data-binding updates once the
        // view is destroyed, even if the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // WeChat setup runs only when pendingQuery is non-empty and an activity is attached.
        if (WeChatApi.pendingQuery.length > 0) {
            val activity = activity
            if (activity != null) {
                // Register with WeChat and listen for its refresh broadcast
                WeChatApi.api = WXAPIFactory.createWXAPI(activity, WeChatApi.pendingQuery, true)
                WeChatApi.api.registerApp(WeChatApi.pendingQuery)
                val wechatRegisterReceiver = WechatRegisterReceiver(0)
                val intentFilter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                // Exported because the refresh broadcast is sent by another app.
                ContextCompat.registerReceiver(activity, wechatRegisterReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
            }
        }
        return binding.root
    }

    /**
     * Resets the shared DriverManager flags so other screens do not see location reporting or
     * order mode left on after this screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        DriverManager.isLocationReporting = false
        DriverManager.isOrderMode.value = false
        val viewModel = this.viewModel
        // Cancels any running view-model job and clears the reference so nothing later cancels or
        // reuses a stale job.
        viewModel.workJob?.cancel()
        viewModel.workJob = null
        // Clears the error state so a new instance of this screen does not replay the old error.
        this.viewModel.errorState.tryEmit(null)
        val toastDialog = this.eventSubscription
        if (toastDialog != null) {
            toastDialog.dismiss2()
        }
        this.eventSubscription = null
        val orderCancelDialog = this.dataSubscription
        if (orderCancelDialog != null) {
            orderCancelDialog.dismiss2()
        }
        this.dataSubscription = null
        val dialogContentView = this.statusSubscription
        if (dialogContentView != null) {
            dialogContentView.dismiss2()
        }
        this.statusSubscription = null
        // Also cancels the timer here, covering the case where the fragment is destroyed without a
        // matching pause having cleared it.
        FaceVerifyUtils.release()
        val timer = this.timer
        if (timer != null) {
            timer.cancel()
        }
        this.timer = null
    }

    override fun onPause() {
        super.onPause()
        val timer = this.timer
        if (timer != null) {
            timer.cancel()
        }
        this.timer = null
    }

    override fun onResume() {
        // Reloads on every resume, but only while logged in, so a logged-out driver triggers no
        // network calls.
        if (DriverManager.loginState.value) {
            refreshData()
        }
        super.onResume()
    }

    /**
     * Relies on binding having been set in onCreateView; every observer below uses
     * viewLifecycleOwner, so it detaches when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val homeBannerListener = HomeBannerListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.actionLayout, homeBannerListener)
        // Location reporting is switched off each time the view is built, and any later code must
        // turn it back on.
        DriverManager.isLocationReporting = false
        viewModel.pageState.observe(viewLifecycleOwner, FunctionObserver(1, HomeStateObserver(this, 2)))
        binding.refreshLayout.setOnRefreshListener(HomeBannerListener(this))
        binding.mboundView8.setOnClickListener(HomeClickListener(this, 4))
        viewModel.showLoading.observe(viewLifecycleOwner, FunctionObserver(1, HomeStateObserver(this, 4)))
        binding.recyclerOther.layoutManager = LinearLayoutManager(context)
        binding.recyclerOther.adapter = OrderListAdapter()
        lifecycleScope.launch { collectFilteredOrders() }
        binding.recyclerMain.layoutManager = LinearLayoutManager(context)
        binding.recyclerMain.adapter = ActivityAdapter()
        // The cast reads back the ActivityAdapter assigned on the previous line so the action
        // handler can refill it.
        val adapter = binding.recyclerMain.adapter as ActivityAdapter
        // ActionHandler's kind 7 replaces the adapter's whole list (a null list empties it).
        val fillActivities = ActionHandler(adapter, 7)
        viewModel.activityList.observe(viewLifecycleOwner, FunctionObserver(1) { fillActivities(it) })
        binding.bannerView.viewTreeObserver.addOnGlobalLayoutListener(HomeBannerLayoutListener(this))
        val context = context
        if (context != null) {
            // Built only when a context is available. It seeds the banner with the current
            // bannerList value, loops every 4000 ms, uses 4 dp indicator spacing and radius, 4 dp
            // normal and 16 dp selected indicator widths and 12 dp rounded corners, all converted
            // to pixels for this screen's density.
            binding.bannerView.addBannerLifecycleObserver(this).setAdapter(HomeBannerAdapter(this, viewModel.bannerList.value), true).isAutoLoop(true).setLoopTime(4000L).setIndicator(RectangleIndicator(context)).setIndicatorGravity(1).setIndicatorSelectedColorRes(R.color.color_ff333c55).setIndicatorNormalColorRes(R.color.color_ff372B4D1).setIndicatorSpace(VellaraUtils.dpToPx(context, 4.0f)).setIndicatorRadius(VellaraUtils.dpToPx(context, 4.0f)).setIndicatorWidth(VellaraUtils.dpToPx(context, 4.0f), VellaraUtils.dpToPx(context, 16.0f)).setBannerRound(VellaraUtils.dpToPx(context, 12.0f).toFloat()).setOnBannerListener(HomeBannerListener(this))
        }
        // Collection stops when the lifecycle drops below STARTED and restarts on every start, so
        // later banner lists reach the view after the initial seed.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.bannerList.collect(OrderStateCollector(this@HomeFragment, 4)) } }
        binding.serviceTimeBinding1.timeLayout.setOnClickListener(HomeClickListener(this, 5))
        binding.serviceTimeBinding.timeLayout.setOnClickListener(HomeClickListener(this, 6))
        binding.rippleButton.setOnClickListener(HomeClickListener(this, 0))
        binding.linearLayout4.setOnClickListener(HomeClickListener(this, 1))
        viewModel.endDate.observe(viewLifecycleOwner, FunctionObserver(1, HomeStateObserver(this, 0)))
        binding.label10.setOnClickListener(HomeClickListener(this, 2))
        lifecycleScope.launch { collectWhileResumed() }
        binding.secondaryButton.setOnClickListener(HomeClickListener(this, 3))
        viewModel.faceVerifyEnabled.observe(viewLifecycleOwner, FunctionObserver(1, HomeStateObserver(this, 3)))
        lifecycleScope.launch { observeState() }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.logoUrlFlow.collect(OrderStateCollector(this@HomeFragment, 7)) } }
        val activity = activity
        if (activity != null) {
            // Launched in the activity's scope on the main dispatcher, so this coroutine is bound
            // to the activity's lifecycle, not to this fragment's.
            activity.lifecycleScope.launch(Dispatchers.Main) { requestNotificationPermission(activity) }
        }
        lifecycleScope.launch { CreatedFragmentCollector(this@HomeFragment).invoke() }
        lifecycleScope.launch { StateFlowCollectCoroutine(this@HomeFragment).collect() }
        lifecycleScope.launch { collectUiEvents() }
        lifecycleScope.launch { ResumedFragmentCollector(this@HomeFragment).invoke() }
        lifecycleScope.launch(block = StartedStateCollector2(this))
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.activityInterval.collect(OrderStateCollector(this@HomeFragment, 3)) } }
        lifecycleScope.launch { InvitationDetailResumeLauncher(this@HomeFragment)() }
        lifecycleScope.launch { OrderNotifyLaunchCoroutine(this@HomeFragment).invoke() }
        lifecycleScope.launch { OrderNotifyLauncher(this@HomeFragment)(this) }
        lifecycleScope.launch { ReceiverLauncher(this@HomeFragment)(this) }
        viewModel.userInfoLoaded.observe(viewLifecycleOwner, FunctionObserver(1, HomeStateObserver(this, 1)))
        val viewModel = this.viewModel
        // The initialization request carries only the tenant id and is sent each time the view is
        // created, separately from refreshData.
        val map = LinkedHashMap<String, String>()
        map["tenantId"] = AppConfig.tenantId
        val driverRepository = DriverRepository.instance
        AppUtils.launchInScope(ApiCallTask(driverRepository, map, InitializationInfoCallback2(viewModel), 1))
    }
}
