package com.garrinia.core.base.scheduler;

/**
 * Holds the coroutine dispatchers used by the app.
 */
public final class CoroutineDispatchersProvider {

    /**
     * Default dispatchers
     */
    // Kotlin default-arguments constructor: mask 7 keeps the default for all three dispatchers
    public static SchedulersProvider.CoroutineDispatchers dispatchers = new DefaultCoroutineDispatchers(null, null, null, 7, null);

    /**
     * Returns whatever the public field holds now. Reassigning dispatchers changes the result for
     * every later caller.
     */
    public static SchedulersProvider.CoroutineDispatchers getDispatchers() {
        return dispatchers;
    }

}
