/*
 * Extension helpers that tie an RxJava Disposable's lifetime to an owner: either an Android
 * Lifecycle, which disposes it on destroy, or a CompositeDisposable, which disposes it along with
 * its other members.
 */
package com.garrinia.core.utils.kotlinx.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.bindToLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @Suppress("unused")
        fun onDestroy() {
            dispose()
            // Removing the observer after disposal stops the lifecycle from keeping this one-shot
            // observer registered.
            lifecycle.removeObserver(this)
        }
    })
}

fun Disposable.addToComposite(compositeDisposable: CompositeDisposable): Boolean = compositeDisposable.add(this)

fun Disposable.store(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
