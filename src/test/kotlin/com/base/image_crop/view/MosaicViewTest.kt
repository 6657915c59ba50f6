/*
 * Checks that MosaicView's background draws a grey and white checkerboard, reports itself as
 * opaque, and honours a colour filter and an alpha of 0.
 */
package com.base.image_crop.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MosaicViewTest {
    @Test
    fun backgroundTilesTransparencyPattern() {
        val view = MosaicView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 40, 40)
        val background = view.background as TransparentClearDrawable
        assertEquals(PixelFormat.OPAQUE, background.opacity)
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Pixels (1,1) and (17,17) are expected grey and (9,1) white, so neighbouring tiles along
        // a row alternate colour.
        assertEquals(listOf(0xffcccccc, 0xffffffff, 0xffcccccc).map { it.toInt() },
            listOf(bitmap.getPixel(1, 1), bitmap.getPixel(9, 1), bitmap.getPixel(17, 17)))
        background.colorFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        // SRC_IN takes the filter's colour wherever the drawable paints, so the white tile must
        // turn red.
        background.draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(9, 1))
        background.alpha = 0
        // Erasing to black first shows that an alpha of 0 leaves the canvas untouched.
        bitmap.eraseColor(Color.BLACK)
        background.draw(Canvas(bitmap))
        assertEquals(Color.BLACK, bitmap.getPixel(9, 1))
    }
}
