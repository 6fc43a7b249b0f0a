/*
 * Parcelable mirror of an alternative view, letting the whole tree travel in a fragment's link
 * parameter: view, then modules, then properties, then items, each item with its link. @Parcelize
 * generates the Parcel writing and reading, and it needs every nested type to be Parcelable too.
 * SubtotalTextLoader wraps the root as the ParcelableParameter the empty-results screen reads.
 */
package com.dornero.features.catalogdiscovery.emptyresults

import android.os.Parcelable
import com.dornero.features.catalogdiscovery.presentation.model.CallToActionParcelable
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * link is non-null, so every item row drawn from it can navigate.
 */
@Parcelize
data class AlternativeViewItemParcelable(val title: String, val picto: String?, val link: LinkParcelable) : Parcelable

/**
 * Every field except items is nullable, and the screen skips the header when title is null.
 */
@Parcelize
internal data class AlternativePropertiesParcelable(
    val query: String?,
    val placeholder: String?,
    val callToAction: CallToActionParcelable?,
    val infoMessage: String?,
    val picto: String?,
    val title: String?,
    val items: List<AlternativeViewItemParcelable>,
) : Parcelable

@Parcelize
internal data class AlternativeModuleParcelable(val type: String, val properties: AlternativePropertiesParcelable) : Parcelable

@Parcelize
internal data class AlternativeViewParcelable(val type: String, val modules: List<AlternativeModuleParcelable>) : Parcelable

/** The empty-results screen's parameter: the alternative view it shows. */
@Parcelize
internal data class SubtotalTextLoader(val alternativeView: AlternativeViewParcelable) : ParcelableParameter
