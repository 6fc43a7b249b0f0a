/*
 * Renders the terms-of-sales list: section headers, subheaders, a newsletter warning, conditions
 * rows with a required marker and seller links, and newsletter opt-ins. setItems diffs the new
 * list against the current one and then stores a copy. Each view type is the ordinal of the
 * TermsViewType chosen in getItemViewType and is mapped back in onCreateViewHolder. Checkbox
 * changes go from the holders into cgvChecked or newsletterChecked, which write the flag onto the
 * stored item and pass the item id to a listener; seller link taps pass the seller id to
 * linkClicked.
 */
package com.garrinia.marketplace.purchase.cgv

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.HtmlUtils
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.NewsletterSectionUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.NewsletterUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.TermOfSalesUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.TermOfSalesUiItem.SellerUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.TermsOfSalesHeaderUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.TermsSectionHeaderUiItem
import com.garrinia.ui.widget.ClickableLinkMovement

internal class TermsOfSalesAdapter(
    context: Context,
    private val newsletterCheckboxListener: ItemCheckedListener,
    private val cgvCheckboxListener: ItemCheckedListener,
    private val linkClicked: LinkClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on every setItems call; only the list is copied, so the checked flags written below
     * also change the caller's item objects.
     */
    private var items: MutableList<TermsOfSalesUiItem> = ArrayList()
    private val grayColor = ContextCompat.getColor(context, R.color.hot_gray)
    /**
     * Red bold "* " placed before every conditions label; both spans cover its two characters. It
     * is built once, and SpannableStringBuilder.append copies its spans into each new label.
     */
    private val requiredMarker = SpannableString("* ").apply {
        val color = ContextCompat.getColor(context, R.color.red)
        setSpan(
            ForegroundColorSpan(color),
            0,
            this.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            this.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun setItems(newState: List<TermsOfSalesUiItem>) {
        // Process diff
        val callback = ItemsDiffCallback(items, newState)
        // DiffUtil compares the list still held in items with newState; the change notifications
        // are sent before items is replaced.
        val cdr = DiffUtil.calculateDiff(callback)
        cdr.dispatchUpdatesTo(this)
        items = newState.toMutableList()
    }

    /**
     * The cast relies on the position holding a NewsletterUiItem; onCreateViewHolder hands this
     * callback only to NewsletterViewHolder rows.
     */
    fun newsletterChecked(position: Int, checked: Boolean) {
        (items[position] as TermsOfSalesUiItem.NewsletterUiItem).checked = checked
        newsletterCheckboxListener.onItemChecked(items[position].id, checked)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every item subtype; adding a subtype needs
        // a new branch here and a matching TermsViewType.
        return when (items[position]) {
            is TermsSectionHeaderUiItem -> TermsViewType.HEADER
            is TermsOfSalesHeaderUiItem -> TermsViewType.SUBHEADER
            is NewsletterSectionUiItem -> TermsViewType.WARNING
            is TermOfSalesUiItem -> TermsViewType.CGV
            is NewsletterUiItem -> TermsViewType.NEWSLETTER
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Only subheaders, conditions rows with at least one seller link, and newsletter rows are
        // bound here; all other rows get no binding.
        when {
            item is TermsOfSalesHeaderUiItem && holder is SubheaderViewHolder -> bindSubheaderHolder(item, holder)
            item is TermOfSalesUiItem && holder is ConditionsViewHolder && item.links.isNotEmpty() -> bindCgvHolder(item, holder)
            item is NewsletterUiItem && holder is NewsletterViewHolder -> bindNewsletterHolder(item, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the int back to TermsViewType by ordinal; a value outside the enum throws.
        val viewTypeEnum = TermsViewType.values().firstOrNull { it.ordinal == viewType } ?: throw NullPointerException("Invalid view type")
        return LayoutInflater.from(parent.context).let {
            when (viewTypeEnum) {
                TermsViewType.HEADER -> HeaderViewHolder(
                    it.inflate(R.layout.item_mkt_cgv_header, parent, false)
                )
                TermsViewType.SUBHEADER -> SubheaderViewHolder(
                    it.inflate(R.layout.item_mkt_cgv_subheader, parent, false)
                )
                TermsViewType.WARNING -> EmptyViewHolder(
                    it.inflate(R.layout.item_mkt_cgv_warning, parent, false)
                )
                // Conditions and newsletter holders get the adapter's own handlers, so items are
                // updated before the external listeners are notified.
                TermsViewType.CGV -> ConditionsViewHolder(
                    it.inflate(R.layout.item_mkt_cgv_conditions, parent, false),
                    ::cgvChecked
                )
                TermsViewType.NEWSLETTER -> NewsletterViewHolder(
                    it.inflate(R.layout.item_mkt_cgv_newsletter, parent, false),
                    ::newsletterChecked
                )
            }
        }
    }

    private fun bindCgvHolder(item: TermOfSalesUiItem, holder: ConditionsViewHolder) {
        val sellersSpannables = buildLinks(item.links, grayColor) { shopId: String ->
            linkClicked.notify(shopId)
        }
        val text = SpannableStringBuilder().apply {
            append(requiredMarker)
            append(item.text)
            append(" ")
            sellersSpannables?.joinTo(this, ", ")
        }
        holder.label.setText(text, TextView.BufferType.SPANNABLE)
        // Setting a movement method lets the label pass taps to its ClickableSpans.
        holder.label.movementMethod = ClickableLinkMovement.getInstance()
        // Restores the stored flag, because a recycled holder would otherwise show the check state
        // of its previous row.
        holder.checkbox.isChecked = item.checked
    }

    private fun bindNewsletterHolder(item: NewsletterUiItem, holder: NewsletterViewHolder) {
        // The newsletter content is HTML and is parsed into styled text before display.
        val content = HtmlUtils.fromHtml(item.content)
        holder.newsletterLabel.setExpandableText(content)
        holder.newsletterLabel.movementMethod = ClickableLinkMovement.getInstance()
        holder.checkbox.isChecked = item.checked
    }

    private fun bindSubheaderHolder(item: TermsOfSalesHeaderUiItem, holder: SubheaderViewHolder) {
        holder.subheaderText.text = item.text
    }

    fun cgvChecked(position: Int, checked: Boolean) {
        (items[position] as TermOfSalesUiItem).checked = checked
        cgvCheckboxListener.onItemChecked(items[position].id, checked)
    }

    /**
     * Creates one styled string per seller, with new span objects for each seller and a click
     * lambda that captures that seller's id; an empty list gives an empty result.
     */
    private fun buildLinks(
        links: List<SellerUiItem>,
        color: Int,
        onLinkClick: (String) -> Unit
    ): List<SpannableString> {
        val output = mutableListOf<SpannableString>()
        for (seller in links) {
            val link = SpannableString(seller.name)
            val boldStyle = StyleSpan(Typeface.BOLD)
            val colorStyle = ForegroundColorSpan(color)
            val clickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick(seller.id)
                }
            }
            link.setSpan(clickable, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            link.setSpan(boldStyle, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            link.setSpan(colorStyle, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.add(link)
        }
        return output
    }
}
