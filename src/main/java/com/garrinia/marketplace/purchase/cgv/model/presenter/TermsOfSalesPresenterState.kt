/*
 * Holds the terms of sale presenter's working state as one Parcelable, so it can go into a Bundle.
 * Each term and newsletter keeps its UUID, its tick, the service item it came from and the row
 * shown for it.
 */
package com.garrinia.marketplace.purchase.cgv.model.presenter

import android.os.Parcelable
import com.garrinia.marketplace.purchase.cgv.model.network.NewsletterWsItem
import com.garrinia.marketplace.purchase.cgv.model.network.TermOfSalesWsItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem
import kotlinx.parcelize.Parcelize
import java.util.UUID

/** What the terms of sale presenter keeps (and saves): the section headers, the terms and newsletters with their ticks. */
@Parcelize
data class TermsOfSalesPresenterState(
    val termsHeader: TermsOfSalesUiItem.TermsOfSalesHeaderUiItem,
    val newsletterHeader: TermsOfSalesUiItem.TermsOfSalesHeaderUiItem,
    val terms: MutableList<TermOfSalesPresenterItem> = mutableListOf(),
    val newsletters: MutableList<NewsletterPresenterItem> = mutableListOf()
) : Parcelable {

    /**
     * isChecked is a var kept beside the UI item's own checked var; the two are separate fields
     * and nothing here ties them together.
     */
    @Parcelize
    data class TermOfSalesPresenterItem(
        val id: UUID,
        var isChecked: Boolean,
        val wsItem: TermOfSalesWsItem,
        val uiItem: TermsOfSalesUiItem.TermOfSalesUiItem
    ) : Parcelable

    @Parcelize
    data class NewsletterPresenterItem(
        val id: UUID,
        var isChecked: Boolean,
        val wsItem: NewsletterWsItem,
        val uiItem: TermsOfSalesUiItem.NewsletterUiItem
    ) : Parcelable
}
