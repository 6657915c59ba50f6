/*
 * Shows a tiled transparency pattern behind whatever this view draws. On every size change it
 * installs a fresh TransparentClearDrawable as the background, and each constructor routes to an
 * empty init hook.
 */
package com.base.image_crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MosaicView : View {


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new drawable is created on each size change, so the bitmap resource is decoded again
        // every time the view is resized.
        setBackgroundDrawable(TransparentClearDrawable(context))
    }

    constructor(context: Context?) : super(context) {
        init(null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {

    }


}
