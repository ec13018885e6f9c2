/*
 * Hosts the order-processing screen. It starts the order load, collects state through
 * ProcessOrderStateCollector, observes uiState and audioPermissionRequest through
 * ProcessOrderObserver with indices 0 and 1, and installs a back-press callback. onNewIntent
 * reloads only when the bundle names a different order, when no order status is cached yet, or
 * when startType is 1. onDestroy clears the selected port and cancels the view model's countdown
 * timer.
 */
package com.vellara.driver.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentContainerBinding
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.viewmodel.DriverOrderViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.logging.Logs

class ProcessOrderActivity : BaseDriverActivity() {

    val viewModel: DriverOrderViewModel by viewModels()
    /**
     * Created once on first use, and that same instance is added in onCreate and removed in
     * onDestroy.
     */
    private val onBackPressedCallback by lazy {
        BackPressCallback2(this)
    }
    lateinit var binding: FragmentContainerBinding

    /**
     * Returns the base context's resources rather than going through the activity's own resources.
     */
    override fun getResources(): Resources {
        return baseContext.resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        requestOrderLoad()
        lifecycleScope.launch {
            ProcessOrderStateCollector(this@ProcessOrderActivity).collectState()
        }
        viewModel.uiState.observe(this, FunctionObserver(9, ProcessOrderObserver(this, 0)))
        viewModel.audioPermissionRequest.observe(this, FunctionObserver(9, ProcessOrderObserver(this, 1)))
        //注册返回键
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        DriverManager.selectedPort = null
        onBackPressedCallback.remove()
        val orderViewModel = viewModel
        // The timer is held by the view model, so it is cancelled and dropped here with the
        // activity.
        orderViewModel.countDownTimer?.cancel()
        orderViewModel.countDownTimer = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logs.withTag("ProcessOrderActivity").log(3, "initOrderData onNewIntent----")
        val bundle: Bundle = intent.getBundleExtra("bundle") ?: return
        val orderIdFromBundle = bundle.getLong("driverOrderId")
        val startType: Int = bundle.getInt("startType")
        val currentOrderId = viewModel.orderIdFlow.replayCache.firstOrNull()
        //检查Activity是否需要重新加载或更新
        val needsReload = currentOrderId == null || currentOrderId != orderIdFromBundle
        if (needsReload || viewModel.orderStatusEvents.replayCache.firstOrNull() == null || startType == 1) {
            requestOrderLoad()
        }
    }

    /**
     * initOrderData runs in a launched coroutine, so the log below may record the id and status
     * cached before this load updates them.
     */
    fun requestOrderLoad() {
        lifecycleScope.launch {
            initOrderData()
        }
        VellaraUtils.logInfo(
            "orderProcess",
            "ProcessOrderActivity",
            "start ProcessOrderActivity：${viewModel.orderIdFlow.replayCache.firstOrNull()}==>orderDetail：${viewModel.orderStatusEvents.replayCache.firstOrNull()}"
        )
    }

    companion object {
        @JvmField
        val DEFAULT_START_TYPE = 0
    }
}
