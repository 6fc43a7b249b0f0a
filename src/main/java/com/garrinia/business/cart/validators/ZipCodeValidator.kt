package com.garrinia.business.cart.validators

import com.garrinia.utils.RegexUtils

/** Whether a typed zip code is complete enough to look its cities up: the shop's own country's zip code form. */
object ZipCodeValidator {
    private const val SHOP_ADDRESS_TYPE = 1

    @JvmStatic
    fun isValid(zipCode: String): Boolean = RegexUtils.getZipcodePattern(SHOP_ADDRESS_TYPE).matcher(zipCode).matches()
}
