/*
 * Binds the team choice layout without binding any expressions. Its only state is a single dirty
 * bit that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class TeamGroupBinding extends AbstractTeamEnterBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the team radio group's id to view slot 1 and the enter button's id to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.teamGroup, 1);
        sViewsWithIds.put(ViewIds.btn_enter, 2);
    }

    public long mDirtyFlags;

    public TeamGroupBinding(DataBindingComponent bindingComponent, View root, Button enterButton, RadioGroup teamGroup) {
        super(bindingComponent, root, enterButton, teamGroup);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No source is registered in this class, so every change report is declined.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is the whole pass, since no view takes a bound value;
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
