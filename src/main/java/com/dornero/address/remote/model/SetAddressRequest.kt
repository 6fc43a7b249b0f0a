package com.dornero.address.remote.model

import androidx.annotation.Keep

/** The address (by id) to deliver the cart to. */
@Keep
data class SetAddressRequest(val addressId: String)
