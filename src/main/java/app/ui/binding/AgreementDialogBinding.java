/*
 * Concrete agreement dialog binding with no binding expressions. A static map gives seven view ids
 * their slot indexes, and a single dirty bit, set by invalidateAll and cleared by executeBindings,
 * drives hasPendingBindings and the rebind request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class AgreementDialogBinding extends AgreementDialogBaseBinding {
    /**
     * Maps seven view ids to slots 1 to 7. The numbers come from this block, not from the order of
     * the constructor's parameters.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.content, 1);
        viewIdMap.put(ViewIds.user_agreement, 2);
        viewIdMap.put(ViewIds.privacy_agreement, 3);
        viewIdMap.put(ViewIds.privacy_audio, 4);
        viewIdMap.put(ViewIds.content2, 5);
        viewIdMap.put(ViewIds.negative_button, 6);
        viewIdMap.put(ViewIds.positive_button, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            // Only clears the flag, because there are no binding expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll writes under, so a bit raised on
        // another thread is seen here.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }

    public AgreementDialogBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull Button negativeButton, @androidx.annotation.NonNull Button positiveButton, @androidx.annotation.NonNull TextView content, @androidx.annotation.NonNull TextView content2, @androidx.annotation.NonNull TextView agreement) {
        super(bindingComponent, root, negativeButton, positiveButton, content, content2, agreement);
    }
}
