/*
 * A row for a delivery option that has no address yet, showing its price block and a home-delivery
 * or pickup-point prompt. bindShippingInfo first sets the free-shipping label, the previous fee
 * with its line, and the current fee. It then dispatches on the delivery type. Taps report the
 * chosen type through notifyInteraction with false as the second argument.
 */
package com.garrinia.features.checkout.ui.view.address

import android.view.View
import androidx.core.view.isVisible
import com.dornero.orderpipe.common.ext.setPriceOrHide
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.checkout.R
import com.garrinia.features.checkout.abstraction.dto.CheckoutDeliveryType
import com.garrinia.features.checkout.abstraction.dto.ShippingAddressInfoCheckout
import com.garrinia.features.checkout.databinding.ViewNotSelectedAddressBinding

internal class PickupOptionViewHolder(
    deliveryAddressInteraction: DeliveryAddressInteraction,
    private val binding: ViewNotSelectedAddressBinding,
) : DeliveryAddressViewHolder(deliveryAddressInteraction, binding.root) {

    override fun bindShippingInfo(shippingAddressInfoCheckout: ShippingAddressInfoCheckout) {
        binding.deliveryPrice.freeShippingLabel.isVisible = shippingAddressInfoCheckout.showFreeShipping
        // The Boolean returned by setPriceOrHide drives the visibility of the previous-amount
        // line, so the line tracks whether a previous fee was displayed.
        val hasPreviousShipping = binding.deliveryPrice.previousShippingAmount
            .setPriceOrHide(
                shippingAddressInfoCheckout.shippingFeePrevious,
            )
        binding.deliveryPrice.previousShippingAmountLine.isVisible = hasPreviousShipping
        val shippingFee = shippingAddressInfoCheckout.shippingFee
        // A null fee hides the amount view rather than leaving stale or empty text from a reused
        // row.
        if (shippingFee != null) {
            binding.deliveryPrice.shippingAmount.text = PriceFormatter
                .localizedPrice(shippingFee, itemView.context)
            binding.deliveryPrice.shippingAmount.show()
        } else {
            binding.deliveryPrice.shippingAmount.hide()
        }
        // Delivery types other than these two leave the icon, text and click handling as set by
        // any earlier bind of this reused holder.
        when (shippingAddressInfoCheckout.deliveryType) {
            CheckoutDeliveryType.HOME_DELIVERY -> bindHomeDelivery(shippingAddressInfoCheckout)
            CheckoutDeliveryType.PICKUP_POINT -> bindPickupPoint(shippingAddressInfoCheckout)
            else -> {}
        }
    }

    private fun bindHomeDelivery(checkout: ShippingAddressInfoCheckout) {
        with(binding) {
            logo.setImageResource(homeIcon())
            info.setTranslatableRes(R.string.checkout_checkout_shipping_home_text)

            // Disallowed home delivery only changes the text colour; the row stays clickable and
            // still reports a tap.
            if (checkout.allowDelivery) {
                info.setTextColor(activeColor())
            } else {
                info.setTextColor(inactiveColor())
            }

            root.isClickable = true
            root.isFocusable = true
            root.setOnClickListener { onHomeDeliveryClick(it) }
        }
    }

    private fun bindPickupPoint(checkout: ShippingAddressInfoCheckout) {
        with(binding) {
            // Each branch sets the icon, text, colour, clickability, listener and CTA visibility.
            // A recycled holder therefore keeps nothing from a previous pickup binding. When
            // unavailable, the listener is removed and the CTA hidden.
            if (checkout.allowDelivery) {
                logo.setImageResource(pickupIcon())
                info.setTranslatableRes(R.string.checkout_checkout_shipping_pickup_point_text)
                info.setTextColor(activeColor())
                root.isClickable = true
                root.isFocusable = true
                root.setOnClickListener { onPickupPointClick(it) }
                selectAddressCta.show()
            } else {
                logo.setImageResource(unavailableIcon())
                info.setTranslatableRes(R.string.checkout_checkout_shipping_pickup_point_notification_not_available)
                info.setTextColor(inactiveColor())
                root.isClickable = false
                root.isFocusable = false
                root.setOnClickListener(null)
                selectAddressCta.hide()
            }
        }
    }

    private fun onHomeDeliveryClick(view: View) {
        // False here, while ShippingAddressViewHolder passes true for its change-address taps.
        notifyInteraction(CheckoutDeliveryType.HOME_DELIVERY, false)
    }

    private fun onPickupPointClick(view: View) {
        notifyInteraction(CheckoutDeliveryType.PICKUP_POINT, false)
    }
}
