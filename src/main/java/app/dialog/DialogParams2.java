package app.dialog;

import com.vellara.driver.base.BaseDriverActivity;
import com.vellara.driver.base.DialogClickListener;

/**
 * Mutable holder with no defaults. The booleans start false, theme starts at 0 and references
 * start null.
 */
public final class DialogParams2 {
    public BaseDriverActivity host;
    public boolean canceledOnTouchOutside;
    public String title;
    public CharSequence message;
    public DialogClickListener positiveListener;
    public DialogClickListener negativeListener;
    public CharSequence negativeText;
    public boolean cancelable;
    public int theme;
    public String tag;
}
