package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.f_2;
import androidx.databinding.s_2;

public abstract class AbstractTeamEnterBinding extends s_2 {

    public static final int NO_FLAGS;
    public final Button enterButton;
    public final RadioGroup teamGroup;

    static {
        NO_FLAGS = 0;
    }

    public AbstractTeamEnterBinding(f_2 bindingComponent, View root, Button enterButton, RadioGroup teamGroup) {
        // 0 matches TeamGroupBinding.k, which handles no local field ids and always returns false.
        super(bindingComponent, 0, root);
        this.enterButton = enterButton;
        this.teamGroup = teamGroup;
    }
}
