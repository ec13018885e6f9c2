package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderHallViewModel2;
import com.cydavik.view.LineProView;

import app.res.ViewIds;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

/**
 * Binds OrderHallViewModel2 to the grab-order layout. Bits 1 to 128 of dirtyFlags mark the eight
 * observed sources, indexed 0 to 7 in k(). Bit 512 is set by h(), and every mask below contains
 * both 256 and 512.
 */
public final class GrabOrderBindingImpl extends DetailBaseBinding {

    /**
     * Maps view ids that have no binding expression to slots 12 to 23. Slots 0 to 11 hold the
     * bound views, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.route_map, 12);
        sViewsWithIds.put(ViewIds.grab_back, 13);
        sViewsWithIds.put(ViewIds.box_position, 14);
        sViewsWithIds.put(ViewIds.order_location, 15);
        sViewsWithIds.put(ViewIds.bottom_box, 16);
        sViewsWithIds.put(ViewIds.bg_one, 17);
        sViewsWithIds.put(ViewIds.bg_two, 18);
        sViewsWithIds.put(ViewIds.order_detail_layout, 19);
        sViewsWithIds.put(ViewIds.start_distance, 20);
        sViewsWithIds.put(ViewIds.icon_start, 21);
        sViewsWithIds.put(ViewIds.line_progress_view, 22);
        sViewsWithIds.put(ViewIds.btn_grab_Order, 23);
    }

    public CopyTextClickListener primaryClickListener;

    public CopyTextClickListener secondaryClickListener;

    /**
     * -1 has every bit set. The constructor's call to h() replaces it with 512 before any pass
     * runs.
     */
    public long dirtyFlags = -1L;

    public final TextView perView;

    public final TextView priceView;

    public GrabOrderBindingImpl(View rootView) {
        // 24 must stay one more than the highest slot used, which is 23 in sViewsWithIds.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 24, null, sViewsWithIds));
    }

    private GrabOrderBindingImpl(View rootView, Object[] bindings) {
        // Argument order must match the DetailBaseBinding constructor. Slots 0, 3 and 4 are not
        // passed up; 3 and 4 are kept here as perView and priceView.
        super(null, rootView, (View) bindings[17], (View) bindings[18], (LinearLayout) bindings[2],
                (LinearLayout) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[1],
                (AppCompatButton) bindings[23], (ImageView) bindings[13], (TextView) bindings[10],
                (TextView) bindings[7], (LineProView) bindings[22], (TextView) bindings[15],
                (MapView) bindings[12], (TextView) bindings[11], (TextView) bindings[20], (TextView) bindings[9],
                (TextView) bindings[6]);
        this.leftPanel.setTag(null);
        this.centerPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[3];
        this.perView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[4];
        this.priceView = textView2;
        textView2.setTag(null);
        this.infoView1.setTag(null);
        this.infoView3.setTag(null);
        this.infoView4.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Applies all pending changes in one pass. Each mask is a source bit plus 768 (256 + 512). For
     * example, 769 = 1 + 768 for rightPanelVisible and 772 = 4 + 768 for infoText4. 1023 covers
     * bits 0 to 9, so nothing is computed when no bit is set.
     */
    @Override
    public final void executeBindings() {
        int i;
        int i2;
        String name;
        boolean z2;
        CopyTextClickListener copyTextClickListener;
        CopyTextClickListener copyTextClickListener2;
        String name2;
        String name3;
        String name4;
        int i3;
        int i4;
        String str;
        long flags;
        boolean z3;
        // Flags are read and cleared under the lock. A change that arrives during this pass sets a
        // fresh bit, which g() reports and the next pass handles.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderHallViewModel2 viewModel = this.viewModel;
        if ((flags & 1023) != 0) {
            if ((flags & 769) != 0) {
                // rightPanel gets VISIBLE (0) when the value is true and GONE (8) otherwise.
                LiveData live = viewModel != null ? viewModel.getRightPanelVisible() : null;
                updateLiveDataRegistration(0, live);
                boolean safeUnbox = ViewDataBinding.safeUnbox(live != null ? (Boolean) live.getValue() : null);
                if ((flags & 769) != 0) {
                    flags |= safeUnbox ? 2048 : 1024;
                }
                i2 = safeUnbox ? 0 : 8;
            } else {
                i2 = 0;
            }
            if ((flags & 770) != 0) {
                LiveData live2 = viewModel != null ? viewModel.getInfoText1() : null;
                updateLiveDataRegistration(1, live2);
                if (live2 != null) {
                    name = (String) live2.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((flags & 772) != 0) {
                LiveData live3 = viewModel != null ? viewModel.getInfoText4() : null;
                updateLiveDataRegistration(2, live3);
                if (live3 != null) {
                    name2 = (String) live3.getValue();
                } else {
                    name2 = null;
                }
                // centerPanel is shown only when infoText4 is non-null, so an empty string still
                // shows it.
                z2 = name2 != null;
                if ((flags & 772) != 0) {
                    flags |= z2 ? 32768 : 16384;
                }
                if (z2) {
                    i = 0;
                } else {
                    i = 8;
                }
            } else {
                i = 0;
                name2 = null;
            }
            if ((flags & 776) != 0) {
                LiveData live4 = viewModel != null ? viewModel.getPriceText() : null;
                updateLiveDataRegistration(3, live4);
                if (live4 != null) {
                    name3 = (String) live4.getValue();
                } else {
                    name3 = null;
                }
            } else {
                name3 = null;
            }
            // Both listeners are built once and reused, and each pass only repoints their
            // viewModel. With no view model both stay null, and the click handlers of titleView
            // and subtitleView are then cleared below.
            if ((flags & 768) == 0 || viewModel == null) {
                copyTextClickListener = null;
                copyTextClickListener2 = null;
            } else {
                CopyTextClickListener copyTextClickListener3 = this.primaryClickListener;
                if (copyTextClickListener3 == null) {
                    copyTextClickListener3 = new CopyTextClickListener(1);
                    this.primaryClickListener = copyTextClickListener3;
                }
                copyTextClickListener3.viewModel = viewModel;
                copyTextClickListener = copyTextClickListener3;
                CopyTextClickListener copyTextClickListener4 = this.secondaryClickListener;
                if (copyTextClickListener4 == null) {
                    copyTextClickListener4 = new CopyTextClickListener(0);
                    this.secondaryClickListener = copyTextClickListener4;
                }
                copyTextClickListener4.viewModel = viewModel;
                copyTextClickListener2 = copyTextClickListener4;
            }
            if ((flags & 784) != 0) {
                LiveData live5 = viewModel != null ? viewModel.getDetailState() : null;
                updateLiveDataRegistration(4, live5);
                // detailView is VISIBLE only when the state, after s_2.n, equals 2. Any other
                // state hides it with GONE.
                if (ViewDataBinding.safeUnbox(live5 != null ? (Integer) live5.getValue() : null) == 2) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                if ((flags & 784) != 0) {
                    flags |= z3 ? 8192 : 4096;
                }
                if (z3) {
                    i3 = 0;
                } else {
                    i3 = 8;
                }
            } else {
                i3 = 0;
            }
            if ((flags & 800) != 0) {
                LiveData live6 = viewModel != null ? viewModel.getPerText() : null;
                updateLiveDataRegistration(5, live6);
                if (live6 != null) {
                    name4 = (String) live6.getValue();
                } else {
                    name4 = null;
                }
            } else {
                name4 = null;
            }
            if ((flags & 832) != 0) {
                LiveData live7 = viewModel != null ? viewModel.getInfoText3() : null;
                updateLiveDataRegistration(6, live7);
                if (live7 != null) {
                    str = (String) live7.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((flags & 896) != 0) {
                // Unlike the other seven sources, this one is a MutableStateFlow. It is read with
                // getValue and registered through w_2.a as source 7, with bit 128.
                MutableStateFlow live8 = viewModel != null ? viewModel.getLeftPanelVisible() : null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, live8);
                boolean safeUnbox2 = ViewDataBinding.safeUnbox(live8 != null ? (Boolean) live8.getValue() : null);
                if ((flags & 896) != 0) {
                    flags |= safeUnbox2 ? 131072 : 65536;
                }
                i4 = safeUnbox2 ? 0 : 8;
            } else {
                i4 = 0;
            }
        } else {
            // With no pending bits every value keeps its default, and no setter below runs because
            // each one is guarded by a mask.
            i3 = 0;
            name = null;
            i2 = 0;
            i4 = 0;
            name2 = null;
            i = 0;
            name3 = null;
            name4 = null;
            str = null;
            copyTextClickListener = null;
            copyTextClickListener2 = null;
        }
        // Setters run only for dirty masks, so other views keep their current state. Each mask
        // here must equal the one used when its value was computed.
        if ((896 & flags) != 0) {
            this.leftPanel.setVisibility(i4);
        }
        if ((772 & flags) != 0) {
            this.centerPanel.setVisibility(i);
            TextViewBindingAdapter.setText(this.infoView4, name2);
        }
        if ((flags & 769) != 0) {
            this.rightPanel.setVisibility(i2);
        }
        if ((flags & 768) != 0) {
            this.titleView.setOnClickListener(copyTextClickListener);
            this.subtitleView.setOnClickListener(copyTextClickListener2);
        }
        if ((784 & flags) != 0) {
            this.detailView.setVisibility(i3);
        }
        if ((flags & 800) != 0) {
            TextViewBindingAdapter.setText(this.perView, name4);
        }
        if ((flags & 776) != 0) {
            TextViewBindingAdapter.setText(this.priceView, name3);
        }
        if ((flags & 770) != 0) {
            TextViewBindingAdapter.setText(this.infoView1, name);
        }
        if ((flags & 832) != 0) {
            TextViewBindingAdapter.setText(this.infoView3, str);
        }
    }

    /**
     * Reports whether any change is waiting for b().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Source i marks bit 1 << i; for example, source 5 marks 32. Only i2 == 0 is accepted. Any
     * other i2, or an unknown source, returns false and marks nothing.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Overwrites the flags with 512 rather than OR-ing. Because 512 is in every mask, the next
     * pass recomputes every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    /** Inflates activity_grab_realtime_order and builds its binding. */
    public static GrabOrderBindingImpl inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_grab_realtime_order, null, false);
    }
}
