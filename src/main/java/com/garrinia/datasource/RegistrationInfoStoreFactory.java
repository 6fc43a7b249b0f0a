/*
 * Dagger builds RegistrationInfoStore through create and get. create wraps the two providers, and
 * each get reads both providers again and passes their values to newInstance, so every call
 * returns a new store and the factory caches nothing.
 */
package com.garrinia.datasource;

import android.content.Context;

import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a RegistrationInfoStore from the context and the LocaleManager.
 */
public final class RegistrationInfoStoreFactory implements Factory<RegistrationInfoStore> {
    public final Provider<Context> contextProvider;
    public final Provider<LocaleManager> localeManagerProvider;

    public RegistrationInfoStoreFactory(
            Provider<Context> contextProvider,
            Provider<LocaleManager> localeManagerProvider) {
        this.contextProvider = contextProvider;
        this.localeManagerProvider = localeManagerProvider;
    }

    @Override
    public RegistrationInfoStore get() {
        // Providers are read at each get, not at construction, so the providers' own scoping
        // decides whether stores share a context and a LocaleManager.
        return newInstance(contextProvider.get(), localeManagerProvider.get());
    }

    public static RegistrationInfoStoreFactory create(
            Provider<Context> contextProvider,
            Provider<LocaleManager> localeManagerProvider) {
        return new RegistrationInfoStoreFactory(contextProvider, localeManagerProvider);
    }

    /**
     * Builds the store directly from instances the caller already holds.
     */
    public static RegistrationInfoStore newInstance(Context context, LocaleManager localeManager) {
        return new RegistrationInfoStore(context, localeManager);
    }
}
