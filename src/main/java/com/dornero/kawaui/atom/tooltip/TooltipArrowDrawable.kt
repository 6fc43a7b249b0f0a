/*
 * Draws a filled triangle, in the paint colour, that points in the tooltip's direction. Its path
 * is rebuilt whenever the bounds change and again on every draw. Alpha, colour and colour filter
 * all go to one private Paint, so getOpacity reads the same paint that draw uses. A separate
 * backgroundColor is filled over the whole canvas before the triangle.
 */
package com.dornero.kawaui.atom.tooltip

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt

/**
 * Internal tooltip arrow drawable
 */
@SuppressLint("Override")
internal class TooltipArrowDrawable(color: Int, private val direction: TooltipDirection) : ColorDrawable() {
    /**
     * Builds a new Path from the bounds' width and height only, with corners starting at 0,0. For
     * example, BOTTOM with 20x10 bounds gives the points (0,0), (10,10) and (20,0), which is a
     * triangle whose tip points down. Synchronized because both onBoundsChange and draw call it
     * and replace the shared path.
     */
    @Synchronized
    fun updatePath(bounds: Rect) {
        path = Path().apply {
            when (direction) {
                TooltipDirection.BOTTOM -> {
                    moveTo(0f, 0f)
                    lineTo(bounds.width() / 2f, bounds.height().toFloat())
                    lineTo(bounds.width().toFloat(), 0f)
                    lineTo(0f, 0f)
                }
                TooltipDirection.TOP -> {
                    moveTo(0f, bounds.height().toFloat())
                    lineTo(bounds.width() / 2f, 0f)
                    lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                    lineTo(0f, bounds.height().toFloat())
                }
                TooltipDirection.LEFT -> {
                    moveTo(bounds.width().toFloat(), bounds.height().toFloat())
                    lineTo(0f, bounds.height() / 2f)
                    lineTo(bounds.width().toFloat(), 0f)
                    lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                }
                TooltipDirection.RIGHT -> {
                    moveTo(0f, 0f)
                    lineTo(bounds.width().toFloat(), bounds.height() / 2f)
                    lineTo(0f, bounds.height().toFloat())
                    lineTo(0f, 0f)
                }
                else -> {
                    // Any other direction leaves an empty path, so nothing is drawn apart from the
                    // background.
                    close()
                }
            }
            close()
        }
    }

    /**
     * Set only by updatePath, so it must not be read before the first bounds change or draw.
     */
    lateinit var path: Path

    /**
     * Filled across the whole canvas before the triangle; transparent by default, so only the
     * arrow shows.
     */
    @ColorInt
    var backgroundColor: Int = Color.TRANSPARENT

    /**
     * Holds the arrow colour given to the constructor, and changes with setAlpha, setColor and
     * setColorFilter.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.color = color
    }

    @SuppressLint("Override")
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath(bounds)
    }

    override fun draw(canvas: Canvas) {
        // Drawn first so the triangle paints over it.
        canvas.drawColor(backgroundColor)
        val bounds: Rect = bounds
        // Rebuilt here as well as in onBoundsChange, so the path always matches the current
        // bounds.
        updatePath(bounds)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        if (paint.colorFilter != null) {
            return PixelFormat.TRANSLUCENT
        }
        // The top byte of the ARGB colour is its alpha. For example, 0xFF112233 shifted right by
        // 24 gives 255, so the result is OPAQUE, and an alpha of 0 gives TRANSPARENT.
        when (paint.color.ushr(24)) {
            255 -> return PixelFormat.OPAQUE
            0 -> return PixelFormat.TRANSPARENT
        }
        return PixelFormat.TRANSLUCENT
    }
}
