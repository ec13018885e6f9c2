package com.google.android.apps.gmm.base.components.gmmrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.K_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.navigation.internal.j.a_2
import com.google.android.libraries.navigation.internal.nb.ah
import com.google.android.libraries.navigation.internal.nb.db
import com.google.android.libraries.navigation.internal.nb.u_2
import com.google.android.libraries.navigation.internal.ng.f_2
import com.google.android.libraries.navigation.internal.ng.g_2
import com.google.android.libraries.navigation.internal.ng.m_2
import com.google.android.libraries.navigation.internal.ni.j_2
import com.google.android.libraries.navigation.internal.ni.l_2
import kotlin.math.abs

/**
 * A [RecyclerView] that does not intercept touch gestures running across its own scrolling
 * direction, leaving them to the views nested inside it.
 */
open class GmmRecyclerView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet?,
  defStyleAttr: Int = 0,
) : RecyclerView(context, attributeSet, defStyleAttr) {
  /**
   * Only ACTION_DOWN stores this point, so each move's deltas are measured from where the gesture
   * began, not from the previous move.
   */
  private var lastTouchX: Float = 0f
  private var lastTouchY: Float = 0f

  // Copy of the [OnItemTouchListener]s added to this [GmmRecyclerView].
  private val touchListeners = ArrayList<OnItemTouchListener>()

  companion object {
    @JvmStatic
    fun createLayoutAdapter(
      layoutItems: db<ah>,
      vararg args: m_2,
    ): g_2 {
      val layoutScheme = a_2.a
      val layoutFactories =
        arrayOf(
          l_2.c(j_2(1)),
          ah.af(u_2<ah>(layoutItems)),
        )
      return f_2(layoutScheme, *layoutFactories).apply { e(*args) }
    }
  }

  /** Tracks the added OnItemTouchListener in [touchListeners]. */
  final override fun addOnItemTouchListener(listener: OnItemTouchListener) {
    super.addOnItemTouchListener(listener)
    // While any listener is tracked, onInterceptTouchEvent keeps RecyclerView's own behaviour.
    touchListeners.add(listener)
  }

  /**
   * Defers to [RecyclerView]'s [onInterceptTouchEvent] whenever an [OnItemTouchListener] is
   * added. Otherwise a move that runs mostly across the only scrolling direction of the layout
   * manager is not intercepted.
   */
  final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    if (touchListeners.isNotEmpty()) {
      return super.onInterceptTouchEvent(event)
    }

    // Actions are compared whole, so secondary-pointer events never match ACTION_DOWN and leave
    // the stored point as it was.
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        lastTouchX = event.getX()
        lastTouchY = event.getY()
      }
      MotionEvent.ACTION_MOVE -> {
        // Both flags stay false when there is no layout manager or it scrolls on both or neither
        // axis, and then every move goes to super.
        val horizontalScroll =
          layoutManager?.let {
            it.canScrollHorizontally() && !it.canScrollVertically()
          } == true
        val verticalScroll =
          layoutManager?.let {
            !it.canScrollHorizontally() && it.canScrollVertically()
          } == true
        // Down at (100, 100), move to (110, 140): diffX 10, diffY 40, so a horizontal-only list
        // does not intercept while a vertical one lets super decide.
        val diffX = abs(lastTouchX - event.getX())
        val diffY = abs(lastTouchY - event.getY())

        // The gesture runs across the direction this RecyclerView scrolls in, so it is not
        // intercepted.
        if ((horizontalScroll && (diffX < diffY)) || (verticalScroll && (diffX > diffY))) {
          // Equal deltas are not filtered here and fall through to super.
          return false
        }
      }
    }
    return super.onInterceptTouchEvent(event)
  }

  final override fun removeOnItemTouchListener(listener: OnItemTouchListener) {
    // ArrayList.remove drops one matching entry, so a listener added twice stays tracked until it
    // is removed twice.
    touchListeners.remove(listener)
    super.removeOnItemTouchListener(listener)
  }

  /**
   * Invokes the super class scrollBy(), wrapped in a nested scroll when nested scrolling is
   * disabled.
   */
  final override fun scrollBy(
    x: Int,
    y: Int,
  ) = dispatchNestedScroll(x, y) { dx, dy -> super.scrollBy(dx, dy) }

  /**
   * Invokes the super class smoothScrollBy(), wrapped in a nested scroll when nested scrolling is
   * disabled.
   */
  final override fun smoothScrollBy(
    x: Int,
    y: Int,
  ) = dispatchNestedScroll(x, y) { dx, dy -> super.smoothScrollBy(dx, dy) }

  /**
   * Starts a nested scroll on the axes that move, lets the nested scrolling parent consume part
   * of the distance first and passes the rest to [block].
   */
  private fun dispatchNestedScroll(
    x: Int,
    y: Int,
    block: (otherX: Int, otherY: Int) -> Unit,
  ) {
    val shouldInjectScroll = !K_2.i(this)
    // x = 0, y = 30 gives only the vertical axis; both zero gives no axes.
    val axes = (if (x != 0) View.SCROLL_AXIS_HORIZONTAL else 0) or
      (if (y != 0) View.SCROLL_AXIS_VERTICAL else 0)

    var newX = x
    var newY = y
    var needsNestedScrollStop = false

    if (shouldInjectScroll && K_2.p(this, axes)) {
      needsNestedScrollStop = true
      // Index 0 receives the x part and index 1 the y part; a new array starts both at zero on
      // each call.
      val consumed = IntArray(2)
      K_2.c(
        this,
        newX,
        newY,
        /* consumed= */ consumed,
        null,
      )

      // x = 50 with 20 consumed leaves 30 for block.
      newX -= consumed[0]
      newY -= consumed[1]
    }

    // Block always runs, with the unchanged x and y when the nested path is skipped.
    block(newX, newY)

    if (needsNestedScrollStop) {
      K_2.q(this)
    }
  }
}
