package app.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.ElementClickListener
import consumer.ResultConsumer
import dialogs.Picker
import dialogs.SingleDatePicker
import app.logging.Logs
import pickers.DateSelectionListener
import pickers.ViewBinder
import app.res.StringRes
import app.res.ViewIds
import tracks.TrackFactory
import tracks.TrackSource
import tracks.TrackSourceItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Each interface method reads the three untyped slots as different types, so an instance only
 * works for the one callback it was built for; any other call fails with ClassCastException.
 */
class ServiceTimeEndPicker(val first: Any, val second: Any, val third: Any) : ResultConsumer,
    TrackFactory,
    DateSelectionListener,
    ViewBinder {
    override fun onDateSelected(timestamp: Date) {
        Logs.withTag("MainViewModel").log(Log.DEBUG, DateRsaUtils.formatDateTime(timestamp))
        (first as Ref.ObjectRef<SingleDatePicker?>).element?.cancel()
        val homeFragment = second as HomeFragment
        homeFragment.viewModel.endTime.setValue(DateRsaUtils.formatTime(timestamp))
        // The ref is created empty so ServiceTimeEndCreator can hold it; it is filled once
        // showTimePicker returns.
        val pickerRef = Ref.ObjectRef<SingleDatePicker?>()
        // 获取当前时间
        val calendar = Calendar.getInstance()

        // 获取时间
        val timeValue = homeFragment.viewModel.timeValue.value

        // 解析时间
        if (!timeValue.isNullOrEmpty()) {
            // An "HH:mm" pattern sets only hour and minute, so the day part of the parsed Date is
            // the epoch day, not today.
            val format = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            var date = Date()
            try {
                // A null result or a parse error leaves the current time in place; an empty
                // timeValue also keeps the calendar at now.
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
                ServiceTimeEndCreator(pickerRef, homeFragment))
        (pickerRef.element as Picker).show()
    }

    override fun accept(result: Any) {
        (result as ResultTarget).deliver(
            (first as ResultKey).index,
            second as SpacingItemDecoration,
            third as ResultOptions
        )
    }

    override fun createTracks(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        trackSupport: IntArray
    ): ImmutableList<TrackSourceItem> {
        val builder = ImmutableList.builder<TrackSourceItem>()
        // trackSupport needs at least trackGroup.length entries, or the index throws.
        for (j in 0..<trackGroup.length) {
            builder.add(
                TrackSourceItem(
                    rendererIndex,
                    trackGroup,
                    j,
                    first as TrackSource,
                    trackSupport[j],
                    second as String,
                    third as String
                )
            )
        }
        return builder.build()
    }

    override fun bindView(view: View) {
        val title = view.findViewById<View>(ViewIds.title) as TextView
        val action = view.findViewById<View>(ViewIds.tv_finish) as Button
        val close: View = view.findViewById<View>(ViewIds.iv_cancel) as ImageView
        title.text = first as String
        action.text = second as String
        val listener = third as Ref.ObjectRef<SingleDatePicker?>
        // Both buttons share the same picker ref and differ only in the code passed.
        action.setOnClickListener(ElementClickListener(3, listener))
        close.setOnClickListener(ElementClickListener(0, listener))
    }
}
