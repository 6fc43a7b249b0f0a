/*
 * Supplies registration state and credential checks for a view model. Site, partner and country
 * values are getters read from their managers on every access, so they reflect current state
 * rather than values captured at construction. Both login checks build a UserLoginInformation
 * marked as a new customer with the current site and partner id. Each then runs it through the
 * shared validator with a strategy fetched from its Provider at call time, wrapped in
 * retryWithDelay.
 */
package com.garrinia.features.userengagement.registration.presentation.delegate

import com.garrinia.core.base.retryWithDelay
import com.garrinia.features.welcome.validation.LoginValidationHandler
import com.garrinia.locale.LocaleManager
import com.garrinia.manager.CountryManager
import com.garrinia.manager.PartnerManager
import com.garrinia.vpcore.validation.DefaultValidationStrategy
import com.garrinia.vpcore.validation.ThirdPartyValidationStrategy
import com.garrinia.vpcore.validation.ValidationStrategy
import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationAction
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Provider

internal class RegistrationViewModelDelegateImpl(
    private val localeManager: LocaleManager,
    private val userCredentialsValidator: LoginValidationHandler,
    private val defaultValidationStrategy: Provider<DefaultValidationStrategy>,
    private val facebookValidationStrategy: Provider<ThirdPartyValidationStrategy>
) : RegistrationViewModelDelegate {
    /**
     * True only when the current site id is 2 or 7; any other value gives false.
     */
    override fun isEligibleSite(): Boolean = siteId == 2 || siteId == 7

    override fun validateClassicLogin(email: String, password: String) =
        validateWith(
            defaultValidationStrategy.get(),
            UserLoginInformation.Builder()
                .siteId(siteId)
                .partnerId(partnerId)
                .email(email)
                .password(password)
                .isNewCustomer(true)
                .signInMethod("Classic")
                .build()
        )

    /**
     * Unlike the classic path, no password is set; the Facebook user id and token are carried
     * instead, under sign-in method Facebook.
     */
    override fun validateFacebookLogin(
        email: String,
        userId: String,
        token: String
    ) = validateWith(
        facebookValidationStrategy.get(),
        UserLoginInformation.Builder()
            .siteId(siteId)
            .partnerId(partnerId)
            .email(email)
            .userId(userId)
            .token(token)
            .isNewCustomer(true)
            .signInMethod("Facebook")
            .build()
    )

    private fun validateWith(
        strategy: ValidationStrategy,
        info: UserLoginInformation
    ): Single<ValidationAction> =
        userCredentialsValidator.validate(strategy, info)
            .retryWithDelay(
                5,
                1L,
                TimeUnit.SECONDS
            )

    override val siteId: Int
        get() = localeManager.siteId()

    override val partnerId: Int?
        get() = PartnerManager.partnerId()

    override val countryCode: String
        get() = CountryManager.countryCode()
}
