/*
 * Holds the birth-date pop-in's form and sends it. Setting birthDate moves submitState between
 * CANNOT_SUBMIT and CAN_SUBMIT. submit() moves it to SUBMISSION_IN_PROGRESS, then, inside
 * viewModelScope, to CAN_BE_DIMISSED on success, or back to a state based on the date on failure.
 */
package com.dornero.features.userengagement.birthdatepopin.presentation

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.userengagement.birthdatepopin.domain.SubscribeBirthDatePopInUseCase
import com.dornero.features.userengagement.birthdatepopin.domain.SubscribePopInInstanceUseCase
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import java.util.Date

enum class BirthDatePopInSubmitState { CANNOT_SUBMIT, CAN_BE_DIMISSED, CAN_SUBMIT, SUBMISSION_IN_PROGRESS }

/**
 * The opt-ins the pop-in opens with.
 */
@Parcelize
data class BirthDatePopInParameter(val crmOptIn: Boolean, val partnerOptIn: Boolean) : ParcelableParameter, Parcelable

/**
 * What the birth-date pop-in tracks with.
 */
class BirthDatePopInTracker(val mixPanelManager: MixPanelManager)

/**
 * The birth date and opt-ins picked: submittable once a birth date is set; a sent form lets the pop-in close, a
 * failed one can be sent again.
 */
class BirthDatePopInViewModel(
    private val subscribeBirthDate: SubscribeBirthDatePopInUseCase,
    val popInInstanceUseCase: SubscribePopInInstanceUseCase,
    val tracker: BirthDatePopInTracker,
) : ViewModel() {

    private val mutableSubmitState = MutableLiveData(BirthDatePopInSubmitState.CANNOT_SUBMIT)
    val submitState: LiveData<BirthDatePopInSubmitState> = mutableSubmitState

    var birthDate: Date? = null
        set(value) {
            field = value
            // A change during a send only stores the date, and the state is worked out again when
            // the send ends. Any other state, CAN_BE_DIMISSED included, is replaced.
            if (mutableSubmitState.value == BirthDatePopInSubmitState.SUBMISSION_IN_PROGRESS) return
            mutableSubmitState.value = if (value == null) BirthDatePopInSubmitState.CANNOT_SUBMIT else BirthDatePopInSubmitState.CAN_SUBMIT
        }

    var crmOptIn: Boolean = false

    var partnerOptIn: Boolean = false

    fun submit() {
        if (mutableSubmitState.value == BirthDatePopInSubmitState.SUBMISSION_IN_PROGRESS) return
        // The date is captured here, so a date picked while the request runs does not change what
        // is sent.
        val date = birthDate ?: return
        mutableSubmitState.value = BirthDatePopInSubmitState.SUBMISSION_IN_PROGRESS
        viewModelScope.launch {
            mutableSubmitState.value = try {
                subscribeBirthDate.execute(date, crmOptIn, partnerOptIn)
                // The pop-in is marked as shown only after the date was posted without error.
                popInInstanceUseCase.execute()
                BirthDatePopInSubmitState.CAN_BE_DIMISSED
            } catch (e: Exception) {
                Timber.e(e, "Birth date not sent")
                // For example, if the date is still set when the send fails, the state becomes
                // CAN_SUBMIT and the same form can be sent again; if the date was cleared in the
                // meantime, it becomes CANNOT_SUBMIT.
                if (birthDate == null) BirthDatePopInSubmitState.CANNOT_SUBMIT else BirthDatePopInSubmitState.CAN_SUBMIT
            }
        }
    }
}
