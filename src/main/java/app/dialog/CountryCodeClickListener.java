/*
 * Passes a fixed country code to the selector function stored in the owner's binding field: mode 0
 * passes CountryCode.COUNTRY_CODE_CH and any other mode passes CountryCode.COUNTRY_CODE_HK.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CountryCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogContentView owner;

    public CountryCodeClickListener(DialogContentView dialogContentView, int i) {
        this.mode = i;
        this.owner = dialogContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // binding is an untyped field cast to Function1 here; if nothing is stored there
                // the click is ignored and no code is passed.
                Function1 countrySelector = (Function1) this.owner.binding;
                if (countrySelector != null) {
                    countrySelector.invoke(CountryCode.COUNTRY_CODE_CH);
                    return;
                }
                return;
            default:
                Function1 countrySelector2 = (Function1) this.owner.binding;
                if (countrySelector2 != null) {
                    countrySelector2.invoke(CountryCode.COUNTRY_CODE_HK);
                    return;
                }
                return;
        }
    }
}
