/*
 * Adapter delegate for the highlight submodule of a universe, bound into the compact highlight
 * view holder. It takes two callbacks: one fires when a single banner is tapped and receives that
 * banner together with its submodule, and the other fires when the module as a whole is tapped. On
 * each bind, the submodule is turned into a HighlightModuleUiView.Model that carries its label,
 * header colour and banner models, and the row is given full grid span.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HighlightBannerItem
import com.garrinia.features.home.presentation.model.UniverseSubmoduleModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.databinding.HighlightModuleCompactBinding
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightBannerUiView
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleCompactViewHolder
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleUiView

internal class HighlightSubmoduleDelegate(
    private val bannerListener: (banner: HighlightBannerItem, submodule: UniverseSubmoduleModel.HighlightSubmodule) -> Unit,
    private val moduleListener: (submodule: UniverseSubmoduleModel.HighlightSubmodule) -> Unit
) : AdapterDelegate<DisplayableItem> {
    /**
     * The layout resource id of the submodule type also serves as the view type that the adapter
     * uses to route rows here.
     */
    override val viewType: Int = HomeModuleType.HIGHLIGHT_SUBMODULE.layoutResId

    /**
     * Compares whole items, so a change to any field means a new item for the diff.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean = oldItem == newItem

    override fun isHandledBy(item: DisplayableItem): Boolean = item is UniverseSubmoduleModel.HighlightSubmodule

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // Safe only because isHandledBy admits nothing but HighlightSubmodule instances.
        val submoduleModel = item as UniverseSubmoduleModel.HighlightSubmodule
        val moduleUiView = submoduleModel.createHighlightUi()
        (holder as HighlightModuleCompactViewHolder).bind(moduleUiView)
        // Forces the row to take all columns of a grid layout.
        GridItemHelper.setFullSpan(holder.itemView, true)
    }

    /**
     * Unlike HighlightModuleDelegate, colors is read without a null check here, and its textColor
     * is passed as the header container colour rather than as a text colour.
     */
    private fun UniverseSubmoduleModel.HighlightSubmodule.createHighlightUi(): HighlightModuleUiView.Model {
        return HighlightModuleUiView.Model(
            banners = this.createBannersUi(),
            label = this.label,
            onModuleClicked = { moduleListener(this) },
            headerContainerColor = this.colors.textColor,
            applyMarginCompat = this.applyMarginCompat
        )
    }

    /**
     * Banner models built here carry no background colour, unlike those built for full highlight
     * modules.
     */
    private fun UniverseSubmoduleModel.HighlightSubmodule.createBannersUi(): List<HighlightBannerUiView.Model> {
        // An empty banner list produces an empty model list directly.
        return if (banners.isNotEmpty()) {
            banners.map { banner ->
                HighlightBannerUiView.Model(
                    banner.id,
                    banner.image,
                    { bannerListener(banner, this) }
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Inflated with attachToRoot false so that RecyclerView controls attachment.
     */
    override fun createViewHolder(parent: ViewGroup): HighlightModuleCompactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HighlightModuleCompactViewHolder(
            HighlightModuleCompactBinding.inflate(inflater, parent, false)
        )
    }
}
