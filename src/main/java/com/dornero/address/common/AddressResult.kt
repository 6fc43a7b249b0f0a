package com.dornero.address.common

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * An address handed from one screen to another (in a link's parameter or an activity result).
 */
@Parcelize
data class AddressResult(
    val id: String,
    val addressDetails: String,
    val addressExtras: String?,
    val zipCode: String,
    val city: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val favourite: Boolean
) : ParcelableParameter
