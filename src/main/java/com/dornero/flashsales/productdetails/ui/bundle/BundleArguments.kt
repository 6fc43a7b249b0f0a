package com.dornero.flashsales.productdetails.ui.bundle

import android.os.Parcelable
import com.dornero.router.features.flashsales.SaleSource
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** What the bundle sheet shows: the [bundle] of the sale [saleId], of the kind [saleSource]. */
@Parcelize
data class BundleArguments(val saleId: String, val bundle: BundleHeader, val saleSource: SaleSource) : ParcelableParameter

/** A bundle as the page that opens it knows it: its title, price texts and discount message (HTML). */
@Parcelize
data class BundleHeader(val id: String, val title: String?, val pricing: BundlePricing?, val discountMessage: String?) : Parcelable

/** The bundle's price and the price of its products bought apart, as texts. */
@Parcelize
data class BundlePricing(val amount: String?, val compareAmount: String?) : Parcelable

fun BundlePricing.pricingAmountLabel(): String? = amount

fun BundlePricing.pricingCompareLabel(): String? = compareAmount
