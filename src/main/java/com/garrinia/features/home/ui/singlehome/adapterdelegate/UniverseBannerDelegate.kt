/*
 * Shows a universe module as a full-span cell holding a nested RecyclerView of banners. Each
 * holder builds one UniverseBannerAdapter and one item decoration when it is created. Each bind
 * then sets the cell background and replaces the adapter's items. A tap on a banner calls the
 * click listener with the module bound at that time and the banner that was tapped.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.SubCategoryBannerItem
import com.garrinia.features.home.presentation.model.UniverseModuleModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.adapter.UniverseBannerAdapter
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.ModuleColorUtils
import com.garrinia.features.home.ui.singlehome.viewholder.CategoryItemDecoration

class UniverseBannerDelegate(
    private val clickListener: (UniverseModuleModel, SubCategoryBannerItem) -> Unit
) : AdapterDelegate<DisplayableItem> {
    override val viewType = HomeModuleType.UNIVERSE_MODULE.layoutResId

    override fun isHandledBy(item: DisplayableItem): Boolean = item is UniverseModuleModel

    override fun createViewHolder(parent: ViewGroup): UniverseModuleViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_universe_module, parent, false)

        return UniverseModuleViewHolder(view)
    }

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // This is an unchecked cast, so the adapter must send only items that pass isHandledBy.
        val universeModuleModel = item as UniverseModuleModel

        (holder as UniverseModuleViewHolder).bind(universeModuleModel)

        GridItemHelper.setFullSpan(holder.itemView, fullSpan = true)
    }

    inner class UniverseModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The adapter's click lambda reads this property when a banner is clicked, so the callback
         * gets the module bound at that time, not the one bound when the adapter was built.
         */
        private lateinit var module: UniverseModuleModel

        private val recyclerView: RecyclerView = view.findViewById(R.id.item_universe_module_recyclerView)

        /**
         * One adapter per holder is reused across binds; only its items change.
         */
        private val adapter = UniverseBannerAdapter {
            clickListener(module, it)
        }

        init {
            with(recyclerView) {
                val innerGap = R.dimen.universe_banner_inner_gap
                // Added once in init, because adding it in bind would stack one more decoration,
                // and more gap, on each rebind.
                addItemDecoration(CategoryItemDecoration(itemView.context, innerGap))
                setAdapter(this@UniverseModuleViewHolder.adapter)
            }
        }

        fun bind(module: UniverseModuleModel) {
            this.module = module

            // ModuleColorUtils derives the color from the module's backgroundColor, the context
            // and R.color.white. It is set on every bind, since a recycled holder still carries
            // the previous module's color.
            itemView.setBackgroundColor(
                ModuleColorUtils.resolveColor(
                    module.backgroundColor,
                    itemView.context,
                    R.color.white
                )
            )
            // Replaces the nested list's content with this module's banners.
            adapter.items = module.banners
        }
    }
}
