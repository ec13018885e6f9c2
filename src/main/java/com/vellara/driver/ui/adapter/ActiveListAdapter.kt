/*
 * RecyclerView adapter that shows activity cards, each inflated through data binding from
 * item_active_layout. It keeps its own copy of the supplied list, so later changes to the caller's
 * list are not seen until updateData replaces the contents and refreshes every row. Each holder
 * fills one card from an ActivityV2Bean and hides views whose source text is null or empty.
 * Tapping a card passes the activity's id and type to H5Helper.openActivityDetail.
 */
package com.vellara.driver.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.R
import com.vellara.driver.bean.ActivityV2Bean
import com.vellara.driver.databinding.ItemActiveLayoutBinding
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.H5Helper

class ActiveListAdapter(data: List<ActivityV2Bean>?) :
    RecyclerView.Adapter<ActiveListAdapter.BindingHolder>() {

    /**
     * Backing list owned by the adapter; a null constructor argument leaves it empty instead of
     * failing.
     */
    private val _dataList: MutableList<ActivityV2Bean> = mutableListOf()

    init {
        data?.let { _dataList.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding = DataBindingUtil.inflate<ItemActiveLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_active_layout,
            parent,
            false
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val data = _dataList[position]
        holder.bindData(data, position)

    }

    override fun getItemCount(): Int = _dataList.size

    /**
     * Replaces every row, and a null list clears the adapter. No per-item diff is computed, so
     * notifyDataSetChanged rebinds all visible rows.
     */
    fun updateData(dataList: List<ActivityV2Bean>?) {
        _dataList.clear()
        dataList?.let { _dataList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * 当前的item布局
     */
    inner class BindingHolder(var binding: ItemActiveLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view's text and visibility is set on each bind because holders are recycled; a
         * view left unset would keep showing the previous item's values.
         */
        fun bindData(data: ActivityV2Bean, position: Int) {
            val context: Context = binding.root.context
            binding.actNew.visibility =
                if (data.taskCycleTag.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actNew.text = data.taskCycleTag ?: ""
            binding.actName.visibility =
                if (data.activityName.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actName.text = data.activityName ?: ""
            // Any schedule other than 1, such as 0 or 2, shows the finished label on the green
            // background. Only 1 shows the in-progress label on orange.
            if (data.schedule != 1) {
                binding.actStatus.text = context.getString(R.string.main_act_finish)
                binding.actStatus.background =
                    context.getDrawable(R.drawable.bg_active_statue_green)
            } else {
                binding.actStatus.text = context.getString(R.string.main_act_in_progress)
                binding.actStatus.background =
                    context.getDrawable(R.drawable.bg_active_statue_orange)
            }
            binding.actContent.visibility =
                if (data.stageDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actContent.text = data.stageDescription ?: ""
            // The final text comes from highlightKeywords, called with the description, its
            // highlight strings and color_FF4735. A null highlight list is passed as an empty
            // list.
            binding.actContent.text = VellaraUtils
                .highlightKeywords(
                    data.stageDescription ?: "", data.stageDescriptionHighlights ?: emptyList(),    //文案中要加粗的字符串
                    binding.root.context.getColor(R.color.color_FF4735)  //高亮颜色
                )
            binding.actPeriod.visibility =
                if (data.period.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actPeriod.text = data.period ?: ""
            binding.actTime.visibility =
                if (data.activityEndTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actTime.text = data.activityEndTime ?: ""
            // Progress has no visibility toggle, so a null value shows as empty text while the
            // view stays visible.
            binding.actProcess.text = data.progress ?: ""
            binding.actMaxPrice.visibility =
                if (data.maximumAmountTag.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.actMaxPrice.text = data.maximumAmountTag ?: ""
            binding.actGetPrice.visibility =
                if (data.obtainingAmount.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The amount text is built the same way as the description: its highlight strings are
            // used, or an empty list when null.
            binding.actGetPrice.text = VellaraUtils
                .highlightKeywords(
                    data.obtainingAmount ?: "", data.obtainingAmountHighlights ?: emptyList(),    //文案中要加粗的字符串
                    binding.root.context.getColor(R.color.color_FF4735)  //高亮颜色
                )
            // The listener captures this bean, so rebinding a recycled holder replaces it with a
            // listener for the new item's id and type.
            binding.actItem.setOnClickListener {
                H5Helper.openActivityDetail(data.activityId, data.activityType)
            }
        }
    }
}
