// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView is not
// served here): hears the time confirmed in a TimePickerView and the view clicked to confirm it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
