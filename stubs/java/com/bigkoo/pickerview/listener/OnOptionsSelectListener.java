// Stand-in for Android-PickerView's OnOptionsSelectListener (com.contrarywind:Android-PickerView is
// not served here): hears the indices confirmed in an OptionsPickerView's wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
