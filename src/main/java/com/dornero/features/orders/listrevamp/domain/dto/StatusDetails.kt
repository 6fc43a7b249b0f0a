/*
 * Status detail with a title, a url, a DetailsType imported as StatusType, and nullable modal
 * parameters.
 */
package com.dornero.features.orders.listrevamp.domain.dto

import com.dornero.features.orders.listrevamp.domain.dto.DetailsType as StatusType

interface StatusDetails {
    val title: String
    val url: String
    val type: StatusType
    val modalParams: ModalParams?
}
