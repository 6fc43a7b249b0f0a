package com.garrinia.features.purchase.network.model

import androidx.annotation.Keep

/** The member's tax code; null while the member has given none. */
@Keep
data class GetTaxCodeResult(val taxCode: String? = null)
