package com.garrinia.features.checkout.ui.view.address

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import com.garrinia.features.checkout.abstraction.dto.CheckoutDeliveryType
import com.garrinia.features.checkout.abstraction.dto.ShippingAddressInfoCheckout

/**
 * A row of the checkout's delivery list (DeliveryAddressAdapter): binds one delivery option and reports a tap
 * on it as a change of home or pick-up delivery; gives its subclasses the rows' icons and text colours.
 */
internal abstract class DeliveryAddressViewHolder(
    private val deliveryAddressInteraction: DeliveryAddressInteraction,
    view: View,
) : RecyclerView.ViewHolder(view) {

    abstract fun bindShippingInfo(shippingAddressInfoCheckout: ShippingAddressInfoCheckout)

    protected fun notifyInteraction(deliveryType: CheckoutDeliveryType, isChange: Boolean) =
        deliveryAddressInteraction.onChangeDeliveryAddress(deliveryType == CheckoutDeliveryType.PICKUP_POINT)

    protected fun homeIcon() = R.drawable.kawaui_ic_my_account_address_book

    protected fun pickupIcon() = R.drawable.ic_informative_ic_delivery_date

    protected fun unavailableIcon() = R.drawable.ic_cross

    protected fun immaterialIcon() = R.drawable.ic_external_link

    protected fun activeColor() = ContextCompat.getColor(itemView.context, R.color.gray_darker)

    protected fun inactiveColor() = ContextCompat.getColor(itemView.context, R.color.gray_medium)

    protected fun homeIconPhoneLabel(): String = itemView.context.getString(R.string.checkout_checkout_phone_label)
}
