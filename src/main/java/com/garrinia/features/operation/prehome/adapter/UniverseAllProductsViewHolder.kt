/*
 * Binds the all-products universe tile using a fixed localized label, a picture and the highlight
 * rules shared through UniverseViewHolder.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import com.garrinia.R
import com.garrinia.features.operation.prehome.adapter.element.ViewAllUniverseElement
import com.garrinia.utils.ResourceProvider

/**
 * ViewHolder for all products universe view
 */
internal class UniverseAllProductsViewHolder(view: View) : UniverseViewHolder(view) {

    fun bind(universeElement: ViewAllUniverseElement) {
        setLabelText(ResourceProvider.getString(R.string.mobile_sales_catalog_button_all_products, itemView.context))
        // The picture comes from the parent universe's preview image.
        bindPicture(universeElement.parentUniverse, universeElement.mediaTemplates)
        applyHighlight(universeElement.selected)
    }
}
