/*
 * Binding for the order map screen that tracks three state-flow slots and three text views
 * inherited from OrderInfoBinding. A change on a slot sets its own dirty bit (0x1, 0x2 or 0x4),
 * invalidateAll sets 0x10, and every mask also includes 0x8. executeBindings takes and clears the
 * flags under the lock. For each matching mask it passes null to that slot's registration and sets
 * the paired text view to null: slot 0 pairs with priceText, slot 1 with timeText and slot 2 with
 * distanceText.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import app.res.ViewIds;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

public final class OrderMapBinding2 extends OrderInfoBinding {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Bits 0x1 to 0x4 belong to the three slots and 0x10 to invalidateAll; reads and writes happen
   * under the instance lock.
   */
  public long mDirtyFlags;

  static {
    // These views are mapped but receive no binding expressions.
    viewIdMap.put(ViewIds.btnBack, 4);
    viewIdMap.put(ViewIds.orderBtnLocation, 5);
    viewIdMap.put(ViewIds.ll_legend, 6);
    viewIdMap.put(ViewIds.bg_one, 7);
    viewIdMap.put(ViewIds.bg_two, 8);
    viewIdMap.put(ViewIds.infoBox, 9);
    viewIdMap.put(ViewIds.tvOrderNumTitle, 10);
    viewIdMap.put(ViewIds.ivNavi, 11);
    viewIdMap.put(ViewIds.fixedMarker, 12);
  }

  public OrderMapBinding2(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view, @NonNull final View view25, @NonNull final View view30,
      @NonNull final ConstraintLayout map,
      @NonNull final TextView submitBusinessHint, @NonNull final TextView textView24,
      @NonNull final TextView textView31) {
    // All views go straight to OrderInfoBinding, which declares the text fields that
    // executeBindings sets.
    super(bindingComponent, view, view25, view30, map, submitBusinessHint, textView24, textView31);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slot ids match the registration ids used in executeBindings: 0 is the order number, 1 the
    // inner address and 2 the auto service.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOrderNumber((MutableStateFlow<String>) object, fieldId);
      case 1 :
        return onChangeViewModelInnerAddress((MutableStateFlow<String>) object, fieldId);
      case 2 :
        return onChangeViewModelOrderAutoService((MutableStateFlow<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelOrderNumber(MutableStateFlow<String> viewModelOrderNumber,
      int fieldId) {
    // Only fieldId 0, the whole-value change, makes the slot dirty; other ids are reported as
    // unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInnerAddress(MutableStateFlow<String> viewModelInnerAddress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelOrderAutoService(
      MutableStateFlow<String> viewModelOrderAutoService, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1f is the union of all five bits; when none of them is set, nothing is re-registered.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {
            // 0x19 is slot 0's bit plus 0x8 and 0x10. Passing null clears whatever flow slot 0
            // held, so after this rebind the slot observes nothing.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, null);
        }
    }
    // Each text view uses the same mask as its slot. A change on slot 1 (0x2) touches only
    // timeText, while invalidateAll (0x10) clears all three.
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.distanceText, null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.timeText, null);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.priceText, null);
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
      // 0x10 falls inside all three masks, so the next rebind clears every slot and every text
      // view.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /** Inflates activity_heat_map_google and builds its binding. */
  public static OrderMapBinding2 inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, LayoutRes.activity_heat_map_google, null, false);
  }
}
