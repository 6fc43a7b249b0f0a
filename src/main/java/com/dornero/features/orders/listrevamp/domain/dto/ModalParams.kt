/*
 * Read-only strings for a modal: max delivery date, content and operation name.
 */
package com.dornero.features.orders.listrevamp.domain.dto

interface ModalParams {
    val maxDeliveryDate: String
    val content: String
    val operationName: String
}
