/*
 * Binds a row whose whole surface fires the given listener and whose button label is a formatted
 * string resource filled in with the module's item count.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HomeModule
import com.garrinia.features.home.ui.R
import com.garrinia.utils.ResourceProvider

internal class OneDaySeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val seeAllButton = itemView.findViewById<Button>(R.id.one_day_see_all)

    fun bind(module: HomeModule, listener: () -> Unit) {
        itemView.setOnClickListener { listener() }
        // For a module holding five items, the format argument is 5.
        seeAllButton.text = ResourceProvider.getFormattedString(R.string.mobile_sales_home_ondaycarrousel_offers_button, itemView.context, module.items.size)
    }
}
