/*
 * Shows the driver's bill for an order as two editable cost lists and a slide-to-submit button,
 * bound to a DriverOrderViewModel scoped to the host activity. onCreateView builds both adapters,
 * gives each of their six callbacks a BillCheckActionHandler with its own index, and registers
 * observers on four view-model LiveData streams. updateCount is the shared step for changing a
 * line's quantity: it clamps the count, recomputes that line's fee, redraws the row and asks the
 * view model to recompute the total. The insets listener installed in onViewCreated is removed in
 * onDestroyView, so the two stay paired.
 */
package com.vellara.driver.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellara.driver.R
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.ui.adapter.CostDetailAdapter
import com.vellara.driver.viewmodel.DriverOrderViewModel
import app.ui.binding.BaseMoneyDetailBinding
import java.math.BigDecimal
import java.math.RoundingMode

class OrderBillCheckFragment : BaseFragment() {

    lateinit var binding: BaseMoneyDetailBinding
    val viewModel: DriverOrderViewModel by activityViewModels()
    lateinit var baseMoneyAdapter: CostDetailAdapter
    lateinit var otherMoneyAdapter: CostDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_bill_check, null, false
        )
        // Using the view lifecycle rather than the fragment's means binding updates stop when the
        // view is destroyed, even if the fragment instance is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Indices 0 to 2 go to this other-cost list and 3 to 5 to the base-cost list, so every
        // callback carries a distinct index.
        otherMoneyAdapter = CostDetailAdapter().apply {
            onInputChanged = BillCheckActionHandler(this@OrderBillCheckFragment, 0)
            onDecrement = BillCheckActionHandler(this@OrderBillCheckFragment, 1)
            onIncrement = BillCheckActionHandler(this@OrderBillCheckFragment, 2)
        }
        //使用自定义布局管理器
        binding.moneyDetailRecyclerView.layoutManager = AutoLinearLayoutManager(context)
        binding.moneyDetailRecyclerView.adapter = otherMoneyAdapter

        baseMoneyAdapter = CostDetailAdapter().apply {
            onInputChanged = BillCheckActionHandler(this@OrderBillCheckFragment, 3)
            onDecrement = BillCheckActionHandler(this@OrderBillCheckFragment, 4)
            onIncrement = BillCheckActionHandler(this@OrderBillCheckFragment, 5)
        }
        binding.baseMoneyRecyclerView.layoutManager = AutoLinearLayoutManager(context)
        binding.baseMoneyRecyclerView.adapter = baseMoneyAdapter

        // Neither this floating back button nor the toolbar back arrow (hasBack = false below) is
        // shown on this screen.
        binding.fbtnBack.visibility = View.GONE
        // The slider submits the bill once it reaches its end.
        binding.slidingButton.setOnStateChangeListener(OrderBillObserver(this, 1))

        // All four observers are bound to viewLifecycleOwner, so they are removed with the view
        // and registered afresh on the next onCreateView without piling up.
        viewModel.driverFeeDetails.observe(viewLifecycleOwner, FunctionObserver(0, OrderBillObserver(this, 0)))
        viewModel.costDetails.observe(viewLifecycleOwner, FunctionObserver(1, OrderBillObserver(this, 2)))
        viewModel.pageState.observe(viewLifecycleOwner, FunctionObserver(2, OrderBillObserver(this, 3)))
        viewModel.uiState.observe(viewLifecycleOwner, FunctionObserver(3, OrderBillObserver(this, 4)))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarBuilder.apply {
            title = resources.getString(R.string.order_bill_check_title)
            hasBack = false
            hasOther = true
            build()
        }
        // The top inset becomes padding, and the bottom gets the inset plus 20 dp.
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            ?.let { container ->
                ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
                    val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // 20 dp in pixels, rounded to nearest: at density 3.0 this is 60.5, truncated
                    // to 60.
                    val margin = (20.0f * binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
                    binding.moneyContentLayout.setPadding(0, barInsets.top, 0, barInsets.bottom + margin)
                    // CONSUMED keeps the insets from being dispatched on to child views, since the
                    // padding above already accounts for them.
                    WindowInsetsCompat.CONSUMED
                }
            }
    }

    override fun onDestroyView() {
        // The listener captures binding, so it is cleared here; requestApplyInsets then makes the
        // content view receive insets again without it.
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            ?.let { container ->
                ViewCompat.setOnApplyWindowInsetsListener(container, null)
                ViewCompat.requestApplyInsets(container)
            }
        super.onDestroyView()
    }

    /**
     * Steps one line's quantity within [minCount, maxCount] and sets its fee to perItemPrice,
     * rounded half-up to viewModel.priceScale, times the new count. Example: price "12.5", scale
     * 2, max 3, current 3, isAdd: 4 exceeds 3 so the count stays 3 and driverFee becomes "37.50".
     * A null list changes nothing but still refreshes the row and total; a non-numeric price or an
     * out-of-range index throws before any field is written, and the exception is only printed.
     */
    fun updateCount(
        costList: List<OrderCostDetailBean>?,
        index: Int,
        isAdd: Boolean,
        currentCount: Int,
        adapter: CostDetailAdapter
    ) {
        try {
            // A missing price counts as zero, so the fee becomes 0 at the configured scale.
            val driverRatio = costList?.get(index)?.perItemPrice ?: "0"
            val feePerUnit = BigDecimal(driverRatio).setScale(viewModel.priceScale, RoundingMode.HALF_UP)
            // Missing bounds default to 0, so without maxCount an increment from zero or above
            // lands on 0.
            val maxCount = costList?.get(index)?.maxCount ?: 0
            val minCount = costList?.get(index)?.minCount ?: 0
            val nextCount = when (isAdd) {
                true -> {
                    val count = currentCount + 1
                    if (count > maxCount) {
                        maxCount
                    } else {
                        count
                    }

                }

                else -> {
                    val count = currentCount - 1
                    if (count < minCount) {
                        minCount
                    } else {
                        count
                    }
                }
            }

            costList?.get(index)?.count = nextCount
            costList?.get(index)?.driverFee = (feePerUnit * nextCount.toBigDecimal()).toString()
            adapter.notifyItemChanged(index)
            viewModel.updateTotalFee()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重写isAutoMeasureEnabled()，始终返回true
     */
    class AutoLinearLayoutManager(context: Context?) :
        LinearLayoutManager(context) {
        override fun isAutoMeasureEnabled(): Boolean {
            return true
        }
    }
}
