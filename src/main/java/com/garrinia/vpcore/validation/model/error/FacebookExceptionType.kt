package com.garrinia.vpcore.validation.model.error

/**
 * Why a Facebook sign-in failed: Facebook refused it, or the site account exists / does not exist without a link
 * to the Facebook account.
 */
enum class FacebookExceptionType {
    FACEBOOK_AUTH_FAILURE,
    VP_ACCOUNT_EXIST_NO_ASSOCIATION_FB,
    VP_ACCOUNT_NO_EXIST_NO_ASSOCIATION_FB
}
