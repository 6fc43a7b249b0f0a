/*
 * Carries one banner's fields as a Parcelable value object that satisfies the BannerItem
 * abstraction through banner, title and link.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.features.catalogdiscovery.searchresults.abstraction.BannerItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each constructor property to the parcel, so LinkParcelable must itself be
 * Parcelable.
 */
@Keep
@Parcelize
data class BannerItemParcelable(
    override val banner: String?,
    val size: String,
    val subscribed: Boolean,
    val subscribable: Boolean,
    val saleId: String,
    override val title: String,
    val subtitle: String?,
    override val link: LinkParcelable,
    val rawTitle: String,
    val type: String
) : BannerItem, Parcelable
