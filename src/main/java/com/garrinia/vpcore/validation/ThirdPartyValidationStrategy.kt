/*
 * Validates a third-party login by fetching the advertising id and then sending a third-party
 * validation body built from the login information and that id.
 */
package com.garrinia.vpcore.validation

import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationResult
import com.garrinia.vpcore.validation.model.ValidationServiceDecorator
import com.garrinia.vpcore.validation.provider.AdvertisingIdProvider
import io.reactivex.Single

internal class ThirdPartyValidationStrategy(
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val validationServiceDecorator: ValidationServiceDecorator
) : ValidationStrategy {

    override fun validate(userLoginInformation: UserLoginInformation): Single<ValidationResult> {
        // flatMap makes the service call wait for the id, and an id error skips validateThirdParty
        // entirely.
        return advertisingIdProvider.getAdvertisingId()
            .flatMap { advertisingId ->
                validationServiceDecorator.validateThirdParty(
                    userLoginInformation.toThirdPartyValidationBody(advertisingId)
                )
            }
    }
}
