package com.dornero.recovery.presentation.tracking

/**
 * What the member does on the cart recovery sheet, with the click name it is tracked under.
 */
enum class CartRecoveryAction(val clickName: String) {
    RECOVER_ITEMS("Recover Cart Items"),
    DISCARD_ITEMS("Discard Cart Items"),
    KEEP_CART("Keep Cart"),
    ITEM_CLICK("Recovery Cart Item")
}
