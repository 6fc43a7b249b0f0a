/*
 * Turns each auth provider into a label; new providers won't compile until mapped.
 */
package com.garrinia.vpcore.validation.model.annotation

import auth.ThirdPartyAuth

fun ThirdPartyAuth.Provider.toSignInMethod(): String {
    return when (this) {
        ThirdPartyAuth.Provider.GOOGLE -> "Google"
        ThirdPartyAuth.Provider.FACEBOOK -> "Facebook"
    }
}
