/*
 * ViewHolder helpers that fetch colors and drawables through the item view's context. They also
 * wire item clicks to a listener that receives the holder's position in its bound adapter.
 */
package com.garrinia.core.utils.kotlinx.android.support.widget

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.ViewHolder.getColorCompat(@ColorRes colorRes: Int): Int {
	return ContextCompat.getColor(itemView.context, colorRes)
}

inline fun RecyclerView.ViewHolder.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? {
	return ContextCompat.getDrawable(itemView.context, drawableRes)
}

fun RecyclerView.ViewHolder.onPositionClick(listener: (Int) -> Unit) {
	// The position is read at click time rather than at bind time, so the listener gets the
	// holder's current position after items move or are inserted.
	itemView.setOnClickListener {
		// Skip clicks while the holder has no adapter position.
		if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
			listener(bindingAdapterPosition)
		}
	}
}
