/*
 * Invoice address that satisfies BillingAddress and adds a company flag the interface lacks; Gson
 * reads and writes its id property under the addressId key.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.BillingAddress

@Keep
internal data class InvoiceAddressRequest(
    @SerializedName(value = "addressId")
    override val id: String,
    override val addressDetails: String,
    override val addressExtras: String?,
    override val city: String,
    override val firstName: String,
    override val lastName: String,
    override val phone: String,
    override val zipCode: String,
    override val fiscalCode: String?,
    override val companyName: String?,
    override val countryCode: String,
    val company: Boolean
) : BillingAddress
