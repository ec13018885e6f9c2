// Stand-in for WheelView's OnItemSelectedListener (com.contrarywind:wheelview is not served here):
// hears the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
