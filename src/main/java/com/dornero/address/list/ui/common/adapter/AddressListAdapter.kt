/*
 * Feeds a RecyclerView with the saved addresses followed by one trailing "add address" row.
 * setAddresses rebuilds the item list, appends the add button and picks the initially selected
 * row, and onCreateViewHolder and onBindViewHolder then switch on each item's type. Selection is a
 * single adapter position; tapping a row moves it and rebinds both the old and the new row. A
 * shared ViewBinderHelper keyed by address id coordinates the swipe-reveal layouts, and ids passed
 * to markAddressChanged keep their rows' actions hidden on every later bind.
 */
package com.dornero.address.list.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.databinding.AddAddressItemBinding
import com.dornero.address.list.databinding.AddressItemBinding

internal class AddressListAdapter(
    private val onDeliveryHereClicked: (address: Address) -> Unit,
    private val onEditClicked: (address: Address) -> Unit,
    private val onDeleteClicked: (addressId: Int) -> Unit,
    private val onShowPickupPointClicked: (address: Address) -> Unit,
    private val showEditAction: Boolean,
    private val showDeleteAction: Boolean,
    private val dragEnabled: Boolean,
    private val showSelectedIndicator: Boolean,
    private val preSelectedAddressId: String,
    @StringRes private val translatableRes: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With open-only-one set, opening one row's swipe layout closes any other row bound through
     * this helper.
     */
    private val swipeViewBinder = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }
    /**
     * Only markAddressChanged adds to this set and setAddresses does not clear it, so marks
     * survive a list reload.
     */
    private val revealedAddressIds = mutableSetOf<String>()
    private val items = mutableListOf<AddressListItemModel>()
    private var selectedPosition = -1
    /**
     * Filters on every access. With 3 addresses plus the add button, items.size is 4 and
     * addressCount is 3.
     */
    val addressCount: Int get() = items.filter { it.itemType == AddressItemType.ADDRESS }.size

    private var onAddClick: () -> Unit = {}

    private fun addAddressItems(addresses: List<Address>) {
        val listOfAddress = addresses.map { AddressListItemModel(address = it) }
        items.addAll(listOfAddress)
    }

    private fun addAddButton() {
        items.add(AddressListItemModel(itemType = AddressItemType.ADD_BUTTON))
    }

    /**
     * A null address binds nothing. The order matters: setSelectedState runs after
     * setActionsVisible, so selection decides deliveryHereButton's final visibility.
     * setSelectedIndicatorVisible runs after setSelectedState, so showPickupPointButton ends up
     * visible only when showSelectedIndicator and isSelected are both true.
     */
    private fun bindAddress(
        address: Address?,
        holder: AddressViewHolder,
        position: Int
    ) = address?.let {
        swipeViewBinder.bind(holder.revealLayout, address.id)

        val isVisible = revealedAddressIds.contains(address.id)
            .not()
        val isSelected = position == selectedPosition
        val showBadge = isLastAddress(position).not()

        holder.bind(address)
        holder.setEditVisible(showEditAction)
        holder.setActionsVisible(isVisible)
        holder.setSelectedState(isSelected)
        holder.setSelectedIndicatorVisible(isSelected, showSelectedIndicator)
        holder.setDeliveryHereClickListener { onDeliveryHereClicked.invoke(address) }
        holder.setEditClickListener { onEditClicked.invoke(address) }
        // The lambda captures the position at bind time. setSelectedPosition rebinds the affected
        // rows, so each click uses that row's current position.
        holder.setItemClickListener { setSelectedPosition(position) }
        // The String id is parsed with toInt before it reaches the delete callback.
        holder.setDeleteClickListener { onDeleteClicked.invoke(address.id.toInt()) }
        holder.setSwipeEnabled(dragEnabled)
        holder.setShowPickupPointClickListener { onShowPickupPointClicked.invoke(address) }
        holder.setCompactMode(showDeleteAction)
        holder.setBadgeVisible(showBadge)
    }

    /**
     * Addresses fill positions 0 to addressCount-1 because the add button is appended last. With 3
     * addresses, position 2 is last and its divider is hidden.
     */
    private fun isLastAddress(position: Int) = position == addressCount - 1

    private fun createAddButtonViewHolder(parent: ViewGroup): AddAddressViewHolder {
        val binding = AddAddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddAddressViewHolder(binding)
    }

    private fun createAddressViewHolder(parent: ViewGroup): AddressViewHolder {
        val binding = AddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding, translatableRes)
    }

    private fun bindAddButton(holder: AddAddressViewHolder) {
        holder.bindOnClick { onAddClick() }
    }

    internal fun markAddressChanged(addressId: String) {
        val position = items.indexOfFirst { it.address?.id == addressId }

        revealedAddressIds.add(addressId)
        notifyItemChanged(position)
    }

    /**
     * The add button has to come after the addresses, because findSelectedPosition returns an
     * index into addresses and that index is used directly as the adapter position.
     */
    internal fun setAddresses(addresses: List<Address>) {
        items.clear()
        addAddressItems(addresses)
        addAddButton()

        selectedPosition = findSelectedPosition(addresses)
        notifyDataSetChanged()
    }

    fun setOnAddClickListener(onClick: () -> Unit) {
        onAddClick = onClick
    }

    /**
     * Re-tapping the selected row returns early and redraws nothing. Otherwise both rows are
     * rebound so that only one shows as selected.
     */
    internal fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) {
            return
        }

        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)
    }

    /**
     * A match on preSelectedAddressId wins, then the first favourite, and otherwise the result is
     * -1. For example, with ids ["5","7"], preselected "9" and "7" marked favourite, the result is
     * 1.
     */
    internal fun findSelectedPosition(addresses: List<Address>): Int {
        var position = addresses.indexOfFirst { it.id == preSelectedAddressId }

        if (position == -1) {
            position = addresses.indexOfFirst { it.favourite }
        }

        return position
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when (items[position].itemType) {
            AddressItemType.ADDRESS -> VIEW_TYPE_ADDRESS
            AddressItemType.ADD_BUTTON -> VIEW_TYPE_ADD_BUTTON
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.itemType) {
            AddressItemType.ADDRESS -> bindAddress(item.address, holder as AddressViewHolder, position)
            AddressItemType.ADD_BUTTON -> bindAddButton(holder as AddAddressViewHolder)
        }
    }

    /**
     * Any viewType other than the two constants from getItemViewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADDRESS -> createAddressViewHolder(parent)
            VIEW_TYPE_ADD_BUTTON -> createAddButtonViewHolder(parent)
            else -> throw Exception("Invalid view holder type")
        }
    }

    companion object {
        private const val VIEW_TYPE_ADDRESS = 1
        private const val VIEW_TYPE_ADD_BUTTON = 2
    }
}
