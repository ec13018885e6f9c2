/*
 * Abstract binding for a price row made of two label text views and a price text view, held in
 * final fields; it observes nothing and accepts no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PriceBaseBinding extends ViewDataBinding {
    public final TextView priceLabelView;
    public final TextView priceLabel2View;
    public final TextView priceView;
    public PriceBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull TextView priceLabel, @androidx.annotation.NonNull TextView priceLabel2, @androidx.annotation.NonNull TextView price) {
        // Zero local fields, so no observed value can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.priceLabelView = priceLabel;
        this.priceLabel2View = priceLabel2;
        this.priceView = price;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
