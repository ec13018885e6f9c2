/*
 * Handles amount edits and count taps for the two fee lists on the bill check screen, with mode
 * fixed at construction. Modes 0 to 2 work on the view model's costDetails with otherMoneyAdapter,
 * and mode 3 and above work on driverFeeDetails with baseMoneyAdapter. A text edit writes the new
 * amount into the item's driverFee, refreshes that row and recomputes the total. A count tap
 * passes through a click debounce and is then handed to fragment.updateCount.
 */
package com.vellara.driver.ui

import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.util.ClickDebounce

internal class BillCheckActionHandler(
    private val fragment: OrderBillCheckFragment,
    private val mode: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 is always cast to the row position as an Int. p2 is a String in modes 0 and 3 and an Int
     * in the other modes, and a wrong type throws ClassCastException before anything changes.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (mode) {
            0 -> {
                p1 as Int
                p2 as String
                val list =
                    fragment.viewModel.costDetails.value as List<OrderCostDetailBean>?
                val itemBean = list?.get(p1)
                if (itemBean != null) {
                    itemBean.driverFee = p2
                }
                fragment.otherMoneyAdapter.notifyItemChanged(p1)
                fragment.viewModel.updateTotalFee()
            }

            1 -> {
                val position = p1 as Int
                val amount = p2 as Int
                // A tap that arrives inside the debounce window is dropped, so it causes no count
                // change.
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                val otherList =
                    fragment.viewModel.costDetails.value as List<OrderCostDetailBean>?
                fragment.updateCount(
                    otherList,
                    position,
                    false,
                    amount,
                    fragment.otherMoneyAdapter
                )
            }

            2 -> {
                val index = p1 as Int
                val quantity = p2 as Int
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                val positiveList =
                    fragment.viewModel.costDetails.value as List<OrderCostDetailBean>?
                fragment.updateCount(
                    positiveList,
                    index,
                    true,
                    quantity,
                    fragment.otherMoneyAdapter
                )
            }

            3 -> {
                p1 as Int
                p2 as String
                val otherList =
                    fragment.viewModel.driverFeeDetails.value as List<OrderCostDetailBean>?
                val itemBean = otherList?.get(p1)
                // The same null rule as in mode 0 applies here, and the base list and
                // baseMoneyAdapter are used.
                if (itemBean != null) {
                    itemBean.driverFee = p2
                }
                fragment.baseMoneyAdapter.notifyItemChanged(p1)
                fragment.viewModel.updateTotalFee()
            }

            4 -> {
                val position = p1 as Int
                val amount = p2 as Int
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                val list =
                    fragment.viewModel.driverFeeDetails.value as List<OrderCostDetailBean>?
                fragment.updateCount(
                    list,
                    position,
                    false,
                    amount,
                    fragment.baseMoneyAdapter
                )
            }

            else -> {
                val index = p1 as Int
                val quantity = p2 as Int
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                val positiveList =
                    fragment.viewModel.driverFeeDetails.value as List<OrderCostDetailBean>?
                fragment.updateCount(
                    positiveList,
                    index,
                    true,
                    quantity,
                    fragment.baseMoneyAdapter
                )
            }
        }
    }
}
