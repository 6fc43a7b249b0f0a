package com.dornero.address.list.ui.common.adapter

/**
 * The address list's last row: the button that adds an address.
 */
internal interface AddAddressViewHolderContract {
    fun bindOnClick(onCLick: () -> Unit)
}
