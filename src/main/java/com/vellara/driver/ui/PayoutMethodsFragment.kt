/*
 * Builds a data-bound screen whose toolbar title is the order_bill_pay_online string. onCreateView
 * inflates the layout and shares the activity-scoped DriverOrderViewModel with it. It sends five
 * button clicks, slide changes and payState or uiState updates to handlers told apart by the
 * number they are given. While started, DriverManager.lastError goes to
 * StartedSharedEventObserver. onViewCreated reads binding, so it depends on onCreateView having
 * run first; onDestroy cancels pollTimer and releases FaceVerifyUtils.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AbstractSlidingFabBinding
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.viewmodel.DriverOrderViewModel
import com.vellara.driver.util.FaceVerifyUtils
import app.dialog.OrderCancelDialog
import kotlinx.coroutines.launch
import toolbar.ToolbarViews
import app.res.LayoutRes
import app.res.StringRes
import java.util.Timer

class PayoutMethodsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so it outlives this fragment and is the same instance any other
     * activityViewModels fragment in that activity gets.
     */
    val viewModel: DriverOrderViewModel by activityViewModels()

    lateinit var binding: AbstractSlidingFabBinding

    lateinit var toolBarUtils: ToolbarViews

    var sessionHelper: OrderCancelDialog? = null

    /**
     * Cancelled and nulled in onDestroy, so the timer schedules no further tasks once the fragment
     * is gone.
     */
    var pollTimer: Timer? = null

    // Kept in the arguments, so the fragment restored after its activity is recreated keeps it.
    var cancelable: Boolean
        get() = arguments?.getBoolean("cancelable") ?: false
        set(value) { arguments = Bundle().apply { putBoolean("cancelable", value) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with no parent and attachToParent false, because the fragment manager attaches
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_payout_methods, null, false)

        // Lets LiveData expressions in the layout update only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.mViewModel = viewModel

        // The same handler class serves the slide button and both observers below; only the number
        // passed, 3 here and 1 and 2 there, sets them apart.
        binding.slideButton.setOnStateChangeListener(OrderPayStateHandler(this, 3))

        binding.amountText.setOnClickListener(ClickActionListener(this, 0))
        binding.priceText.setOnClickListener(ClickActionListener(this, 1))
        binding.cancelButton.setOnClickListener(ClickActionListener(this, 2))
        binding.confirmButton.setOnClickListener(ClickActionListener(this, 3))
        // Hidden from the start, but it still gets a click listener so it works if it is shown
        // later.
        binding.floatingButton.visibility = View.GONE
        binding.floatingButton.setOnClickListener(ClickActionListener(this, 4))

        viewModel.payState.observe(viewLifecycleOwner, FunctionObserver(1, OrderPayStateHandler(this, 1)))
        viewModel.uiState.observe(viewLifecycleOwner, FunctionObserver(2, OrderPayStateHandler(this, 2)))

        // Launched in a coroutine because the observer suspends until the fragment is destroyed;
        // the collection inside it runs only while the fragment is started.
        lifecycleScope.launch {
            StartedSharedEventObserver(this@PayoutMethodsFragment).invoke(this)
        }
        // Set after the observers are registered, so the payState observer gets 0 once the view
        // lifecycle becomes active.
        viewModel.payState.setValue(0)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val builder = toolbarBuilder
        builder.title = resources.getString(StringRes.order_bill_pay_online)
        // The back button shows only if cancelable was stored as true; with no arguments it is
        // false.
        builder.hasBack = cancelable
        toolBarUtils = builder.build()

        // Gives contentLayout a top margin equal to the system bars' top inset, so a 72 px status
        // bar gives topMargin 72. Returning CONSUMED keeps child views from getting these insets
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pollTimer?.cancel()
        pollTimer = null
        FaceVerifyUtils.release()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
