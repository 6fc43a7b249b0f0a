/*
 * Pairs a call-to-action title with its link in a Parcelable form that can be passed through
 * Android Bundles.
 */
package com.dornero.features.catalogdiscovery.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.abstraction.CallToAction
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class CallToActionParcelable(
    override val title: String,
    override val link: LinkParcelable
) : CallToAction, Parcelable
