/*
 * Each method writes one debug log line through Timber. trackProductInfo logs how many products
 * are returned and the simple class name of the return method, or null when none is chosen.
 */
package com.dornero.features.returns.returnsrevamp.presentation.common.tracker

import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo
import timber.log.Timber

/**
 * The revamped return flow's events; they are logged, as no analytics is uploaded here.
 */
class TrackerManager {

    fun trackReturnDocumentRequested() = Timber.d("Return document requested")

    fun trackConfirmClick() = Timber.d("Return confirmed")

    fun trackCancelClick() = Timber.d("Return confirmation closed")

    fun trackProductInfo(products: List<RevampReturnProductInfo>, returnMethod: ReturnMethodPresentation?) =
        Timber.d("Return of %d products by %s", products.size, returnMethod?.javaClass?.simpleName)
}
