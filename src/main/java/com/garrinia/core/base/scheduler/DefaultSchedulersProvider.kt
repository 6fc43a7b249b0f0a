/*
 * Holds one Rx scheduler set and one coroutine dispatcher set and returns the same two instances
 * on every call. When not passed, these default to DefaultRxJavaSchedulers and to what
 * CoroutineDispatchersProvider gives.
 */
package com.garrinia.core.base.scheduler

class DefaultSchedulersProvider(
        private val rxJavaSchedulers: SchedulersProvider.RxJavaSchedulers = DefaultRxJavaSchedulers(),
        private val dispatchers: SchedulersProvider.CoroutineDispatchers = CoroutineDispatchersProvider.getDispatchers()
) : SchedulersProvider {

    override fun schedulers(): SchedulersProvider.RxJavaSchedulers = rxJavaSchedulers

    override fun coroutineDispatchers(): SchedulersProvider.CoroutineDispatchers = dispatchers
}
