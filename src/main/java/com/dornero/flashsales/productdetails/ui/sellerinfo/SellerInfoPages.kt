/*
 * Builds the seller pager. The adapter turns a SellerInformation into text pages, and
 * TabConfigurator takes each tab's title from the same pages list. Tab titles are read from the
 * adapter attached to seller_info_providers_pager, so that adapter must be set before the tab
 * mediator configures the tabs. The about page is always present. Delivery and returns pages exist
 * only when the seller gives them.
 */
package com.dornero.flashsales.productdetails.ui.sellerinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.flashsales.core.model.SellerInformation
import com.dornero.flashsales.productdetails.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2

/**
 * The seller's pages: who the seller is (description and legal details), then its delivery and its return
 * conditions, each where the seller gives them.
 */
class SellerInfoPagerAdapter(seller: SellerInformation) : RecyclerView.Adapter<SellerInfoPagerAdapter.PageHolder>() {

    /** Each page's tab title and text. */
    val pages: List<Pair<Int, String>> = buildList {
        // description falls back to descriptionVBI. Each legal pair becomes "label: value", or
        // just the value when the label is null. Pairs that are null or have a null value are
        // skipped: ("VAT", "X1") gives "VAT: X1".
        val about = listOfNotNull(seller.description ?: seller.descriptionVBI, seller.mainText) +
            listOf(
                seller.socialReason, seller.headOffice, seller.address, seller.vatNumber, seller.registrationNumber,
                seller.shareCapital, seller.contactInfo, seller.emailAddress ?: seller.email, seller.phone, seller.mediator
            ).mapNotNull { pair -> pair?.second?.let { value -> listOfNotNull(pair.first, value).joinToString(": ") } }
        // Added even when every field is missing, in which case its text is empty.
        add(R.string.seller_info_about to about.joinToString("\n"))
        // A null or empty list adds no page, so positions shift: without delivery, returns sits at
        // position 1.
        seller.deliveryConditions?.takeIf { it.isNotEmpty() }?.let { add(R.string.seller_info_delivery to it.joinToString("\n")) }
        seller.returnConditions?.takeIf { it.isNotEmpty() }?.let { add(R.string.seller_info_returns to it.joinToString("\n")) }
    }

    /**
     * The page layout's root must be a TextView, because onCreateViewHolder casts the inflated
     * view to one.
     */
    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_seller_info_page, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.text.text = pages[position].second
    }

    override fun getItemCount() = pages.size
}

/** Names each tab after its page. */
class TabConfigurator(private val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // requireView throws if the fragment has no view. The pager's adapter must be a
        // SellerInfoPagerAdapter for the cast to succeed.
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.seller_info_providers_pager)
        tab.setText((pager.adapter as SellerInfoPagerAdapter).pages[position].first)
    }
}

/** Inflates a sale's screen in its brand look: the app's theme serves both looks here. */
object ThemeInflater {
    fun forTheme(fragment: Fragment, theme: SaleTheme): LayoutInflater =
        LayoutInflater.from(ContextThemeWrapper(fragment.requireContext(), fragment.requireContext().theme))
}
