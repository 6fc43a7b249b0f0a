/*
 * Lists the three places a premium element can appear.
 */
package com.dornero.premium.ui;

public enum PremiumPlacement {
    CART, CHECKOUT, OUT_OF_ORDERPIPE
}
