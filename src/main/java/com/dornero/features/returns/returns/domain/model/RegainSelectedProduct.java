package com.dornero.features.returns.returns.domain.model;

/**
 * A product the regain page selected for return, read from the JSON it hands to the classic flow
 * (productId, quantity, reasonId, reasonLabel).
 */
public final class RegainSelectedProduct {
    private long productId;
    private int quantity;
    private int reasonId;
    private String reasonLabel;

    public long getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getReasonLabel() {
        return reasonLabel;
    }
}
