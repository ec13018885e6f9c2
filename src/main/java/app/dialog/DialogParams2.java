/*
 * Mutable settings holder for a dialog with public fields and no behaviour: host activity, title
 * and message, negative label, positive and negative click listeners, cancel flags, theme and tag.
 */
package app.dialog;

import com.vellara.driver.base.BaseDriverActivity;
import android.content.DialogInterface;

public final class DialogParams2 {
    public BaseDriverActivity host;
    public boolean canceledOnTouchOutside;
    public String title;
    public CharSequence message;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence negativeText;
    public boolean cancelable;
    public int theme;
    public String tag;
}
