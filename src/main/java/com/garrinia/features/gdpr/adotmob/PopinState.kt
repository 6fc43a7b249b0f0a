/*
 * The pop-in outcomes AdotmobViewModel publishes. Because the class is sealed, when expressions
 * over it can be exhaustive.
 */
package com.garrinia.features.gdpr.adotmob

sealed class PopinState {
    object Accepted : PopinState()
    object Refused : PopinState()
    object CustomizeRequested : PopinState()
}
