/*
 * Makes a TextView that can draw its glyphs as outlines. The strokeStyle attribute picks a
 * stroked, round-capped paint (0, the default) or the normal filled paint (any other value), and
 * strokeWidth sets the line width. The paint is configured once in init. onDraw only refreshes the
 * paint colour in stroke mode before the standard TextView drawing.
 */
package com.vellara.driver.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.res.StyleableIds

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle)  {

    // 描边的宽度
    private var strokeWidth = 2f

    // strokeStyle 0 代表描边效果，1 代表正常 TextView 效果
    private val strokeStyle: Int

    init {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.StrokeTextView, 0, 0)
        // Any failure reading the attribute falls back to 2, the same value used when the
        // attribute is absent.
        strokeWidth = try {
            attributes.getDimension(StyleableIds.StrokeTextView_strokeWidth, 2f)
        } catch (e: Exception) {
            2f
        }
        // A failed read falls back to 0, so the view draws outlines.
        strokeStyle = try {
            attributes.getInt(StyleableIds.StrokeTextView_strokeStyle, 0)
        } catch (e: Exception) {
            0
        }
        attributes.recycle()

        // 初始化画笔
        val paint = paint
        if (strokeStyle == 0) {
            // 默认情况下使用描边效果
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.strokeCap = Paint.Cap.ROUND
        } else {
            // 正常 TextView 效果
            paint.style = Paint.Style.FILL
        }
        paint.strokeWidth = strokeWidth
    }

    /**
     * In stroke mode the paint colour is set to the text colour list's default before the standard
     * drawing; otherwise drawing is unchanged.
     */
    override fun onDraw(canvas: Canvas) {
        // 根据 strokeStyle 选择不同的绘制方式
        if (strokeStyle == 0) {
            // 描边效果
            // 设置文字颜色为默认的文本颜色
            paint.color = textColors.defaultColor
            // 绘制文字
            super.onDraw(canvas)
        } else {
            // 正常绘制 TextView 内容
            super.onDraw(canvas)
        }
    }
}
