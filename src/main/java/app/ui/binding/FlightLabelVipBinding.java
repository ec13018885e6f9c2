/*
 * Shows one label line and a VIP icon from five plain fields rather than observed values. Each of
 * the many public setters forwards to one of five private setters, which store the value and call
 * invalidateAll. The pending pass then rewrites every view from the fields at once. Because
 * nothing is registered, onFieldChange never marks anything, and the single dirty bit 0x1 is the
 * whole state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of layout_flight_label_vip, the order label that the map and order pages include: a
 * label line (flight or order label, its number or detail, an extra tag), the VIP icon and the
 * page's buttons. The including bindings set its values under their own setter names; each name
 * below feeds one of the five values.
 */
public final class FlightLabelVipBinding extends ViewDataBinding {
    public final ImageView labelIcon;
    public final TextView labelText;
    public final TextView detailText;
    public final TextView extraText;
    public final Button confirmButton;
    public final Button actionPrimary;
    /** The copy-flight-number button: confirmButton under the name the navigation page uses. */
    public final Button actionSecondary;

    private String label;
    private String detail;
    private String extra;
    /**
     * Starts true, so the label line is visible before any setter runs; vip starts false, so the
     * icon starts hidden.
     */
    private boolean shown = true;
    private boolean vip;
    /**
     * Only bit 0x1 is used: invalidateAll sets it and executeBindings clears it.
     */
    public long dirtyFlags;

    public FlightLabelVipBinding(View root) {
        // Seven slots, indexes 0 to 6; the constructor reads slots 1 to 6, and no ids or includes
        // are mapped.
        this(root, mapBindings(null, root, 7, null, null));
    }

    private FlightLabelVipBinding(View root, Object[] bindings) {
        // No component and 0 local fields: nothing here is observed.
        super(null, root, 0);
        this.labelIcon = (ImageView) bindings[1];
        this.labelText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[3];
        this.extraText = (TextView) bindings[4];
        this.confirmButton = (Button) bindings[5];
        this.actionPrimary = (Button) bindings[6];
        // actionSecondary is the same Button object as confirmButton, so a listener set through
        // either name replaces the other's.
        this.actionSecondary = confirmButton;
        for (int i = 0; i < 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Marks the binding dirty so the first pass writes every view with the field defaults.
        invalidateAll();
    }

    private void setLabel(String value) {
        // Each setter stores the value before invalidating. The pass reads the fields only when it
        // runs, so several setter calls before it show the latest of each value.
        label = value;
        invalidateAll();
    }

    private void setDetail(String value) {
        detail = value;
        invalidateAll();
    }

    private void setExtraValue(String value) {
        extra = value;
        invalidateAll();
    }

    private void setShown(boolean value) {
        shown = value;
        invalidateAll();
    }

    private void setVip(boolean value) {
        vip = value;
        invalidateAll();
    }

    // The label line: flight or order label.
    public void setFlightLabelVip(String value) { setLabel(value); }
    public void setFlightLabel(String value) { setLabel(value); }
    public void setLabelValue(String value) { setLabel(value); }
    public void setLabelText(String value) { setLabel(value); }
    public void setItemTitle(String value) { setLabel(value); }

    // Its number or detail.
    public void setCountDownText(String value) { setDetail(value); }
    public void setFlightNumber(String value) { setDetail(value); }
    public void setAddressDetail(String value) { setDetail(value); }
    public void setFlightText(String value) { setDetail(value); }
    public void setItemDetail(String value) { setDetail(value); }

    // The extra tag.
    public void setCanGrab(String value) { setExtraValue(value); }
    public void setExtra(String value) { setExtraValue(value); }
    public void setLabelTag(String value) { setExtraValue(value); }
    public void setVipText(String value) { setExtraValue(value); }
    public void setTerminalText(String value) { setExtraValue(value); }
    public void setItemAmount(String value) { setExtraValue(value); }

    // Whether the label line shows.
    public void setFlag(boolean value) { setShown(value); }
    public void setHasFlight(boolean value) { setShown(value); }
    public void setLabelVisible(boolean value) { setShown(value); }
    public void setStatusMatched(boolean value) { setShown(value); }
    public void setModeEnabled(boolean value) { setShown(value); }
    public void setStateTwo(boolean value) { setShown(value); }

    // Whether the VIP icon shows.
    public void setSwitched(boolean value) { setVip(value); }
    public void setIsVip(boolean value) { setVip(value); }
    public void setVipEnabled(boolean value) { setVip(value); }
    public void setVipVisible(boolean value) { setVip(value); }
    public void setShowVipLabel(boolean value) { setVip(value); }
    public void setChecked(boolean value) { setVip(value); }

    // Called on a full refresh of the including binding: redraw with the current values.
    public void initViews() { invalidateAll(); }
    public void refreshState() { invalidateAll(); }
    public void refreshLabel() { invalidateAll(); }
    public void setDefaults() { invalidateAll(); }
    public void applyDefaultStyle() { invalidateAll(); }
    public void applyConstantBindings() { invalidateAll(); }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused; callers use the named setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change is ever acted on.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass that finds no pending bit writes nothing. Clearing under the lock lets a
            // setter that runs mid-pass mark the next pass.
            if (dirtyFlags == 0) {
                return;
            }
            dirtyFlags = 0;
        }
        // shown controls the whole line: when it is false, all three texts are GONE whatever their
        // values.
        int lineVisibility = shown ? View.VISIBLE : View.GONE;
        TextViewBindingAdapter.setText(labelText, label);
        TextViewBindingAdapter.setText(detailText, detail);
        TextViewBindingAdapter.setText(extraText, extra);
        labelText.setVisibility(lineVisibility);
        // Detail and extra also need a non-empty value. For example, shown=true with detail ""
        // hides detailText, while labelText stays VISIBLE even for a null label.
        detailText.setVisibility(shown && detail != null && !detail.isEmpty() ? View.VISIBLE : View.GONE);
        extraText.setVisibility(shown && extra != null && !extra.isEmpty() ? View.VISIBLE : View.GONE);
        // The icon follows vip alone, so it can show while the label line is hidden.
        labelIcon.setVisibility(vip ? View.VISIBLE : View.GONE);
    }
}
