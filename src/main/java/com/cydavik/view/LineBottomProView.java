package com.cydavik.view;


import com.vellara.driver.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

public class LineBottomProView extends BaseProView {
    /**
     * Fill paint for both the box and the triangle; b() turns on anti-aliasing and copies its
     * colour from q.
     */
    public Paint boxPaint;
    public int boxRadius;
    public int boxWidth;
    public int boxheight;

    public LineBottomProView(Context context) {
        this(context, null);
    }

    public LineBottomProView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LineBottomProView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Paint paint = new Paint();
        this.boxPaint = paint;
        // Attribute values arrive in pixels, and -1 marks an attribute that was not set; recycle()
        // hands the TypedArray back once all three are read.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LineBottomProView);
        this.boxWidth = typedArrayObtainStyledAttributes.getDimensionPixelOffset(R.styleable.LineBottomProView_box_width, -1);
        this.boxheight = typedArrayObtainStyledAttributes.getDimensionPixelOffset(R.styleable.LineBottomProView_box_height, -1);
        this.boxRadius = typedArrayObtainStyledAttributes.getDimensionPixelOffset(R.styleable.LineBottomProView_box_radius, -1);
        typedArrayObtainStyledAttributes.recycle();
    }

    @Override
    public final void b() {
        this.boxPaint.setAntiAlias(true);
        this.boxPaint.setColor(this.q.getColor());
        int i = this.c;
        int i2 = this.b;
        // c is replaced only when it equals b. Integer division truncates, so b = 101 also gives
        // 20 * 2 = 40.
        if (i == i2) {
            this.c = (i2 / 5) * 2;
        }
        if (this.boxheight == -1) {
            this.boxheight = (i2 / 5) * 2;
        }
        if (this.boxWidth == -1) {
            this.boxWidth = this.boxheight * 2;
        }
        if (this.boxRadius == -1) {
            this.boxRadius = (int) TypedValue.applyDimension(1, 5, getResources().getDisplayMetrics());
        }
    }

    public Paint getBoxPaint() {
        return this.boxPaint;
    }

    public int getBoxRadius() {
        return this.boxRadius;
    }

    public int getBoxWidth() {
        return this.boxWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // addRoundRect appends to a path, so without these resets every frame would pile up the
        // shapes from earlier frames.
        this.H.reset();
        this.I.reset();
        // Left edge of the box. The ratio is scaled over a minus the box width so the box never
        // runs past the right edge; a ratio of 0.5 with a = 400 and boxWidth = 60 gives 170.
        int i = (int) ((this.v / this.u) * (this.a - this.boxWidth));
        int i2 = this.b - this.c;
        e();
        int i3 = this.boxWidth;
        // Insetting the bar by half the box width on each side keeps the box centre (i +
        // boxWidth/2) between the two ends of the bar.
        RectF rectF = new RectF(i3 / 2, i2, this.a - (i3 / 2), this.c + i2);
        float[] fArr = this.F;
        Path path = this.H;
        Path.Direction direction = Path.Direction.CW;
        path.addRoundRect(rectF, fArr, direction);
        // The progress shape starts where the bar starts and is i long; intersecting it with H
        // gives it the bar's rounded outline.
        this.I.addRoundRect(new RectF(this.boxWidth / 2, i2, (this.boxWidth / 2) + i, this.c + i2), this.G, direction);
        this.I.op(this.H, Path.Op.INTERSECT);
        canvas.drawPath(this.H, this.p);
        canvas.drawPath(this.I, this.q);
        RectF rectF2 = new RectF(i, 0.0f, this.boxWidth + i, this.boxheight);
        float f = this.boxRadius;
        canvas.drawRoundRect(rectF2, f, f, this.boxPaint);
        // Pointer triangle from the box down to the bar
        Path path2 = new Path();
        // The triangle base is 8 sp wide (unit 2 is sp), centred under the box and lying on its
        // bottom edge. Its apex sits 2 px above the top of the bar.
        path2.moveTo((i + (this.boxWidth / 2)) - ((int) TypedValue.applyDimension(2, 4.0f, getResources().getDisplayMetrics())), this.boxheight);
        path2.lineTo(((int) TypedValue.applyDimension(2, 4.0f, getResources().getDisplayMetrics())) + (i + (this.boxWidth / 2)), this.boxheight);
        path2.lineTo(i + (this.boxWidth / 2), (this.b - this.c) - 2);
        path2.close();
        canvas.drawPath(path2, this.boxPaint);
        String str = this.f;
        Rect rect = new Rect();
        this.r.getTextBounds(str, 0, str.length(), rect);
        float textX = (i + (this.boxWidth / 2)) - (rect.width() / 2);
        // Baseline that centres the text vertically in the box
        Paint.FontMetricsInt fontMetricsInt = this.r.getFontMetricsInt();
        int bottom = fontMetricsInt.bottom;
        int textHeight = bottom - fontMetricsInt.top;
        int baselineOffset = textHeight / 2 - bottom;
        // Allowing for integer rounding, this baseline works out to boxheight/2 plus the font's
        // bottom metric.
        canvas.drawText(str, textX, (this.boxheight + textHeight) / 2 - baselineOffset, this.r);
    }

    /**
     * Unlike the other setters, this does not call invalidate().
     */
    public void setBoxPaint(Paint paint) {
        this.boxPaint = paint;
    }

    public void setBoxRadius(int i) {
        this.boxRadius = i;
        invalidate();
    }

    public void setBoxWidth(int i) {
        this.boxWidth = i;
        invalidate();
    }
}
