package com.garrinia.marketplace.purchase.cgv.model.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/** A row of the marketplace terms of sale screen. */
sealed class TermsOfSalesUiItem : Parcelable {
    abstract val id: UUID

    /** The screen's title row. */
    @Parcelize
    object TermsSectionHeaderUiItem : TermsOfSalesUiItem() {
        override val id: UUID get() = UUID(0L, 1L)
    }

    /** A section's title (terms of sale, newsletters). */
    @Parcelize
    data class TermsOfSalesHeaderUiItem(override val id: UUID, val text: String) : TermsOfSalesUiItem()

    /** The notice shown while a term of sale is still to be accepted. */
    @Parcelize
    object NewsletterSectionUiItem : TermsOfSalesUiItem() {
        override val id: UUID get() = UUID(0L, 2L)
    }

    /** A term of sale to accept: its text and the sellers whose terms it links to. */
    @Parcelize
    data class TermOfSalesUiItem(
        override val id: UUID,
        val text: String,
        val links: List<SellerUiItem>,
        var checked: Boolean
    ) : TermsOfSalesUiItem() {

        /** A seller's name and the address of its terms. */
        @Parcelize
        data class SellerUiItem(val name: String, val id: String) : Parcelable
    }

    /** A newsletter the member may subscribe to. */
    @Parcelize
    data class NewsletterUiItem(override val id: UUID, val content: String?, var checked: Boolean) : TermsOfSalesUiItem()
}
