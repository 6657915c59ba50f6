/*
 * Adds vertical gaps to RecyclerView rows: every item gets a bottom gap, and only the item at
 * layout position 0 also gets a top gap of the same size.
 */
package com.solvotor.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        // 间隔，20dp换算成像素
        private val spacing = dpToPx(20f)


        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 设置底部间隔
            outRect.bottom = spacing

            // 第一个item额外设置顶部间隔
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing
            }
        }

        // dp转像素值
        fun dpToPx(dp: Float): Int {
            val density = Resources.getSystem().displayMetrics.density
            // Rounds to the nearest pixel using the system display density, so 20dp at density
            // 2.75 gives 55 + 0.5, which truncates to 55.
            return (dp * density + 0.5f).toInt()
        }

}
