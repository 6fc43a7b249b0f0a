/*
 * A row for a delivery option that has an address. It shows an error when delivery is not allowed,
 * fills the price block the same way the pickup-option row does, and then fills the address fields
 * according to the delivery type. Home and immaterial rows show name, address, zip and city, and
 * phone. The pickup row puts the address extras in the name field and takes its icon and label
 * from the carrier. Home and pickup rows show the change link, and their taps call
 * notifyInteraction with the type and true. The immaterial row hides the link and drops the
 * listener.
 */
package com.garrinia.features.checkout.ui.view.address

import android.view.View
import androidx.core.view.isVisible
import com.dornero.orderpipe.common.ext.setPriceOrHide
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.core.utils.kotlinx.lang.normalizeText
import com.garrinia.features.checkout.R
import com.garrinia.features.checkout.abstraction.dto.CheckoutDeliveryType
import com.garrinia.features.checkout.abstraction.dto.ShippingAddressInfoCheckout
import com.garrinia.features.checkout.databinding.ViewSelectedAddressBinding
import com.garrinia.ui.pup.PickupCarrierMapper
import com.garrinia.utils.ResourceProvider

internal class ShippingAddressViewHolder(
    deliveryAddressInteraction: DeliveryAddressInteraction,
    private val binding: ViewSelectedAddressBinding,
) : DeliveryAddressViewHolder(deliveryAddressInteraction, binding.root) {

    override fun bindShippingInfo(shippingAddressInfoCheckout: ShippingAddressInfoCheckout) {
        // The error follows allowDelivery alone, whatever the delivery type.
        binding.addressError.isVisible = !shippingAddressInfoCheckout.allowDelivery
        binding.deliveryPrice.freeShippingLabel.isVisible = shippingAddressInfoCheckout.showFreeShipping
        // The previous-fee line is shown only when setPriceOrHide reports that it displayed a
        // value.
        val hasPreviousShipping = binding.deliveryPrice.previousShippingAmount
            .setPriceOrHide(
                shippingAddressInfoCheckout.shippingFeePrevious,
            )
        binding.deliveryPrice.previousShippingAmountLine.isVisible = hasPreviousShipping
        val shippingFee = shippingAddressInfoCheckout.shippingFee
        // A null fee hides the amount so a recycled row does not show an old price.
        if (shippingFee != null) {
            binding.deliveryPrice.shippingAmount.text = PriceFormatter
                .localizedPrice(shippingFee, itemView.context)
            binding.deliveryPrice.shippingAmount.show()
        } else {
            binding.deliveryPrice.shippingAmount.hide()
        }
        // Other delivery types leave the address views as set by any earlier bind of this holder.
        when (shippingAddressInfoCheckout.deliveryType) {
            CheckoutDeliveryType.HOME_DELIVERY -> bindHomeAddress(shippingAddressInfoCheckout)
            CheckoutDeliveryType.PICKUP_POINT -> bindPickupAddress(shippingAddressInfoCheckout)
            CheckoutDeliveryType.IMMATERIAL -> bindImmaterialAddress(shippingAddressInfoCheckout)
            else -> {}
        }
    }

    private fun bindHomeAddress(checkout: ShippingAddressInfoCheckout) {
        binding.checkedIcon.show()
        // With a null address only the checked icon is updated, and the text fields keep whatever
        // a previous bind set.
        checkout.address?.let {
            // Zip and city are formatted through a string resource, with zip as the first argument
            // and city as the second.
            val zipAndCity = itemView.context.getString(R.string.zip_code_and_city, it.zipCode, it.city)
            val nameWithSurname = "${it.firstName} ${it.lastName}"
            val phoneWithIcon = "${homeIconPhoneLabel()} ${it.phone}"
            // Parts are joined with ", ", and extras are added only when non-blank, e.g. "Main St
            // 1" and "Floor 2" give "Main St 1, Floor 2"; the !! follows that check, which already
            // excludes null.
            val fullAddress = mutableListOf<String>()
            fullAddress += it.addressDetails
            if (it.addressExtras.isNullOrBlank().not()) {
                fullAddress += it.addressExtras!!
            }

            with(binding) {
                address.text = fullAddress.joinToString()
                zipCodeAndCity.text = zipAndCity
                nameSurname.text = nameWithSurname
                phone.text = phoneWithIcon

                logo.setImageResource(homeIcon())
                // Cleared so a carrier label set by an earlier pickup bind of this holder does not
                // remain.
                logo.contentDescription = null
                changeAddress.show()
                // The checkout is captured so the tap reports this row's delivery type.
                rootContainer.setOnClickListener { onChangeAddressClick(checkout, it) }
            }
        }
    }

    /**
     * Builds the same texts as the home row but shows a different icon, hides the checked icon and
     * the change link, and removes the click listener so taps report nothing.
     */
    private fun bindImmaterialAddress(checkout: ShippingAddressInfoCheckout) {
        binding.checkedIcon.hide()
        checkout.address?.let {
            val zipAndCity = itemView.context.getString(R.string.zip_code_and_city, it.zipCode, it.city)
            val nameWithSurname = "${it.firstName} ${it.lastName}"
            val phoneWithIcon = "${homeIconPhoneLabel()} ${it.phone}"
            val fullAddress = mutableListOf<String>()
            fullAddress += it.addressDetails
            if (it.addressExtras.isNullOrBlank().not()) {
                fullAddress += it.addressExtras!!
            }

            with(binding) {
                address.text = fullAddress.joinToString()
                zipCodeAndCity.text = zipAndCity
                nameSurname.text = nameWithSurname
                phone.text = phoneWithIcon

                logo.setImageResource(immaterialIcon())
                logo.contentDescription = null
                changeAddress.hide()
                rootContainer.setOnClickListener(null)
            }
        }
    }

    private fun bindPickupAddress(checkout: ShippingAddressInfoCheckout) {
        binding.checkedIcon.show()

        checkout.address?.let {
            val zipAndCity = itemView.context.getString(R.string.zip_code_and_city, it.zipCode, it.city).normalizeText()
            val extras = it.addressExtras?.normalizeText()
            val phoneWithIcon = "${homeIconPhoneLabel()} ${it.phone}".normalizeText()
            // Uses a carrier-specific icon when carrierId is present, and falls back to
            // pickupIcon() when it is null.
            val pickupIcon = it.carrierId?.let { carrierId -> PickupCarrierMapper.iconResId(carrierId) } ?: pickupIcon()
            with(binding) {
                address.text = it.addressDetails.normalizeText()
                zipCodeAndCity.text = zipAndCity
                // In the pickup layout the name field carries the address extras, and null extras
                // leave it empty.
                nameSurname.text = extras
                phone.text = phoneWithIcon

                logo.setImageResource(pickupIcon)
                // The carrier label is resolved even when carrierId is null, because labelResId
                // receives the nullable id directly.
                logo.contentDescription = ResourceProvider.resolve(
                    PickupCarrierMapper.labelResId(it.carrierId),
                    itemView.context,
                )
                changeAddress.show()
                rootContainer.setOnClickListener { onPickupChangeClick(checkout, it) }
            }
        }
    }

    private fun onChangeAddressClick(checkout: ShippingAddressInfoCheckout, view: View) {
        // Both change handlers report the row's own type with true, which marks a change of an
        // existing address.
        notifyInteraction(checkout.deliveryType, true)
    }

    private fun onPickupChangeClick(checkout: ShippingAddressInfoCheckout, view: View) {
        notifyInteraction(checkout.deliveryType, true)
    }
}
