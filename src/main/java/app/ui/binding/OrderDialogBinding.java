/*
 * Binds the order dialog's action row to a DriverOrderViewModel. It installs click listeners on
 * four views and toggles two views' visibility from two boolean StateFlows. Changes are recorded
 * as bits in mDirtyFlags by setViewModel, invalidateAll, or flow emissions routed through
 * onFieldChange. executeBindings snapshots and clears those bits, then refreshes only the views
 * whose masks intersect them. The flows are registered again on each relevant pass, so the binding
 * follows whichever flows the current view model returns.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import com.vellara.driver.viewmodel.DriverOrderViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.ViewDataBinding;

public final class OrderDialogBinding extends BottomActionView {
    /**
     * Maps the three views found by id to slots 5 to 7 of the array that mapBindings fills. Slots
     * 0 to 4 hold the root and the views found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each listener is created once, lazily, and then reused; a rebind only swaps in the current
     * view model. The number passed to each constructor selects its action: detail is 0, unread is
     * 1, frame is 2 and cancel is 3.
     */
    public OrderActionClickListener cancelClickListener;
    public OrderActionClickListener detailClickListener;
    public OrderActionClickListener unreadClickListener;
    public OrderActionClickListener frameClickListener;
    // Bits 0-1: observed flows, bit 2: view model, bit 3: full rebind
    public long mDirtyFlags = -1L;
    public final TextView cancelView;
    public final TextView detailView;
    public final FrameLayout frameLayout;
    public final ImageView unreadImage;

    static {
        sViewsWithIds.put(ViewIds.btnCancel, 5);
        sViewsWithIds.put(ViewIds.orderBtnDetail, 6);
        sViewsWithIds.put(ViewIds.tv_unreadMsgCount, 7);
    }

    public OrderDialogBinding(View view) {
        // 8 is the number of slots mapBindings fills: the highest index used, 7, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private OrderDialogBinding(View view, Object[] objects) {
        super(null, view, (FrameLayout) objects[5], (ImageView) objects[6], (LinearLayout) objects[0], (TextView) objects[7]);
        this.cancelView = ((TextView) objects[1]);
        this.cancelView.setTag(null);
        this.detailView = ((TextView) objects[2]);
        this.detailView.setTag(null);
        this.frameLayout = ((FrameLayout) objects[3]);
        this.frameLayout.setTag(null);
        this.unreadImage = ((ImageView) objects[4]);
        this.unreadImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);

        // Sets the full-rebind bit, so the first executeBindings pass fills every view even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock. Bits set by changes that arrive
            // during binding therefore land in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DriverOrderViewModel viewModel = this.viewModel;
        int detailVisibility = 0;
        OrderActionClickListener detailListener;
        OrderActionClickListener frameListener;
        int unreadVisibility;
        OrderActionClickListener unreadListener;
        OrderActionClickListener cancelListener;
        if ((0xfL & dirtyFlags) != 0L) {
            // Listeners are rebuilt only when the view model or a full rebind is flagged (mask
            // 0xc). With a null view model, all four listeners become null, which removes the
            // views' click handlers below.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                cancelListener = cancelClickListener;
                if (cancelListener == null) {
                    cancelListener = new OrderActionClickListener(3);
                    cancelClickListener = cancelListener;
                }
                cancelListener.viewModel = viewModel;
                detailListener = detailClickListener;
                if (detailListener == null) {
                    detailListener = new OrderActionClickListener(0);
                    detailClickListener = detailListener;
                }
                detailListener.viewModel = viewModel;
                unreadListener = unreadClickListener;
                if (unreadListener == null) {
                    unreadListener = new OrderActionClickListener(1);
                    unreadClickListener = unreadListener;
                }
                unreadListener.viewModel = viewModel;
                frameListener = frameClickListener;
                if (frameListener == null) {
                    frameListener = new OrderActionClickListener(2);
                    frameClickListener = frameListener;
                }
                frameListener.viewModel = viewModel;
            } else {
                cancelListener = null;
                frameListener = null;
                unreadListener = null;
                detailListener = null;
            }
            // Unread visibility depends on bit 0, the view model and a full rebind (mask 0xd).
            // Example: a supportIm emission alone gives dirty 0x1. Then 0x1&0xc is 0 and 0x1&0xe
            // is 0, while 0x1&0xd is 1, so only unreadImage visibility is reset.
            long unreadFlags = dirtyFlags & 0xdL;
            if (unreadFlags != 0L) {
                MutableStateFlow unreadVisible;
                if (viewModel != null) {
                    unreadVisible = viewModel.getSupportImFlow();
                } else {
                    unreadVisible = null;
                }
                // Registers the flow under local field id 0 so that its emissions reach
                // onFieldChange case 0. Passing a null flow drops the observation.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, unreadVisible);
                // safeUnbox turns a null flow or a null value into false, so a missing view model
                // hides the view. Here 8 is View.GONE and 0 is View.VISIBLE.
                boolean visible = ViewDataBinding.safeUnbox(unreadVisible != null ? (Boolean) unreadVisible.getValue() : null);
                if (unreadFlags != 0L) {
                    dirtyFlags |= visible ? 128L : 64L;
                }
                if (!visible) {
                    unreadVisibility = 8;
                } else {
                    unreadVisibility = 0;
                }
            } else {
                unreadVisibility = 0;
            }
            long detailFlags = dirtyFlags & 0xeL;
            if (detailFlags != 0L) {
                MutableStateFlow detailVisible;
                if (viewModel != null) {
                    // The detail view is shown only while this flow holds true. It is observed as
                    // local field 1 and refreshed under mask 0xe.
                    detailVisible = viewModel.isNotShuttleFlow();
                } else {
                    detailVisible = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, detailVisible);
                boolean visible = ViewDataBinding.safeUnbox(detailVisible != null ? (Boolean) detailVisible.getValue() : null);
                if (detailFlags != 0L) {
                    dirtyFlags |= visible ? 32L : 16L;
                }
                if (!visible) {
                    detailVisibility = 8;
                }
            }
        } else {
            unreadVisibility = 0;
            unreadListener = null;
            frameListener = null;
            cancelListener = null;
            detailListener = null;
        }

        // Each group of setters runs only when its mask intersects the snapshot, so views that did
        // not change are not touched.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.cancelView.setOnClickListener(cancelListener);
            this.detailView.setOnClickListener(detailListener);
            this.frameLayout.setOnClickListener(frameListener);
            this.unreadImage.setOnClickListener(unreadListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.detailView.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.unreadImage.setVisibility(unreadVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits instead of adding to them, because bit 3 alone matches every
            // mask in executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These local field ids match the ones passed to updateStateFlowRegistration: 0 is the
            // unread flow and 1 is the detail flow.
            case 0:
                return onChangeViewModelUnreadVisible((MutableStateFlow) object, fieldId);
            case 1:
                return onChangeViewModelDetailVisible((MutableStateFlow) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setViewModel(DriverOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of all three masks, so a new view model rebinds the listeners and both
            // visibilities on the next pass.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    private boolean onChangeViewModelUnreadVisible(MutableStateFlow unreadVisible, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty. Returning true
        // tells the framework that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailVisible(MutableStateFlow detailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
