package com.garrinia.features.catalog.utils

/**
 * Site rules of the catalogue and account pages.
 */
object CatalogUtils {
    /**
     * Every site of this app has the address configuration: the account's addresses open the
     * address book screen.
     */
    @JvmStatic
    fun isAddressConfigurationEnabled(siteId: Int): Boolean = true
}
