/*
 * Spaces out grid cells so gaps fall only between them: every cell outside the last column gets a
 * right gap of spacing, and every cell below the first row gets a top gap. The cast means the list
 * must use a GridLayoutManager.
 */
package com.vellara.driver.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

/**
 * Adds spacing between the columns and rows of a grid.
 */
class GridSpacingDecoration(private val spacing: Int) : ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        val position = parent.getChildAdapterPosition(view)

        var lm = parent.layoutManager as GridLayoutManager
        var spanCount = lm.spanCount
        // Example with spanCount 3: position 4 gives column 1, a middle cell, so right and top are
        // both spacing.
        var column = position % spanCount

        if (column == 0) {
            outRect.right = spacing
            outRect.left = 0
        } else if (column == spanCount - 1) {
            outRect.right = 0
        } else {
            outRect.right = spacing
        }

        outRect.top = if (position < spanCount) 0 else spacing
    }

}
