/*
 * Shows cost rows, each cast to OrderCostDetailBean, either as a counter with increment and
 * decrement buttons or as an editable amount field, with an optional waive/restore toggle. Callers
 * fill items and may set the callbacks. The holder and each listener object receive this adapter
 * and the row position, so they reach the list and the callbacks through the adapter. Amount input
 * is limited to the decimal scale of the current driver's vehicle team.
 */
package com.vellara.driver.ui.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.DecimalInputFilter
import com.vellara.driver.util.VellaraDriverHelper
import app.ui.binding.InputFormBindingBase
import com.vellara.driver.R
import app.res.LayoutRes
import app.res.StringRes

class CostDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  @JvmField
  val items = ArrayList<Any>()

  @JvmField
  var onInputChanged: ((Int, String) -> Unit)? = null
  @JvmField
  var onIncrement: ((Int, String) -> Unit)? = null
  @JvmField
  var onDecrement: ((Int, String) -> Unit)? = null

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.context),
      LayoutRes.item_money_detail,
      parent, false
    ) as InputFormBindingBase
    return CostDetailViewHolder(this, binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as CostDetailViewHolder
    // A new watcher is created on each bind with this position and handed to the focus listener at
    // the end of the amount branch.
    val observer = CostInputWatcher(holder, this, position)

    val item = items[position] as OrderCostDetailBean

    holder.binding.confirmText.apply {
      // A waived row shows the restore action and any other row shows the waive action.
      text = if (item.isWaived) {
        VellaraDriverHelper.application.getString(StringRes.order_bill_check_restore)
      } else {
        VellaraDriverHelper.application.getString(StringRes.order_bill_check_waive)
      }
      setOnClickListener(WaiveClickListener(item, holder, holder.adapter, position))
    }

    // The toggle is hidden for rows that cannot be waived, whatever its text.
    holder.binding.confirmText.isVisible = item.exemptAble

    // Counter rows hide the free-text field and amount rows hide the counter containers, so every
    // bind sets each visibility explicitly for recycled views.
    if (item.addSubtract) {
      holder.binding.titleText.text = item.countName
      holder.binding.subtitleText.text = item.message
      holder.binding.inputField.isVisible = false
      holder.binding.contentContainer.isVisible = true
      holder.binding.formContainer.isVisible = true
      holder.binding.errorText.isVisible = true
      // A null count is shown and compared as 0.
      holder.binding.hintText.text = (item.count ?: 0).toString()
      // The last argument tells the shared listener class which button it serves: 0 for increment,
      // 1 for decrement.
      holder.binding.incrementButton.setOnClickListener(
        CountClickListener(holder.adapter, position, item, 0)
      )
      holder.binding.decrementButton.setOnClickListener(
        CountClickListener(holder.adapter, position, item, 1)
      )
      holder.binding.errorText.text = item.unit ?: ""
      // Buttons are disabled at the bounds; for example, count 3 with maxCount 3 disables
      // increment, and count 0 with minCount 0 disables decrement.
      holder.binding.incrementButton.isEnabled = (item.count ?: 0) < item.maxCount
      holder.binding.decrementButton.isEnabled = (item.count ?: 0) > item.minCount

      // Editable rows show a missing fee as empty text, while read-only rows show "0" for a null
      // or empty driverFee.
      holder.binding.cancelText.text = if (item.allowChange == true) {
        item.driverFee ?: ""
      } else {
        if (item.driverFee.isNullOrEmpty()) {
          "0"
        } else {
          item.driverFee
        }
      }
    } else {
      holder.binding.titleText.text = item.message
      holder.binding.formContainer.isVisible = false
      holder.binding.contentContainer.isVisible = false
      holder.binding.inputField.isVisible = true
      holder.binding.errorText.isVisible = false
      holder.binding.inputField.background =
        if (item.allowChange == true && !item.addSubtract) {
          holder.binding.root.context.getDrawable(R.drawable.bg_edit)
        } else {
          null
        }
      val driverInfo = DriverManager.driverInfo.value as LoginBean.DriverInfo?
      val decimalPlaces = driverInfo?.vehicleTeam?.decimalScale ?: 2
      holder.binding.inputField.filters = arrayOf<InputFilter>(DecimalInputFilter().apply {
        this.decimalPlaces = decimalPlaces
      })
      holder.binding.inputField.isEnabled = item.allowChange == true && !item.addSubtract
      holder.binding.inputField.tag = item.message

      holder.binding.inputField.setText(
        if (item.allowChange == true) {
          item.driverFee ?: ""
        } else {
          if (item.driverFee.isNullOrEmpty()) {
            "0"
          } else {
            item.driverFee
          }
        }
      )

      // Puts the cursor after the last character, so text "12.50" gives selection 5.
      holder.binding.inputField.setSelection(holder.binding.inputField.text.toString().length)


      holder.binding.inputField.onFocusChangeListener =
        AmountFocusChangeListener(holder, observer)

      holder.binding.inputField.hint = if (item.hint.isNullOrEmpty()) {
        holder.binding.inputField.context.getString(StringRes.input_money_tips)
      } else {
        item.hint
      }


    }

    // Hides the divider only under the last row; with 4 items, position 3 has none.
    holder.binding.divider.isVisible = position != holder.adapter.items.size - 1

  }

}
