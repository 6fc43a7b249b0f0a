/*
 * Lets the adapter drive one address row through a narrow interface. It binds the Address,
 * switches the row's display flags and hands in click callbacks as lambdas. The row's behaviour on
 * each screen therefore comes from which flags and callbacks that screen's adapter sets.
 */
package com.dornero.address.list.ui.common.adapter

import com.dornero.address.abstraction.dto.Address

/**
 * One address row of the address list, as the adapter binds it.
 */
internal interface AddressViewHolderContract {
    fun bind(item: Address)

    fun setShowPickupPointClickListener(onClick: () -> Unit)

    fun setCompactMode(isCompactMode: Boolean)

    fun setSelectedState(isSelected: Boolean)

    fun setBadgeVisible(isVisible: Boolean)

    fun setSwipeEnabled(isEnabled: Boolean)

    fun setDeleteClickListener(onClick: () -> Unit)

    fun setDeliveryHereClickListener(onClick: () -> Unit)

    fun setActionsVisible(visible: Boolean)

    fun setEditClickListener(onClick: () -> Unit)

    fun setEditVisible(isVisible: Boolean)

    fun setSelectedIndicatorVisible(isSelected: Boolean, showSelectedIndicator: Boolean)

    fun setItemClickListener(onClick: () -> Unit)
}
