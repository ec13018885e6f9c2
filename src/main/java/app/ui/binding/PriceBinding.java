/*
 * Concrete price row binding whose only state is one dirty bit. invalidateAll raises it and
 * requests a rebind, and executeBindings clears it, since there are no expressions to evaluate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class PriceBinding extends PriceBaseBinding {
    /**
     * Maps three view ids to slots 1 to 3; it is filled in the static block.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.price_label, 1);
        viewIdMap.put(ViewIds.price_label2, 2);
        viewIdMap.put(ViewIds.tv_price, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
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
        synchronized (this){
            // After this, hasPendingBindings reports true until the scheduled executeBindings
            // clears the bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Returns false for every id, since this layout has no observed fields.
        return false;
    }

    public PriceBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull TextView priceLabel, @androidx.annotation.NonNull TextView priceLabel2, @androidx.annotation.NonNull TextView price) {
        super(bindingComponent, root, priceLabel, priceLabel2, price);
    }
}
