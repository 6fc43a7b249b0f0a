package com.garrinia.marketplace.purchase.cgv.model.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A newsletter offered at the terms of sale: its text, and the sellers and brands it is from. */
@Parcelize
data class NewsletterWsItem(val htmlContent: String?, val sellerIds: List<Int>?, val brandNames: List<String>?) : Parcelable
