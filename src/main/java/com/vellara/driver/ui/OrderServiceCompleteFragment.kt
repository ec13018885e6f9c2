/*
 * Shows the screen after an order's service is complete, bound to the activity-scoped
 * ProcessOrderViewModel so it shares order and price state with the activity's other screens.
 * While the view is started, a driver-type flow from DriverManager switches between a single
 * back-home button and the rest/continue pair. The view model's page state drives the host
 * activity's loading indicator. A Timer can poll for a payment result and stops itself once the
 * result callback fires; it and FaceVerifyUtils are released in onDestroy.
 */
package com.vellara.driver.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gyf.immersionbar.ImmersionBar
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.databinding.FragmentOrderSeriverCompleteBinding
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.dialog.FeeBreakdownDialog
import com.vellara.driver.util.ClickHelper
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.launchCatch
import com.vellara.driver.viewmodel.ProcessOrderViewModel
import java.util.Timer
import java.util.TimerTask

class OrderServiceCompleteFragment : BaseFragment() {

    lateinit var binding: FragmentOrderSeriverCompleteBinding

    /**
     * Scoped to the activity, so every fragment of that activity using this delegate gets the same
     * instance.
     */
    private val processOrderViewModel by viewModels<ProcessOrderViewModel>(ownerProducer = { requireActivity() })
    private var feeBreakdownDialog: FeeBreakdownDialog? = null
    private var payStateTimer: Timer? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentOrderSeriverCompleteBinding.inflate(inflater).apply {
            // The view lifecycle owner makes data-bound LiveData stop updating once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = processOrderViewModel
        }
        binding.backHomeBtn.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick()) {
                context?.let { context ->
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                        it.windowToken, 0
                    )
                }
                // finish only requests closing, so the view's context is still usable for the home
                // navigation on the next line.
                activity?.finish()
                CommonHelper.getInstance().gotoHome(it.context)
            }
        }
        binding.restBtn.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick()) {
                processOrderViewModel.changeStatus(false, requireActivity(), false, null)
            }
        }
        binding.finishContinueBtn.setOnClickListener {
            if (!ClickHelper.isFastDoubleClick()) {
                //进行人脸识别
                lifecycleScope.launchCatch {
                    requireActivity().apply {
                        // Face recognition data is loaded only when recording started; otherwise
                        // the tap does nothing further.
                        val isStartRecordSuccess = ServiceController.startRecordWithPermission(this)
                        if (isStartRecordSuccess) {
                            processOrderViewModel.loadFaceRecognitionData(this)
                        }
                    }
                }
            }
        }
        binding.moneyNumber.setOnClickListener {
            feeBreakdownClick()
        }
        viewLifecycleOwner.lifecycleScope.launchCatch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // views are not updated while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DriverManager.isDriverRealTimeBusinessType().collect {
                    // True shows only back-home; false shows rest and continue instead.
                    if (it) {
                        binding.backHomeBtn.visibility = View.VISIBLE
                        binding.restBtn.visibility = View.GONE
                        binding.finishContinueBtn.visibility = View.GONE
                    } else {
                        binding.backHomeBtn.visibility = View.GONE
                        binding.restBtn.visibility = View.VISIBLE
                        binding.finishContinueBtn.visibility = View.VISIBLE
                    }
                }
            }
        }
        processOrderViewModel.pageState.observe(viewLifecycleOwner) {
            (activity as BaseActivity?)?.run {
                // Any state other than Loading hides the indicator.
                if (it == PageState.Loading) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the status bar style is restored after returning from another
        // screen.
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(false)
            titleBar(binding.serviceCompleteTitle)
            navigationBarDarkIcon(true)
        }.init()
    }

    private fun feeBreakdownClick() {
        // Created once and reused; the price detail is pushed after showing, and may be null if
        // none has loaded.
        if (feeBreakdownDialog == null) {
            feeBreakdownDialog = FeeBreakdownDialog(context!!)
        }
        feeBreakdownDialog?.showDialog()
        feeBreakdownDialog?.updateData(processOrderViewModel.currOrderPriceDetail.value)
    }

    private fun setPayStateListener() {
        // Cancelling first keeps repeated calls from stacking several pollers.
        payStateTimer?.cancel()
        payStateTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // stop polling once a payment result arrives
                    processOrderViewModel.getPaymentResult {
                        // Cancelling from inside the task stops further runs of this timer.
                        cancelPayStateListener()
                    }
                }
            }, 0L, 5000L)
        }
    }

    private fun cancelPayStateListener() {
        payStateTimer?.cancel()
        payStateTimer = null
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops polling so it cannot outlive the fragment.
        cancelPayStateListener()
        FaceVerifyUtils.release()
    }

    companion object {

        val TAG: String = OrderServiceCompleteFragment::class.java.simpleName
    }

}
