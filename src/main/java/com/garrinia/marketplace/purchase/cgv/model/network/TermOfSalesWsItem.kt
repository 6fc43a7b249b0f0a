package com.garrinia.marketplace.purchase.cgv.model.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A term of sale of the cart, as the service sends it: its text and the sellers it covers. */
@Parcelize
data class TermOfSalesWsItem(val content: String?, val sellers: List<Seller>?) : Parcelable {

    /** A seller: its name and the address of its terms. */
    @Parcelize
    data class Seller(val name: String, val link: String) : Parcelable
}
