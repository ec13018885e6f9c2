/*
 * Draws a rounded bar centred vertically, with a progress fill clipped to the bar's shape. When D
 * is set the fill grows from the right end instead of the left. The flags l, o and i turn on the
 * outline path, the inset path and the text label. The label stays near the left end until the
 * fill is long enough to hold it, and after that it follows the fill's end.
 */
package com.cydavik.view;



import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

public class LineProView extends BaseProView {
    public final Path innerPath;
    /**
     * Gap kept between the label and the fill's end. b() resets it to 10 dp.
     */
    public int offTextX;
    public final Path outerPath;

    public LineProView(Context context) {
        this(context, null);
    }

    public LineProView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LineProView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.outerPath = new Path();
        this.innerPath = new Path();
    }

    @Override
    public final void b() {
        // This runs each time b() runs, so it overwrites any value given earlier through
        // setOffTextX.
        this.offTextX = (int) TypedValue.applyDimension(1, 10.0f, getResources().getDisplayMetrics());
        // When E is set and x is still -1, x defaults to half of c.
        if (this.E && this.x == -1.0f) {
            this.x = this.c / 2;
        }
    }

    public int getOffTextX() {
        return this.offTextX;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.H.reset();
        this.I.reset();
        this.outerPath.reset();
        this.innerPath.reset();
        // d is the fill's end x when growing from the left; when D is set, it is the fill's length
        // back from a - w.
        double d = (this.v / this.u) * (this.a - this.w);
        // Centres a bar of height c within b: for b = 60 and c = 20, the bar spans 20 to 40.
        int i = (this.b - this.c) / 2;
        RectF rectF = new RectF(this.w, i, this.a - this.w, this.c + i);
        RectF rectF2 = this.D ? new RectF((int) ((this.a - this.w) - d), i, this.a - this.w, this.c + i) : new RectF(this.w, i, (int) d, this.c + i);
        int i2 = this.w;
        int i3 = this.m / 2;
        // The same bar rectangle, inset by half of m on every side.
        RectF rectF3 = new RectF(i2 + i3, i + i3, (this.a - i2) - i3, (this.c + i) - i3);
        e();
        this.H.addRoundRect(rectF, this.F, Path.Direction.CW);
        this.I.addRoundRect(rectF2, this.G, Path.Direction.CW);
        this.outerPath.addRoundRect(rectF, this.F, Path.Direction.CW);
        this.innerPath.addRoundRect(rectF3, this.F, Path.Direction.CW);
        // Clips the fill to the bar's rounded outline. The paths are then drawn in order (outline,
        // bar, fill, inset path), so each layer covers the ones before it.
        this.I.op(this.H, Path.Op.INTERSECT);
        if (this.l) {
            canvas.drawPath(this.outerPath, this.s);
        }
        canvas.drawPath(this.H, this.p);
        canvas.drawPath(this.I, this.q);
        if (this.o) {
            canvas.drawPath(this.innerPath, this.t);
        }
        if (this.i) {
            int textX = ((int) TypedValue.applyDimension(1, 10.0f, getResources().getDisplayMetrics())) + this.w;
            Paint paint = this.r;
            String str = this.f;
            Rect rect = new Rect();
            paint.getTextBounds(str, 0, str.length(), rect);
            // Once the progress is long enough, the text follows its end
            if (rect.width() + textX + this.offTextX < d) {
                Paint paint2 = this.r;
                String str2 = this.f;
                Rect rect2 = new Rect();
                paint2.getTextBounds(str2, 0, str2.length(), rect2);
                textX = ((int) d) - rect2.width() - this.offTextX;
            }
            // Baseline that centres the text vertically in the view
            Paint.FontMetricsInt fontMetricsInt = this.r.getFontMetricsInt();
            int bottom = fontMetricsInt.bottom;
            int textHeight = bottom - fontMetricsInt.top;
            int baselineOffset = textHeight / 2 - bottom;
            // The text is centred against the view's measured height, not against the bar.
            canvas.drawText(this.f, textX, (getMeasuredHeight() + textHeight) / 2 - baselineOffset, this.r);
        }
    }

    /**
     * Does not invalidate, so the new gap shows only on the next redraw.
     */
    public void setOffTextX(int i) {
        this.offTextX = i;
    }
}
