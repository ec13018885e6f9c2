// Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView is not served
// here): the settings a builder collects for one picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /** 0: the built-in layout; else a layout whose WheelViews, in order, are the picker's wheels. */
    public int layoutRes;
    public CustomListener customListener;
    /** Which of year, month, day, hours, minutes, seconds the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int selectedIndex;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;
    public String titleText;
    public String submitText;
    public String cancelText;
    public boolean cyclic;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public float textSizeContent = 18f;
    public Typeface typeface = Typeface.MONOSPACE;
    public boolean isCenterLabel;

    /** buildType: TYPE_PICKER_OPTIONS or TYPE_PICKER_TIME; both start from the same defaults. */
    public PickerOptions(int buildType) {
    }
}
