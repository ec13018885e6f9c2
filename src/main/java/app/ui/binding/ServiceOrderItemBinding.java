/*
 * Concrete binding for a service order list item. It forwards the item's sixteen views to
 * OrderDetailBinding6 and binds no expressions, so its dirty bit only reflects an invalidation
 * that has not yet been followed by a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class ServiceOrderItemBinding extends OrderDetailBinding6 {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Only bit 0x1 is ever set, by invalidateAll, and executeBindings clears it.
   */
  public long mDirtyFlags;

  static {
    // Sixteen ids map to indices 1 to 16, one index each; the map is static and shared by every
    // instance.
    viewIdMap.put(ViewIds.service_vip, 1);
    viewIdMap.put(ViewIds.service_title, 2);
    viewIdMap.put(ViewIds.service_vehicle_number, 3);
    viewIdMap.put(ViewIds.service_divider, 4);
    viewIdMap.put(ViewIds.service_order_source, 5);
    viewIdMap.put(ViewIds.service_order_time, 6);
    viewIdMap.put(ViewIds.service_start_indicator, 7);
    viewIdMap.put(ViewIds.service_startAddress, 8);
    viewIdMap.put(ViewIds.service_flightNumber_pickUp, 9);
    viewIdMap.put(ViewIds.service_end_indicator, 10);
    viewIdMap.put(ViewIds.service_end_address, 11);
    viewIdMap.put(ViewIds.service_flightNumber, 12);
    viewIdMap.put(ViewIds.service_time_tips_box, 13);
    viewIdMap.put(ViewIds.servers_time_tips, 14);
    viewIdMap.put(ViewIds.service_btn_call, 15);
    viewIdMap.put(ViewIds.service_btn_look, 16);
  }

  public ServiceOrderItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view, @NonNull final TextView autoOrderBottomDescribe,
      @NonNull final TextView autoOrderBottomPhone, @NonNull final TextView autoOrderBottomRecover,
      @NonNull final View autoOrderBottomTop, @NonNull final TextView autoOrderTopAddress,
      @NonNull final View autoOrderTopLine, @NonNull final TextView autoOrderTopOrderBtn,
      @NonNull final TextView autoOrderTopOrderNumber,
      @NonNull final TextView autoOrderTopRemainDays, @NonNull final TextView autoOrderTopStatus,
      @NonNull final TextView autoOrderTopStatusText,
      @NonNull final View autoOrderTopStatusTextLine,
      @NonNull final LinearLayout autoOrderTopStatusTextRoot, @NonNull final TextView orderBtnCall,
      @NonNull final TextView orderBtnLook, @NonNull final TextView serviceView) {
    // Arguments are forwarded in the same order and the base decides which field each becomes, so
    // reordering them here would swap views between fields.
    super(bindingComponent, view, autoOrderBottomDescribe, autoOrderBottomPhone,
        autoOrderBottomRecover, autoOrderBottomTop, autoOrderTopAddress, autoOrderTopLine,
        autoOrderTopOrderBtn, autoOrderTopOrderNumber, autoOrderTopRemainDays, autoOrderTopStatus,
        autoOrderTopStatusText, autoOrderTopStatusTextLine, autoOrderTopStatusTextRoot, orderBtnCall,
        orderBtnLook, serviceView);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable slot is registered, so this never reports a handled change.
    return false;
  }

  @Override
  public final void executeBindings() {
    // There are no expressions, so rebinding only clears the flags under the lock.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flag under the same lock that executeBindings and invalidateAll use, so it sees
    // their latest write.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    // Setting the bit before requestRebind keeps hasPendingBindings true until the scheduled
    // rebind runs.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
