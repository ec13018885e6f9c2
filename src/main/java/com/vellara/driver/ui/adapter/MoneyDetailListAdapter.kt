/*
 * Lists order cost items, each with an amount field and, for waivable items, a toggle that zeroes
 * the amount or restores its earlier value. Amount changes go out through priceChangeListener as a
 * position and the new text. Each bind builds a TextWatcher tied to that row's position, and the
 * holder attaches it only while the field has focus. As a result, the setText calls made while
 * binding or toggling reach the watcher only when the field is focused. The toggle changes the row
 * bean in place.
 */
package com.vellara.driver.ui.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.OrderCostDetailBean
import app.ui.binding.MoneyInputBinding as ItemMoneyDetailBinding

class MoneyDetailListAdapter(data: List<OrderCostDetailBean>?) :
    RecyclerView.Adapter<MoneyDetailListAdapter.BindingHolder>() {
    private val _dataList: MutableList<OrderCostDetailBean> = mutableListOf()
    private var priceChangeListener: ((position: Int, newValue: String?) -> Unit)? = null
    init {
        data?.let { _dataList.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding: ItemMoneyDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_money_detail,
            parent,
            false
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, @SuppressLint("RecyclerView") position: Int) {
        // A new watcher is made on each bind so that the position it reports is the one this row
        // was bound at; it reads the field's text directly rather than using s.
        val textwatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 编辑后的金额同步外层
                priceChangeListener?.invoke(position, holder.binding.inputField.text.toString())
            }
        }
        holder.bindData(_dataList[position], position, textwatcher)
    }

    override fun getItemCount(): Int {
        return _dataList.size
    }

    inner class BindingHolder(var binding: ItemMoneyDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The watcher from the previous bind of this recycled view is kept so it can be removed
         * before the new row is shown. Without that, typing would also be reported under the old
         * row's position.
         */
        private var currentWatcher: TextWatcher? = null

        fun bindData(data: OrderCostDetailBean, position: Int, watcher: TextWatcher){
            val adapter = this@MoneyDetailListAdapter
            currentWatcher?.let { binding.inputField.removeTextChangedListener(it) }
            currentWatcher = watcher
            binding.confirmText.text = if(data.isWaived) MainApplication.instances.getString(R.string.order_bill_check_restore)
                                            else MainApplication.instances.getString(R.string.order_bill_check_waive)
            binding.confirmText.setOnClickListener {
                data.isWaived = !data.isWaived
                // Waiving stores "0" and restoring copies back oldDriverFee, so any amount the
                // driver typed before waiving is not brought back.
                data.driverFee = if(data.isWaived) "0" else data.oldDriverFee
                binding.inputField.setText("${data.driverFee}")     // 编辑框不会closeInput，这里会同步处理
                binding.confirmText.text = if(data.isWaived) MainApplication.instances.getString(R.string.order_bill_check_restore)
                                                else MainApplication.instances.getString(R.string.order_bill_check_waive)
                // This report is separate from the watcher, which runs only while the field has
                // focus.
                adapter.priceChangeListener?.invoke(position, "${data.driverFee}") // 同步外层
            }
            binding.confirmText.visibility = if(data.exemptAble) View.VISIBLE else View.GONE
            binding.inputField.background = if(data.allowChange == true) binding.root.context.getDrawable(R.drawable.bg_edit) else null
            // Only an explicit true unlocks the field, so a null allowChange is treated as locked.
            binding.inputField.isEnabled = data.allowChange == true
            binding.inputField.tag = data.message

            binding.titleText.text = data.message

            if(data.allowChange == true){
                binding.inputField.setText(data.driverFee ?: "")
            }else{
                // A locked field shows "0" when the fee is null or empty, while an editable one
                // stays empty so the driver can type.
                binding.inputField.setText(if(data.driverFee.isNullOrEmpty()) "0" else "${data.driverFee}")
            }
            // Puts the cursor after the last character.
            binding.inputField.setSelection(binding.inputField.text.toString().length)

            // 当前金额编辑框改变监听
            binding.inputField.setOnFocusChangeListener { v, hasFocus ->
                if(hasFocus){
                    binding.inputField.addTextChangedListener(watcher)
                }else{
                    binding.inputField.removeTextChangedListener(watcher)
                }
            }
            // A field that is already focused when it is rebound gets no focus-change event, so
            // the watcher is attached here directly.
            if(binding.inputField.hasFocus()){
                binding.inputField.addTextChangedListener(watcher)
            }
        }
    }

    fun updateData(dataList: List<OrderCostDetailBean>?){
        _dataList.clear()
        dataList?.let { _dataList.addAll(it) }
        // All rows rebind, and each gets a new watcher with its current position.
        notifyDataSetChanged()
    }

    fun setPriceChangeListener(listener: ((Int, String?) -> Unit)) {
        priceChangeListener = listener
    }
}
