/*
 * Acts as both the select listener and the layout binder for a time picker, and reads its three
 * untyped constructor values differently in each role. When a start time is chosen, it closes the
 * current picker and saves the start time in the fragment's view model. It then opens an end-time
 * picker set to any saved end time, and a choice there saves the end and updates the service time.
 */
package app.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.ElementClickListener
import app.logging.Logs
import app.res.StringRes
import app.res.ViewIds
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class ServiceTimeEndPicker(val first: Any, val second: Any, val third: Any) : OnTimeSelectListener,
    CustomListener {
    override fun onTimeSelect(timestamp: Date, v: View?) {
        Logs.withTag("MainViewModel").log(Log.DEBUG, DateRsaUtils.formatDateTime(timestamp))
        (first as Ref.ObjectRef<TimePickerView?>).element?.dismiss()
        val homeFragment = second as HomeFragment
        homeFragment.viewModel.startDate.setValue(DateRsaUtils.formatTime(timestamp))
        // The reference exists before the picker, so the callback below can dismiss a picker that
        // is assigned only after showTimePicker returns.
        val pickerRef = Ref.ObjectRef<TimePickerView?>()
        // 获取当前时间
        val calendar = Calendar.getInstance()

        // 获取时间
        val timeValue = homeFragment.viewModel.endDate.value

        // 解析时间
        if (!timeValue.isNullOrEmpty()) {
            val format = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            var date = Date()
            try {
                // A null or unparsable value falls back to the current time, so the picker opens
                // at now.
                date = format.parse(timeValue) ?: Date()
            } catch (e: Exception) {
                // 解析失败时使用当前时间
            }
            calendar.time = date
        }

        val context = third as Context
        pickerRef.element = CommonHelper.showTimePicker(context,
                context.resources.getString(StringRes.main_service_time_end),
                calendar,
                context.resources.getString(StringRes.next),
                OnTimeSelectListener { date, _ ->
                    // The end time is stored with the start time picked before it.
                    pickerRef.element?.dismiss()
                    homeFragment.viewModel.endDate.setValue(DateRsaUtils.formatTime(date))
                    homeFragment.viewModel.updateServiceTime()
                })
        (pickerRef.element as TimePickerView).show()
    }

    override fun customLayout(view: View) {
        val title = view.findViewById<View>(ViewIds.title) as TextView
        val action = view.findViewById<View>(ViewIds.tv_finish) as Button
        val close: View = view.findViewById<View>(ViewIds.iv_cancel) as ImageView
        title.text = first as String
        action.text = second as String
        // The buttons get the reference rather than the picker, so each click acts on whatever
        // picker the reference holds at that moment.
        val listener = third as Ref.ObjectRef<TimePickerView?>
        action.setOnClickListener(ElementClickListener(3, listener))
        close.setOnClickListener(ElementClickListener(0, listener))
    }
}
