/*
 * Intent extra keys for DataSheetActivity, prefixed with its class name so they do not clash with
 * other extras.
 */
package com.garrinia.marketplace.productsheet

object DataSheetExtras {
    private val activityName = DataSheetActivity::class.java.name

    internal val ARG_DATA_SHEET_TITLE = "$activityName:ARG_DATASHEET_TITLE"
    internal val ARG_DATA_SHEET_CONTENT = "$activityName:ARG_DATASHEET_CONTENT"
}
