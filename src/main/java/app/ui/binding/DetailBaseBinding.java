/*
 * Abstract data binding for an order detail layout. It holds three panels, two dividers, a title,
 * subtitle, detail and price text view, four info text views, a submit button, an icon, a progress
 * line view and a map view. The constructor stores each view it is given in a final field. A
 * mutable viewModel field carries the screen's view model, but this class neither reads it nor
 * accepts any variable through setVariable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderHallViewModel2;
import com.cydavik.view.LineProView;
import androidx.databinding.DataBindingComponent;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final LinearLayout leftPanel;
    public final LinearLayout centerPanel;
    public final LinearLayout rightPanel;
    public final View topDivider;
    public final TextView titleView;
    public final AppCompatButton submitButton;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final LineProView progressView;
    public final TextView priceView;
    public final MapView mapView;
    public final TextView infoView1;
    public final TextView infoView2;
    public final TextView infoView3;
    public final TextView infoView4;
    public final View bottomDivider;
    /**
     * This field is public and not final, so it is assigned from outside; setVariable here does
     * not route any value to it.
     */
    public OrderHallViewModel2 viewModel;
    public DetailBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull View divider2, @androidx.annotation.NonNull LinearLayout leftPanel, @androidx.annotation.NonNull LinearLayout centerPanel, @androidx.annotation.NonNull LinearLayout rightPanel, @androidx.annotation.NonNull TextView title, @androidx.annotation.NonNull AppCompatButton submit, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView subtitle, @androidx.annotation.NonNull TextView detail, @androidx.annotation.NonNull LineProView progress, @androidx.annotation.NonNull TextView price, @androidx.annotation.NonNull MapView map, @androidx.annotation.NonNull TextView infoView1, @androidx.annotation.NonNull TextView infoView2, @androidx.annotation.NonNull TextView infoView3, @androidx.annotation.NonNull TextView infoView4) {
        // Reserves eight local field slots for observed values, so any local field id used with
        // this binding must stay below eight.
        super(bindingComponent, root, 8);
        // The field order differs from the parameter order: the first divider becomes topDivider
        // and divider2 becomes bottomDivider.
        this.topDivider = divider;
        this.bottomDivider = divider2;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.titleView = title;
        this.submitButton = submit;
        this.iconView = icon;
        this.subtitleView = subtitle;
        this.detailView = detail;
        this.progressView = progress;
        this.priceView = price;
        this.mapView = map;
        this.infoView1 = infoView1;
        this.infoView2 = infoView2;
        this.infoView3 = infoView3;
        this.infoView4 = infoView4;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
