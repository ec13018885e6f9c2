package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.s_2;

/**
 * The 7 matches local field ids 0 to 6, which GrabDetailNoMapBinding dispatches in k().
 */
public abstract class GrabDetailBaseBinding extends s_2 {
    public final FlightLabelVipBinding infoBinding;
    /**
     * The loose type lets both constructors fit. GrabDetailNoMapBinding casts it back to
     * BottomPanelView, so it needs the first overload.
     */
    public final s_2 viewModelHolder;
    public final ConstraintLayout rootLayout;
    public GrabDetailBaseBinding(@androidx.annotation.NonNull androidx.databinding.f_2 bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FlightLabelVipBinding titleBar, @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull BottomPanelView bottomPanel) {
        super(bindingComponent, 7, root);
        this.infoBinding = titleBar;
        this.rootLayout = rootLayout;
        this.viewModelHolder = bottomPanel;
    }
    /**
     * This overload takes the bottom panel before the root layout, the reverse of the first.
     */
    public GrabDetailBaseBinding(@androidx.annotation.NonNull androidx.databinding.f_2 bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FlightLabelVipBinding titleBar, @androidx.annotation.NonNull ModelSettingItemBinding bottomPanel, @androidx.annotation.NonNull ConstraintLayout rootLayout) {
        super(bindingComponent, 7, root);
        this.infoBinding = titleBar;
        this.viewModelHolder = bottomPanel;
        this.rootLayout = rootLayout;
    }
}
