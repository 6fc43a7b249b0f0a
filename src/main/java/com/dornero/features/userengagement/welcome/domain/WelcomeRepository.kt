/*
 * Turns opt-in answers into request bodies and sends them through the data source; each suspend
 * method returns once its call completes.
 */
package com.dornero.features.userengagement.welcome.domain

import com.dornero.features.userengagement.welcome.data.RegistrationOptInsDataSource
import com.dornero.features.userengagement.welcome.data.model.AcceptCrmOptinRequest
import com.dornero.features.userengagement.welcome.data.model.AcceptEmailOptinRequest
import com.dornero.features.userengagement.welcome.data.model.EmailOptInFrequency

/**
 * Saves the member's answers to the CRM and email opt-in pop-ins. A failed call throws.
 */
class WelcomeRepository(private val dataSource: RegistrationOptInsDataSource) {

    suspend fun updateCrmOptIn(siteId: Int, optIn: Boolean) {
        // siteId is passed through unchanged; UpdateCrmOptInUseCase reads it from LocaleManager.
        dataSource.acceptCrmOptIn(AcceptCrmOptinRequest(siteId, optIn))
    }

    suspend fun updateEmailOptIn(frequency: EmailOptInFrequency) {
        // The frequency enum goes into the body as is.
        dataSource.acceptEmailOptIn(AcceptEmailOptinRequest(frequency))
    }
}
