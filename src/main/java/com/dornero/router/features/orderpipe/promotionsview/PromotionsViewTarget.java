/*
 * Names the two order-pipe screens that promotions can be shown for.
 */
package com.dornero.router.features.orderpipe.promotionsview;

public enum PromotionsViewTarget {
    CART,
    CHECKOUT;
}
