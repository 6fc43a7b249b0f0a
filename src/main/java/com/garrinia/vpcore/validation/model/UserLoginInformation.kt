/*
 * Holds one sign-in's inputs, which can only be set through the nested Builder because the
 * constructor is private. Each setter stores one value and returns the builder for chaining. build
 * copies the current values into a new object and checks none of them.
 */
package com.garrinia.vpcore.validation.model

/**
 * What a member signs in with: site account (email and password) or a third-party account (user id and token),
 * the site, the partner and how the sign-in happened.
 */
class UserLoginInformation private constructor(
    val email: String?,
    val password: String?,
    val siteId: Int,
    val token: String?,
    val userId: String?,
    val partnerId: Int?,
    val isNewCustomer: Boolean,
    val signInMethod: String?
) {

    class Builder {
        private var email: String? = null
        private var password: String? = null
        /**
         * Defaults apply to anything never set: site 0, not a new customer, and every other field
         * null.
         */
        private var siteId: Int = 0
        private var token: String? = null
        private var userId: String? = null
        private var partnerId: Int? = null
        private var isNewCustomer: Boolean = false
        private var signInMethod: String? = null

        fun email(email: String?) = apply { this.email = email }

        fun password(password: String?) = apply { this.password = password }

        fun siteId(siteId: Int) = apply { this.siteId = siteId }

        fun token(token: String?) = apply { this.token = token }

        fun userId(userId: String?) = apply { this.userId = userId }

        fun partnerId(partnerId: Int?) = apply { this.partnerId = partnerId }

        fun isNewCustomer(isNewCustomer: Boolean) = apply { this.isNewCustomer = isNewCustomer }

        fun signInMethod(signInMethod: String?) = apply { this.signInMethod = signInMethod }

        /**
         * The builder stays usable after build: later setters only change later builds, and
         * setting a field twice keeps the last value.
         */
        fun build() = UserLoginInformation(email, password, siteId, token, userId, partnerId, isNewCustomer, signInMethod)
    }
}
