/*
 * Shows the footer of a paginated module. bindViewHolder turns a LastPagePaginatedModule.Footer
 * into a LastPagePaginatedModuleFooterUiView.Model through buildFooterModel, then binds it to a
 * LastPageFooterViewHolder. The model holds the label text, a colour resolved from the footer's
 * colorKey with R.color.white passed to resolveColor, a progress bar model measured against 100,
 * and the styled label wrapped in a bold typeface span. Tapping load in the progress bar forwards
 * the footer's pageId to loadMoreListener.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.TypefaceSpan
import com.garrinia.features.home.presentation.model.LastPagePaginatedModule
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.ModuleColorUtils
import com.garrinia.features.home.ui.singlehome.viewholder.LastPageFooterViewHolder
import com.garrinia.features.home.ui.singlehome.viewholder.LastPagePaginatedModuleFooterUiView
import com.garrinia.features.home.ui.singlehome.viewholder.ProgressBarUiView

/**
 * Nullable. When it is null, the progress bar's onLoad callback runs and does nothing.
 */
internal class LastPageFooterDelegate(
    private val loadMoreListener: ((pageId: Long) -> Unit)?
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.LAST_PAGE_PAGINATED_MODULE_FOOTER.layoutResId

    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean = newItem == oldItem

    override fun isHandledBy(item: DisplayableItem): Boolean = item is LastPagePaginatedModule.Footer

    override fun createViewHolder(parent: ViewGroup): LastPageFooterViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_last_page_paginated_module_footer, parent, false)
        return LastPageFooterViewHolder(itemView)
    }

    /**
     * The context comes from the item view so that fonts and colours resolve against the view's
     * theme.
     */
    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        val context = holder.itemView.context
        val model = buildFooterModel(context, module as LastPagePaginatedModule.Footer)
        (holder as LastPageFooterViewHolder).bind(model)
        GridItemHelper.applyGridSpan(holder.itemView, true)
    }

    private fun buildFooterModel(
        context: Context,
        footer: LastPagePaginatedModule.Footer
    ): LastPagePaginatedModuleFooterUiView.Model {
        // ResourcesCompat.getFont returns a nullable Typeface, so createStyledText has to handle
        // null.
        val labelTypeface = ResourcesCompat.getFont(context, R.font.vpsansnext_bold)
        // onLoad captures footer.pageId at bind time, so each bound footer reports its own page
        // id, for example 7 for a footer whose pageId is 7.
        return LastPagePaginatedModuleFooterUiView.Model(
            labelText = footer.label.text,
            labelTextColor = ModuleColorUtils.resolveColor(footer.colorKey, context, R.color.white),
            progressBar = ProgressBarUiView.Model(
                progress = footer.progress,
                maxProgress = MAX_PROGRESS_VALUE,
                isLoading = footer.isLoading,
                onLoad = { loadMoreListener?.invoke(footer.pageId) },
            ),
            labelTextStyle = createStyledText(footer.label.styledText, labelTypeface)
        )
    }

    /**
     * Spans the whole string with the typeface. For "See more" the span covers 0 to 8. With a null
     * typeface the text is returned with no span.
     */
    private fun createStyledText(textToStyle: String, typeface: Typeface?): Spannable {
        return SpannableString(textToStyle).also {
            if (typeface != null) {
                it.setSpan(TypefaceSpan(typeface), 0, textToStyle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    companion object {
        /**
         * footer.progress is read against this maximum, so a progress of 40 draws 40 of 100.
         */
        private const val MAX_PROGRESS_VALUE = 100
    }
}
