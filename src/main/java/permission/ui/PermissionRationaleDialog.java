/*
 * A DialogFragment that shows the rationale message with grant and deny buttons. The creator must
 * set the message and both listeners before show, because onCreateDialog reads them from plain
 * fields that are kept in neither the arguments nor the saved state.
 */
package permission.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public final class PermissionRationaleDialog extends DialogFragment {

    public String message;

    public DistrictCollector positiveListener;

    public DenyClickListener negativeListener;

    /**
     * FragmentManager uses this constructor when it recreates the fragment, which leaves every
     * field null.
     */
    public PermissionRationaleDialog() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after its activity was recreated, it has lost its message and listeners: it
        // closes, so that the next request shows a new one.
        if (this.message == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(PermissionStringIds.common_permission_description)
                .setMessage(this.message)
                .setCancelable(false)
                .setPositiveButton(PermissionStringIds.common_permission_granted, this.positiveListener)
                .setNegativeButton(PermissionStringIds.common_permission_denied, this.negativeListener)
                .create();
    }

    /**
     * The int is ignored, so this behaves like the no-argument constructor.
     */
    public PermissionRationaleDialog(int i) {}
}
