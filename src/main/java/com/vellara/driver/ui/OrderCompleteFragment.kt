/*
 * Inflates the complete-page layout and shares DriverOrderViewModel with the host activity. Button
 * clicks, page state, payment results and DriverManager.lastError are each passed to a small
 * handler object that receives this fragment. showDialog dismisses any earlier message dialog
 * before showing a new one, so at most one is open. onDestroy cancels the timer and the dialog and
 * resets the shown flag.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.ToastDialog
import app.res.LayoutRes
import app.ui.binding.AbstractServiceCompleteBinding
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.viewmodel.DriverOrderViewModel
import java.util.Timer
import kotlinx.coroutines.launch

/**
 * The order complete page of ProcessOrderActivity (steps SERVICE_COMPLETE and BILL_PAID): back home,
 * rest or continue taking orders; it polls the payment result while the order is unpaid.
 */
class OrderCompleteFragment : BaseFragment() {

    lateinit var binding: AbstractServiceCompleteBinding
    val viewModel: DriverOrderViewModel by activityViewModels()
    /**
     * Cancelled and cleared in onDestroy, so no scheduled task outlives the fragment.
     */
    var timer: Timer? = null
    /**
     * Set back to false in onDestroy.
     */
    var dialogShown = false
    private var messageDialog: ToastDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_order_seriver_complete, container, false)
        // Bound to the view's lifecycle, so LiveData used in the layout stops updating once the
        // view is destroyed, even though the fragment may still exist.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mViewModel = viewModel
        binding.backHomeButton.setOnClickListener(ActionClickListener(this, 0))
        binding.restButton.setOnClickListener(ActionClickListener(this, 1))
        binding.finishContinueButton.setOnClickListener(ActionClickListener(this, 2))
        binding.iconMoney.setOnClickListener(ActionClickListener(this, 3))
        // The title moves below the status bar and the money area is padded above the bottom bar.
        // Returning CONSUMED stops the insets from being sent on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.serviceCompleteTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = barInsets.top
            binding.serviceCompleteTitle.layoutParams = params
            binding.moneyContentLayout.setPadding(0, 0, 0, barInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and are
        // not added twice when the view is recreated.
        viewModel.pageState.observe(viewLifecycleOwner, FunctionObserver(0, PageStateHandler(this, 0)))
        viewModel.paymentResultLive.observe(viewLifecycleOwner, FunctionObserver(7, PageStateHandler(this, 1)))
        // These run in the fragment's own scope rather than the view's, so they last until the
        // fragment is destroyed.
        lifecycleScope.launch { startedLifecycleCoroutine() }
        lifecycleScope.launch { createdLifecycleCoroutine() }
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // stops, so errors are not handled while the page is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                DriverManager.lastError.collect(StatusFlowCollector(this@OrderCompleteFragment, 0))
            }
        }
        return binding.root
    }

    /**
     * Shows [message] once; with [backHome] the confirm button leaves for the main page.
     */
    fun showDialog(message: String, backHome: Boolean) {
        val activity = activity ?: return
        // The earlier dialog is dismissed first, and the new one is stored so that onDestroy can
        // dismiss it.
        messageDialog?.dismiss2()
        val dialog = ToastDialog(activity, message)
        if (backHome) {
            dialog.clickListener = View.OnClickListener {
                // This activity finishes first, then every other activity except the main one,
                // which leaves the main page showing.
                activity.finish()
                VellaraUtils.getAppManager().finishActivitiesExceptMain()
            }
        }
        messageDialog = dialog
        dialog.show2()
    }

    suspend fun stopRoadRecording(menuIds: ArrayList<String>) {
        stopRecordingCoroutine(this)
    }

    suspend fun checkStopReporting() {
        FragmentActionChecker(this)()
    }

    /**
     * The timer is cancelled so no task runs after the fragment is gone, and the dialog is
     * dismissed so it is not left tied to a closing activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        messageDialog?.dismiss2()
        messageDialog = null
        dialogShown = false
    }
}
