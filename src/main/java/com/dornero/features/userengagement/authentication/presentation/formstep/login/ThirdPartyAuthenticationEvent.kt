/*
 * Login-step events for the Google and Facebook buttons: each provider has a click event and an
 * event carrying the authentication result that follows.
 */
package com.dornero.features.userengagement.authentication.presentation.formstep.login

import com.garrinia.features.userengagement.thirdpartyauthentication.model.ThirdPartyAuthenticationResult

import com.google.android.gms.auth.api.signin.GoogleSignInAccount as GoogleSignInData

internal sealed interface ThirdPartyAuthenticationEvent {
    data object GoogleButtonClicked : ThirdPartyAuthenticationEvent

    /**
     * The Google result carries the signed-in account data, aliased from the Play Services type.
     */
    data class GoogleSignInResultReceived(val result: ThirdPartyAuthenticationResult<GoogleSignInData>) :
        ThirdPartyAuthenticationEvent

    data object FacebookButtonClicked : ThirdPartyAuthenticationEvent

    data class FacebookLoginResultReceived(val result: ThirdPartyAuthenticationResult<Unit>) :
        ThirdPartyAuthenticationEvent
}
