/*
 * Row of a home module's sub-categories. bind gives the nested RecyclerView a fresh adapter over
 * the module's sub-categories. That adapter inflates one capsule per entry, handing each the
 * listener passed to bind and a default text colour read from the parent's context.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.CatalogSort
import com.garrinia.features.home.presentation.model.ModuleItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.defaultTextColor
import com.garrinia.features.home.ui.singlehome.listener.SubCategoriesClickListener

/**
 * The row of a home's sub-categories, one capsule each.
 */
class SubCategoriesViewHolder(
    itemView: View,
    private val listener: SubCategoriesClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val list: RecyclerView = itemView.findViewById(R.id.subcategories_list)

    /**
     * A new adapter on each bind replaces the one for the module this recycled holder showed
     * before, so no capsule from an earlier module stays.
     */
    fun bind(module: ModuleItem, listener: SubCategoriesClickListener) {
        list.adapter = SubCategoriesAdapter(module.subCategories, listener)
    }

    private class SubCategoriesAdapter(
        private val subCategories: List<CatalogSort>,
        private val listener: SubCategoriesClickListener
    ) : RecyclerView.Adapter<SubCategoryViewHolder>() {

        /**
         * An empty subCategories list gives a row with no capsules.
         */
        override fun getItemCount() = subCategories.size

        /**
         * defaultTextColor is read again for each capsule holder created, from the context of the
         * list being filled.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_subcategory_capsule, parent, false),
            listener,
            defaultTextColor(parent.context)
        )

        override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) = holder.bind(subCategories[position])
    }
}
