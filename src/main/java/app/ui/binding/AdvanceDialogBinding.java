/*
 * Binds the advance-order dialog layout, which has no data expressions. A static table gives each
 * view id a slot index, and ViewDataBinding.mapBindings gathers the views into a 20-slot array.
 * The constructor casts those slots into public fields and passes five step views to
 * BaseMultiViewBinding. The dirty-flag methods only track whether a rebind is pending:
 * executeBindings clears the flag without writing to any view, and onFieldChange handles no
 * change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class AdvanceDialogBinding extends BaseMultiViewBinding  {

    /**
     * Maps view ids to slot indices 1 to 19, and slot 0 holds the root view. Every index here must
     * stay below the slot count of 20 passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, invalidateAll in the constructor replaces that with 1, and
     * executeBindings brings it back to 0.
     */
    public long mDirtyFlags = -1L;
    public final Button dialogAdvanceConfirmBtn;
    public final Button dialogAdvanceIgnoreBtn;
    public final LinearLayout dialogAdvanceInfo;
    public final TextView dialogAdvanceMapBtn;
    public final TextView serversDay;
    public final TextView serversEndAddress;
    public final LinearLayout serversEndAddressBox;
    public final TextView serversEstimatedDistance;
    public final TextView serversPortName;
    public final TextView serversPrice;
    public final TextView serversPriceLabel;
    public final TextView serversStartAddress;
    public final TextView serversStartTime;
    public final TextView serviceTitle;
    public final View stepWayBar;
    public final View stepWayIndicator;

    static {
        viewIdMap.put(ViewIds.service_title, 1);
        viewIdMap.put(ViewIds.dialog_advance_map_btn, 2);
        viewIdMap.put(ViewIds.dialog_advance_info, 3);
        viewIdMap.put(ViewIds.servers_day, 4);
        viewIdMap.put(ViewIds.servers_startTime, 5);
        viewIdMap.put(ViewIds.servers_estimatedDistance, 6);
        viewIdMap.put(ViewIds.servers_price_label, 7);
        viewIdMap.put(ViewIds.servers_price, 8);
        viewIdMap.put(ViewIds.step_start_indicator, 9);
        viewIdMap.put(ViewIds.step_start_bar, 10);
        viewIdMap.put(ViewIds.servers_startAddress, 11);
        viewIdMap.put(ViewIds.step_way_indicator, 12);
        viewIdMap.put(ViewIds.step_way_bar, 13);
        viewIdMap.put(ViewIds.servers_port_name, 14);
        viewIdMap.put(ViewIds.servers_end_address_box, 15);
        viewIdMap.put(ViewIds.step_end_indicator, 16);
        viewIdMap.put(ViewIds.servers_endAddress, 17);
        viewIdMap.put(ViewIds.dialog_advance_ignore_btn, 18);
        viewIdMap.put(ViewIds.dialogAdvanceConfirmBtn, 19);
    }

    public static AdvanceDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached, so the caller
        // must add it to a window or container.
        return DataBindingUtil.inflate(inflater, LayoutRes.dialog_advance_order, null, false);
    }

    public AdvanceDialogBinding(View root) {
        // 20 slots cover index 19, the highest value in viewIdMap, and no included layouts are
        // passed.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, viewIdMap));
    }

    private AdvanceDialogBinding(View root, Object[] bindings) {
        // Slots 16, 10, 9, 13 and 12 go to the superclass in that order. Changing this order or
        // the table above would hand it the wrong views.
        super(null, root, (View)bindings[16], (View)bindings[10], (View)bindings[9], (View)bindings[13], (View)bindings[12]);
        // The views AppointmentOrderDialog fills.
        this.dialogAdvanceConfirmBtn = (Button) bindings[19];
        this.dialogAdvanceIgnoreBtn = (Button) bindings[18];
        this.dialogAdvanceInfo = (LinearLayout) bindings[3];
        this.dialogAdvanceMapBtn = (TextView) bindings[2];
        this.serversDay = (TextView) bindings[4];
        this.serversEndAddress = (TextView) bindings[17];
        this.serversEndAddressBox = (LinearLayout) bindings[15];
        this.serversEstimatedDistance = (TextView) bindings[6];
        this.serversPortName = (TextView) bindings[14];
        this.serversPrice = (TextView) bindings[8];
        this.serversPriceLabel = (TextView) bindings[7];
        this.serversStartAddress = (TextView) bindings[11];
        this.serversStartTime = (TextView) bindings[5];
        this.serviceTitle = (TextView) bindings[1];
        // stepWayBar and stepWayIndicator are the same views as slots 13 and 12, which were also
        // passed to the superclass constructor.
        this.stepWayBar = (View) bindings[13];
        this.stepWayIndicator = (View) bindings[12];
        LinearLayout sorry = (LinearLayout) bindings[0];
        // Clears the binding tag that let mapBindings find the root. setRootTag then tags the root
        // with this binding, and invalidateAll schedules the first pass.
        sorry.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered here, so every change report is declined.
        return false;
    }

}
