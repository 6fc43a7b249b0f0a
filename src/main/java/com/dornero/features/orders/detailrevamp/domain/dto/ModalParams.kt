/*
 * Read-only text values for a modal: content, latest delivery date and operation name.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface ModalParams {
    val content: String
    val maxDeliveryDate: String
    val operationName: String
}
