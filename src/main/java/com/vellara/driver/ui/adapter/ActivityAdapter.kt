/*
 * Binds a list of ActivityV2Bean records to RecyclerView rows inflated from one data-bound layout.
 * The public items list is read by position in onBindViewHolder and by size in getItemCount, so
 * whoever changes it must also call the adapter's notify methods for rows to redraw.
 * onCreateViewHolder stores the binding on the holder so each bind reuses it without looking views
 * up again. Most optional text fields hide their view when the value is null or empty, and two
 * fields go through VellaraUtils.highlightKeywords to colour the listed keywords.
 */
package com.vellara.driver.ui.adapter

import com.vellara.driver.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.bean.ActivityV2Bean
import com.vellara.driver.util.VellaraUtils
import app.ui.binding.BaseActivityBinding
import app.res.LayoutRes
import app.res.StringRes

class ActivityAdapter : RecyclerView.Adapter<ActivityItemHolder>() {

    val items = ArrayList<ActivityV2Bean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityItemHolder {
        val binding = DataBindingUtil.inflate<BaseActivityBinding>(
            LayoutInflater.from(parent.context),
            LayoutRes.item_active_layout,
            parent,
            false,
        )
        // The holder's binding is assigned after construction, so onBindViewHolder relies on this
        // apply block having run.
        return ActivityItemHolder(binding.root).apply {
            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: ActivityItemHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val context = binding.root.context
        // Visibility and text are both set on every bind because holders are recycled; skipping
        // either would leave an earlier row's value showing. A null value is written as an empty
        // string.
        val tagsShow = !item.taskCycleTag.isNullOrEmpty()
        binding.actTime.isVisible = tagsShow
        binding.actTime.text = item.taskCycleTag ?: ""

        val scheduleShow = !item.activityName.isNullOrEmpty()
        binding.actPeriod.isVisible = scheduleShow
        binding.actPeriod.text = item.activityName ?: ""

        // Only activityType 3 shows incomeToday; any other type hides the view.
        val siglePopup = item.activityType == 3
        if (siglePopup) {
            binding.actContent.isVisible = true
            binding.actContent.text = item.incomeToday ?: ""
        } else {
            binding.actContent.isVisible = false
        }

        // Only schedule 1 counts as in progress; any other value, e.g. 0 or 2, gets the finished
        // label and green background.
        val finished = item.schedule != 1
        if (finished) {
            binding.actMaxPrice.text = context.getString(StringRes.main_act_finish)
            binding.actMaxPrice.background = context.getDrawable(R.drawable.bg_active_statue_green)
        } else {
            binding.actMaxPrice.text = context.getString(StringRes.main_act_in_progress)
            binding.actMaxPrice.background = context.getDrawable(R.drawable.bg_active_statue_orange)
        }

        // Visibility follows stageDescription, but the plain text set here is replaced below by
        // the highlighted version; a null highlights list is passed as an empty list.
        val maxIncomeShow = !item.stageDescription.isNullOrEmpty()
        binding.actNew.isVisible = maxIncomeShow
        binding.actNew.text = item.stageDescription ?: ""

        val text = item.stageDescription ?: ""
        val keyWord = item.stageDescriptionHighlights ?: listOf()
        binding.actNew.text = VellaraUtils.highlightKeywords(text, keyWord, binding.root.context.getColor(R.color.color_FF4735))

        val periodShow = !item.period.isNullOrEmpty()
        binding.actIncome.isVisible = periodShow
        binding.actIncome.text = item.period ?: ""

        val rewardCountDownShow = !item.activityEndTime.isNullOrEmpty()
        binding.actGetPrice.isVisible = rewardCountDownShow
        binding.actGetPrice.text = item.activityEndTime ?: ""

        // progress has no visibility toggle, so this view stays visible and shows empty text when
        // the value is null.
        binding.actProcess.text = item.progress ?: ""

        val couponShow = !item.maximumAmountTag.isNullOrEmpty()
        binding.actStatus.isVisible = couponShow
        binding.actStatus.text = item.maximumAmountTag ?: ""

        // Uses the same highlight colour as actNew; a null obtainingAmount or highlights list
        // becomes an empty string or empty list.
        val priceShow = !item.obtainingAmount.isNullOrEmpty()
        binding.actName.isVisible = priceShow
        binding.actName.text = VellaraUtils.highlightKeywords(item.obtainingAmount
            ?: "", item.obtainingAmountHighlights
            ?: listOf(), binding.root.context.getColor(R.color.color_FF4735))

        binding.barrierTop.setOnClickListener {
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
