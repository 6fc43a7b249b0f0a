/*
 * Dagger members injector that sets the bannerRouter field of a PremiumBannerFragment from a
 * navigator provider, for any view model type extending PremiumBanner.
 */
package com.dornero.premium.ui.banner;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PremiumBannerMembersInjector<VM extends PremiumBanner> implements MembersInjector<PremiumBannerFragment<VM>> {
    private final Provider<PremiumSubscriptionNavigator> navigatorProvider;

    public PremiumBannerMembersInjector(Provider<PremiumSubscriptionNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static <VM extends PremiumBanner> MembersInjector<PremiumBannerFragment<VM>> create(
            Provider<PremiumSubscriptionNavigator> navigatorProvider) {
        return new PremiumBannerMembersInjector<>(navigatorProvider);
    }

    @Override
    public void injectMembers(PremiumBannerFragment<VM> instance) {
        // Asks the provider for a navigator on each injection, then assigns it through the static
        // helper.
        injectPresenter(instance, navigatorProvider.get());
    }

    public static <VM extends PremiumBanner> void injectPresenter(PremiumBannerFragment<VM> instance, PremiumSubscriptionNavigator navigator) {
        // Plain field write, so bannerRouter must be visible to this package, and a second call
        // overwrites the first.
        instance.bannerRouter = navigator;
    }
}
