package com.garrinia.features.base.mvp

/**
 * A presenter talks to its view only between attachView and detachView; onDestroy ends its work.
 */
interface IPresenter<V> {

    fun attachView(view: V)

    fun detachView()

    fun onDestroy()
}
