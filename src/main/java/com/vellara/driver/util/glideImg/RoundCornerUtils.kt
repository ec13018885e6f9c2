/*
 * A Glide bitmap transformation that redraws an image with its own radius for each corner. Radii
 * are given in dp and turned into pixels with ScreenHelper.dip2px. transform paints the source
 * through a clamped BitmapShader onto a same-size ARGB_8888 bitmap taken from Glide's pool,
 * filling only a rounded-rect path, so the corners left outside it stay unpainted. The disk cache
 * key comes from ID, built from the four dp values, and equals and hashCode also compare the
 * corner values, so Glide can tell different corner setups apart.
 */
package com.vellara.driver.util.glideImg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vellara.driver.util.ScreenHelper

import java.security.MessageDigest

/**
 * Description:  自定义圆角边
 */
class RoundCornerUtils(context: Context,
                       leftTop: Float = 0f,
                       rightTop: Float = 0f,
                       rightBottom: Float = 0f,
                       leftBottom: Float = 0f) : BitmapTransformation() {

    /**
     * Here the names refer to the dp constructor parameters, not the pixel fields, in the order
     * leftTop, rightTop, leftBottom, rightBottom. For example, tops of 10 and bottoms of 0 give
     * the suffix RoundCorner10.010.00.00.0.
     */
    private val ID = "com.example.kotlindiary.RoundCorner$leftTop$rightTop$leftBottom$rightBottom"
    private val leftTop = ScreenHelper.dip2px(context, leftTop).toFloat()
    private val rightTop = ScreenHelper.dip2px(context, rightTop).toFloat()
    private val leftBottom = ScreenHelper.dip2px(context, leftBottom).toFloat()
    private val rightBottom = ScreenHelper.dip2px(context, rightBottom).toFloat()
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    /**
     * 更新用于磁盘缓存的唯一键，该唯一键被用来区分这个变换过的特定资源和其它相同数据的变换过的资源
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }


    /**
     * 实现图片变换，使用给定的pool中返回的bitmap
     * @param pool 作用于bitmap的复用池
     * @param toTransform 需要变换的bitmap 待处理图片
     * @param outWidth 输出的需要的图片宽，可以是getWidth作用于原始bitmap
     * @param outHeight 输出的需要的图片高，可以是getHeight作用于原始bitmap
     * @return 变换后的bitmap 返回值会被写入缓存
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.getWidth()
        val height = toTransform.getHeight()
        // The output is sized to the source bitmap, not to outWidth and outHeight.
        // setHasAlpha(true) lets the corners cut off by the path stay transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.setAntiAlias(true)
        // CLAMP only matters at the edges; since the rect matches the source size exactly, the
        // shader maps pixel for pixel.
        paint.setShader(BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Each corner takes an x radius and a y radius, listed clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left, as addRoundRect expects.
        val radius = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
        val path = Path()
        path.addRoundRect(rect, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }

    /**
     * This compares the pixel fields, while ID uses the dp values, so both cache paths separate
     * different radii.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundCornerUtils &&
                leftTop == other.leftTop &&
                rightTop == other.rightTop &&
                leftBottom == other.leftBottom &&
                rightBottom == other.rightBottom
    }

    override fun hashCode(): Int {
        return ID.hashCode() + leftTop.hashCode() + rightTop.hashCode() + leftBottom.hashCode() + rightBottom.hashCode()
    }
}
