/*
 * Lists the user actions on the personal-data edit form: six field changes, each with its new
 * value, and one send action without data.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.vm

import com.dornero.features.postsales.personal.data.revamp.abstraction.Gender
import com.dornero.features.postsales.personal.data.revamp.abstraction.JobTitle
import java.time.Instant

sealed interface EditPersonalDataEvent {
    data class OnNameChange(val name: String) : EditPersonalDataEvent
    data class OnLastNameChange(val lastName: String) : EditPersonalDataEvent
    data class OnGenderClick(val gender: Gender) : EditPersonalDataEvent
    /**
     * The birth date arrives as an Instant, a point in time rather than a local calendar date.
     */
    data class OnDateOfBirthChange(val instant: Instant) : EditPersonalDataEvent
    data class OnPhoneChange(val phone: String) : EditPersonalDataEvent
    data class OnJobSelection(val jobTitle: JobTitle) : EditPersonalDataEvent
    data object OnSendClick : EditPersonalDataEvent
}
