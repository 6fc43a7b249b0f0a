/*
 * Dagger members injector that fills TrackerStepAdapter's public stringResolver field, asking the
 * provider for a ResourceProvider each time injectMembers runs.
 */
package com.garrinia.marketplace.order.tracker;

import com.garrinia.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TrackerAdapterMembersInjector implements MembersInjector<TrackerStepAdapter> {

    private final Provider<ResourceProvider> stringResolverProvider;

    public TrackerAdapterMembersInjector(Provider<ResourceProvider> stringResolverProvider) {
        this.stringResolverProvider = stringResolverProvider;
    }

    @Override
    public void injectMembers(TrackerStepAdapter instance) {
        injectStringResolver(instance, stringResolverProvider.get());
    }

    /**
     * Static, so the field can also be set directly from an already obtained ResourceProvider.
     */
    public static void injectStringResolver(TrackerStepAdapter instance, ResourceProvider stringResolver) {
        instance.stringResolver = stringResolver;
    }
}
