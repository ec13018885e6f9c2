/*
 * Reports the order-cancel dialog's button choice to the home state observer returned by the
 * owner's getListener: mode 0 sends "continue", any other mode sends "finish".
 */
package app.dialog;

import android.view.View;

import com.vellara.driver.ui.HomeStateObserver;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderCancelDialog owner;

    public ConfirmClickListener(OrderCancelDialog orderCancelDialog, int i) {
        this.mode = i;
        this.owner = orderCancelDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The listener is fetched on each click rather than cached, so it may be set or
                // replaced after construction; if it is null nothing happens and the dialog is not
                // closed here.
                HomeStateObserver homeStateObserver = (HomeStateObserver) this.owner.getListener();
                if (homeStateObserver != null) {
                    homeStateObserver.invoke("continue");
                    return;
                }
                return;
            default:
                HomeStateObserver homeStateObserver2 = (HomeStateObserver) this.owner.getListener();
                if (homeStateObserver2 != null) {
                    homeStateObserver2.invoke("finish");
                    return;
                }
                return;
        }
    }
}
