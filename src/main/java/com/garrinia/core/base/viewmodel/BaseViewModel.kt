/*
 * Base ViewModel that holds Rx schedulers and coroutine dispatchers and owns a CompositeDisposable
 * and a CoroutineScope, both torn down in onCleared; subclasses register subscriptions through the
 * two protected helpers so they end with the ViewModel.
 */
package com.garrinia.core.base.viewmodel

import androidx.lifecycle.ViewModel
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BaseViewModel(
        val mainThread: Scheduler,
        val ioThread: Scheduler,
        val computationThread: Scheduler,
        val mainDispatcher: CoroutineDispatcher,
        val ioDispatcher: CoroutineDispatcher,
        val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    constructor(schedulers: SchedulersProvider) : this(
            schedulers.schedulers().mainThread(),
            schedulers.schedulers().io(),
            schedulers.schedulers().computation(),
            schedulers.coroutineDispatchers().mainDispatcher,
            schedulers.coroutineDispatchers().ioDispatcher,
            schedulers.coroutineDispatchers().defaultDispatcher
    )

    /**
     * Runs on mainDispatcher by default; with a plain Job, one failing child cancels the whole
     * scope and its siblings.
     */
    val scope = CoroutineScope(Job() + mainDispatcher)

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        // After this, new launches in scope are cancelled at once and disposables added later are
        // disposed immediately.
        scope.cancel()
        super.onCleared()
    }

    protected fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
