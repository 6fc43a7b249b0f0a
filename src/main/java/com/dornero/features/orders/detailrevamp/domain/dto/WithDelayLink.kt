/*
 * Delay link with a title and optional modal parameters behind it.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface WithDelayLink {
    val title: String
    val modalParams: ModalParams?
}
