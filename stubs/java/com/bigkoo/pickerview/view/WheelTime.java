// Stand-in for Android-PickerView's WheelTime (com.contrarywind:Android-PickerView is not served
// here): the six wheels of a time picker (year, month, day, hours, minutes, seconds, in that order
// in the layout) and the date they show. The day wheel follows the length of the chosen month.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelTime {

    public final View view;
    public final boolean[] type;
    public int startYear = 1900;
    public int endYear = 2100;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public final WheelView secondWheel;

    /** wheels: at least six, year first; type: which of them show. */
    public WheelTime(View view, boolean[] type, List<WheelView> wheels) {
        this.view = view;
        this.type = type;
        yearWheel = wheels.get(0);
        monthWheel = wheels.get(1);
        dayWheel = wheels.get(2);
        hourWheel = wheels.get(3);
        minuteWheel = wheels.get(4);
        secondWheel = wheels.get(5);
        WheelView[] all = {yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel};
        for (int i = 0; i < all.length; i++) {
            all[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        yearWheel.setOnItemSelectedListener(index -> updateDays());
        monthWheel.setOnItemSelectedListener(index -> updateDays());
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCurrentItem(month);
        updateDays();
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCurrentItem(hour);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(minute);
        secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
        secondWheel.setCurrentItem(second);
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        yearWheel.setLabel(year);
        monthWheel.setLabel(month);
        dayWheel.setLabel(day);
        hourWheel.setLabel(hours);
        minuteWheel.setLabel(minutes);
        secondWheel.setLabel(seconds);
    }

    /**
     * Returns a Date built straight from the wheels; the library's WheelTime gives formatted text,
     * which TimePickerView then parses.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1,
                hourWheel.getCurrentItem(), minuteWheel.getCurrentItem(), secondWheel.getCurrentItem());
        return calendar.getTime();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new NumericWheelAdapter(1, days));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }
}
