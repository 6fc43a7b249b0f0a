/*
 * Callback interface for four click events: sponsorship, promo, voucher shop and promo shop.
 */
package com.dornero.features.postsales.vouchers.adapter

interface VouchersListener {
    fun onSponsorshipClick()
    fun onPromoClick()
    fun onVoucherShopClick()
    fun onPromoShopClick()
}
