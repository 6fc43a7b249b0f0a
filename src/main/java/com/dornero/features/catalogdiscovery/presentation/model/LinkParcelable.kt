/*
 * Gives a link's type, optional title, target and id, along with its queries, a Parcelable form
 * for Android Bundles.
 */
package com.dornero.features.catalogdiscovery.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.abstraction.Link
import kotlinx.parcelize.Parcelize
import com.dornero.features.catalogdiscovery.abstraction.LinkType

/**
 * The query list is parcelled together with the link, one QueryParcelable for each entry, and
 * title, link and id may each be null.
 */
@Keep
@Parcelize
data class LinkParcelable(
    override val type: LinkType,
    override val title: String?,
    override val query: List<QueryParcelable>,
    override val link: String?,
    override val id: String?
) : Parcelable, Link
