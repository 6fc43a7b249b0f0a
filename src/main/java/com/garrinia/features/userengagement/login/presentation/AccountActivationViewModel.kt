/*
 * Drives account activation: it sends activation mails, or moves them to a new address, through
 * ActivationMailRepository and publishes each attempt's progress on LiveData as a Resource-wrapped
 * ActivationMailState. Both public actions go through runAction, which launches in the
 * BaseViewModel scope, so observers of getState see the same sequence of states whichever mail was
 * requested.
 */
package com.garrinia.features.userengagement.login.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.userengagement.login.domain.ActivationMailRepository
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailErrorState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailLoadingState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailSuccessState
import com.garrinia.locale.LocaleManager

import kotlinx.coroutines.launch

class AccountActivationViewModel(
        private val activationMailSender: ActivationMailRepository,
        private val localeManager: LocaleManager,
        schedulersProvider: SchedulersProvider
) : BaseViewModel(schedulersProvider) {

    private val state = MutableLiveData<Resource<ActivationMailState>>()

    fun getState() : LiveData<Resource<ActivationMailState>> {
        return state
    }

    fun changeActivationMail(email: String, newEmail: String) = runAction {
        activationMailSender.changeActivationMail(localeId, email, newEmail)
    }

    fun sendActivationMail(email: String) = runAction {
        activationMailSender.sendActivationMail(localeId, email)
    }

    /**
     * Read from LocaleManager on each access rather than stored, so each request uses the locale
     * that is current when it is made.
     */
    private val localeId: Int
        get() = localeManager.getLocaleId()

    // Publishes the loading state, then the success or the error of the action
    private fun runAction(action: suspend () -> Unit) = scope.launch {
        state.value = Resource(ActivationMailLoadingState)
        try {
            action()
            state.value = Resource(ActivationMailSuccessState)
        } catch (e: Throwable) {
            state.value = Resource(ActivationMailErrorState(e))
        }
    }
}
