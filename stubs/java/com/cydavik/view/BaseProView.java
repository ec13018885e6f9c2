// Stand-in for the base class of the com.cydavik progress bars (that library is not served; the
// tree names it C3.b_2): it keeps the fields the two bars draw with, a track and a progress path
// with rounded corners, a percentage text and the max/progress values callers set.
package com.cydavik.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

public abstract class BaseProView extends View {
    /** Width and height of the view. */
    public int a;
    public int b;
    /** Height of the bar; the view's height while not set. */
    public int c = -1;
    /** Largest progress, and the progress. */
    public double u = 100;
    public double v;
    /** Inset of the bar at both ends. */
    public int w;
    /** Corner radius; half the bar's height while not set. */
    public float x = -1f;
    /** Width of the outline. */
    public int m;
    /** Whether the text, the outer outline and the inner outline are drawn. */
    public boolean i = true;
    public boolean l;
    public boolean o;
    /** Progress grows from the end instead of the start. */
    public boolean D;
    /** Rounded corners. */
    public boolean E = true;
    /** The progress text, e.g. "40%". */
    public String f = "";
    /** Corner radii of the track and of the progress. */
    public final float[] F = new float[8];
    public final float[] G = new float[8];
    /** Track and progress paths. */
    public final Path H = new Path();
    public final Path I = new Path();
    /** Track, progress, text, outer and inner paints. */
    public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint q = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint r = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint s = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint t = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseProView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        p.setColor(Color.parseColor("#FFE0E3E8"));
        q.setColor(Color.parseColor("#FF3F6EFF"));
        r.setColor(Color.WHITE);
        r.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        s.setStyle(Paint.Style.STROKE);
        t.setStyle(Paint.Style.STROKE);
    }

    /** Sets the sizes that depend on the view's size (called when it is known). */
    public abstract void b();

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        a = width;
        b = height;
        if (c == -1 || c > height) {
            c = height;
        }
        b();
    }

    /** Brings the corner radii and the text up to date before drawing. */
    public void e() {
        float radius = x == -1f ? c / 2f : x;
        Arrays.fill(F, E ? radius : 0f);
        Arrays.fill(G, E ? radius : 0f);
        f = (u > 0 ? (int) (v * 100 / u) : 0) + "%";
    }

    public void setMaxProgress(double maxProgress) {
        u = maxProgress;
        invalidate();
    }

    public double getMaxProgress() {
        return u;
    }

    public void setProgress(double progress) {
        v = Math.max(0, Math.min(progress, u));
        invalidate();
    }

    public double getProgress() {
        return v;
    }

    /** Whether the percentage text is drawn. */
    public void setTextShow(boolean show) {
        i = show;
        invalidate();
    }
}
