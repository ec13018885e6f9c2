/*
 * Drives a two-step time range picker: choosing a start time stores it and at once opens a second
 * picker for the end time, whose callback is another instance of this class with type 1. Each
 * instance closes its own picker through the reference holder it was given and writes the
 * formatted time into the activity's view model. Any type other than 0 is handled as the end-time
 * step.
 */
package com.vellara.driver.ui

import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import app.logging.Logs
import com.bigkoo.pickerview.view.TimePickerView
import app.res.StringRes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 模式设置页日期选择回调类
 */
class ModeSettingDateCallback(
    private val timePickerHolder: Ref.ObjectRef<TimePickerView?>, // 持有时间选择器的引用，用于关闭弹窗
    private val activity: ModeSettingActivity,            // 当前 Activity 引用
    private val type: Int                                 // 类型标识：0 表示开始时间，1 表示结束时间
) : OnTimeSelectListener {
    /**
     * 当用户选择日期/时间后触发
     */
    override fun onTimeSelect(selected: Date?, v: View?) {
        val mainActivity = this.activity
        val pickerRef = this.timePickerHolder

        when (type) {
            0 -> {  // 选择开始时间的回调
                // selected is forced non-null, so a null date from the picker throws here before
                // anything is stored.
                Logs.withTag("MainViewModel")
                    .log(
                        3,
                        DateRsaUtils.formatDateTime(
                            selected!!
                        )
                    )  // 打印选择时间（日志）

                pickerRef.element?.dismiss()  // 收起第一次时间选择器

                // 写入开始时间显示
                mainActivity.viewModel.reservationStartTime.value =
                    DateRsaUtils.formatTime(selected)

                // 弹出第二次时间选择器（结束时间）
                val secondPickerHolder = Ref.ObjectRef<TimePickerView?>()

                // 获取当前日历对象
                val calendar = Calendar.getInstance()

                // 读取已选结束时间，设置为第二次时间选择器的默认值
                val defaultTime = mainActivity.viewModel.reservationEndTime.value
                // An end time chosen earlier becomes the second picker's default; otherwise the
                // calendar keeps the current time.
                if (!defaultTime.isNullOrEmpty()) {
                    val format: DateFormat =
                        SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                    var parsed = Date()
                    try {
                        // Only hour and minute come from the text, e.g. "21:30" sets the default
                        // to 21:30; unparsable text leaves the current time because the exception
                        // is ignored.
                        parsed = format.parse(defaultTime) ?: Date()
                    } catch (e: Exception) {
                        // 格式错误时使用当前时间
                    }
                    calendar.time = parsed
                }

                // 标题
                val title = mainActivity.resources.getString(StringRes.main_service_time_end)
                // 确认按钮文本
                val confirm = mainActivity.resources.getString(StringRes.next)

                // 回调当用户选择“结束时间”时
                val onEndTimeSelected = ModeSettingDateCallback(secondPickerHolder, mainActivity, 1)

                // 显示时间选择器
                val picker = CommonHelper.showTimePicker(
                    mainActivity,
                    title,
                    calendar,            // 默认时间
                    confirm,
                    onEndTimeSelected
                )

                // The end-time callback was built before this picker existed, but it holds the
                // same holder, so filling it here lets that callback dismiss this picker once a
                // time is chosen.
                secondPickerHolder.element = picker
                picker.show()
            }
            else -> {  // 选择结束时间的回调
                Logs.withTag("MainViewModel")
                    .log(
                        3,
                        DateRsaUtils.formatDateTime(
                            selected!!
                        )
                    ) // 记录日志

                // This ends the flow; no further picker is opened after the end time.
                pickerRef.element?.dismiss()  // 关闭选择器

                // 页面显示结束时间
                mainActivity.viewModel.reservationEndTime.value =
                    DateRsaUtils.formatTime(selected)
            }
        }
    }
}
