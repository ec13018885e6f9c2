// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView is not
// served here): a dialog with one wheel of items; confirming hands the chosen index to the options'
// OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public final WheelView optionsWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        initViews();
        List<WheelView> wheels = inflateLayout(1);
        optionsWheel = wheels.get(0);
        // Only one level of options is offered; further wheels of a custom layout stay hidden.
        for (int i = 1; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(View.GONE);
        }
    }

    public void setPicker(List<T> items) {
        optionsWheel.setAdapter(new ArrayWheelAdapter<>(items));
        optionsWheel.setCurrentItem(options.selectedIndex);
    }

    public void setSelectOptions(int option1) {
        optionsWheel.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(optionsWheel.getCurrentItem(), 0, 0, clickView);
        }
    }
}
