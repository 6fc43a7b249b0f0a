package com.dornero.features.address.editing.models

/**
 * Gives each country a numeric code and a number length that defaults to 15.
 */
enum class AddressCountry(val code: Int, val numberLength: Int = 15) {

    FRANCE(1),
    VP_SPAIN(3, 9),
    VP_ITALY(4, 11),
    PRIVALIA_SPAIN(66, 9),
    PRIVALIA_ITALY(69, 11),
    DEFAULT(-1);
}
