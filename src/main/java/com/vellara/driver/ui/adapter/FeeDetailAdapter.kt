/*
 * Lists OrderPriceDetailBean price lines in one of two layouts, chosen once by the constructor's
 * mode. Mode 0 shows a plain label and value pair, and any other mode shows a price row with an
 * optional second label for tips. The mode, not the view type, decides inflation and binding, so
 * all rows in one adapter share a layout.
 */
package com.vellara.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.bean.OrderPriceDetailBean
import app.ui.binding.BaseTextBinding
import app.ui.binding.PriceBaseBinding
import app.res.LayoutRes

class FeeDetailAdapter(@JvmField val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  companion object {
    private const val TYPE_SIMPLE_DETAIL = 0
  }

  /**
   * Callers fill this list, and each entry must be an OrderPriceDetailBean or binding throws.
   */
  @JvmField
  val items = ArrayList<Any>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (mode) {
      TYPE_SIMPLE_DETAIL -> {
        val binding = DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          LayoutRes.item_fee_breakdow,
          parent, false
        ) as BaseTextBinding
        TextItemHolder(binding.root).also { it.binding = binding }
      }

      else -> {
        val binding = DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          LayoutRes.item_order_detail_price_list,
          parent, false
        ) as PriceBaseBinding
        WaiveItemHolder(binding.root).also {
          it.binding = binding
        }
      }
    }
  }

  /**
   * Both modes count one row per entry.
   */
  override fun getItemCount(): Int {
    return when (mode) {
      TYPE_SIMPLE_DETAIL -> items.size
      else -> items.size
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (mode) {
      TYPE_SIMPLE_DETAIL -> {
        holder as TextItemHolder
        val keyModel = items[position] as OrderPriceDetailBean
        holder.binding.textLeft.text = keyModel.message
        // A null formattedValue shows as empty text.
        holder.binding.textRight.text = keyModel.formattedValue ?: ""
      }

      else -> {
        holder as WaiveItemHolder
        val item = items[position] as OrderPriceDetailBean
        holder.binding.priceLabelView.text = item.message
        // The tips label is hidden when tips is empty and is shown and set otherwise, so a
        // recycled row never keeps old tips.
        if (item.tips.isEmpty()) {
          holder.binding.priceLabel2View.visibility = View.GONE
        } else {
          holder.binding.priceLabel2View.visibility = View.VISIBLE
          holder.binding.priceLabel2View.text = item.tips
        }

        holder.binding.priceView.text = item.formattedValue ?: ""
      }
    }
  }

}
