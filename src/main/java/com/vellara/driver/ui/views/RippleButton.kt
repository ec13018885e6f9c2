/*
 * Draws two filled circles behind the text that grow from the centre and fade out in a repeating
 * cycle. A ValueAnimator serves only as a per-frame tick, and its listener derives both waves from
 * wall-clock time since startTime. Because of this, the duration and delay setters stop and
 * restart the cycle from zero. maxRadius comes from the view size and internalRatio, and onDraw
 * paints the circles before the TextView drawing so the text stays on top. Attaching starts the
 * animation, and detaching stops it and resets all wave state.
 */
package com.vellara.driver.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.min

import app.res.StyleableIds

/**
 * 波纹按钮，从中心循环扩散两道波纹
 */
class RippleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    // 波纹参数
    private var innerRadius = 0f
    /**
     * The animator listener writes the radii and alphas, and onDraw reads them; the alphas stay
     * within 0..255.
     */
    private var outerRadius = 0f
    private var innerAlpha = 0
    private var outerAlpha = 0
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Usually larger than the view: it is half the shorter side divided by internalRatio.
     */
    private var maxRadius = 0f // 最大波纹半径
    private var elapsedTime = 0L
    /**
     * Wall-clock millisecond timestamp set by startRipple; zero after stopRipple.
     */
    private var startTime = 0L

    // 配置参数
    private var rippleColor: Int = Color.WHITE

    private var rippleEnabled: Boolean = true

    private var rippleDuration: Long = 1000L

    private var rippleDelay: Long = 400L

    fun setRippleColor(color: Int) {
        rippleColor = color
        innerPaint.color = color
        outerPaint.color = color
        invalidate()
    }

    fun setRippleEnabled(enabled: Boolean) {
        rippleEnabled = enabled
        // Enabling restarts the cycle from zero even if it was already running, because
        // startRipple resets startTime.
        if (enabled) startRipple() else stopRipple()
        invalidate()
    }

    fun setRippleDuration(duration: Long) {
        stopRipple()
        rippleDuration = duration
        // Restarting resets startTime, so the new timing begins with a fresh cycle instead of
        // jumping mid-wave.
        if (rippleEnabled) startRipple()
    }

    fun setRippleDelay(delay: Long) {
        stopRipple()
        rippleDelay = delay
        if (rippleEnabled) startRipple()
    }

    /**
     * 波纹内部比例：最小半径与最大半径之比，限制在0.1到0.9之间
     */
    var internalRatio = 0.30f
      set(value) {
          // For example, 0.05 becomes 0.1 and 1.5 becomes 0.9; the lower bound caps maxRadius at
          // ten times half the shorter side.
          var newValue = value
          if (newValue < 0.1f) newValue = 0.1f
          if (newValue > 0.9f) newValue = 0.9f
          Log.d("OptimizedRippleButton", "内部比例从 $field 改为 $newValue")
          field = newValue
          // 重新计算最大半径
          maxRadius = min(width.toFloat(), height.toFloat()) / 2f / field
          invalidate()
      }

    // 画笔定义
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 驱动波纹的动画器
    private val animator: ValueAnimator?

    init {
        // 初始化属性
        setupFromAttributes(attrs)

        // 初始化画笔
        innerPaint.apply {
            color = rippleColor
            style = Paint.Style.FILL
            alpha = 0
        }
        outerPaint.apply {
            color = rippleColor
            style = Paint.Style.FILL
            alpha = 0
        }

        // 初始化波纹动画器
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The animated value is never read: the animator only supplies frame callbacks, and
            // timing comes from System.currentTimeMillis.
            duration = Long.MAX_VALUE  // 设置为一个很大的值，方便手动控制
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                // 更新当前时间
                elapsedTime = System.currentTimeMillis() - startTime
                // With the defaults the cycle is 1000 + 400 = 1400 ms.
                val totalCycleTime = rippleDuration + rippleDelay

                // 计算当前波纹1（立即开始）
                val wave1Progress = (elapsedTime.toFloat() % totalCycleTime) / rippleDuration.toFloat()
                if (wave1Progress <= 1f) {
                    val radiusFactor = wave1Progress
                    // Alpha falls linearly as the radius grows: at progress 0.25 the radius is a
                    // quarter of maxRadius and alpha is (255 * 0.75).toInt() = 191.
                    val alphaFactor = 1f - radiusFactor
                    innerRadius = maxRadius * radiusFactor
                    innerAlpha = (255 * alphaFactor).toInt().coerceIn(0, 255)
                    innerPaint.alpha = innerAlpha
                } else {
                    innerRadius = maxRadius
                    innerAlpha = 0
                    innerPaint.alpha = 0
                }

                // 计算当前波纹2（延迟 rippleDelay 之后开始）
                val wave2ElapsedTime = elapsedTime.toFloat() - rippleDelay
                if (wave2ElapsedTime >= 0) {
                    val wave2Progress = (wave2ElapsedTime % totalCycleTime) / rippleDuration.toFloat()
                    if (wave2Progress <= 1f) {
                        val radiusFactor = wave2Progress
                        val alphaFactor = 1f - radiusFactor
                        outerRadius = maxRadius * radiusFactor
                        outerAlpha = (255 * alphaFactor).toInt().coerceIn(0, 255)
                        outerPaint.alpha = outerAlpha
                    } else {
                        outerRadius = maxRadius
                        outerAlpha = 0
                        outerPaint.alpha = 0
                    }
                } else {
                    // 还未到达第二波纹开始时间
                    outerRadius = 0f
                    outerAlpha = 0
                    outerPaint.alpha = 0
                }

                invalidate()  // 触发重绘
            }
        }

        // 启动动画
        if (rippleEnabled) startRipple()

        // 设置默认文本颜色
        setTextColor(Color.WHITE)
    }

    /**
     * 从XML属性初始化
     */
    private fun setupFromAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // Only the colour and the enabled flag come from XML; duration, delay and ratio keep
            // their defaults unless their setters are called.
            val a = context.obtainStyledAttributes(it, StyleableIds.RippleButton, DEFAULT_FLAGS, DEFAULT_FLAGS)

            rippleColor = a.getColor(StyleableIds.RippleButton_rippleColor, Color.WHITE)
            rippleEnabled = a.getBoolean(StyleableIds.RippleButton_rippleEnabled, true)

            a.recycle()
        }
        Log.d("OptimizedRippleButton", "按钮初始化完成，波纹比例：$internalRatio (2/3在内部)")
    }

    /**
     * 开始波纹动画
     */
    private fun startRipple() {
        // Stops the init call and setter calls from starting the animation once the flag is off.
        if (!rippleEnabled) return

        // 记录动画开始时间
        startTime = System.currentTimeMillis()

        animator?.start()

        Log.d("OptimizedRippleButton", "波纹动画启动")
    }

    /**
     * 停止并清理波纹动画
     */
    private fun stopRipple() {
        // 取消动画并重置参数
        animator?.cancel()

        // 重置所有状态
        innerRadius = 0f
        outerRadius = 0f
        innerAlpha = 0
        outerAlpha = 0
        innerPaint.alpha = 0
        outerPaint.alpha = 0
        elapsedTime = 0
        startTime = 0

        invalidate()

        Log.d("OptimizedRippleButton", "波纹动画停止")
    }

    /**
     * 清理资源
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRipple()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animation after a detach, since onDetachedFromWindow cancels the animator.
        if (animator?.isStarted != true) startRipple()
    }

    override fun onDraw(canvas: Canvas) {
        // 先绘制波纹效果（在背景层）
        if (rippleEnabled) {
            // 在编辑器模式下绘制调试信息
            if (isInEditMode) {
                // In the layout editor, outlines the bounds, the half-shorter-side circle and the
                // maxRadius circle.
                val debugPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.RED
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                    alpha = 100
                }

                val w = width.toFloat()
                val h = height.toFloat()
                // Local values shadow the centre fields and are derived from the current size.
                val centerX = w / 2f
                val centerY = h / 2f

                // 绘制按钮边界
                canvas.drawRect(0f, 0f, w, h, debugPaint)

                // 绘制最小半径圆
                val minRadius = minOf(w, h) / 2f
                debugPaint.color = Color.GREEN
                canvas.drawCircle(centerX, centerY, minRadius, debugPaint)

                // 绘制最大半径圆
                debugPaint.color = Color.BLUE
                canvas.drawCircle(centerX, centerY, maxRadius, debugPaint)
            }

            // 绘制波纹
            // 只有当波纹半径大于0且透明度大于0时才绘制
            if (outerRadius > 0 && outerAlpha > 0) {
                // The delayed outer wave is painted first, so the inner wave lands on top where
                // they overlap.
                canvas.drawCircle(centerX, centerY, outerRadius, outerPaint)
            }
            if (innerRadius > 0 && innerAlpha > 0) {
                canvas.drawCircle(centerX, centerY, innerRadius, innerPaint)
            }
        }

        // 然后调用父类的onDraw绘制文本内容（在前景层）
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 以中点为中心位置
        centerX = w / 2f
        centerY = h / 2f

        // 计算最小半径和最大半径
        val minRadius = min(w, h) / 2f  // 最小半径是按钮的1/2
        // For example, at 200x100 px minRadius is 50, and with ratio 0.3 maxRadius is about 166.7,
        // so the waves spread well past the button edge.
        maxRadius = minRadius / internalRatio  // 最大半径根据内部比例调整

        Log.d("OptimizedRippleButton", "按钮尺寸: ${w}x${h}, 最小半径: $minRadius, 最大半径: $maxRadius")
        Log.d("OptimizedRippleButton", "波纹扩散比例: $internalRatio (${(internalRatio * 100).toInt()}%在内部)")
    }

    /**
     * 获取当前动画状态的调试信息
     */
    fun getDebugInfo(): String {
        val totalCycleTime = rippleDuration + rippleDelay
        // Uses elapsedTime stored by the last frame, which is 0 after stopRipple.
        val currentCycleTime = elapsedTime % totalCycleTime
        return "周期: ${currentCycleTime}ms/${totalCycleTime}ms\n" +
                "波纹1: 半径${String.format("%.1f", innerRadius)}/${maxRadius}, 透明度${innerAlpha}\n" +
                "波纹2: 半径${String.format("%.1f", outerRadius)}/${maxRadius}, 透明度${outerAlpha}\n" +
                "内部比例: ${(internalRatio * 100).toInt()}% (${String.format("%.1f", minOf(width, height)/2f)}在内部)"
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style supplies the XML
         * attributes.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
