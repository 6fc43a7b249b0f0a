package com.dornero.features.member.profile.tracking

import com.garrinia.locale.LocaleManager
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

/**
 * The country the profile is shown in, and its changes (the profile's country switch).
 */
class MemberCountry @Inject constructor(private val localeManager: LocaleManager) {
    fun current(): Locale = localeManager.getLocale()

    fun changes(): Observable<Locale> = localeManager.observeChanges()
}
