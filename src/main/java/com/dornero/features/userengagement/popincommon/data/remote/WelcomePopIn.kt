/*
 * Welcome pop-in with three optional sections: voucher, CRM opt-in and email opt-in. Each is
 * nullable when it is absent from the JSON.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelcomePopIn(
    val voucherData: VoucherData?,
    @SerializedName("crmOptinData")
    val crmOptInData: CrmOptInData?,
    @SerializedName("emailOptinData")
    val emailOptInData: EmailOptInData?
) : PopIn {

    @Keep
    data class VoucherData(
        val imageUrl: String?,
        @SerializedName("amount")
        val amountKey: String?,
        @SerializedName("conditions")
        val conditionsKey: String?
    )

    /**
     * The CRM and email opt-in sections each carry only an optional image URL.
     */
    @Keep
    data class CrmOptInData(val imageUrl: String?)

    @Keep
    data class EmailOptInData(val imageUrl: String?)
}
