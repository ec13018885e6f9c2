/*
 * Shows one error dialog on the fragment with a retry and a give-up choice; the dialog is built
 * lazily and reused on later runs.
 */
package app.sybero;

import android.app.Dialog;

import com.tencent.cloud.huiyansdkface.facelight.provider.WbUiTips;

import app.dialog.ErrorDialogBuilder;
import faceverify.FaceVerifyControl;
import app.log.AppLogger;
import app.res.ColorIds;

public final class ErrorDialogTask implements Runnable {
    public final SybeRoFragment presenter;
    public final String message;
    public final String title;
    public final String retryText;
    public final String cancelText;

    public ErrorDialogTask(SybeRoFragment fragment, String str, String str2, String str3, String str4) {
        this.presenter = fragment;
        this.message = str;
        this.title = str2;
        this.retryText = str3;
        this.cancelText = str4;
    }

    /**
     * Does nothing once the fragment has no activity. The dialog is built only when none exists,
     * so a later run with another message shows the old dialog with its original text.
     */
    @Override
    public final void run() {
        SybeRoFragment fragment = this.presenter;
        if (fragment.getActivity() != null) {
            if (fragment.errorDialog == null) {
                // Any tip dialog is dismissed and dropped first, so the two never show together.
                Dialog dialog = fragment.tipDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    fragment.tipDialog = null;
                }
                ErrorDialogBuilder manager = new ErrorDialogBuilder(fragment.getActivity());
                WbUiTips tips = fragment.faceManager.sdkSettings.uiTips;
                // The title and both button labels come from the SDK's UI tips rather than from
                // the constructor strings; only message is used from those.
                manager.title = tips.kyc_internet_error;

                manager.content = this.message;

                manager.positiveText = tips.kyc_try_again;
                manager.negativeText = tips.kyc_no_more;
                fragment.errorDialog = manager;
                manager.getWindow().setBackgroundDrawableResource(ColorIds.wbcf_translucent_background);
                FaceVerifyControl faceVerifyControl = new FaceVerifyControl(this, 14);
                fragment.errorDialog.clickListener = faceVerifyControl;
            }
            // The activity is checked again, and the dialog is not shown if the activity is
            // finishing.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                int i = SybeRoFragment.initMarker;
                AppLogger.info("t", "mDialog.show()");

                fragment.errorDialog.show();
            }
        }
    }
}
