/*
 * Validates a standard login by fetching the advertising id and then sending a default validation
 * body built from the login information and that id.
 */
package com.garrinia.vpcore.validation

import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationResult
import com.garrinia.vpcore.validation.model.ValidationServiceDecorator
import com.garrinia.vpcore.validation.provider.AdvertisingIdProvider
import io.reactivex.Single

internal class DefaultValidationStrategy(
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val validationServiceDecorator: ValidationServiceDecorator
) : ValidationStrategy {
    override fun validate(userLoginInformation: UserLoginInformation): Single<ValidationResult> {
        // flatMap chains the steps, so the service is called only after the id Single emits; an
        // error from the id provider ends the chain without calling the service.
        return advertisingIdProvider.getAdvertisingId()
            .flatMap { advertisingId ->
                validationServiceDecorator.validate(
                    userLoginInformation.toDefaultValidationBody(advertisingId)
                )
            }
    }
}
