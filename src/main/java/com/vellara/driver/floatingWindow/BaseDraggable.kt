/*
 * Moves a floating window by dragging, and is meant to be subclassed as a touch listener on its
 * content view. start() links the window and context and registers the listener. Once the view is
 * laid out, it caches screen size, status and navigation bar heights, and the view's on-screen
 * position. Subclasses can use isFingerMove() to tell a tap from a drag and the update methods to
 * move the window. Each move writes the window's layout params, calls updateLayout(), then
 * re-reads the on-screen position, so the cached coordinates follow the window.
 */
package com.vellara.driver.floatingWindow

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import kotlin.math.abs

abstract class BaseDraggable : View.OnTouchListener {

    /**
     * log tag
     */
    val TAG = "BaseDraggable"

    /**
     *  是否允许移动到刘海区域中
     */
    val mAllowMoveToScreenNotch = true


    /**
     * 搞个一个临时变量，提高获取 Rect 效率
     */
    private var mTempRect = Rect()


    /**
     * Lateinit and set only in start(), so refreshWindowInfo() throws if it runs before start().
     */
    private lateinit var mContext: Context
    /**
     * 悬浮窗管理器
     */
    private lateinit var mFloatingWindowManager: FloatingWindow

    /**
     * 获取当前屏幕的宽高
     */
    private var mCurrentWindowWidth: Int = 0
    /**
     * Both stay 0 until the refresh that start() posts has run.
     */
    private var mCurrentWindowHeight: Int = 0

    /**
     * 记录当前 View 在屏幕上的坐标
     */
    private var mCurrentViewOnScreenX: Int = 0
    private var mCurrentViewOnScreenY: Int = 0

    /**
     * 获取状态栏和导航栏高度
     */
    var mStatusBarHeight = 144
    /**
     * The status bar height keeps its starting value of 144 until refreshWindowInfo() replaces it
     * with the DisplayUtils value.
     */
    var mNavigationBarHeight: Int = 0


    /**
     * 当前 DecorView 对象
     */
    private lateinit var mDecorView: View

    /**
     * 是否可拖拽
     */
    var isDraggable: Boolean = true


    /**
     * 开始拖拽
     *
     * @param floatingWindowManager 悬浮窗管理器
     * @param context 上下文
     */
    fun start(floatingWindowManager: FloatingWindow, context: Context) {
        mContext = context
        mFloatingWindowManager = floatingWindowManager
        mDecorView = floatingWindowManager.contentView
        mDecorView.setOnTouchListener(this)

        // Posting waits until the view has been laid out, so getLocationOnScreen gives real
        // coordinates rather than the zeros a view that is not yet attached would report.
        mDecorView.post {
            // 刷新当前 Window 信息
            refreshWindowInfo()
            // 刷新当前 View 坐标
            refreshLocationCoordinate()
        }
    }

    /**
     * 刷新当前 Window 信息
     */
    open fun refreshWindowInfo() {
        // 获取当前 WindowDecorView 可见区域
        mDecorView.getWindowVisibleDisplayFrame(mTempRect)
        // The sizes come from DisplayUtils on the application context, independent of the visible
        // frame read just above.
        mCurrentWindowWidth = DisplayUtils.getScreenWidth(mContext.applicationContext)
        mCurrentWindowHeight = DisplayUtils.getScreenHeight(mContext.applicationContext)
        mStatusBarHeight = DisplayUtils.getStatusBarHeight(mContext.applicationContext)
        mNavigationBarHeight = DisplayUtils.getNavigationBarHeight(mContext.applicationContext)


        Log.i(TAG,"刷新当前 Window 信息" +
                "mCurrentWindowWidth:" +
                mCurrentWindowWidth +
                " mCurrentWindowHeight:" +
                mCurrentWindowHeight +
                " " )
    }

    /**
     * 刷新当前控件的屏幕坐标
     */
    open fun refreshLocationCoordinate() {
        // Guard for calls that come before start(): the cached coordinates are left unchanged
        // instead of throwing.
        if (!::mDecorView.isInitialized) {
            return
        }
        val outLocation = IntArray(2)
        mDecorView.getLocationOnScreen(outLocation)
        mCurrentViewOnScreenX = outLocation[0]
        mCurrentViewOnScreenY = outLocation[1]

        Log.i(TAG,
            "刷新当前View在屏幕的坐标信息: " + mCurrentViewOnScreenX + " mCurrentViewOnScreenY:" + mCurrentViewOnScreenY
        )
    }

    open fun getWindowWidth(): Int {
        return mCurrentWindowWidth
    }

    open fun getWindowHeight() :Int{
        return mCurrentWindowHeight
    }

    /**
     * Reads the live view size, which is 0 before the first layout pass.
     */
    open fun getViewWidth(): Int {
        return mFloatingWindowManager.contentView.width
    }

    open fun getViewHeight(): Int {
        return mFloatingWindowManager.contentView.height
    }

    /**
     * View 移动的最小距离
     *
     * @return down 和 up 的间距超过此值才移动 View
     */
    protected open val minTouchDistance: Float
        get() {
            // One dp in pixels from the system display metrics, e.g. 3 px at density 3.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
        }

    /**
     * 判断手指是否移动
     *
     * @param downX 按下的 x
     * @param upX   抬起的 x
     * @param downY 按下的 y
     * @param upY   抬起的 y
     * @return 是否移动
     */
    protected open fun isFingerMove(downX: Float, upX: Float, downY: Float, upY: Float): Boolean {
        // Moving far enough on either axis counts as a drag, e.g. at density 3, down (100,100) and
        // up (102,104) give dy = 4 ≥ 3, so it returns true.
        val moveDistance = minTouchDistance
        return abs(downX - upX) >= moveDistance || (abs(downY - upY)
                >= moveDistance)
    }


    /**
     * 更新坐标
     */
    open fun updateLocation(x: Int, y: Int) {
        updateWindowCoordinate(x, y)
    }


    /**
     * 更新 Window 坐标
     *
     * @param x x 坐标
     * @param y y 坐标
     */
    open fun updateWindowCoordinate(x: Int, y: Int) {
        val windowParams = mFloatingWindowManager.windowParams
        // Skips a redundant updateLayout() when the window is already there. The gravity has to
        // match too, because the same x/y under another gravity is a different position on screen.
        if (windowParams.gravity == (Gravity.START or Gravity.TOP) && windowParams.x == x && windowParams.y == y) {
            return
        }
        windowParams.x = x
        windowParams.y = y
        // With START|TOP, x and y are offsets from the top-left corner, which matches the
        // coordinates callers pass in.
        windowParams.gravity = Gravity.START or Gravity.TOP
        mFloatingWindowManager.updateLayout()
        // 刷新 View 坐标
        refreshLocationCoordinate()
    }

    /**
     * 更新 Window x 坐标
     *
     * @param x x 坐标
     */
    open fun updateWindowCoordinateX(x: Int) {
        Log.i(TAG, "updateWindowCoordinateX: $x")
        val windowParams = mFloatingWindowManager.windowParams
        // Compares and sets only x, and the current y is kept. It still switches gravity to
        // START|TOP, which can move the window vertically if it had a different gravity.
        if (windowParams.gravity == (Gravity.START or Gravity.TOP) && windowParams.x == x) {
            return
        }
        windowParams.x = x
        windowParams.gravity = Gravity.START or Gravity.TOP
        mFloatingWindowManager.updateLayout()
        // 刷新 View 坐标
        refreshLocationCoordinate()
    }

    /**
     * 更新 Window y 坐标
     *
     * @param y y 坐标
     */
    open fun updateWindowCoordinateY(y: Int) {
        Log.i(TAG, "updateWindowCoordinateY: $y")
        val windowParams = mFloatingWindowManager.windowParams
        // Mirror of the x case: only y changes, and gravity is forced to START|TOP.
        if (windowParams.gravity == (Gravity.START or Gravity.TOP) && windowParams.y == y) {
            return
        }
        windowParams.y = y
        windowParams.gravity = Gravity.START or Gravity.TOP
        mFloatingWindowManager.updateLayout()
        // 刷新 View 坐标
        refreshLocationCoordinate()
    }
}
