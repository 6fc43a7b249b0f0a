/*
 * Bundles a seller's about and terms pages, either possibly null, into one Parcelable value.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SellerPages(
    val about: SellerAboutPage?,
    val terms: SellerTermsPage?
) : Parcelable
