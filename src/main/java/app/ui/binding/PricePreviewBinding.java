/*
 * Binding that fills eight labels and sets the text or visibility of a title, subtitle and
 * background view from a driver order view model. Eleven LiveData and StateFlow sources sit in
 * local slots 0 to 10, each with dirty bit 1<<slot; bit 0x800 marks a new view model and 0x1000 a
 * full invalidation. onFieldChange and setViewModel set bits, and executeBindings snapshots and
 * clears them, recomputes only the sources whose masks match, then writes only the views whose
 * masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

public final class PricePreviewBinding extends ModelSettingItemBinding {
  /**
   * Pairs seven extra layout view ids with the indices 12 to 18.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.title_left, 12);
    VIEW_IDS.put(ViewIds.title_right, 13);
    VIEW_IDS.put(ViewIds.prvTop, 14);
    VIEW_IDS.put(ViewIds.llPrvDistance, 15);
    VIEW_IDS.put(ViewIds.prvDistanceLabel, 16);
    VIEW_IDS.put(ViewIds.pricingMethod, 17);
    VIEW_IDS.put(ViewIds.prvBtnBack, 18);
  }

  /**
   * Only bits 0 to 12 are ever stored here; the higher bits set inside executeBindings exist only
   * in its local copy.
   */
  public long mDirtyFlags;

  public PricePreviewBinding(DataBindingComponent bindingComponent,
      View root, TextView titleView, TextView subtitleView, TextView warningView,
      View backgroundView, ConstraintLayout timesLayout, Button incidentallyButton,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel) {
    // Passes every view straight to the superclass, which declares the view fields and the
    // viewModel field read below.
    super(bindingComponent, root, titleView, subtitleView, warningView, backgroundView, timesLayout, incidentallyButton, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing in one locked step keeps a change reported while views are being
    // written for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into a local so every source evaluated in this pass comes from the same model.
    DriverOrderViewModel viewModel = this.viewModel;
    Boolean noValue = null;
    MutableStateFlow titleFlow = null;
    int secondaryTextNull;
    String secondLabelValue;
    String thirdLabelValue;
    int titleTextNull;
    int titleVisibility;
    String fifthLabelValue;
    int fifthLabelVisibility;
    String firstLabelValue;
    String seventhLabelValue;
    int subtitleVisibility;
    int eighthLabelVisibility;
    String fourthLabelValue;
    String sixthLabelValue;
    String eighthLabelValue;
    String titleValue;
    // 0x1fff covers bits 0 through 12; if none is set, every value takes its default in the else
    // branch below.
    if ((0x1fffL & dirtyFlags) != 0L) {
      // 0x1811 is the useTimeDisplay bit 0x1, the flightLabel bit 0x10, the model bit 0x800 and
      // the invalidation bit 0x1000, because the background depends on both flows.
      long backgroundDirty = dirtyFlags & 0x1811L;
      if (backgroundDirty != 0L) {
        MutableStateFlow stateFlow;
        if (viewModel != null) {
          stateFlow = viewModel.getUseTimeDisplay();
        } else {
          stateFlow = null;
        }
        // Registering under slot 0 makes later values of this flow reach onFieldChange as slot 0;
        // the registration is redone on each pass so it follows the current model.
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
        if ((stateFlow != null ? (String) stateFlow.getValue() : null) == null) {
          secondaryTextNull = 1;
        } else {
          secondaryTextNull = 0;
        }
        // Records in the local flags which branch was taken; 0x100000, the null case, is tested
        // later to decide whether the title flow must be read for the background.
        if (backgroundDirty != 0L) {
          if (secondaryTextNull != 0) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          }
        }
      } else {
        // Treated as present when the background is not being recomputed; the background step
        // further down is skipped in that case anyway.
        secondaryTextNull = 0;
      }
      // Each plain text source follows one pattern: a mask of its own slot bit plus 0x1800,
      // registration of the LiveData under that slot, then its current value, which stays null
      // when the model or the LiveData is null.
      if ((dirtyFlags & 0x1802L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getServiceTypeText();
        } else {
          liveData = null;
        }
        updateLiveDataRegistration(1, liveData);
        if (liveData != null) {
          sixthLabelValue = (String) liveData.getValue();
        } else {
          sixthLabelValue = null;
        }
      } else {
        sixthLabelValue = null;
      }
      if ((dirtyFlags & 0x1804L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getEndAddressText();
        } else {
          liveData = null;
        }
        updateLiveDataRegistration(2, liveData);
        if (liveData != null) {
          secondLabelValue = (String) liveData.getValue();
        } else {
          secondLabelValue = null;
        }
      } else {
        secondLabelValue = null;
      }
      if ((dirtyFlags & 0x1808L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getPriceText();
        } else {
          liveData = null;
        }
        updateLiveDataRegistration(3, liveData);
        if (liveData != null) {
          thirdLabelValue = (String) liveData.getValue();
        } else {
          thirdLabelValue = null;
        }
      } else {
        thirdLabelValue = null;
      }
      // Title mask 0x1810 is the flightLabel bit 0x10 plus the model and invalidation bits.
      long titleDirty = dirtyFlags & 0x1810L;
      if (titleDirty != 0L) {
        if (viewModel != null) {
          titleFlow = viewModel.getFlightLabel();
        } else {
          titleFlow = null;
        }
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, titleFlow);
        if (titleFlow != null) {
          titleValue = (String) titleFlow.getValue();
        } else {
          titleValue = null;
        }
        if (titleValue == null) {
          titleTextNull = 1;
        } else {
          titleTextNull = 0;
        }
        if (titleDirty != 0L) {
          if (titleTextNull != 0) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
        // A null flight label hides the title, 8 being View.GONE and 0 View.VISIBLE; an empty
        // string still shows it.
        titleVisibility = titleTextNull != 0 ? 8 : 0;
      } else {
        // Left as null and not-null here; if the background needs the title anyway, it is read in
        // the block further down.
        titleFlow = null;
        titleValue = null;
        titleVisibility = 0;
        titleTextNull = 0;
      }
      // Mask 0x1820 covers the subtype flow in slot 5; the fifth label is hidden when its value is
      // null.
      long fifthLabelDirty = dirtyFlags & 0x1820L;
      if (fifthLabelDirty != 0L) {
        MutableStateFlow stateFlow;
        if (viewModel != null) {
          stateFlow = viewModel.getSubtypeText();
        } else {
          stateFlow = null;
        }
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stateFlow);
        if (stateFlow != null) {
          fifthLabelValue = (String) stateFlow.getValue();
        } else {
          fifthLabelValue = null;
        }
        int isNull;
        if (fifthLabelValue == null) {
          isNull = 1;
        } else {
          isNull = 0;
        }
        if (fifthLabelDirty != 0L) {
          dirtyFlags |= isNull != 0 ? 16384L : 8192L;
        }
        if (isNull != 0) {
          fifthLabelVisibility = 8;
        } else {
          fifthLabelVisibility = 0;
        }
      } else {
        fifthLabelValue = null;
        fifthLabelVisibility = 0;
      }
      if ((dirtyFlags & 0x1840L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getStartAddressText();
        } else {
          liveData = null;
        }
        updateLiveDataRegistration(6, liveData);
        if (liveData != null) {
          firstLabelValue = (String) liveData.getValue();
        } else {
          firstLabelValue = null;
        }
      } else {
        firstLabelValue = null;
      }
      // Mask 0x1880 covers the pickup-distance flow in slot 7; as with the subtype, a null value
      // hides the eighth label.
      long eighthLabelDirty = dirtyFlags & 0x1880L;
      if (eighthLabelDirty != 0L) {
        MutableStateFlow stateFlow;
        if (viewModel != null) {
          stateFlow = viewModel.getPickupDistanceText();
        } else {
          stateFlow = null;
        }
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, stateFlow);
        if (stateFlow != null) {
          eighthLabelValue = (String) stateFlow.getValue();
        } else {
          eighthLabelValue = null;
        }
        int isNull;
        if (eighthLabelValue == null) {
          isNull = 1;
        } else {
          isNull = 0;
        }
        if (eighthLabelDirty != 0L) {
          dirtyFlags |= isNull != 0 ? 4194304L : 2097152L;
        }
        if (isNull != 0) {
          eighthLabelVisibility = 8;
        } else {
          eighthLabelVisibility = 0;
        }
      } else {
        eighthLabelValue = null;
        eighthLabelVisibility = 0;
      }
      // Tip text in slot 8, mask 0x1900, feeds the seventh label.
      if ((dirtyFlags & 0x1900L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getTipText();
        } else {
          liveData = null;
        }
        updateLiveDataRegistration(8, liveData);
        if (liveData != null) {
          seventhLabelValue = (String) liveData.getValue();
        } else {
          seventhLabelValue = null;
        }
      } else {
        seventhLabelValue = null;
      }
      // Estimated distance text in slot 9, mask 0x1a00, feeds the fourth label.
      if ((dirtyFlags & 0x1a00L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getEstimatedDistanceText();
        } else {
          liveData = null;
        }
        updateLiveDataRegistration(9, liveData);
        if (liveData != null) {
          fourthLabelValue = (String) liveData.getValue();
        } else {
          fourthLabelValue = null;
        }
      } else {
        fourthLabelValue = null;
      }
      // Mask 0x1c00 covers the hasFlight flow in slot 10, which drives only the subtitle's
      // visibility.
      long subtitleDirty = dirtyFlags & 0x1c00L;
      if (subtitleDirty != 0L) {
        MutableStateFlow stateFlow;
        if (viewModel != null) {
          stateFlow = viewModel.getHasFlight();
        } else {
          stateFlow = null;
        }
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 10, stateFlow);
        // safeUnbox turns a null Boolean, whether from a missing model, flow or value, into false,
        // so the subtitle is hidden unless the flow holds true.
        boolean subtitleShown = ViewDataBinding.safeUnbox(stateFlow != null ? (Boolean) stateFlow.getValue() : noValue);
        if (subtitleDirty != 0L) {
          dirtyFlags |= subtitleShown ? 16777216L : 8388608L;
        }
        subtitleVisibility = subtitleShown ? 0 : 8;
      } else {
        subtitleVisibility = 0;
      }
    } else {
      // Nothing dirty: every value and visibility takes its default, and no view write below runs
      // because each one needs a bit inside 0x1fff.
      eighthLabelValue = null;
      fourthLabelValue = null;
      fifthLabelValue = null;
      secondLabelValue = null;
      thirdLabelValue = null;
      sixthLabelValue = null;
      firstLabelValue = null;
      seventhLabelValue = null;
      titleValue = null;
      subtitleVisibility = 0;
      secondaryTextNull = 0;
      titleVisibility = 0;
      fifthLabelVisibility = 0;
      eighthLabelVisibility = 0;
      titleTextNull = 0;
    }
    // The title is only read here when the secondary text is missing.
    if ((dirtyFlags & 0x100000L) != 0L) {
      if (viewModel != null) {
        titleFlow = viewModel.getFlightLabel();
      }
      // Registers slot 4 again; when the title block above already ran, this is the same flow from
      // the same model.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, titleFlow);
      if (titleFlow != null) {
        titleValue = (String) titleFlow.getValue();
      }
      if (titleValue == null) {
        titleTextNull = 1;
      } else {
        titleTextNull = 0;
      }
      if ((dirtyFlags & 0x1810L) != 0L) {
        if (titleTextNull != 0) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
    }
    // The background is hidden only when both the secondary text and the title are missing.
    long backgroundDirty = dirtyFlags & 0x1811L;
    int backgroundVisibility;
    if (backgroundDirty != 0L) {
      // Worked cases: a non-null useTimeDisplay forces the flag to 0 and gives visibility 0
      // whatever the title holds; useTimeDisplay and flightLabel both null leave it at 1 and give
      // 8.
      if (secondaryTextNull == 0) {
        titleTextNull = 0;
      }
      if (backgroundDirty != 0L) {
        dirtyFlags |= titleTextNull != 0 ? 262144L : 131072L;
      }
      if (titleTextNull != 0) {
        backgroundVisibility = 8;
      } else {
        backgroundVisibility = 0;
      }
    } else {
      backgroundVisibility = 0;
    }
    // Each view write uses the same mask as its value's computation, so a value defaulted to null
    // in a skipped branch is never written to a view.
    if ((dirtyFlags & 0x1810L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, titleValue);
      this.titleView.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x1c00L) != 0L) {
      subtitleView.setVisibility(subtitleVisibility);
    }
    // The background mask 0x1811 matches even when only useTimeDisplay changed, unlike the title
    // writes above.
    if ((dirtyFlags & 0x1811L) != 0L) {
      backgroundView.setVisibility(backgroundVisibility);
    }
    if ((0x1840L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(firstLabel, firstLabelValue);
    }
    if ((dirtyFlags & 0x1804L) != 0L) {
      TextViewBindingAdapter.setText(secondLabel, secondLabelValue);
    }
    if ((dirtyFlags & 0x1808L) != 0L) {
      TextViewBindingAdapter.setText(thirdLabel, thirdLabelValue);
    }
    if ((0x1a00L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(fourthLabel, fourthLabelValue);
    }
    if ((dirtyFlags & 0x1820L) != 0L) {
      TextViewBindingAdapter.setText(fifthLabel, fifthLabelValue);
      fifthLabel.setVisibility(fifthLabelVisibility);
    }
    if ((dirtyFlags & 0x1802L) != 0L) {
      TextViewBindingAdapter.setText(sixthLabel, sixthLabelValue);
    }
    if ((0x1900L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(seventhLabel, seventhLabelValue);
    }
    if ((dirtyFlags & 0x1880L) != 0L) {
      TextViewBindingAdapter.setText(eighthLabel, eighthLabelValue);
      eighthLabel.setVisibility(eighthLabelVisibility);
    }
  }

  /**
   * True while any dirty bit is set; the check uses the same lock that executeBindings takes to
   * clear the flags.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  /**
   * Overwrites the flags with 0x1000, which every mask in executeBindings includes, so the next
   * pass recomputes and writes every view.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4096L;
    }
    requestRebind();
  }

  /**
   * Slots 0 to 10 each set bit 1<<slot, for example slot 7, the pickup distance, sets 0x80; only
   * fieldId 0 counts as a change, and an unknown slot returns false without touching the flags.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = true;
    switch (localFieldId) {
      case 0:
        {
          MutableStateFlow flow = (MutableStateFlow) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 1L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 1:
        {
          LiveData liveData = (LiveData) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 2L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 2:
        {
          LiveData liveData = (LiveData) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 4L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 3:
        {
          LiveData liveData = (LiveData) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 8L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 4:
        {
          MutableStateFlow flow = (MutableStateFlow) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x10L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 5:
        {
          MutableStateFlow flow = (MutableStateFlow) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x20L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 6:
        {
          LiveData liveData = (LiveData) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x40L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 7:
        {
          MutableStateFlow flow = (MutableStateFlow) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x80L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 8:
        {
          LiveData liveData = (LiveData) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x100L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 9:
        {
          LiveData liveData = (LiveData) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x200L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      case 10:
        {
          MutableStateFlow flow = (MutableStateFlow) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 0x400L;
            }
          } else {
            changed = false;
          }
          return changed;
        }
      default:
        return false;
    }
  }

  /**
   * Bit 0x800 is in every mask, so the next pass re-registers all eleven sources against the new
   * model; with a null model every label gets null text and the title, subtitle, background, fifth
   * and eighth labels are hidden.
   */
  @Override
  public final void setViewModel(DriverOrderViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }
}
