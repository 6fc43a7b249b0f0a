/*
 * Parcelable value holding one address attached to a cart, with every field defaulted so an
 * instance can be built from any subset of values. @JvmField exposes each property as a plain Java
 * field, and addressName derives a display label from the type, company and person name fields.
 */
package com.dornero.features.cart.data

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmField

@Keep
@Parcelize
data class CartAddress(
    @JvmField
    val cartId: Int = 0,
    @JvmField
    val addressType: Int = 0,
    @JvmField
    val memberId: String? = null,
    @JvmField
    val lastName: String? = null,
    @JvmField
    val firstName: String? = null,
    @JvmField
    val address1: String? = null,
    @JvmField
    val address2: String? = null,
    @JvmField
    val address3: String? = null,
    @JvmField
    val zipCode: String? = null,
    @JvmField
    val city: String? = null,
    @JvmField
    val digicode: String? = null,
    @JvmField
    val floor: Int? = null,
    @JvmField
    val state: String? = null,
    @JvmField
    val countryId: Int = 0,
    @JvmField
    val countryName: String? = null,
    @JvmField
    val companyName: String? = null,
    @JvmField
    val telephone: String? = null,
    @JvmField
    val email: String? = null,
    @JvmField
    val isCustomCity: Boolean = false
) : Parcelable {

    // Address type 4 shows the company name when one is set
    val addressName: String?
        get() = if (addressType == 4 && !TextUtils.isEmpty(companyName)) {
            // Type 4 with an empty companyName still falls through to the person name, and any
            // other type ignores companyName.
            companyName
        } else "$firstName $lastName"
}
