/*
 * Binds the SMS verification layout, which has no binding expressions. Its views arrive already
 * resolved through the constructor. It tracks only whether a rebind was requested, so
 * executeBindings just clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class SmsVerifyBinding extends SmsVerifyBaseBinding {

    /**
     * Maps eight view ids to slots 1–8. smsCodeLayout takes slot 4 even though the base class
     * keeps no field for it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(ViewIds.toolbar, 1);
        VIEW_IDS.put(ViewIds.address_layout, 2);
        VIEW_IDS.put(ViewIds.phone_check_tips, 3);
        VIEW_IDS.put(ViewIds.smsCodeLayout, 4);
        VIEW_IDS.put(ViewIds.smsCodeOne, 5);
        VIEW_IDS.put(ViewIds.smsCodeTwo, 6);
        VIEW_IDS.put(ViewIds.smsCodeThree, 7);
        VIEW_IDS.put(ViewIds.smsCodeFour, 8);
    }

    /**
     * Starts at 0 because the constructor never assigns it. hasPendingBindings therefore returns
     * false until invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    public long dirtyFlags;

    public SmsVerifyBinding(DataBindingComponent component, View view,
                            ConstraintLayout addressLayout, TextView phoneCheckTips,
                            EditText smsCodeOne, EditText smsCodeTwo,
                            EditText smsCodeThree, EditText smsCodeFour,
                            View toolbar) {
        super(component, view, addressLayout, phoneCheckTips, smsCodeOne, smsCodeTwo, smsCodeThree, smsCodeFour, toolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int i) {
        // With zero observed fields, every change notice is reported as unhandled.
        return false;
    }
}
