/*
 * Provides a single, lazily built DefaultSchedulersProvider, plus the io and computation
 * schedulers taken from it.
 */
package com.garrinia.core.base.scheduler

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Singleton

@Module
object SchedulersModule {

    @JvmStatic
    @Provides
    fun provideIoScheduler(): Scheduler = provideSchedulersProvider().schedulers().io()

    @JvmStatic
    @Provides
    fun provideComputationScheduler(): Scheduler = provideSchedulersProvider().schedulers().computation()

    @JvmStatic
    @Provides
    @Singleton
    fun provideSchedulersProvider(): SchedulersProvider = schedulersProvider

    /**
     * by lazy creates the provider on first access and synchronizes that creation by default, so
     * concurrent callers share one instance.
     */
    private val schedulersProvider: SchedulersProvider by lazy { DefaultSchedulersProvider() }
}
