/*
 * Suspending source for the home overlay module, which yields null if there is none.
 */
package com.garrinia.features.home.domain.interactor

import model.OverlayModule

interface OverlayModuleDataSource {
    suspend fun getOverlayModule(): OverlayModule?
}
