package com.dornero.address.list.ui.common.adapter

/**
 * The rows of the address list: an address, or the button that adds one.
 */
enum class AddressItemType {
    ADDRESS,
    ADD_BUTTON
}
