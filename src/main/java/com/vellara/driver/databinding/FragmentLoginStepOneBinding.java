/*
 * Declares the view fields and the inflate and bind entry points for the fragment_login_step_one
 * layout, tied to a LoginStepOneViewModel. Callers get an instance from inflate or bind, both of
 * which resolve it through R.layout.fragment_login_step_one. setViewModel is left abstract for a
 * subclass, and getViewModel returns the protected mViewModel field that the subclass is expected
 * to fill.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import com.vellara.driver.viewmodel.LoginStepOneViewModel;

public abstract class FragmentLoginStepOneBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout boxPrivacy;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView loginStepOneCountryCode;

    @NonNull
    public final ImageView loginStepOneCountryCodeArrow;

    @NonNull
    public final ImageView loginStepOneInputClear;

    @NonNull
    public final AppCompatButton loginStepOneNext;

    @NonNull
    public final EditText loginStepOnePhoneNumber;

    @NonNull
    public final TextView loginStepOneTips;

    @NonNull
    public final TextView loginStepOneTitle;

    @NonNull
    public final TextView userAgreement;

    /**
     * Field that the concrete setViewModel stores into and getViewModel reads back; it is null
     * until a view model is set.
     */
    @Bindable
    protected LoginStepOneViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields. The view
     * arguments are kept as given in the public final fields.
     */
    protected FragmentLoginStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout boxPrivacy, @NonNull CheckBox checkBox, @NonNull TextView loginStepOneCountryCode, @NonNull ImageView loginStepOneCountryCodeArrow, @NonNull ImageView loginStepOneInputClear, @NonNull AppCompatButton loginStepOneNext, @NonNull EditText loginStepOnePhoneNumber, @NonNull TextView loginStepOneTips, @NonNull TextView loginStepOneTitle, @NonNull TextView userAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxPrivacy = boxPrivacy;
        this.checkBox = checkBox;
        this.loginStepOneCountryCode = loginStepOneCountryCode;
        this.loginStepOneCountryCodeArrow = loginStepOneCountryCodeArrow;
        this.loginStepOneInputClear = loginStepOneInputClear;
        this.loginStepOneNext = loginStepOneNext;
        this.loginStepOnePhoneNumber = loginStepOnePhoneNumber;
        this.loginStepOneTips = loginStepOneTips;
        this.loginStepOneTitle = loginStepOneTitle;
        this.userAgreement = userAgreement;
    }

    public abstract void setViewModel(@Nullable LoginStepOneViewModel ViewModel);

    @Nullable
    public LoginStepOneViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null when none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and the inflated views are added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentLoginStepOneBinding>inflateInternal(inflater, R.layout.fragment_login_step_one, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginStepOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view is inflated without layout params from a container and is
        // not attached to anything.
        return ViewDataBinding.<FragmentLoginStepOneBinding>inflateInternal(inflater, R.layout.fragment_login_step_one, null,
                false, component);
    }

    public static FragmentLoginStepOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginStepOneBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the layout id yields for this view, so view must be the root of
        // an inflated fragment_login_step_one.
        return (FragmentLoginStepOneBinding)bind(component, view, R.layout.fragment_login_step_one);
    }
}
