package com.dornero.features.userengagement.birthdatepopin.domain

import com.dornero.features.userengagement.birthdatepopin.data.remote.BirthDatePopInService
import com.dornero.features.userengagement.birthdatepopin.data.remote.BirthDateRequestBody
import com.garrinia.manager.PreferenceBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sends the member's birth date and opt-ins to the birth-date service.
 */
class BirthDatePopInGateway(private val service: BirthDatePopInService) {
    suspend fun postBirthDate(birthDate: Date, crmOptIn: Boolean, partnerOptIn: Boolean) {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthDate)
        service.postBirthDate(BirthDateRequestBody(day, crmOptIn, partnerOptIn))
    }
}

class SubscribeBirthDatePopInUseCase(private val gateway: BirthDatePopInGateway) {
    suspend fun execute(birthDate: Date, crmOptIn: Boolean, partnerOptIn: Boolean) =
        gateway.postBirthDate(birthDate, crmOptIn, partnerOptIn)
}

/**
 * Where the pop-ins keep that they were shown.
 */
class PopInStore(private val preferences: PreferenceBase) {
    fun setShown(popIn: String) = preferences.putBoolean(SHOWN_PREFIX + popIn, true)

    fun isShown(popIn: String): Boolean = preferences.getBoolean(SHOWN_PREFIX + popIn, false)

    private companion object {
        const val SHOWN_PREFIX = "POPIN_SHOWN_"
    }
}

/**
 * Records that the birth-date pop-in was shown to the member, so it is not offered again.
 */
class SubscribePopInInstanceUseCase(private val store: PopInStore) {
    fun execute() = store.setShown(BIRTH_DATE_POPIN)

    companion object {
        const val BIRTH_DATE_POPIN = "BIRTH_DATE"
    }
}
