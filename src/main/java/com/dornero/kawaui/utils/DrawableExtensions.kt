package com.dornero.kawaui.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Dimension

/**
 * Extension method to set scale drawable
 * @param resources: resource to handle
 * @param size: size for given resource
 * @return the scaled drawable
 */
internal fun Drawable.scaleDrawable(
    resources: Resources,
    @Dimension size: Int
): Drawable {
    // Scales to a square of size by size pixels, whatever the source's aspect ratio.
    val scaledBitmap = Bitmap.createScaledBitmap(
        this.toBitmap(), size, size, false
    )
    return BitmapDrawable(
        resources,
        scaledBitmap
    )
}

internal fun Drawable.toBitmap():Bitmap {
    // The drawable must report a positive intrinsic size, since createBitmap rejects zero or
    // negative dimensions.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // This changes the drawable's own bounds as a side effect.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
