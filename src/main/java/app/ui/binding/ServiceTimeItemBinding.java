/*
 * Concrete binding that shows three LiveData strings from a driver-status view model in three text
 * views. Dirty bits 1, 2 and 4 belong to the title, start-date and end-date sources, bit 8 to a
 * new view model and bit 16 to invalidateAll. onFieldChange and setViewModel set bits, and
 * executeBindings copies and clears them under the lock, re-reads only the sources whose masks
 * match, and writes the affected views.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import com.vellara.driver.viewmodel.DriverStatusViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

public final class ServiceTimeItemBinding extends ServiceTimeBinding {
  /**
   * Pairs two extra layout view ids with the indices 4 and 5.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.main_service_time_tips, 4);
    VIEW_IDS.put(ViewIds.main_set_service_time, 5);
  }

  /**
   * Read and cleared in one synchronized step, so a change arriving while views are written is
   * kept for the next rebind.
   */
  public long mDirtyFlags;

  /**
   * Handed to the matching view's text watcher when a full invalidation is bound.
   */
  public InverseBindingListener titleViewListener;

  public InverseBindingListener tipViewListener;

  public InverseBindingListener valueViewListener;

  public ServiceTimeItemBinding(DataBindingComponent bindingComponent,
      View root, TextView titleView, LinearLayout timeLayout, TextView tipView,
      TextView valueView) {
    super(bindingComponent, root, titleView, timeLayout, tipView, valueView);
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DriverStatusViewModel viewModel = this.viewModel;
    String titleTextValue;
    String subtitleTextValue;
    String tipTextValue;
    if ((0x1fL & dirtyFlags) != 0L) {
      // Mask 0x19 is the title source bit 1 plus bits 8 and 16, so a new model or invalidateAll
      // also re-reads it.
      if ((dirtyFlags & 0x19L) != 0L) {
        LiveData titleText;
        if (viewModel != null) {
          titleText = viewModel.getTitleText();
        } else {
          titleText = null;
        }
        // Registering on every evaluation moves the observer to the current model's LiveData, so
        // slot 0 follows a replaced model.
        updateLiveDataRegistration(0, titleText);
        if (titleText != null) {
          titleTextValue = (String) titleText.getValue();
        } else {
          titleTextValue = null;
        }
      } else {
        titleTextValue = null;
      }
      if ((dirtyFlags & 0x1aL) != 0L) {
        LiveData subtitleText;
        if (viewModel != null) {
          subtitleText = viewModel.getStartDate();
        } else {
          subtitleText = null;
        }
        updateLiveDataRegistration(1, subtitleText);
        if (subtitleText != null) {
          subtitleTextValue = (String) subtitleText.getValue();
        } else {
          subtitleTextValue = null;
        }
      } else {
        subtitleTextValue = null;
      }
      if ((dirtyFlags & 0x1cL) != 0L) {
        LiveData tipText;
        if (viewModel != null) {
          tipText = viewModel.getEndDate();
        } else {
          tipText = null;
        }
        updateLiveDataRegistration(2, tipText);
        if (tipText != null) {
          tipTextValue = (String) tipText.getValue();
        } else {
          tipTextValue = null;
        }
      } else {
        tipTextValue = null;
      }
    } else {
      tipTextValue = null;
      titleTextValue = null;
      subtitleTextValue = null;
    }
    // The startDate value goes to titleView, while titleText feeds valueView further down.
    if ((0x1aL & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, subtitleTextValue);
    }
    // Only invalidateAll sets bit 16, so the watchers are attached once per full invalidation
    // rather than on each data change.
    if ((0x10L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, titleViewListener);
      TextViewBindingAdapter.setTextWatcher(tipView, null, null, null, tipViewListener);
      TextViewBindingAdapter.setTextWatcher(valueView, null, null, null, valueViewListener);
    }
    if ((0x1cL & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(tipView, tipTextValue);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
      TextViewBindingAdapter.setText(valueView, titleTextValue);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs; bit 16 is part of every mask in executeBindings, so the next
      // pass re-reads and rewrites everything.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }
  /**
   * Slots 0, 1 and 2 map to bits 1, 2 and 4; only fieldId 0 counts as a change, and any other slot
   * returns false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 4L;
            changed = true;
          }
        }
        return changed;
      }
      LiveData liveData = (LiveData) object;
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 2L;
          changed = true;
        }
      }
      return changed;
    }
    LiveData liveData = (LiveData) object;
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }
  /**
   * Bit 8 is in all three value masks, so the next rebind re-reads every source of the new model,
   * and a null model leaves all three texts null.
   */
  @Override
  public final void setViewModel(DriverStatusViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }
}
