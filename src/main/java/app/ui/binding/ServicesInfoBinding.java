/*
 * Concrete binding for a service info layout: it passes eight views to BaseServicesInfoBinding and
 * binds nothing, so invalidateAll sets bit 0x1 and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class ServicesInfoBinding extends BaseServicesInfoBinding {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags;

  static {
    // Nine ids map to indices 1 to 9; the first three ids are the same ones
    // ServiceOrderItemBinding maps.
    viewIdMap.put(ViewIds.service_vip, 1);
    viewIdMap.put(ViewIds.service_title, 2);
    viewIdMap.put(ViewIds.service_vehicle_number, 3);
    viewIdMap.put(ViewIds.servers_in_info, 4);
    viewIdMap.put(ViewIds.servers_in_img, 5);
    viewIdMap.put(ViewIds.servers_in_tips, 6);
    viewIdMap.put(ViewIds.servers_in_tips_sub, 7);
    viewIdMap.put(ViewIds.servers_btn_call, 8);
    viewIdMap.put(ViewIds.servers_btn_look, 9);
  }

  public ServicesInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view,
      @NonNull final TextView serviceView, @NonNull final TextView textView15,
      @NonNull final ImageView card, @NonNull final TextView inTipsSub,
      @NonNull final TextView textView22, @NonNull final TextView mVip,
      @NonNull final TextView orderBtnCall, @NonNull final TextView orderBtnLook) {
    // Arguments go to the base in their given order, and their names have no effect on which field
    // each fills.
    super(bindingComponent, view, serviceView, textView15, card, inTipsSub, textView22, mVip, orderBtnCall, orderBtnLook);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observables are registered, so a change is never handled.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
    // The rebind this schedules only clears the bit again.
    requestRebind();
  }
}
