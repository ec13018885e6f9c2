/*
 * Gives one function object per observed source, with callType choosing how the emitted value
 * updates OrderBillCheckFragment: 0 fills the base-money list, 1 handles the slide-to-confirm
 * trigger, 2 fills the other-money list and bottom bar, 3 shows or hides the loading dialog, and
 * any other value resets the sliding button. Each branch casts the value to the type it expects,
 * so the pairing of callType and source must match.
 */
package com.vellara.driver.ui

import android.view.View
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.OrderFlowStep
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

class OrderBillObserver(
    private val binding: OrderBillCheckFragment,
    private val callType: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (callType) {
            0 -> {
                // An empty or null list only hides the view, so the adapter keeps its previous
                // items.
                val data = it as List<OrderCostDetailBean>?
                if (!data.isNullOrEmpty()) {
                    binding.binding.baseMoneyRecyclerView.visibility = View.VISIBLE

                    // The items are fully replaced and the adapter is notified with a full
                    // refresh.
                    binding.baseMoneyAdapter.items.clear()
                    binding.baseMoneyAdapter.items.addAll(data)
                    binding.baseMoneyAdapter.notifyDataSetChanged()
                } else {
                    binding.binding.baseMoneyRecyclerView.visibility = View.GONE
                }
            }

            1 -> {

                // A false value does nothing.
                val it1 = it as Boolean

                if (it1) {
                    // Rapid repeated triggers are dropped by the debounce check.
                    if (!ClickDebounce.isRapidClick()) {
                        // The fee entry with code 20 gates moving to the next step.
                        val blankReturnMoneyBean =
                            binding.viewModel.costDetails.value?.firstOrNull { bean -> bean.code == 20 }
                        // Example: driverFee "12.5" gives 12.5f; "abc" fails parsing and
                        // runCatching gives 0f; a null driverFee gives null, then 0f.
                        val totalServicePrice =
                            if (blankReturnMoneyBean != null) kotlin.runCatching {
                                blankReturnMoneyBean.driverFee?.toFloat()
                            }.getOrDefault(0f)
                                ?: 0f else 0f

                        // Moving on is blocked only when the code-20 entry exists with a missing
                        // or non-positive fee; with no such entry the step proceeds.
                        if (blankReturnMoneyBean != null &&
                            (blankReturnMoneyBean.driverFee == null || totalServicePrice <= 0f)
                        ) {
                            // Any failure while building or showing the toast is swallowed, so the
                            // slider reset below still runs.
                            kotlin.runCatching {
                                ToastUtil.show(ToastMessage(6).apply {
                                    text =
                                        VellaraDriverHelper.application.resources.getString(
                                            StringRes.order_price_taxi_input_tips
                                        )
                                    duration = 0
                                })
                            }

                            // Resetting the slider lets the driver slide again after entering a
                            // fee.
                            binding.binding.slidingButton.reset()
                        } else {
                            val activity = binding.activity
                            // The step advances only when the fragment is attached to an activity.
                            if (activity != null) {
                                binding.viewModel.gotoNextStep(activity)
                            }
                        }
                    }


                }
            }

            2 -> {
                val data = it as List<OrderCostDetailBean>?
                if (!data.isNullOrEmpty()) {
                    binding.binding.moneyDetailRecyclerView.visibility = View.VISIBLE
                    binding.binding.bottomLayout.visibility = View.VISIBLE
                } else {
                    binding.binding.moneyDetailRecyclerView.visibility = View.GONE
                    binding.binding.bottomLayout.visibility = View.GONE
                }
                // Unlike case 0, the adapter is always cleared, so a null or empty list also
                // empties the shown items.
                binding.otherMoneyAdapter.items.clear()

                if (data != null) {
                    binding.otherMoneyAdapter.items.addAll(data)
                }


                binding.otherMoneyAdapter.notifyDataSetChanged()
            }

            3 -> {
                val pageState = it as PageState
                val a = binding.activity
                // The loading dialog exists only on BaseDriverActivity; any other activity ignores
                // state changes.
                if (a != null && a is BaseDriverActivity) {
                    if (pageState == PageState.Loading) {
                        a.showLoadingDialog()
                    } else {
                        a.dismissLoadingDialog()
                    }
                }

            }

            else -> {
                val step = it as OrderFlowStep
                // The cast fails on a value that is not an OrderFlowStep; otherwise any step
                // resets the sliding button.
                binding.binding.slidingButton.reset()
            }
        }
    }
}
