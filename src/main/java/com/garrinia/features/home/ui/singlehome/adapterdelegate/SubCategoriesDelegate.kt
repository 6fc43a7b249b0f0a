/*
 * Puts a ModuleItem's subcategory capsules into the list through SubCategoriesViewHolder. The
 * delegate keeps one SubCategoriesClickListener and hands it to the holder both when creating it
 * and on every bind. Each bind also passes true to setFullSpan.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.ModuleItem
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.listener.SubCategoriesClickListener
import com.garrinia.features.home.ui.singlehome.viewholder.SubCategoriesViewHolder

class SubCategoriesDelegate(
    private val listener: SubCategoriesClickListener
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.SUB_CATEGORIES.layoutResId

    /**
     * Compares only the subCategories of two ModuleItems and ignores every other field. Two items
     * with equal subcategory lists therefore count as the same even if the rest differs. If either
     * item is not a ModuleItem, the answer is false.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        val oldSubcategories = (oldItem as? ModuleItem)?.subCategories ?: return false
        val newSubcategories = (newItem as? ModuleItem)?.subCategories ?: return false
        return oldSubcategories == newSubcategories
    }

    override fun isHandledBy(item: DisplayableItem): Boolean =
        item is ModuleItem

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as SubCategoriesViewHolder).bind(item as ModuleItem, listener)
        holder.itemView.setFullSpan(true)
    }

    override fun createViewHolder(parent: ViewGroup): SubCategoriesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_subcategory_capsules, parent, false)
        return SubCategoriesViewHolder(itemView, listener)
    }
}
