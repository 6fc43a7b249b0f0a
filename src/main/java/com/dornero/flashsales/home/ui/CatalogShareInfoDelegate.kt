/*
 * Callback for receiving share details from the catalog, which may be null.
 */
package com.dornero.flashsales.home.ui

import com.dornero.flashsales.core.share.ShareSaleDetails as ShareInformation

interface CatalogShareInfoDelegate {
    fun onShareInformation(shareInformation: ShareInformation?)
}
