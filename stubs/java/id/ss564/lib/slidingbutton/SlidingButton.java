// Stand-in for the slide-to-confirm widget id.ss564.lib.slidingbutton.SlidingButton (its library is
// not served here). A track (the view's background) with a label (android:text or setText) and a
// thumb; dragging and snapping are done by the app's own slidingbutton.SlidingTouchListener and its
// animator listeners, which this view installs. A slide that ends past 55% of the width snaps the
// thumb to the end and reports true to the state listener; sliding back and releasing early snaps
// to the start.
package id.ss564.lib.slidingbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import slidingbutton.SlidingAnimatorListener;
import slidingbutton.SlidingAnimatorUpdateListener;
import slidingbutton.SlidingTouchListener;

public class SlidingButton extends FrameLayout {

    /** The thumb the user drags; its x is the slide position. */
    public final ImageView thumb;
    /** The snap animation; replaced for each snap. */
    public ValueAnimator animator = ValueAnimator.ofFloat(0f, 0f);
    /** Width of the thumb in pixels. */
    public float thumbWidth;
    /** Thumb x at the start (unchecked) and at the end (checked). */
    public float startX;
    public float endX;
    /** Margins around the thumb inside the padding: start, top, end, bottom. */
    public final int[] thumbMargins;
    /** True while the thumb rests at the end after a completed slide. */
    public boolean checked;

    private final TextView label;
    private Function1<? super Boolean, ?> stateChangeListener;

    public SlidingButton(Context context) {
        this(context, null);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        thumbMargins = new int[] {margin, margin, margin, margin};
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        label.setText(attributes.getText(0));
        attributes.recycle();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER);
        GradientDrawable thumbShape = new GradientDrawable();
        thumbShape.setColor(Color.WHITE);
        thumbShape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        thumb.setBackground(thumbShape);
        addView(thumb, new LayoutParams(0, 0, Gravity.START | Gravity.TOP));
        setOnTouchListener(new SlidingTouchListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.max(0, h - getPaddingTop() - getPaddingBottom() - thumbMargins[1] - thumbMargins[3]);
        thumbWidth = side;
        startX = getPaddingStart() + thumbMargins[0];
        endX = Math.max(startX, w - getPaddingEnd() - thumbMargins[2] - thumbWidth);
        LayoutParams params = (LayoutParams) thumb.getLayoutParams();
        params.width = side;
        params.height = side;
        params.topMargin = getPaddingTop() + thumbMargins[1];
        thumb.setLayoutParams(params);
        // Sizes change during a layout pass; the thumb takes its new size in the next one.
        post(thumb::requestLayout);
        moveThumb(checked ? endX : startX);
    }

    /** Puts the thumb at x (clamped to the track) and fades the label as the thumb covers it. */
    public void moveThumb(float x) {
        float position = Math.max(startX, Math.min(endX, x));
        thumb.setX(position);
        float span = endX - startX;
        label.setAlpha(span > 0 ? 1f - (position - startX) / span : 1f);
    }

    /** The listener hears true when a slide completes and false when the button goes back. */
    public void setOnStateChangeListener(Function1<? super Boolean, ?> listener) {
        stateChangeListener = listener;
    }

    /**
     * Sets the checked state, with a snap animation or at once. The listener hears the new state
     * only when it differs from the old one.
     */
    public void changeState(boolean checked, boolean animate) {
        if (animate) {
            if (animator.isRunning()) {
                animator.end();
            }
            int mode = checked ? 0 : 1;
            animator = ValueAnimator.ofFloat(thumb.getX(), checked ? endX : startX);
            animator.addUpdateListener(new SlidingAnimatorUpdateListener(this, mode));
            animator.addListener(new SlidingAnimatorListener(this, mode));
            animator.setDuration(115);
            animator.start();
            return;
        }
        moveThumb(checked ? endX : startX);
        setActivated(checked);
        boolean changed = this.checked != checked;
        this.checked = checked;
        if (changed && stateChangeListener != null) {
            stateChangeListener.invoke(checked);
        }
    }

    /** Back to the start, unchecked, without telling the listener. */
    public void reset() {
        if (animator.isRunning()) {
            animator.cancel();
        }
        checked = false;
        setActivated(false);
        moveThumb(startX);
    }

    public void setText(int resId) {
        label.setText(resId);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setTextAlpha(float alpha) {
        label.setAlpha(alpha);
    }

    public void setButtonIcon(int resId) {
        thumb.setImageResource(resId);
    }
}
