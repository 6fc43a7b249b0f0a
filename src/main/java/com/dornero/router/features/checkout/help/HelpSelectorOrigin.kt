/*
 * Names the entry point from which the help selector was opened; @Keep stops shrinking from
 * removing or renaming these constants.
 */
package com.dornero.router.features.checkout.help

import androidx.annotation.Keep

@Keep
enum class HelpSelectorOrigin {
    TAB_BAR_HELP,
    SLIDING_MENU_HELP,
    ABOUT_HELP,
    ORDER_LIST,
    ORDER_DETAILS,
    ORDER_PIPE,
    FLASH_SALE_ORDER_DETAIL,
    MARKETPLACE_ORDER_DETAIL,
    DEEPLINK,
    VEX_PAST_ORDER,
}
