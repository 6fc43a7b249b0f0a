/*
 * Renders one saved-address row inside a swipe-reveal layout and exposes setters that the adapter
 * calls on every bind. Several setters write the same views, so the last call wins.
 * setActionsVisible and setSelectedState both set deliveryHereButton. setSelectedState and
 * setSelectedIndicatorVisible both set showPickupPointButton.
 */
package com.dornero.address.list.ui.common.adapter

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.R
import com.dornero.address.list.databinding.AddressItemBinding
import com.garrinia.utils.HtmlTextFormatter

internal class AddressViewHolder(
    private val binding: AddressItemBinding,
    @StringRes private val translatableRes: Int
) : RecyclerView.ViewHolder(binding.root),
    AddressViewHolderContract {

    val revealLayout: SwipeRevealLayout
        get() = binding.revealLayout

    override fun setShowPickupPointClickListener(onClick: () -> Unit) {
        binding.showPickupPointButton.setOnClickListener { onClick() }
    }

    /**
     * Compact mode shows the radio button and indicator and makes the container clickable. It also
     * moves the guideline's start from the spacing_x_small dimension to address_page_guideline,
     * converted to pixels.
     */
    override fun setCompactMode(isCompactMode: Boolean) {
        binding.compactIndicator.isVisible = isCompactMode
        binding.selectionRadioButton.isVisible = isCompactMode
        binding.addressContainer.isClickable = isCompactMode

        val guideLine = if (isCompactMode) {
            R.dimen.address_page_guideline
        } else {
            R.dimen.spacing_x_small
        }

        binding.guideline.setGuidelineBegin(
            binding.guideline.resources.getDimensionPixelSize(guideLine)
        )
    }

    /**
     * Selecting checks the radio button and shows the pick-up point and delivery buttons.
     * Deselecting unchecks the radio button and hides both buttons, with the pick-up point button
     * set to GONE.
     */
    override fun setSelectedState(isSelected: Boolean) {
        when {
            isSelected -> select()
            !isSelected -> deselect()
        }
    }

    private fun select() {
        binding.selectionRadioButton.isChecked = true
        binding.showPickupPointButton.visibility = View.VISIBLE
        binding.deliveryHereButton.isVisible = true
    }

    private fun deselect() {
        binding.selectionRadioButton.isChecked = false
        binding.showPickupPointButton.visibility = View.GONE
        binding.deliveryHereButton.isVisible = false
    }

    override fun setBadgeVisible(isVisible: Boolean) {
        // isInvisible hides the divider but keeps its space, unlike GONE.
        binding.divider.isInvisible = isVisible.not()
    }

    override fun bind(item: Address) {
        binding.addressDetails.text = item.addressDetails
        // Extras that are null or empty are left out. For example, zip "1000" and city "Town" give
        // "1000 Town", and with extras "Floor 2" the text becomes "Floor 2, 1000 Town".
        binding.zipCodeCity.text =
            if (item.addressExtras.isNullOrEmpty()) {
                "${item.zipCode} ${item.city}"
            } else {
                "${item.addressExtras}, ${item.zipCode} ${item.city}"
            }
        binding.favouriteLabel.isVisible = item.favourite
        binding.phoneNumber.text = HtmlTextFormatter.resolve(R.string.checkout_common_phone_abbreviation, itemView.context) + " ${item.phone}"
        binding.fullName.text = "${item.firstName} ${item.lastName}"
        // A resource id of 0 means none was given, so the button keeps its layout text.
        if (translatableRes != 0) {
            binding.deliveryHereButton.setTranslatableRes(translatableRes)
        }

        // Closing without animation resets the swipe, so a recycled view never shows the previous
        // row's revealed state.
        binding.revealLayout.close(false)
    }

    /**
     * Locking drag stops the swipe, and the delete button accepts clicks only while swiping is
     * enabled.
     */
    override fun setSwipeEnabled(isEnabled: Boolean) {
        binding.revealLayout.setLockDrag(!isEnabled)
        binding.deleteButton.isClickable = isEnabled
    }

    override fun setDeleteClickListener(onClick: () -> Unit) {
        binding.deleteButton.setOnClickListener { onClick() }
    }

    override fun setDeliveryHereClickListener(onClick: () -> Unit) {
        binding.deliveryHereButton.setOnClickListener { onClick() }
    }

    /**
     * The placeholder and the delivery button are kept mutually exclusive.
     */
    override fun setActionsVisible(visible: Boolean) {
        binding.actionsPlaceholder.isVisible = !visible
        binding.deliveryHereButton.isVisible = visible
    }

    override fun setEditClickListener(onClick: () -> Unit) {
        binding.editButton.setOnClickListener { onClick() }
    }

    override fun setEditVisible(isVisible: Boolean) {
        binding.editButton.isVisible = isVisible
    }

    override fun setSelectedIndicatorVisible(isSelected: Boolean, showSelectedIndicator: Boolean) {
        binding.showPickupPointButton.isVisible = showSelectedIndicator && isSelected
    }

    override fun setItemClickListener(onClick: () -> Unit) {
        binding.addressContainer.setOnClickListener { onClick() }
    }
}
