// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView is not
// served here): a dialog of time wheels; confirming hands the chosen Date to the options'
// OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    public WheelTime wheelTime;

    public TimePickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        initViews();
        wheelTime = new WheelTime(contentContainer, options.type, inflateLayout(6));
        if (options.startDate != null) {
            wheelTime.startYear = options.startDate.get(Calendar.YEAR);
        }
        if (options.endDate != null) {
            wheelTime.endYear = options.endDate.get(Calendar.YEAR);
        }
        wheelTime.setLabels(options.labelYear, options.labelMonth, options.labelDay, options.labelHours,
                options.labelMinutes, options.labelSeconds);
        setDate(options.date);
    }

    /** Turns the wheels to the given time, or to now when it is null. */
    public void setDate(Calendar date) {
        Calendar calendar = date != null ? date : Calendar.getInstance();
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(wheelTime.getDate(), clickView);
        }
    }
}
