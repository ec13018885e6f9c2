/*
 * Binds the trip-confirmation screen's map, address bars, price, titles and two included layouts
 * to a DriverOrderViewModel. Each LiveData or StateFlow read from the view model is registered
 * under a local field id. When one of them changes, onFieldChange sets bit 1 << id in dirtyFlags.
 * executeBindings later snapshots those bits and re-reads and re-applies only the sources whose
 * masks match. invalidateAll sets bit 0x100000, which forces a full pass, and each pass also
 * pushes values into the two child bindings before running their own passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

/**
 * 确认行程页面数据绑定类
 */
public final class OrderConfirmBinding extends MapOrderBindingBase {

    /**
     * Sized 24 to match the binding array. Root slot 0 holds the flight-label include in slot 12,
     * and slot 5 holds the process-buttons include in slot 13. That is why the constructor casts
     * those two slots to binding types rather than views.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(24);
    /**
     * Views found by id go into slots 14–23. Changing a slot number here means changing the
     * matching cast in the constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_flight_label_vip"}, new int[]{12}, new int[]{LayoutRes.layout_flight_label_vip});
        INCLUDES.setIncludes(5, new String[]{"layout_process_buttons_v2"}, new int[]{13}, new int[]{LayoutRes.layout_process_buttons_v2});
        VIEW_IDS.put(ViewIds.confirm_amapView, 14);
        VIEW_IDS.put(ViewIds.order_back, 15);
        VIEW_IDS.put(ViewIds.orderBtnLocation, 16);
        VIEW_IDS.put(ViewIds.bottom_box, 17);
        VIEW_IDS.put(ViewIds.bg_one, 18);
        VIEW_IDS.put(ViewIds.bg_two, 19);
        VIEW_IDS.put(ViewIds.icon_time, 20);
        VIEW_IDS.put(ViewIds.icon_start, 21);
        VIEW_IDS.put(ViewIds.icon_end, 22);
        VIEW_IDS.put(ViewIds.slidingButton, 23);
    }
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Low bits 0x1–0x40000 each stand for one local field id, and 0x100000 marks a full
     * invalidation. The starting -1 is replaced with 0x100000 by the invalidateAll call that ends
     * the constructor.
     */
    public long dirtyFlags = -1L;

    public OrderConfirmBinding(View root) {
        // Fills 24 slots from the root using INCLUDES and VIEW_IDS. The null first argument is the
        // binding component.
        this(root, ViewDataBinding.mapBindings(null, root, 24, INCLUDES, VIEW_IDS));
    }

    private OrderConfirmBinding(View root, Object[] bindings) {
        super(null, root,
                (View) bindings[18],
                (View) bindings[19],
                (ConstraintLayout) bindings[17],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[1],
                (MapView) bindings[14],
                (TextView) bindings[10],
                (FlightLabelVipBinding) bindings[12],
                (ImageView) bindings[15],
                (CardView) bindings[16],
                (BottomActionView) bindings[13],
                (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[7],
                (TextView) bindings[8],
                (SlidingButton) bindings[23],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[2]);
        ImageView iconEnd = (ImageView) bindings[22];
        ImageView iconStart = (ImageView) bindings[21];
        ImageView iconTime = (ImageView) bindings[20];
        startBar.setTag(null);
        endBar.setTag(null);
        addressText.setTag(null);
        ViewDataBinding labelVip = labelVipBinding;
        // Registers the included label binding as a child only when mapBindings produced it. The
        // process-buttons include below gets the same check.
        if (labelVip != null) setContainedBinding(labelVip);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // titleView and subtitleView are declared in this class rather than the superclass, so
        // they are taken here from slots 11 and 4.
        titleView = (TextView) bindings[11];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[4];
        subtitleView.setTag(null);
        ViewDataBinding processButtons = processButtonsBinding;
        if (processButtons != null) setContainedBinding(processButtons);
        bottomBox.setTag(null);
        actionLayout.setTag(null);
        titleText.setTag(null);
        priceText.setTag(null);
        distanceText.setTag(null);
        durationText.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind it requests sees every field already assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copies and clears the flags under the lock. Any change arriving during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null view model is allowed. Every source below is then null, texts are set to null,
        // booleans unbox to false so their views become GONE, and the process-buttons child
        // receives null.
        DriverOrderViewModel vm = viewModel;
        String priceVal = null, addrVal = null, labelVal = null;
        String tagVal = null, durVal = null, subVal = null, subtitleVal = null;
        boolean isSwitchVis = false, showStart = false, showEnd = false, serviceEnabled = false;
        int actionLayoutVis = 0, distVis = 0, layoutStart = 0, layoutEnd = 0;
        String titleVal = null, detailVal = null, titleBar = null;
        boolean isVip = false;

        // 价格文本
        if ((flags & 0x180001L) != 0) {
            LiveData d = vm != null ? vm.getPriceText() : null;
            // Moves the observer onto the current LiveData, or drops it when the source is null.
            // Later value changes then arrive at onFieldChange as local field id 0.
            updateLiveDataRegistration(0, d);
            priceVal = d != null ? (String) d.getValue() : null;
        }
        // 地址文本
        if ((flags & 0x180002L) != 0) {
            LiveData d = vm != null ? vm.getStartAddressText() : null;
            updateLiveDataRegistration(1, d);
            addrVal = d != null ? (String) d.getValue() : null;
        }
        // 标签文本
        if ((flags & 0x180004L) != 0) {
            LiveData d = vm != null ? vm.getClearancePortName() : null;
            updateLiveDataRegistration(2, d);
            labelVal = d != null ? (String) d.getValue() : null;
        }
        // 操作区域可见
        if ((flags & 0x180008L) != 0) {
            LiveData d = vm != null ? vm.isActionBarVisible() : null;
            updateLiveDataRegistration(3, d);
            // safeUnbox turns a missing Boolean into false, so the action area stays GONE until
            // the view model reports true.
            boolean vis = ViewDataBinding.safeUnbox(d != null ? (Boolean) d.getValue() : null);
            if ((flags & 0x180008L) != 0) {
                flags |= vis ? 0x100000000L : 0x80000000L;
            }
            actionLayoutVis = vis ? View.VISIBLE : View.GONE;
        }
        // 标签标签
        if ((flags & 0x180010L) != 0) {
            LiveData d = vm != null ? vm.getTipText() : null;
            updateLiveDataRegistration(4, d);
            tagVal = d != null ? (String) d.getValue() : null;
        }
        // 持续时间
        if ((flags & 0x180040L) != 0) {
            LiveData d = vm != null ? vm.getEstimatedDistanceText() : null;
            updateLiveDataRegistration(6, d);
            durVal = d != null ? (String) d.getValue() : null;
        }
        // 副标题
        if ((flags & 0x180080L) != 0) {
            LiveData d = vm != null ? vm.getSubtitleText() : null;
            updateLiveDataRegistration(7, d);
            subVal = d != null ? (String) d.getValue() : null;
        }
        // 起点栏可见
        if ((flags & 0x180120L) != 0) {
            // Mask 0x180120 includes 0x20, the service-enabled slot, as well as 0x100 for start
            // visibility. A change in either one re-runs this read and the combined start-bar
            // result below.
            LiveData d = vm != null ? vm.isStartAddressVisible() : null;
            updateLiveDataRegistration(8, d);
            boolean vis = ViewDataBinding.safeUnbox(d != null ? (Boolean) d.getValue() : null);
            if ((flags & 0x180120L) != 0) {
                // A true result sets 0x10000000, one of the two bits that allow the
                // service-enabled read further down.
                flags |= vis ? 0x10000000L : 0x08000000L;
            }
            showStart = vis;
        }
        // 终点栏可见
        if ((flags & 0x180220L) != 0) {
            LiveData d = vm != null ? vm.isEndAddressVisible() : null;
            updateLiveDataRegistration(9, d);
            boolean vis = ViewDataBinding.safeUnbox(d != null ? (Boolean) d.getValue() : null);
            if ((flags & 0x180220L) != 0) {
                // A true result sets 0x400000, the other bit that allows the service-enabled read.
                flags |= vis ? 0x400000L : 0x200000L;
            }
            showEnd = vis;
        }
        // 状态2可见
        if ((flags & 0x180400L) != 0) {
            LiveData d = vm != null ? vm.getTimeType() : null;
            updateLiveDataRegistration(10, d);
            // A missing Integer unboxes to 0, so isSwitchVis is true only when the time type is
            // exactly 2. A value of 1, or null, gives false.
            isSwitchVis = ViewDataBinding.safeUnbox(d != null ? (Integer) d.getValue() : null) == 2;
        }
        // 标题值
        if ((flags & 0x181000L) != 0) {
            LiveData d = vm != null ? vm.getStateTitle() : null;
            updateLiveDataRegistration(12, d);
            titleVal = d != null ? (String) d.getValue() : null;
        }
        // 详细地址
        if ((flags & 0x182000L) != 0) {
            LiveData d = vm != null ? vm.getEndAddressText() : null;
            updateLiveDataRegistration(13, d);
            detailVal = d != null ? (String) d.getValue() : null;
        }
        // 副标题值
        if ((flags & 0x184000L) != 0) {
            LiveData d = vm != null ? vm.getNavigationText() : null;
            updateLiveDataRegistration(14, d);
            subtitleVal = d != null ? (String) d.getValue() : null;
        }
        // StateFlow绑定
        if ((flags & 0x188000L) != 0) {
            MutableStateFlow flow = vm != null ? vm.getPickupCityName() : null;
            // StateFlow sources are registered through ViewDataBindingKtx rather than the LiveData
            // path, and changes report as local field id 15.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 15, flow);
            titleBar = flow != null ? (String) flow.getValue() : null;
        }
        // VIP Flow
        if ((flags & 0x190000L) != 0) {
            MutableStateFlow flow = vm != null ? vm.isVip() : null;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 16, flow);
            isVip = ViewDataBinding.safeUnbox(flow != null ? (Boolean) flow.getValue() : null);
        }
        // 切换显示
        if ((flags & 0x1c0000L) != 0) {
            LiveData d = vm != null ? vm.isSwitchVisible() : null;
            // Slot 18's bit 0x40000 joins 0x180000 to form 0x1c0000. The result drives only
            // distanceText's visibility.
            updateLiveDataRegistration(18, d);
            boolean vis = ViewDataBinding.safeUnbox(d != null ? (Boolean) d.getValue() : null);
            if ((flags & 0x1c0000L) != 0) {
                flags |= vis ? 0x1000000L : 0x800000L;
            }
            distVis = vis ? View.VISIBLE : View.GONE;
        }
        // 服务可用
        if ((flags & 0x10400000L) != 0) {
            // Runs only when this pass found the start or end bar visible, meaning bit 0x10000000
            // or 0x400000 was set above; otherwise serviceEnabled stays false. Example: start
            // visible true and service true gives startBar VISIBLE. Start visible true and service
            // null unboxes to false and gives GONE.
            LiveData d = vm != null ? vm.isServiceEnabled() : null;
            updateLiveDataRegistration(5, d);
            serviceEnabled = ViewDataBinding.safeUnbox(d != null ? (Boolean) d.getValue() : null);
        }

        // 计算可见性状态
        if ((flags & 0x180220L) != 0) {
            // Both flags must hold. showEnd true with serviceEnabled false leaves endBar GONE, and
            // showEnd false skips the service read but still gives GONE.
            boolean showEndBar = showEnd && serviceEnabled;
            if ((flags & 0x180220L) != 0) {
                flags |= showEndBar ? 0x40000000L : 0x20000000L;
            }
            layoutEnd = showEndBar ? View.VISIBLE : View.GONE;
        }
        if ((flags & 0x180120L) != 0) {
            boolean showStartBar = showStart && serviceEnabled;
            if ((flags & 0x180120L) != 0) {
                flags |= showStartBar ? 0x4000000L : 0x2000000L;
            }
            layoutStart = showStartBar ? View.VISIBLE : View.GONE;
        }

        // 设置UI
        if ((flags & 0x180120L) != 0) {
            // Each view is touched only when its mask matched. A change to the price alone leaves
            // the bars, titles and child bindings untouched.
            startBar.setVisibility(layoutStart);
        }
        if ((flags & 0x180220L) != 0) {
            endBar.setVisibility(layoutEnd);
        }
        if ((flags & 0x180002L) != 0) {
            TextViewBindingAdapter.setText(addressText, addrVal);
        }
        if ((flags & 0x180004L) != 0) {
            // The included label binding receives values through its setters; its own pass runs at
            // the end through executeBindingsOn.
            labelVipBinding.setLabelValue(labelVal);
        }
        if ((flags & 0x100000L) != 0) {
            // refreshLabel runs only on a full invalidation, never on a single source change.
            labelVipBinding.refreshLabel();
        }
        if ((flags & 0x182000L) != 0) {
            labelVipBinding.setAddressDetail(detailVal);
        }
        if ((flags & 0x190000L) != 0) {
            labelVipBinding.setVipEnabled(isVip);
        }
        if ((flags & 0x180010L) != 0) {
            labelVipBinding.setLabelTag(tagVal);
        }
        if ((flags & 0x180400L) != 0) {
            // Receives true only for time type 2.
            labelVipBinding.setStateTwo(isSwitchVis);
        }
        if ((flags & 0x188000L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleBar);
        }
        if ((flags & 0x184000L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, subtitleVal);
        }
        if ((flags & 0x180000L) != 0) {
            // The process-buttons child gets the whole view model rather than single values. This
            // happens only when bit 0x100000 or 0x80000 is set, so individual LiveData changes do
            // not re-send it.
            processButtonsBinding.setViewModel(vm);
        }
        if ((flags & 0x180008L) != 0) {
            actionLayout.setVisibility(actionLayoutVis);
        }
        if ((flags & 0x181000L) != 0) {
            TextViewBindingAdapter.setText(titleText, titleVal);
        }
        if ((flags & 0x180001L) != 0) {
            TextViewBindingAdapter.setText(priceText, priceVal);
        }
        if ((flags & 0x180080L) != 0) {
            // distanceText shows getSubtitleText, durationText shows getEstimatedDistanceText, and
            // subtitleView shows getNavigationText.
            TextViewBindingAdapter.setText(distanceText, subVal);
        }
        if ((flags & 0x1c0000L) != 0) {
            distanceText.setVisibility(distVis);
        }
        if ((flags & 0x180040L) != 0) {
            TextViewBindingAdapter.setText(durationText, durVal);
        }

        // 执行绑定
        executeBindingsOn(labelVipBinding);
        executeBindingsOn(processButtonsBinding);
    }

    // 检查待绑定状态
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // A child with pending work counts as pending here. The children are checked outside the
        // lock, after the binding's own flags.
        if (labelVipBinding.hasPendingBindings()) return true;
        if (processButtonsBinding.hasPendingBindings()) return true;
        return false;
    }

    // 重置绑定
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending source bits are dropped. 0x100000 already
            // makes every section re-read, and the service-enabled read follows from the start and
            // end results.
            dirtyFlags = 0x100000L;
        }
        // Both children are invalidated as well, so their next passes are full. requestRebind then
        // schedules this binding's pass.
        labelVipBinding.invalidateAll();
        processButtonsBinding.invalidateAll();
        requestRebind();
    }

    // 字段变化处理
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps local field id n to bit 1 << n. For example, id 9 sets 0x200, which
        // matches mask 0x180220. The next pass then re-reads end visibility and, if it is true,
        // the service state.
        switch (localFieldId) {
            case 0: {
                LiveData d = (LiveData) object;
                // Only fieldId 0 is recorded. Any other property id returns false and leaves
                // dirtyFlags unchanged.
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 1L; }
                return true;
            }
            case 1: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 2L; }
                return true;
            }
            case 2: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 4L; }
                return true;
            }
            case 3: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 8L; }
                return true;
            }
            case 4: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x10L; }
                return true;
            }
            case 5: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x20L; }
                return true;
            }
            case 6: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x40L; }
                return true;
            }
            case 7: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x80L; }
                return true;
            }
            case 8: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x100L; }
                return true;
            }
            case 9: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x200L; }
                return true;
            }
            case 10: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x400L; }
                return true;
            }
            case 11: {
                // Ids 11 and 17 carry child binding objects rather than LiveData, but set their
                // bits in the same way.
                BottomActionView pb = (BottomActionView) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x800L; }
                return true;
            }
            case 12: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x1000L; }
                return true;
            }
            case 13: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x2000L; }
                return true;
            }
            case 14: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x4000L; }
                return true;
            }
            case 15: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x8000L; }
                return true;
            }
            case 16: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x10000L; }
                return true;
            }
            case 17: {
                FlightLabelVipBinding l = (FlightLabelVipBinding) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x20000L; }
                return true;
            }
            case 18: {
                LiveData d = (LiveData) object;
                if (fieldId != 0) return false;
                synchronized (this) { dirtyFlags |= 0x40000L; }
                return true;
            }
        }
        // Unknown ids report that nothing changed.
        return false;
    }

    // 生命周期所有者
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Passes the owner to both includes, so their observers follow the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(owner);
        labelVipBinding.setLifecycleOwner(owner);
        processButtonsBinding.setLifecycleOwner(owner);
    }
}
