/*
 * Request model pairing an IBAN with its BIC and owner name.
 */
package com.dornero.features.postsales.wallet.data.model

import androidx.annotation.Keep

@Keep
data class IbanInfoRequest(
    val iban: String,
    val bic: String,
    val ownerName: String
)
