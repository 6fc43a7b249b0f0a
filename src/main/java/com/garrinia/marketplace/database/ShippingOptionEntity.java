package com.garrinia.marketplace.database;

import androidx.annotation.Nullable;

/**
 * The delivery chosen for one shipping group (groupIndex) of one merchant (merchantIndex) of the cart: the
 * option's id (0 while none is chosen), its price and, for a pick-up point, its address.
 */
public class ShippingOptionEntity {
    private final Integer merchantIndex;
    private final int groupIndex;
    private int optionId;
    private float amount;
    @Nullable
    private AddressEntity address;

    public ShippingOptionEntity(Integer merchantIndex, int groupIndex) {
        this.merchantIndex = merchantIndex;
        this.groupIndex = groupIndex;
    }

    public Integer getMerchantIndex() {
        return merchantIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Nullable
    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(@Nullable AddressEntity address) {
        this.address = address;
    }
}
