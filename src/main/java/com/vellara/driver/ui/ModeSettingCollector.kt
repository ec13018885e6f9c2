/*
 * Receives values from flows collected on behalf of ModeSettingActivity and writes them into that
 * activity's adapters or its image view. Each instance has one target, fixed by kind.
 */
package com.vellara.driver.ui

import kotlinx.coroutines.flow.FlowCollector
import app.res.DrawableRes

/**
 * ModeSettingCollector — ModeSettingActivity 的统一 Flow 收集器
 *
 * 根据 kind 分发事件：
 *   - kind=0: 更新 districtAdapter 的数据列表
 *   - kind=1: 根据选中集合是否为空切换图标
 *   - 其他: 更新 capacityAdapter 的数据列表
 */
class ModeSettingCollector(
    private val activity: ModeSettingActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast does not check the elements. A null list just clears the adapter, and a
                // null districtAdapter skips the whole update.
                val items = value as List<Nothing>?
                activity.districtAdapter?.let { adapter ->
                    adapter.items.clear()
                    if (items != null) {
                        adapter.items.addAll(items)
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                // This is a non-null cast, so a null value throws here.
                val ids = value as Set<*>
                // 无选中项显示箭头，有选中项显示清除图标
                activity.binding.imageView.apply {
                    setImageResource(
                        if (ids.isEmpty()) DrawableRes.icon_arrow_right_gray else DrawableRes.bg_clear
                    )
                }
            }

            else -> {
                // Does the same replace-and-refresh as kind 0, applied to capacityAdapter.
                val items = value as List<Nothing>?
                activity.capacityAdapter?.let { adapter ->
                    adapter.items.clear()
                    if (items != null) {
                        adapter.items.addAll(items)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
