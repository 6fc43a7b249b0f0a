/*
 * Models each login screen state as a sealed set, so an exhaustive when must cover start, loading,
 * success and the three error kinds.
 */
package com.garrinia.features.userengagement.login.presentation.model

import com.garrinia.vpcore.validation.model.ValidationAction

import com.garrinia.features.userengagement.facebook.FacebookLoginResult.Success as AccountInfo

import com.garrinia.features.userengagement.login.presentation.model.LoginModel as LoginData

/**
 * UI State for a Login page.
 */
internal sealed interface LoginState {

    data class Started(val data: LoginData) : LoginState

    data object Loading : LoginState

    /**
     * A null pair means no credentials come with the success.
     */
    data class LoginSuccess(
        val action: ValidationAction,
        val credentialsToSave: Pair<String, String>?
    ) : LoginState

    data object InvalidCredentialsError : LoginState

    data class LoginError(val throwable: Throwable) : LoginState

    /**
     * The generated equals still compares both properties, so equal states keep equal hashes; only
     * the order changes.
     */
    data class ThirdPartyLoginError(val accountInfo: AccountInfo, val throwable: Throwable) :
        LoginState {

        // The throwable comes first in the hash and the text form
        override fun hashCode(): Int = throwable.hashCode() * 31 + accountInfo.hashCode()

        override fun toString(): String =
            "ThirdPartyLoginError(throwable=$throwable, accountInfo=$accountInfo)"
    }
}
