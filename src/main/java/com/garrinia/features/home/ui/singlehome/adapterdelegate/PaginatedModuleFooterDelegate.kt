/*
 * Adapter delegate for the footer row of a paginated module. It turns a PaginatedModule.Footer
 * into a DefaultPaginatedModuleFooterUiView.Model made of banner models, a title, a resolved
 * colour, a progress bar and a two-part label whose first part is bold. Tapping the footer reports
 * the module id to clickListener. The progress bar's retry action reports the same id to
 * secondaryClickListener, and does nothing when that listener is null. The view is inflated from a
 * layout resource, and every bound row spans the full grid width.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.TypefaceSpan
import com.garrinia.features.home.presentation.model.BannerItem
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.model.PaginatedModule
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.ModuleColorUtils
import com.garrinia.features.home.ui.singlehome.viewholder.BannerFormat
import com.garrinia.features.home.ui.singlehome.viewholder.BannerUiFactory
import com.garrinia.features.home.ui.singlehome.viewholder.BannerUiView
import com.garrinia.features.home.ui.singlehome.viewholder.DefaultPaginatedModuleFooterUiView
import com.garrinia.features.home.ui.singlehome.viewholder.PaginatedModuleFooterViewHolder
import com.garrinia.features.home.ui.singlehome.viewholder.ProgressBarUiView

/**
 * secondaryClickListener is optional, and a null value turns the progress bar's retry into a
 * no-op.
 */
internal class PaginatedModuleFooterDelegate(
    private val clickListener: (moduleId: Long) -> Unit,
    private val secondaryClickListener: ((moduleId: Long) -> Unit)?
) : AdapterDelegate<DisplayableItem> {

    /**
     * The layout resource id of the footer type serves as the view type the adapter matches
     * against.
     */
    override val viewType: Int = HomeModuleType.DEFAULT_PAGINATED_MODULE_FOOTER.layoutResId

    /**
     * Uses full equality, so any field change is treated as a different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean = newItem == oldItem

    override fun isHandledBy(item: DisplayableItem): Boolean = item is PaginatedModule.Footer

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        val context = holder.itemView.context
        // Only Footer items reach here because isHandledBy filters them; anything else would
        // throw ClassCastException.
        val footer = module as PaginatedModule.Footer
        val footerUiView = footer.createFooterUi(context)
        (holder as PaginatedModuleFooterViewHolder).bind(footerUiView)
        // Full span keeps the footer on its own row in a multi-column grid.
        GridItemHelper.setFullSpan(holder.itemView, true)
    }

    override fun createViewHolder(parent: ViewGroup): PaginatedModuleFooterViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // Unlike the highlight delegates, this one inflates the layout directly and hands a plain
        // view to the holder.
        val view = layoutInflater.inflate(R.layout.item_default_paginated_module_footer, parent, false)
        return PaginatedModuleFooterViewHolder(view)
    }

    private fun PaginatedModule.Footer.createFooterUi(context: Context): DefaultPaginatedModuleFooterUiView.Model {
        // If getFont yields null, buildStyledText leaves the label without a bold span.
        val typeface = ResourcesCompat.getFont(context, R.font.vpsansnext_bold)
        // Each banner is mapped on its own, and OneDayBanner entries become timed models.
        val bannerUiElements = banners.map { it.createBannerUi(context) }

        // The arguments are positional, so their order must match the Model constructor: banners,
        // title, click, colour, progress bar, label.
        return DefaultPaginatedModuleFooterUiView.Model(
            bannerUiElements,
            this.title,
            { clickListener(this.id) },
            ModuleColorUtils.resolveColor(this.color, context, R.color.white),
            createProgressBarUi { secondaryClickListener?.invoke(this.id) },
            buildStyledText(labels.first, labels.second, typeface)
        )
    }

    /**
     * The banner kind decides the model: a OneDayBanner becomes Timed and carries timer info plus
     * a countdown model, while any other banner becomes Simple.
     */
    private fun BannerItem.createBannerUi(
        context: Context
    ): BannerUiView.Model = if (this is OneDayBanner) {
        // Banners of this kind get a countdown timer; its click does nothing
        val timer = BannerUiFactory.createBannerModel(context, this) { }
        // Key and format both come from the banner's group, and the background falls back to
        // white.
        BannerUiView.Model.Timed(
            group.key,
            BannerFormat.from(group.value),
            0,
            null,
            group.timerInfo,
            timer,
            ModuleColorUtils.resolveColor(backgroundColor, context, R.color.white)
        )
    } else {
        // Identical to the Timed branch except that no timer info or countdown model is passed.
        BannerUiView.Model.Simple(
            group.key,
            BannerFormat.from(group.value),
            0,
            null,
            ModuleColorUtils.resolveColor(backgroundColor, context, R.color.white)
        )
    }

    private fun PaginatedModule.Footer.createProgressBarUi(onRetry: () -> Unit): ProgressBarUiView.Model {
        // The progress value is taken from labels.remaining, converted with toInt.
        val progress = labels.remaining.toInt()
        return ProgressBarUiView.Model(
            this.progressColor,
            progress,
            this.progressBackground,
            onRetry
        )
    }

    /**
     * Called with labels.first as the optional part and labels.second as the remaining part.
     */
    private fun buildStyledText(
        optionalRemainingLabel: String,
        remainingLabel: String,
        typeface: Typeface?
    ): Spannable {
        // trim removes the joining space when the optional part is empty. For example, "" and "3
        // left" give "3 left".
        val styledText = "$optionalRemainingLabel $remainingLabel".trim()
        return SpannableString(styledText).apply {
            // The bold span covers the optional part only. For example, "Only" and "3 left" give
            // "Only 3 left" with "Only" in bold, and an empty optional part gives a zero-length
            // span.
            typeface?.let {
                setSpan(
                    TypefaceSpan(it),
                    0,
                    optionalRemainingLabel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
