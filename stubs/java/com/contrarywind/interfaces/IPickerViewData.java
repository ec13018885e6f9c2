// Stand-in for the WheelView library's item interface (com.contrarywind:wheelview, not served):
// a picker item gives the text the wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
