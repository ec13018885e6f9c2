// Stand-in for Android-PickerView's CustomListener (com.contrarywind:Android-PickerView is not served
// here): gets the picker's custom layout once inflated, to bind its title and buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
