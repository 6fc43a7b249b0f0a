package com.dornero.features.orders.listrevamp.domain.dto

/**
 * What the status details of an order lead to: a page ([LINK], its url) or an explanation
 * ([MODAL], its modalParams). TypeDeserializer maps any other value to [UNKNOWN].
 */
enum class DetailsType(val value: String) {
    LINK("link"),
    MODAL("modal"),
    UNKNOWN("unknown")
}
