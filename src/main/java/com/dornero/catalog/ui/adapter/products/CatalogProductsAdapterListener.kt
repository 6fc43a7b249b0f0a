/*
 * Callbacks the product adapter uses to reach its host: the host exposes catalog actions and
 * receives catalog events, while onboarding events go through a separate nested listener.
 */
package com.dornero.catalog.ui.adapter.products

import com.dornero.catalog.ui.CatalogActionEvent
import com.dornero.catalog.ui.CatalogActions
import com.dornero.catalog.ui.OnBoardingActionEvent

interface CatalogProductsAdapterListener {
    val catalogActions: CatalogActions

    fun onCatalogAction(event: CatalogActionEvent)

    interface OnBoardingListener {
        fun onOnBoardingAction(event: OnBoardingActionEvent)
    }
}
