/*
 * Fetches general parameters from the service for a platform and language, sending the stored last
 * modification date for the current locale. Any response whose result is not 1 becomes a
 * LaunchError, so subscribers only ever receive accepted responses.
 */
package com.garrinia.features.launcher

import com.garrinia.features.launcher.error.LaunchError
import com.garrinia.features.launcher.model.response.GeneralParametersResponse
import com.garrinia.features.launcher.service.GeneralParametersService
import com.garrinia.locale.LocaleManager
import io.reactivex.Single

class GeneralParametersRepository(
    private val generalParametersService: GeneralParametersService,
    private val platformId: Int,
    private val lastModificationDateStorage: ModificationDateStorage,
    private val localeManager: LocaleManager
) {
    fun fetchGeneralParameters(): Single<GeneralParametersResponse> {
        return fetchGeneralParametersFor(localeManager.getLanguageId())
    }

    fun fetchGeneralParametersFor(languageId: Int): Single<GeneralParametersResponse> {
        // This is read when the Single is built, not when it is subscribed, so a Single built
        // before GeneralParametersSaver advances the date still sends the older date.
        val lastModificationDate = lastModificationDateStorage.lastModificationDate

        return generalParametersService.getGeneralParameters(platformId, languageId, lastModificationDate)
            .flatMap { verifyResponse(it) }
    }

    private fun verifyResponse(response: GeneralParametersResponse): Single<GeneralParametersResponse> {
        return when (response.result) {
            1 -> Single.just(response)
            else -> Single.error(LaunchError("Wrong result received"))
        }
    }
}
