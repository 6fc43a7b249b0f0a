/*
 * Loads the chat feature configuration from the repository and exposes the outcome to observers as
 * one of three states. fetchConfiguration runs the load on the IO scheduler and moves results to
 * the main scheduler. It reports Loading when the subscription starts, then either Success with
 * the configuration or Error after logging the throwable.
 */
package com.garrinia.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.postsales.help.contactform.data.ChatFeatureConfigurationRepository
import com.dornero.features.postsales.help.contactform.data.model.ChatFeatureConfiguration
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import timber.log.Timber

internal class ChatConfigViewModel(
    val chatFeatureConfigurationRepository: ChatFeatureConfigurationRepository,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * Only the post methods below write this; state is the read-only view handed to observers.
     */
    private val mutableState = MutableLiveData<ChatConfigState>()
    val state: LiveData<ChatConfigState> = mutableState

    fun fetchConfiguration() {
        // Each call starts a new load and passes its subscription to addToDisposables from
        // BaseViewModel.
        chatFeatureConfigurationRepository.load()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe { disposableSubscription: Disposable -> postLoading(disposableSubscription) }
            .subscribe(
                { configuration: ChatFeatureConfiguration -> postSuccess(configuration) },
                { exception: Throwable -> postFailure(exception) }
            )
            .addToDisposables()
    }

    private fun postLoading(disposable: Disposable?) {
        mutableState.value = ChatConfigState.LoadingState
    }

    private fun postSuccess(configuration: ChatFeatureConfiguration) {
        mutableState.value = ChatConfigState.Success(configuration)
    }

    private fun postFailure(e: Throwable?) {
        Timber.e(e)
        mutableState.value = ChatConfigState.ErrorState
    }

    /**
     * Only Success carries data; Loading and Error are singletons, so observers match them by
     * identity.
     */
    sealed class ChatConfigState {
        object LoadingState : ChatConfigState()
        object ErrorState : ChatConfigState()
        data class Success(val chatFeatureConfiguration: ChatFeatureConfiguration) : ChatConfigState()
    }

}
