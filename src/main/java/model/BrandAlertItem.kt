package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A brand of the order, handed to BrandAlertFragment in its "BRAND_LIST" argument. */
@Parcelize
data class BrandAlertItem(
    val id: String,
    val name: String,
) : Parcelable
