/*
 * Maps each scheduler that the provider interface asks for to RxJava's standard one: the Android
 * main thread, the io pool and the computation pool.
 */
package com.garrinia.core.base.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultRxJavaSchedulers : SchedulersProvider.RxJavaSchedulers {

    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()
}
