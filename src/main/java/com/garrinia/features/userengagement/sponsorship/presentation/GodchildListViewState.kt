/*
 * Sealed states for the godchild list (loaded info, failure or loading), so a when over them needs
 * no else branch.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import sponsorship.GodchildrenInfo

sealed interface GodchildListViewState {

    data class GodchildListSuccessState(
        val godchildrenInfo: GodchildrenInfo,
    ) : GodchildListViewState {
        override fun toString(): String = "Success(godchildrenInfo=$godchildrenInfo)"
    }

    data class GodchildListErrorState(
        val throwable: Throwable,
    ) : GodchildListViewState {
        /**
         * Throwable's toString gives its class name and message, not the stack trace.
         */
        override fun toString(): String = "Error(throwable=$throwable)"
    }

    data object GodchildListLoadingState : GodchildListViewState {
        /**
         * A constant hash stays consistent with equals, since only this one instance exists.
         */
        override fun hashCode(): Int = -1545690321

        override fun toString(): String = "Loading"
    }
}
