/*
 * Declares the read-only shipping data for checkout: the address, delivery flags and type, carrier
 * ids, and current and previous shipping fees.
 */
package com.garrinia.features.checkout.abstraction.dto;

import java.util.List;

public interface ShippingAddressInfoCheckout {

    ShippingAddressCheckout getAddress();

    boolean getAllowDelivery();

    boolean getShowFreeShipping();

    CheckoutDeliveryType getDeliveryType();
    List<String> getCarrierIds();

    Double getShippingFee();

    Double getShippingFeePrevious();

}
