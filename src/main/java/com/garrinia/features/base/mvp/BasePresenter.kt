/*
 * Gives presenters a view slot that attachView fills and detachView or onDestroy empties, a shared
 * CompositeDisposable that onDestroy clears, and transformers that run work on IO and deliver
 * results on the main thread.
 */
package com.garrinia.features.base.mvp

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds the attached view (null while detached) and the subscriptions disposed in onDestroy.
 */
abstract class BasePresenter<V> : IPresenter<V> {

    /**
     * Null while detached, so subclasses check it before calling back into the screen.
     */
    @JvmField
    var view: V? = null

    @JvmField
    val subscriptions = CompositeDisposable()

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable, so later
        // addDisposable calls still take effect.
        subscriptions.clear()
        view = null
    }

    protected fun addDisposable(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /**
     * Work on the IO scheduler, results on the main thread.
     */
    protected fun <T> applySingleSchedulers(): SingleTransformer<T, T> = SingleTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    protected fun applyCompletableSchedulers(): CompletableTransformer = CompletableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
