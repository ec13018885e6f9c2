package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.s_2;

/**
 * Holds the two buttons and three text views of the agreement dialog.
 */
public abstract class AgreementDialogBaseBinding extends s_2 {
    public static final int DEFAULT_INDEX = 0;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView contentView;
    public final TextView contentView2;
    public final TextView agreementView;
    /**
     * negativeButton comes before positiveButton. Both are Buttons, so a swap compiles and
     * silently exchanges them.
     */
    public AgreementDialogBaseBinding(@androidx.annotation.NonNull androidx.databinding.f_2 bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull Button negativeButton, @androidx.annotation.NonNull Button positiveButton, @androidx.annotation.NonNull TextView content, @androidx.annotation.NonNull TextView content2, @androidx.annotation.NonNull TextView agreement) {
        // The 0 fits AgreementDialogBinding, whose k() observes no fields.
        super(bindingComponent, 0, root);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.contentView = content;
        this.contentView2 = content2;
        this.agreementView = agreement;
    }
}
