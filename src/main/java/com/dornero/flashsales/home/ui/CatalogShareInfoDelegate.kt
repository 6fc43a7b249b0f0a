package com.dornero.flashsales.home.ui

import com.dornero.router.features.flashsales.ShareInformation

interface CatalogShareInfoDelegate {
    /**
     * The argument may be null, and implementers must handle that case.
     */
    fun onShareInformation(shareInformation: ShareInformation?)
}
