package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the dialog's content text and its two buttons. The constructor takes the root view first
 * and the component last, unlike the other bindings here.
 */
public abstract class ConfirmDialogBinding extends androidx.databinding.s_2 {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView content;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfirmDialogBinding(View view, Button negativeButton, Button positiveButton, TextView textView, androidx.databinding.f_2 component) {
        super(component, 0, view);
        this.content = textView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
}
