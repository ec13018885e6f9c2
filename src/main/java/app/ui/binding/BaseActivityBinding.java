/*
 * Base for activity detail bindings: it keeps twelve views as final public fields, so subclasses
 * and callers reach them directly. It registers no observables and accepts no layout variables, so
 * any data has to be set on the views by hand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivityBinding extends ViewDataBinding {
    public final TextView actNew;
    public final View actFlag;
    public final TextView actName;
    public final TextView actContent;
    public final ConstraintLayout barrierTop;
    public final TextView actStatus;
    public final TextView actPeriod;
    public final TextView actTime;
    public final TextView actIncome;
    public final TextView actProcess;
    public final TextView actMaxPrice;
    public final TextView actGetPrice;

    public BaseActivityBinding(DataBindingComponent bindingComponent, View root, TextView actNew, View actFlag, TextView actName,
            TextView actContent, ConstraintLayout barrierTop, TextView actStatus, TextView actPeriod,
            TextView actTime, TextView actIncome, TextView actProcess, TextView actMaxPrice,
            TextView actGetPrice) {
        // The 0 tells ViewDataBinding that this layout has no observable fields to track.
        super(bindingComponent, root, 0);
        this.actNew = actNew;
        this.actFlag = actFlag;
        this.actName = actName;
        this.actContent = actContent;
        this.barrierTop = barrierTop;
        this.actStatus = actStatus;
        this.actPeriod = actPeriod;
        this.actTime = actTime;
        this.actIncome = actIncome;
        this.actProcess = actProcess;
        this.actMaxPrice = actMaxPrice;
        this.actGetPrice = actGetPrice;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown to this layout, so setVariable
        // never stores anything.
        return false;
    }
}
