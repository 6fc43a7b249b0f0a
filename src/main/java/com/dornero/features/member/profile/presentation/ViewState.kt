/*
 * Models the profile screen as either Loading or Content.
 */
package com.dornero.features.member.profile.presentation

import com.dornero.vpcore.general.parameters.data.local.registration.RegistrationInfo

internal sealed interface ViewState {
    data object Loading : ViewState
    /**
     * Content carries registration info, the logged, TrustedShop and LeClub urls, and the premium
     * and LeClub-new flags.
     */
    data class Content(
        val registrationInfo: RegistrationInfo,
        val loggedWebUrl: String,
        val trustedShopUrl: String,
        val leClubUrl: String,
        val isPremiumEnabled: Boolean,
        val isLeClubNew: Boolean,
    ) : ViewState
}
