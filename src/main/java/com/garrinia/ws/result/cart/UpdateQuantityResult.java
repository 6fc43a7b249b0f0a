package com.garrinia.ws.result.cart;

/**
 * The answer to a cart line's change (a quantity set, a product removed): whether it was done and, when
 * refused, why (the cart's restriction, shown as a message).
 */
public class UpdateQuantityResult {
    public boolean operationSucceeded;
    public Error error;

    public static class Error {
        public CartRestriction cartRestriction;
    }
}
