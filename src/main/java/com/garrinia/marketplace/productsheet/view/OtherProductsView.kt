/*
 * Rebuilds one TextView per product on each bind, labelled with the product's id, and hands that
 * id to onProductClick when the line is tapped.
 */
package com.garrinia.marketplace.productsheet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.garrinia.model.MktOtherProduct

/** The seller's other products, one line each; a tap passes the product's id on. */
class OtherProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(products: List<MktOtherProduct>, formatPrice: (Float) -> String, onProductClick: (String) -> Unit) {
        // Clears the previous bind's lines, so binding again replaces them instead of adding to
        // them, and an empty list leaves the view empty.
        removeAllViews()
        for (product in products) {
            addView(TextView(context).apply {
                text = product.id
                setOnClickListener { onProductClick(product.id) }
            })
        }
    }
}
