/*
 * Shows read-only order price lines, each with a label, an optional tip line and an amount that
 * has already been formatted. updateData replaces the whole list and redraws every row.
 */
package com.vellara.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.R
import com.vellara.driver.bean.OrderPriceDetailBean
import app.ui.binding.PriceBinding as ItemOrderDetailPriceListBinding

/**
 * The given list is copied into _dataList; null gives an empty adapter.
 */
class OrderDetailPriceListAdapter(data: List<OrderPriceDetailBean>?) :
    RecyclerView.Adapter<OrderDetailPriceListAdapter.BindingHolder>() {
    private val _dataList: MutableList<OrderPriceDetailBean> = mutableListOf()

    init {
        data?.let { _dataList.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding: ItemOrderDetailPriceListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_order_detail_price_list,
            parent,
            false
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val bean = _dataList[position]
        holder.bindData(bean)
    }

    override fun getItemCount(): Int {
        return _dataList.size
    }

    class BindingHolder(var binding: ItemOrderDetailPriceListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: OrderPriceDetailBean){
            binding.priceLabelView.text = data.message
            // Visibility is set in both branches, so a recycled row never keeps the previous row's
            // tip state; an empty tip hides the view.
            if(data.tips.isEmpty()){
                binding.priceLabel2View.visibility = View.GONE
            }else{
                binding.priceLabel2View.visibility = View.VISIBLE
                binding.priceLabel2View.text = data.tips
            }

            // A null amount is shown as empty text.
            binding.priceView.text = data.formattedValue ?: ""
        }
    }

    /**
     * Taking List<out ...> lets callers pass lists of a subtype. The items are copied into the
     * adapter's own list, so later changes to the caller's list are not shown until updateData
     * runs again.
     */
    fun updateData(dataList: List<out OrderPriceDetailBean>?) {
        _dataList.clear()
        dataList?.let { _dataList.addAll(it) }
        notifyDataSetChanged()
    }

}
