/*
 * Reads values from the context's theme by attribute: raw data such as a colour, a resource id, or
 * a drawable loaded from that id.
 */
package com.dornero.kawaui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dornero.kawaui.R

internal fun Context.resolveThemeData(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so an attribute that points to another resource resolves to
    // the final value.
    theme.resolveAttribute(attr, typedValue, true)
    // If the attribute does not resolve, the TypedValue keeps its default data of 0.
    return typedValue.data
}

internal fun Context.getThemeDrawable(@AttrRes attr: Int): Drawable? {
    // Looks up the drawable resource id that the attribute refers to, then loads it.
    return ContextCompat.getDrawable(this, resolveThemeResourceId(attr))
}

@ColorInt
internal fun Context.getPrimaryColor(): Int {
    return resolveThemeData(R.attr.colorPrimary)
}

@AnyRes
internal fun Context.resolveThemeResourceId(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    // Is 0 when the attribute does not resolve to a resource reference.
    return typedValue.resourceId
}

@AnyRes
internal fun Context.getTheme(@AttrRes styleAttr: Int): Int {
    // Returns the style resource id that the theme attribute points to.
    return resolveThemeResourceId(styleAttr)
}

/** The theme's value of [attr] in [context] (a colour for a colour attribute). */
@JvmName("resolveThemeDataIn")
fun resolveThemeData(context: Context, @AttrRes attr: Int): Int = context.resolveThemeData(attr)
