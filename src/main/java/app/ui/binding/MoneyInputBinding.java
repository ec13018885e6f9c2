/*
 * Money input form binding with no binding expressions. A static map assigns twelve view ids to
 * slots, and its only state is a single dirty bit: invalidateAll sets it, and executeBindings
 * clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class MoneyInputBinding extends InputFormBindingBase {
    /**
     * Slots 1 to 12. The numbering follows this block, not the constructor's parameter order,
     * which starts with addSubtract.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Only bit 0x1 is used, and invalidateAll is what raises it.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.money_label, 1);
        viewIdMap.put(ViewIds.money_waive_switch, 2);
        viewIdMap.put(ViewIds.addSubtract, 3);
        viewIdMap.put(ViewIds.btn_reduce, 4);
        viewIdMap.put(ViewIds.money_count, 5);
        viewIdMap.put(ViewIds.btn_add, 6);
        viewIdMap.put(ViewIds.tv_unit, 7);
        viewIdMap.put(ViewIds.money_value, 8);
        viewIdMap.put(ViewIds.ll_addSubtract, 9);
        viewIdMap.put(ViewIds.money_label2, 10);
        viewIdMap.put(ViewIds.tv_MoneyValue2, 11);
        viewIdMap.put(ViewIds.divide, 12);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            // There is nothing to evaluate, so a rebind only resets the flag and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigning 0x1 instead of ORing gives the same result, because no other bit is ever set.
        synchronized (this){
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // No local fields are observed, so no notice is ever accepted as a change.
        return false;
    }

    public MoneyInputBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull LinearLayout addSubtract, @androidx.annotation.NonNull TextView moneyLabel, @androidx.annotation.NonNull TextView moneyWaiveSwitch, @androidx.annotation.NonNull View divide, @androidx.annotation.NonNull LinearLayout llAddSubtract, @androidx.annotation.NonNull TextView btnReduce, @androidx.annotation.NonNull TextView moneyCount, @androidx.annotation.NonNull TextView btnAdd, @androidx.annotation.NonNull EditText moneyValue, @androidx.annotation.NonNull TextView tvUnit, @androidx.annotation.NonNull TextView moneyLabel2, @androidx.annotation.NonNull TextView tvMoneyValue2) {
        // All twelve views are passed to InputFormBindingBase in the order received.
        super(bindingComponent, root, addSubtract, moneyLabel, moneyWaiveSwitch, divide, llAddSubtract, btnReduce, moneyCount, btnAdd, moneyValue, tvUnit, moneyLabel2, tvMoneyValue2);
    }
}
