/*
 * Sealed set of singleton effects: navigating back or forward, retrying, and dismissing, with the
 * two navigation cases grouped under one subtype.
 */
package com.dornero.pickuppoint.ui

sealed class PickUpPointEffect {

    sealed class PickUpPointEffectNavigation : PickUpPointEffect() {
        object PickUpPointEffectNavigationBack : PickUpPointEffectNavigation()
        object PickUpPointEffectNavigationForward : PickUpPointEffectNavigation()
    }

    object PickUpPointEffectRetry : PickUpPointEffect()
    object PickUpPointEffectDismiss : PickUpPointEffect()
}
