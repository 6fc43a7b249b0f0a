/*
 * Builds one ImageView per picture URL, stacked vertically, and reports a tap as an Open action
 * carrying that picture's index.
 */
package com.garrinia.marketplace.productsheet.productpage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.garrinia.marketplace.productsheet.productpage.ProductPictureAction
import com.garrinia.utils.media.ImageLoader2

/** The product's pictures repeated down the sheet, one under another; a tap asks to open one. */
class ProductPicturesGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setPictures(pictures: List<String>, onAction: (ProductPictureAction) -> Unit) {
        // Removes the previous images first, so calling setPictures again replaces the list
        // instead of appending to it; an empty list leaves the grid empty.
        clear()
        pictures.forEachIndexed { index, url ->
            val image = ImageView(context)
            addView(image)
            ImageLoader2.load(image, url)
            image.setOnClickListener { onAction(ProductPictureAction.Open(index)) }
        }
    }

    fun clear() {
        removeAllViews()
    }
}
