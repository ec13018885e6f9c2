/*
 * Serves three selection screens from one adapter: the constructor overload that is called fixes
 * the mode and stores the calling screen as listener. In modes 0 and 1, each entry of items is one
 * row. In mode 2, the entries are groups that getItemCount, getItemViewType and onBindViewHolder
 * each flatten by walking items from the start, so a change to the grouping rule must be made in
 * all three. Row clicks go to OrderClickListener with a trailing number that differs per mode: 0
 * for districts, 2 for mode settings and 1 for capacity levels.
 */
package com.vellara.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.bean.CapacityLevelDTO
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.bean.DownwardOrderConfigDTO
import com.vellara.driver.bean.ModelSettingItemDto
import app.ui.binding.BaseLabelBinding
import app.ui.binding.SelectableItemBaseBinding
import app.ui.binding.SelectableItemBinding2
import com.vellara.driver.R
import com.vellara.driver.ui.DistrictSelectActivity
import com.vellara.driver.ui.ModeSettingActivity
import app.res.LayoutRes

/**
 * Selection adapter with three operating modes switched internally by `mode`:
 *   - mode 0: items of `DistrictBean`, rendered with item_select_layout.
 *   - mode 1: items of `ModelSettingItemDto`, rendered with item_select_layout.
 *   - mode 2: items of `DownwardOrderConfigDTO`, each rendered as one label row
 *     (`businessTypeName`) followed by one row per entry of its `allCapacityLevels`.
 */
class MultiTypeSelectAdapter private constructor(
  @JvmField val mode: Int,
  @JvmField val listener: Any,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Callers fill this with the type the mode expects. A mismatch throws ClassCastException at bind
   * time, and in mode 2 also when rows are counted.
   */
  @JvmField
  val items = ArrayList<Any>()

  /**
   * Each constructor fixes the mode: the mode-settings screen gives 1, the district screen gives 0,
   * and the mode-settings screen plus any Byte gives 2. The listener is that screen.
   */
  constructor(listener: ModeSettingActivity) : this(1, listener)

  constructor(listener: DistrictSelectActivity) : this(0, listener)

  constructor(listener: ModeSettingActivity, flag: Byte) : this(2, listener)

  // In mode 2 every config takes one label row followed by its capacity-level rows.
  override fun getItemViewType(position: Int): Int {
    // Other modes get the base class default type 0, and their onCreateViewHolder ignores
    // viewType.
    if (mode != 2) return super.getItemViewType(position)
    var currentPosition = 0
    items.forEachIndexed { _, item ->
      val orderConfig = item as DownwardOrderConfigDTO
      // For example, configs with 2 and 1 levels give groups of 3 and 2, so position 0 is a title,
      // positions 1 and 2 are levels, position 3 is a title and position 4 is a level.
      val groupSize = orderConfig.allCapacityLevels.size + 1
      val groupRange = currentPosition until currentPosition + groupSize
      if (position in groupRange) {
        return if (position == currentPosition) TYPE_GROUP_TITLE else TYPE_CAPACITY_LEVEL
      }
      currentPosition += groupSize
    }
    // A position beyond every group is treated as a capacity-level row.
    return TYPE_CAPACITY_LEVEL
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (mode) {
      1 -> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(parent.context),
          LayoutRes.item_select_layout, parent, false
        ) as SelectableItemBaseBinding
        SelectableOptionHolder(this, binding)
      }

      // Mode 2 picks one of two layouts by the view type computed above, and its holders get only
      // their binding, not the adapter.
      2 -> if (viewType == TYPE_GROUP_TITLE) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(parent.context),
          LayoutRes.label_item_vehicle_type_layout, parent, false
        ) as BaseLabelBinding
        SelectableRowHolder(binding.root).also { it.binding = binding }
      } else {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(parent.context),
          LayoutRes.item_select_vehicle_type_layout, parent, false
        ) as SelectableItemBinding2
        SelectableRowHolder(binding.root).also { it.binding = binding }
      }

      else -> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(parent.context),
          LayoutRes.item_select_layout, parent, false
        ) as SelectableItemBaseBinding
        SelectableItemHolder(this, binding)
      }
    }
  }

  override fun getItemCount(): Int = when (mode) {
    // Counts each config plus its levels; level lists of sizes 2 and 1 give 3 + 2 = 5 rows.
    2 -> items.sumOf { (it as DownwardOrderConfigDTO).allCapacityLevels.size + 1 }
    else -> items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (mode) {
      1 -> {
        val holder1 = holder as SelectableOptionHolder
        val item = items[position] as ModelSettingItemDto
        holder1.binding.nameView.text = item.message
        holder1.binding.selectedIcon.apply {
          // Selection both activates the frame and shows the icon, and both are cleared when the
          // row is not selected, so recycled rows stay consistent.
          val isSelected = item.isSelected
          if (isSelected) {
            holder1.binding.frameLayout.isActivated = true
            this.visibility = View.VISIBLE
          } else {
            holder1.binding.frameLayout.isActivated = false
            this.visibility = View.GONE
          }
        }
        // This later assignment replaces the text set above and shows empty text when message is
        // null.
        val message = item.message ?: ""
        holder1.binding.nameView.text = message

        holder1.binding.frameLayout.setOnClickListener(
          OrderClickListener(
            holder1.adapter,
            item,
            position,
            2
          )
        )
      }

      2 -> {
        // Recomputed here because mode 2 binding must know whether this position is a title or a
        // level.
        val viewType = getItemViewType(position)
        if (viewType == TYPE_GROUP_TITLE) {
          // A holder of another type is left unbound.
          if (holder !is SelectableRowHolder) return
          val labelBinding = holder.binding as? BaseLabelBinding ?: return
          // Same walk as getItemViewType: find the config whose group contains this position.
          var configToSetup: DownwardOrderConfigDTO? = null
          var currentPosition = 0
          for (item in items) {
            val config = item as DownwardOrderConfigDTO
            val groupSize = config.allCapacityLevels.size + 1
            val range = currentPosition until currentPosition + groupSize
            if (position in range) {
              configToSetup = config
              break
            }
            currentPosition += groupSize
          }
          // If no group matches, the label keeps whatever text the recycled view had.
          configToSetup?.let {
            labelBinding.labelText.text = it.businessTypeName ?: ""
          }
        } else {
          if (holder !is SelectableRowHolder) return
          val itemBinding = holder.binding as? SelectableItemBinding2 ?: return
          // Walk the groups the same way getItemViewType does: one label row per config,
          // then its capacity-level rows.
          var positionRemaining = position
          // With groups of sizes 2 and 1, position 4 becomes 3 after config A's label, 1 after A's
          // 2 levels and 0 after config B's label, which selects B's level 0.
          var targetItem: CapacityLevelDTO? = null
          for (item in items) {
            val config = item as DownwardOrderConfigDTO
            if (positionRemaining == 0) {
              // A label row; those are bound in the branch above.
              positionRemaining--
              continue
            }
            positionRemaining-- // consume this config's own label row
            if (positionRemaining < config.allCapacityLevels.size) {
              targetItem = config.allCapacityLevels[positionRemaining]
              break
            }
            positionRemaining -= config.allCapacityLevels.size
          }
          val item = targetItem
          // With no match, the row is not rebound and keeps its previous content.
          if (item != null) {
            itemBinding.container.apply {
              // Current and selected rows share the highlight colour and the activated state. A
              // current row shows selectionIcon, and a selected-only row shows currentIcon.
              if (item.isCurrent || item.isSelected) {
                isActivated = true
                itemBinding.nameText.setTextColor(
                  itemBinding.root.context.getColor(R.color.color_ff1956fc)
                )
                if (item.isCurrent) {
                  itemBinding.selectionIcon.visibility = View.VISIBLE
                  itemBinding.currentIcon.visibility = View.GONE
                } else {
                  itemBinding.currentIcon.visibility = View.VISIBLE
                  itemBinding.selectionIcon.visibility = View.GONE
                }
              } else {
                // Plain rows clear both icons and use the grey text colour.
                isActivated = false
                itemBinding.currentIcon.visibility = View.GONE
                itemBinding.selectionIcon.visibility = View.GONE
                itemBinding.nameText.setTextColor(
                  itemBinding.root.context.getColor(R.color.color_ff7e7e7e)
                )
              }
            }

            itemBinding.nameText.text = item.name ?: ""

            // Unlike modes 0 and 1, this listener gets the screen itself by casting listener,
            // which the mode-2 constructor guarantees is a ModeSettingActivity.
            itemBinding.container.setOnClickListener(
              OrderClickListener(
                item,
                listener as ModeSettingActivity,
                position,
                1
              )
            )
          }
        }
      }

      else -> {
        holder as SelectableItemHolder
        val item = items[position] as DistrictBean
        holder.binding.nameView.text = item.adName
        holder.binding.selectedIcon.apply {
          val isSelected = item.selected
          if (isSelected) {
            holder.binding.frameLayout.isActivated = true
            this.visibility = View.VISIBLE
          } else {
            holder.binding.frameLayout.isActivated = false
            this.visibility = View.GONE
          }
        }
        // Passes the adapter, the district and its position, with 0 marking the district mode.
        holder.binding.frameLayout.setOnClickListener(OrderClickListener(holder.adapter, item, position, 0))
      }
    }
  }

  companion object {
    /**
     * These values are returned by getItemViewType in mode 2 only.
     */
    private const val TYPE_GROUP_TITLE = 0
    private const val TYPE_CAPACITY_LEVEL = 1
  }

}
