/*
 * Module header row: title and subtitle come straight from the item, and ModuleColorUtils turns
 * the theme and brand info into header and accent colors.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.ColorKeyedItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.misc.ModuleColorUtils

class ModuleHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val headerView: ModuleHeaderUiView = itemView.findViewById(R.id.home_section_module_header)

    fun bind(module: ColorKeyedItem) {
        val title = module.title
        val subtitle = module.subtitle
        // Colors are resolved on every bind against the item view's context, so each module can
        // carry its own.
        val headerColor = ModuleColorUtils.getHeaderColor(module.theme, itemView.context)
        val accentColor = ModuleColorUtils.getBrandColor(module.brandInfo, itemView.context)

        headerView.setState(ModuleHeaderUiView.State(title, subtitle, headerColor, accentColor))
    }
}
