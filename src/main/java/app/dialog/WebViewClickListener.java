/*
 * Runs one of three deferred actions stored on a selection dialog: each mode first drops rapid
 * repeat taps via ClickDebounce, then closes the dialog, then invokes the action held in the
 * owner's extra field (mode 0), selected field (mode 1) or companies field (any other mode).
 */
package app.dialog;

import android.view.View;

import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.util.webview.plugin.WebViewInvokeTask;
import com.vellara.driver.webview.FileChooserAction;

public final class WebViewClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectionDialogView owner;

    public WebViewClickListener(SelectionDialogView selectionDialogView, int i) {
        this.mode = i;
        this.owner = selectionDialogView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The debounce check comes before dismiss2, so a tap judged rapid neither closes
                // the dialog nor runs the action.
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                this.owner.dismiss2();
                kotlin.jvm.functions.Function0 webViewInvokeTask = (kotlin.jvm.functions.Function0) this.owner.extra;
                if (webViewInvokeTask != null) {
                    webViewInvokeTask.invoke();
                    return;
                }
                return;
            case 1:
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                this.owner.dismiss2();
                // Here selected is cast to FileChooserAction rather than Function0; in every mode
                // a null field means the dialog still closes but nothing runs.
                FileChooserAction fileChooserAction = (FileChooserAction) this.owner.selected;
                if (fileChooserAction != null) {
                    fileChooserAction.invoke();
                    return;
                }
                return;
            default:
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                this.owner.dismiss2();
                kotlin.jvm.functions.Function0 fileChooserAction2 = (kotlin.jvm.functions.Function0) this.owner.companies;
                if (fileChooserAction2 != null) {
                    fileChooserAction2.invoke();
                    return;
                }
                return;
        }
    }
}
