/*
 * Parcelable arguments for PostSalesFormFragment: the nullable form address required by the shared
 * parameter interface plus two flags, bundled by newInstance.
 */
package com.dornero.features.address.editing.ui.postsales

import android.os.Parcelable
import com.dornero.features.address.editing.ui.common.AddressFormFragmentParameter
import com.dornero.features.address.editing.ui.common.FormAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostSalesFormFragmentParameter(
    override val address: FormAddress?,
    val firstTimeAddress: Boolean,
    val isPickupPointsAvailable: Boolean
) : AddressFormFragmentParameter, Parcelable
