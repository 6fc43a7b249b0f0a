/*
 * Declares the analytics events for the vouchers screen: the screen being shown and closed, plus
 * voucher display, tap, selection, download and mail events, each carrying whether the voucher is
 * fluidified and whether it is printed.
 */
package com.dornero.features.postsales.vouchers.tracking

interface VouchersTracking {

    /**
     * Screen shown
     */
    fun trackScreenShown()

    /**
     * Screen closed
     */
    fun trackScreenClosed()

    fun trackVoucherDisplay(
        isVoucherFluidified: Boolean,
        isVoucherPrinted: Boolean
    )

    fun trackVoucherTap(
        isVoucherFluidified: Boolean,
        isVoucherPrinted: Boolean
    )

    fun trackVoucherSelection(
        isVoucherFluidified: Boolean,
        isVoucherPrinted: Boolean
    )

    /**
     * Voucher downloaded
     */
    fun trackVoucherDownload(
        isVoucherFluidified: Boolean,
        isVoucherPrinted: Boolean
    )

    fun trackVoucherMail(
        isVoucherFluidified: Boolean,
        isVoucherPrinted: Boolean
    )

}
