package app.dialog;

import android.view.View;

import com.amap.api.col._3nsl.a0_2;

/**
 * Mode 0 passes COUNTRY_CODE_CH and any other mode passes COUNTRY_CODE_HK to the owner's binding.
 */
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
                // With a null binding the click is ignored and nothing is selected.
                a0_2 countrySelector = (a0_2) this.owner.binding;
                if (countrySelector != null) {
                    countrySelector.D(CountryCode.COUNTRY_CODE_CH);
                    return;
                }
                return;
            default:
                a0_2 countrySelector2 = (a0_2) this.owner.binding;
                if (countrySelector2 != null) {
                    countrySelector2.D(CountryCode.COUNTRY_CODE_HK);
                    return;
                }
                return;
        }
    }
}
