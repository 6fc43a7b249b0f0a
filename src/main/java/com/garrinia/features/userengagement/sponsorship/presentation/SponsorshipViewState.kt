/*
 * Sealed states for sponsorship info: a success wrapping a SponsorshipInfoModel, an error holding
 * its Throwable, and a single loading object.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfoModel

internal sealed interface SponsorshipViewState {

    data class SponsorshipSuccessState(
        val sponsorshipInfo: SponsorshipInfoModel,
    ) : SponsorshipViewState {
        /**
         * The nested model is printed through its own toString.
         */
        override fun toString(): String = "Success(sponsorshipInfo=$sponsorshipInfo)"
    }

    data class SponsorshipErrorState(
        val throwable: Throwable,
    ) : SponsorshipViewState {
        /**
         * Shows only the throwable's class name and message.
         */
        override fun toString(): String = "Error(throwable=$throwable)"
    }

    data object SponsorshipLoadingState : SponsorshipViewState {
        /**
         * A constant hash is consistent because equals matches only this instance.
         */
        override fun hashCode(): Int = -749893199

        override fun toString(): String = "Loading"
    }
}
