package com.dornero.router.features.orderpipe.billingview

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What a billing screen hands back to the billing form: the address data to fill in, with (on
 * success) the flags the form applies.
 */
sealed class BillingViewResult : ParcelableParameter {
    abstract val formData: BillingFormData

    @Parcelize
    data class BillingSuccess(
        override val formData: BillingFormData,
        val cifRequired: Boolean,
        val nameRequired: Boolean,
        val isCompany: Boolean
    ) : BillingViewResult()

    @Parcelize
    data class BillingFailure(override val formData: BillingFormData) : BillingViewResult()
}
