package com.garrinia.core.base.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered once, to the first observer that
 * receives it, and not replayed to observers that come later (after a rotation, for instance).
 * A [MediatorLiveData], so it can also follow other sources.
 */
open class EventLiveData<T> : MediatorLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private val wrappers = mutableMapOf<Observer<in T>, PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrappers.getOrPut(observer) { PendingObserver(pending, observer) })
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrappers.getOrPut(observer) { PendingObserver(pending, observer) })
    }

    /**
     * Takes either the observer given to observe or the wrapper this class registered for it.
     */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            if (observer is PendingObserver<*>) wrappers.values.remove(observer)
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    private class PendingObserver<T>(
            private val pending: AtomicBoolean,
            private val observer: Observer<in T>
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
