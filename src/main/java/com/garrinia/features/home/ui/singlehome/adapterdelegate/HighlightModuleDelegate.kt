/*
 * Adapter delegate that claims HighlightModule items in the home list and binds them to a
 * HighlightModuleViewHolder. On each bind, the module is converted into a
 * HighlightModuleUiView.Model. Its background colour is resolved against the view's context, its
 * text colours come from the optional colors block, and each banner becomes a banner model whose
 * click reports both the banner and its module to the constructor listener. The row is then forced
 * to span the full grid width.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HighlightBannerItem
import com.garrinia.features.home.presentation.model.HighlightModule
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.databinding.HighlightModuleBinding
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.ModuleColorUtils
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightBannerUiView
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleUiView
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleViewHolder

internal class HighlightModuleDelegate(
    private val listener: (banner: HighlightBannerItem, item: HighlightModule) -> Unit
) : AdapterDelegate<DisplayableItem> {
    /**
     * The layout resource id of the module type doubles as the RecyclerView view type, so it must
     * differ from every other delegate's.
     */
    override val viewType: Int = HomeModuleType.SALES_HIGHLIGHT.layoutResId

    /**
     * Uses full equality, so any changed field makes the diff treat the row as a different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean = oldItem == newItem

    override fun isHandledBy(item: DisplayableItem): Boolean = item is HighlightModule

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // The unchecked cast depends on the adapter routing only items accepted by isHandledBy to
        // this delegate.
        val highlightModule = item as HighlightModule
        val context = holder.itemView.context
        val highlightUiView = highlightModule.toUiView(context)
        (holder as HighlightModuleViewHolder).bind(highlightUiView)
        // Full span makes the module take a whole row even when the list uses a multi-column grid.
        GridItemHelper.setFullSpan(holder.itemView, true)
    }

    /**
     * Each click lambda captures both the banner and the receiver module, so the listener learns
     * which banner was tapped inside which module; no banners yields an empty list.
     */
    private fun HighlightModule.createBannersUi(): List<HighlightBannerUiView.Model> {
        return this.banners.map { bannerView ->
            HighlightBannerUiView.Model(
                bannerView.id,
                bannerView.image,
                { listener(bannerView, this) },
                bannerView.backgroundColor
            )
        }
    }

    /**
     * When colors is null, both the text colour and the button text colour are passed as null.
     */
    private fun HighlightModule.toUiView(context: Context): HighlightModuleUiView.Model {
        return HighlightModuleUiView.Model(
            ModuleColorUtils.resolveHighlightColor(this.backgroundColor, context),
            this.colors?.textColor,
            this.colors?.buttonTextColor,
            this.createBannersUi(),
            applyMarginCompat = this.applyMarginCompat
        )
    }

    /**
     * The binding is inflated with attachToRoot false because the RecyclerView attaches the view
     * itself.
     */
    override fun createViewHolder(parent: ViewGroup): HighlightModuleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HighlightModuleViewHolder(HighlightModuleBinding.inflate(inflater, parent, false))
    }
}
