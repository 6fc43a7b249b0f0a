/*
 * Holds a partner name with its consent flag, where true means opted in.
 */
package com.garrinia.tracking

data class SimplePartnerData(
    val partnerName: String,
    val status: Boolean,
)
