/*
 * Adds the current locale id from LocaleManager to a password reminder request; the id is read on
 * each call, so a locale change applies to the next reminder.
 */
package com.garrinia.features.userengagement.login.domain.usecase

import com.garrinia.features.userengagement.login.domain.PasswordReminderRepository
import com.garrinia.locale.LocaleManager

class SendPasswordReminderUseCase(private val localeManager: LocaleManager, private val repository: PasswordReminderRepository) {
    suspend fun sendPasswordReminder(email: String) {
        repository.remindPassword(localeManager.getLocaleId(), email)
    }
}
