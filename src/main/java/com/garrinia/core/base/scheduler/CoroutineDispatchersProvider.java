package com.garrinia.core.base.scheduler;

/**
 * Holds the coroutine dispatchers used by the app.
 */
public final class CoroutineDispatchersProvider {

    /**
     * Default dispatchers
     */
    public static SchedulersProvider.CoroutineDispatchers dispatchers = new DefaultCoroutineDispatchers();

    /**
     * Returns whatever the public field holds now. Reassigning dispatchers changes the result for
     * every later caller.
     */
    public static SchedulersProvider.CoroutineDispatchers getDispatchers() {
        return dispatchers;
    }

}
