package com.dornero.features.user.engagement.gdpr.personalization.data

import com.dornero.features.user.engagement.gdpr.personalization.data.remote.PersonalizationService
import com.garrinia.ws.requestbodies.PersonalizationBody
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The member's answer to the personalization pop-ins, sent to the personalization service.
 */
class PersonalizationRepository(val service: PersonalizationService) {

    /**
     * Sends that the member declines personalization, off the main thread; a failure is only logged.
     */
    fun declinePersonalization(): Disposable =
        service.acceptPersoPopin(PersonalizationBody(false))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it, "Personalization decline not sent") })
}
