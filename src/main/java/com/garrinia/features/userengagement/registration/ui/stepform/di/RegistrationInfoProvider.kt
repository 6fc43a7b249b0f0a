/*
 * Exposes a static lookup that forwards to the given RegistrationInfoStore and returns its
 * RegistrationInfo, which may be null.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.di

import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.model.RegistrationInfo

internal object RegistrationInfoProvider {

    @JvmStatic
    fun getRegistrationInfo(registrationInfoDataSource: RegistrationInfoStore): RegistrationInfo? =
        registrationInfoDataSource.getRegistrationInfo()
}
