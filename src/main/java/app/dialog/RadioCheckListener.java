/*
 * Keeps the selection dialog's selected field in step with its radio group.
 */
package app.dialog;

import android.widget.RadioGroup;

import java.util.List;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectionDialogView owner;

    public RadioCheckListener(SelectionDialogView selectionDialogView) {
        this.owner = selectionDialogView;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SelectionDialogView selectionDialogView = this.owner;
        // The checked id is used directly as an index into the companies list, so ids must match
        // list positions; with companies ["A", "B"], checking id 1 stores "B".
        selectionDialogView.selected = (String) ((List) selectionDialogView.companies).get(checkedId);
    }
}
