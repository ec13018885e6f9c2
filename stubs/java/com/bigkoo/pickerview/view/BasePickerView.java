// Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView is not served
// here): a picker shown at the bottom of a translucent full-screen dialog. contentContainer holds
// the picker's layout; a touch outside it, on rootView, dismisses the picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView implements View.OnClickListener {

    public final Context context;
    public PickerOptions options;
    public ViewGroup rootView;
    public ViewGroup contentContainer;
    public Animation inAnim;
    public Animation outAnim;
    public final View.OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return false;
    };
    /** The button that confirmed, handed to the select listener. */
    protected View clickView;
    private Dialog dialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    public void initViews() {
        FrameLayout outer = new FrameLayout(context);
        outer.setBackgroundColor(0x60000000);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Clickable, so touches inside the picker never reach the outer container.
        content.setClickable(true);
        outer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        outer.setOnTouchListener(touchListener);
        rootView = outer;
        contentContainer = content;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // The picker always shows in a full-screen translucent Dialog here; the library instead
        // adds rootView to the activity's content view unless the picker is set up as a dialog.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(rootView);
        dialog.show();
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // The picker closes at once without playing outAnim; the library plays outAnim before
        // removing the picker.
        dialog.dismiss();
        dialog = null;
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Confirm ("submit" tag) reports the selection and closes; "cancel" only closes. */
    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            // clickView becomes the confirm button here; in the library it is the view passed to
            // show(View).
            clickView = v;
            returnData();
        }
        dismiss();
    }

    /** Hands the current selection to the select listener. */
    public abstract void returnData();

    /**
     * Puts the picker's layout into contentContainer: the options' layoutRes handed to its
     * CustomListener, or a top bar (cancel, title, confirm) over wheelCount wheels. Returns the
     * layout's WheelViews in order.
     */
    protected List<WheelView> inflateLayout(int wheelCount) {
        if (options.layoutRes != 0) {
            View layout = android.view.LayoutInflater.from(context).inflate(options.layoutRes, contentContainer);
            if (options.customListener != null) {
                options.customListener.customLayout(layout);
            }
        } else {
            LinearLayout topBar = new LinearLayout(context);
            topBar.setGravity(Gravity.CENTER_VERTICAL);
            topBar.setBackgroundColor(0xFFF5F5F5);
            Button cancel = new Button(context);
            cancel.setTag("cancel");
            // Unset texts fall back to Android's Cancel and OK strings; the library uses its own
            // string resources and also replaces an empty text.
            cancel.setText(options.cancelText != null ? options.cancelText : context.getString(android.R.string.cancel));
            cancel.setOnClickListener(this);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(options.titleText);
            Button submit = new Button(context);
            submit.setTag("submit");
            submit.setText(options.submitText != null ? options.submitText : context.getString(android.R.string.ok));
            submit.setOnClickListener(this);
            topBar.addView(cancel);
            topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            topBar.addView(submit);
            contentContainer.addView(topBar);
            LinearLayout wheelRow = new LinearLayout(context);
            for (int i = 0; i < wheelCount; i++) {
                wheelRow.addView(new WheelView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentContainer.addView(wheelRow);
        }
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are found by walking the view tree in order; the library looks them up by its own
        // view ids.
        collectWheels(contentContainer, wheels);
        for (WheelView wheel : wheels) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setCyclic(options.cyclic);
            wheel.setTypeface(options.typeface);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.isCenterLabel(options.isCenterLabel);
        }
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }
}
