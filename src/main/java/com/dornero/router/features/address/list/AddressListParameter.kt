package com.dornero.router.features.address.list

import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the address list shows and does.
 *
 * @param configurationType The flow the list serves.
 * @param autoSelectFirstAddress Whether the first address is chosen when the list loads.
 * @param trackingToken The post-sales tracking token of the address to mark as changed.
 * @param pickupPointType The carriers whose pick-up points are offered from the list.
 * @param skipPreselection Whether no address is marked when the list loads.
 */
@Parcelize
data class AddressListParameter(
    val configurationType: AddressConfigurationType,
    val autoSelectFirstAddress: Boolean = false,
    val trackingToken: String = "",
    val pickupPointType: List<String> = emptyList(),
    val skipPreselection: Boolean = false
) : ParcelableParameter
