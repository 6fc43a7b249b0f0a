/*
 * Sub-category capsule row: text and selection come from each bound sort option, and clicks report
 * that option to the listener.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import com.garrinia.features.home.presentation.model.CatalogSort
import com.garrinia.features.home.ui.singlehome.listener.SubCategoriesClickListener
import com.garrinia.ui.widget.CapsuleView

class SubCategoryViewHolder(
    view: View,
    private val listener: SubCategoriesClickListener,
    @ColorInt private val accentColor: Int
) : RecyclerView.ViewHolder(view) {
    /**
     * The accent color is fixed at construction, so a holder keeps one accent color for its whole
     * life.
     */
    private val capsule: CapsuleView = view.findViewById<CapsuleView>(R.id.capsule).also {
        it.setAccentColor(accentColor)
    }

    fun bind(subCategory: CatalogSort) {
        capsule.text = subCategory.label
        capsule.isSelected = subCategory.isSelected
        // Reset on every bind so a click reports the option currently shown.
        itemView.setOnClickListener { listener.onSubCategoryClick(subCategory) }
    }
}
