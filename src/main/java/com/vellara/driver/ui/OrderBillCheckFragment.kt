package com.vellara.driver.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellara.driver.R
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.ui.adapter.CostDetailAdapter
import com.vellara.driver.viewmodel.DriverOrderViewModel
import app.ui.binding.BaseMoneyDetailBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bill check page: the driver adjusts base and extra fee items, then confirms the bill with a
 * two-step slider.
 */
class OrderBillCheckFragment : BaseFragment() {

    private lateinit var binding: BaseMoneyDetailBinding
    private val viewModel: DriverOrderViewModel by viewModels()
    private lateinit var baseMoneyAdapter: CostDetailAdapter
    private lateinit var otherMoneyAdapter: CostDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and not attached; the fragment attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_bill_check, null, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Extra-fee rows and base-fee rows use separate adapters, and each one calls its own
        // update methods on the view model.
        otherMoneyAdapter = CostDetailAdapter().apply {
            onInputChanged = { index, price ->
                viewModel.updateOtherMoneyInputPrice(index, price)
            }
            onDecrement = { index ->
                viewModel.updateOtherMoneyCount(index, false)
            }
            onIncrement = { index ->
                viewModel.updateOtherMoneyCount(index, true)
            }
        }
        //使用自定义布局管理器
        binding.detailRecycler.layoutManager = AutoLinearLayoutManager(context)
        binding.detailRecycler.adapter = otherMoneyAdapter

        baseMoneyAdapter = CostDetailAdapter().apply {
            onInputChanged = { index, price ->
                viewModel.updateMoneyInputPrice(index, price)
            }
            onDecrement = { index ->
                viewModel.updateMoneyCount(index, false)
            }
            onIncrement = { index ->
                viewModel.updateMoneyCount(index, true)
            }
        }
        binding.moneyRecycler.layoutManager = AutoLinearLayoutManager(context)
        binding.moneyRecycler.adapter = baseMoneyAdapter

        binding.backButton.visibility = View.GONE
        binding.backButton.setOnClickListener {

            // While extra fees are being edited, back returns to the confirm state instead of
            // closing the activity.
            if (viewModel.uiState.value == DriverOrderViewModel.UiState.EDIT_EXTRA_MONEY) {
                viewModel.switchUiState(DriverOrderViewModel.UiState.CONFIRM_ORDER)
            } else {
                activity?.finish()
            }
        }
        // Step 1 only recalculates the fee. Step 2 submits the bill and then polls the order
        // status. Other step values are ignored.
        binding.confirmSlider.setOnStateChangeListener { step ->
            when (step) {
                1 -> {
                    viewModel.calculateFee()
                }

                2 -> {
                    viewModel.checkBill()
                    viewModel.startPollingForOrderStatus()
                }
            }
        }

        // Both lists are redrawn in full on every UI state change, whatever the new state is.
        viewModel.uiState.observe(viewLifecycleOwner) {
            otherMoneyAdapter.notifyDataSetChanged()
            baseMoneyAdapter.notifyDataSetChanged()

            binding.backButton.beInVisibleIf(viewModel.uiState.value == DriverOrderViewModel.UiState.EDIT_EXTRA_MONEY)
        }

        viewModel.dialogState.observe(viewLifecycleOwner) {
            it?.let {
                LevelDialogFragment.show(it, requireActivity())
            }
        }

        viewModel.messageState.observe(viewLifecycleOwner) {
            it?.let {
                ToastUtils.show(it)
            }
        }

        // Only BILL_CONFIRM_SUCCESS opens the QR page; other page states do nothing here.
        viewModel.pageState.observe(viewLifecycleOwner) {
            if (it == DriverOrderViewModel.PageStack.BILL_CONFIRM_SUCCESS) {
                startActivity<OrderBillQrActivity>()
            }
        }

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
        // Hands the insets back unchanged, so the content container does not consume or alter
        // them.
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            ?.let { container ->
                ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
                    insets
                }
            }
    }

    fun updateCount(
        costList: List<OrderCostDetailBean>?,
        index: Int,
        isAdd: Boolean,
        currentCount: Int,
        adapter: CostDetailAdapter
    ) {
        try {
            // A missing item price falls back to "0", which gives a fee of zero. A non-numeric
            // price throws, and the catch below handles it.
            val driverRatio = costList?.get(index)?.perItemPrice ?: "0"
            val feePerUnit = BigDecimal(driverRatio).setScale(viewModel.priceScale, RoundingMode.HALF_UP)
            val maxCount = costList?.get(index)?.maxCount ?: 0
            val minCount = costList?.get(index)?.minCount ?: 0
            // The count is clamped to [minCount, maxCount]. With max 3, adding at 3 stays at 3.
            // With min 0, subtracting at 0 stays at 0. A missing maxCount defaults to 0, so adding
            // then yields 0.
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

            // The count is stored before the fee and total are refreshed, because the total is
            // rebuilt from the list.
            costList?.get(index)?.count = nextCount
            // The fee is unit price times count. With priceScale 2, 12.50 × 3 gives "37.50".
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
        /**
         * Auto-measure lets the RecyclerView size itself from its children when it wraps its
         * content.
         */
        override fun isAutoMeasureEnabled(): Boolean {
            return true
        }
    }
}
