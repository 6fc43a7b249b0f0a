package com.dornero.features.returns.returns.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.core.base.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the return screens' view models: a screen state [S] kept for the view, one-off effects
 * (events) [E] delivered once, and the subscriptions dropped when the model is cleared.
 */
abstract class BaseViewModel<S, E> : ViewModel() {

    private val disposables = CompositeDisposable()

    private val stateMutable = MutableLiveData<S>()
    private val effectMutable = SingleLiveEvent<E>()

    val state: LiveData<S> = stateMutable

    val effect: LiveData<E> = effectMutable

    /**
     * A state with, optionally, the effect to raise with it.
     */
    inner class StateUpdate(val state: S, val effect: E? = null)

    fun setState(state: S) {
        stateMutable.value = state
    }

    fun setEffect(effect: E) {
        effectMutable.setValue(effect)
    }

    /**
     * The name the event-driven screens use for [setEffect].
     */
    fun sendEvent(event: E) {
        setEffect(event)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
