/*
 * Fills its whole bounds with a bitmap resource repeated in both directions. The constructor
 * decodes the bitmap once and wraps it in a repeating BitmapShader on a Paint. draw, setAlpha and
 * setColorFilter all work through that same Paint.
 */
package com.base.image_crop.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.image.scanner.R

class TransparentClearDrawable(
    context: Context
) : Drawable() {

    private val paint: Paint

    init {
        //创建bitmap
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.bg_shape_edit_transparent
        )
        //以该bitmap创建BitmapShader，X轴Y轴均重复
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        // The bitmap is tiled from the canvas origin, so tiles line up the same way at any size of
        // the bounds.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isDither = true
        paint.isAntiAlias = true
        paint.shader = bitmapShader
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Painting the bounds rectangle with the shader paint repeats the tile across the whole
        // area, and alpha or a color filter set earlier apply here too.
        canvas.drawRect(bounds, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int =
        PixelFormat.OPAQUE
}
