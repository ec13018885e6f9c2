/*
 * Shows vehicle types as a single-choice list where tapping a row selects it, or clears the
 * selection if that row was already selected. The selection is held in currentSelected and matched
 * by vehicleId, so a different object with the same id still counts as selected. Rows read the
 * selection only when they are bound, so checkbox states change on the next bind, for example
 * after updateData. The registered listener is told about every tap.
 */
package com.vellara.driver.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.R
import com.vellara.driver.bean.VehicleTypeBean
import app.ui.binding.CheckableItemBinding as ItemHeatmapTypeBinding

class HeatMapTypeAdapter(data: List<VehicleTypeBean>?) : RecyclerView.Adapter<HeatMapTypeAdapter.BindingHolder>() {
    private val _dataList: MutableList<VehicleTypeBean> = mutableListOf()
    private var checkChangeListener: ((bean: VehicleTypeBean?) -> Unit)? = null
    /**
     * Null means nothing is selected; setCurrentSelected writes it without redrawing any rows.
     */
    private var currentSelected: VehicleTypeBean? = null
    init {
        data?.let { _dataList.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding: ItemHeatmapTypeBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_heatmap_type,
            parent,
            false
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val bean = _dataList[position]
        holder.binding.tvName.text = bean.vehicleNameShow
        holder.binding.checkBox.isChecked = bean.vehicleId == currentSelected?.vehicleId

        val adapter = this
        with(holder.binding){
            // 1. 容器添加点击事件，点击即选中/取消选中
            itemHeatmapType.setOnClickListener {
                // 若点击已选中项，则取消选中；否则选中当前项
                adapter.currentSelected = if (bean.vehicleId == adapter.currentSelected?.vehicleId) {
                    null
                } else {
                    bean
                }
                // The tapped bean is passed whether the tap selected it or cleared it, so the
                // callback alone does not say which happened.
                checkChangeListener?.invoke(bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return _dataList.size
    }

    class BindingHolder(var binding: ItemHeatmapTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnCheckChangeListener(checkChangeListener: ((VehicleTypeBean?) -> Unit)){
        this.checkChangeListener = checkChangeListener
    }

    fun updateData(dataList: List<VehicleTypeBean>?) {
        _dataList.clear()
        dataList?.let { _dataList.addAll(it) }

        // 最后用 日志检查data的变化
        Log.d("NotifyDataSetChanged", "idp-->${_dataList}")
        // Every row rebinds here, which also recomputes each checkbox against currentSelected.
        notifyDataSetChanged()
    }

    fun setCurrentSelected(slt: VehicleTypeBean?) {
        this.currentSelected = slt
    }
}
