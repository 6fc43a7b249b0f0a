/*
 * Shows one universe submodule item as a full-span cell with a title and a nested RecyclerView of
 * banners. The holder sets up its adapter and spacing decoration once. Each bind sets the title,
 * the background color and the banner list. A banner click reports both the bound SubmoduleItem
 * and the tapped banner to the click listener.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.SubCategoryBannerItem
import com.garrinia.features.home.presentation.model.UniverseSubmoduleModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.SubmoduleTitleView
import com.garrinia.features.home.ui.singlehome.adapter.UniverseBannerAdapter
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.ModuleColorUtils
import com.garrinia.features.home.ui.singlehome.viewholder.CategoryItemDecoration

class UniverseSubmoduleDelegate(
    private val clickListener: (UniverseSubmoduleModel.SubmoduleItem, SubCategoryBannerItem) -> Unit
) : AdapterDelegate<DisplayableItem> {

    /**
     * This getter returns the layout id on each read. createViewHolder inflates that value
     * directly, so the view type also serves as the layout resource.
     */
    override val viewType
        get() = HomeModuleType.UNIVERSE_SUBMODULE.layoutResId

    override fun isHandledBy(item: DisplayableItem): Boolean = item is UniverseSubmoduleModel.SubmoduleItem

    override fun createViewHolder(parent: ViewGroup): UniverseSubmoduleViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        return UniverseSubmoduleViewHolder(view)
    }

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // This is an unchecked cast, so the adapter must send only items that pass isHandledBy.
        val submoduleItem = module as UniverseSubmoduleModel.SubmoduleItem

        (holder as UniverseSubmoduleViewHolder).bind(submoduleItem)

        GridItemHelper.setFullSpan(holder.itemView, fullSpan = true)
    }

    inner class UniverseSubmoduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set by bind and read by the banner click lambda, so a click before the first bind would
         * throw.
         */
        private lateinit var module: UniverseSubmoduleModel.SubmoduleItem

        private val subtitle = view.findViewById<SubmoduleTitleView>(R.id.item_universe_submodule_subtitle)
        private val recyclerView: RecyclerView = view.findViewById(R.id.item_universe_submodule_recyclerView)

        /**
         * The adapter belongs to this holder, and its lambda reads module at click time, so clicks
         * after a rebind report the new submodule.
         */
        private val adapter = UniverseBannerAdapter {
            clickListener(module, it)
        }

        init {
            with(recyclerView) {
                val innerSpace = R.dimen.universe_banner_inner_gap
                // Added in init, not in bind, so rebinding does not stack more gaps between
                // banners.
                addItemDecoration(CategoryItemDecoration(itemView.context, innerSpace))
                setAdapter(this@UniverseSubmoduleViewHolder.adapter)
            }
        }

        fun bind(module: UniverseSubmoduleModel.SubmoduleItem) {
            this.module = module
            subtitle.setTitle(module.title)
            // This is reset on every bind, so a recycled holder does not keep the previous
            // submodule's background.
            itemView.setBackgroundColor(ModuleColorUtils.resolveColor(module.backgroundColor, itemView.context, R.color.white))
            // Replaces the nested banner list with this submodule's banners.
            adapter.items = module.banners
        }
    }
}
