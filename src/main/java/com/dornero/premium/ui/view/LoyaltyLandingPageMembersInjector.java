/*
 * Dagger members injector for LoyaltyLandingPageActivity that holds five providers and, on
 * injectMembers, resolves each one and writes the result into a matching field of the activity.
 * The static inject methods do the actual writes and can also be called on their own with values
 * already in hand. The activity's fields stay unset until injectMembers runs, so code that reads
 * them must run after injection.
 */
package com.dornero.premium.ui.view;

import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate;
import com.dornero.premium.presentation.PremiumSubscriptionViewModel;
import com.dornero.premium.presentation.image.BannerUrlProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.locale.LocaleManager;
import com.garrinia.router.intentbuilder.ActivityIntentBuilder;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoyaltyLandingPageMembersInjector implements MembersInjector<LoyaltyLandingPageActivity> {
    private final Provider<LocaleManager> localeManagerProvider;
    private final Provider<BannerUrlProvider> bannerUrlProvider;
    private final Provider<NoSolidToolbarDelegate> toolbarDelegateProvider;
    private final Provider<ActivityIntentBuilder> intentBuilderProvider;
    private final Provider<ProviderViewModelFactory<PremiumSubscriptionViewModel>> viewModelFactoryProvider;

    /**
     * Keeps the providers unresolved, so no dependency is created until injectMembers.
     */
    public LoyaltyLandingPageMembersInjector(Provider<LocaleManager> localeManagerProvider,
            Provider<BannerUrlProvider> bannerUrlProvider, Provider<NoSolidToolbarDelegate> toolbarDelegateProvider,
            Provider<ActivityIntentBuilder> intentBuilderProvider,
            Provider<ProviderViewModelFactory<PremiumSubscriptionViewModel>> viewModelFactoryProvider) {
        this.localeManagerProvider = localeManagerProvider;
        this.bannerUrlProvider = bannerUrlProvider;
        this.toolbarDelegateProvider = toolbarDelegateProvider;
        this.intentBuilderProvider = intentBuilderProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<LoyaltyLandingPageActivity> create(Provider<LocaleManager> localeManagerProvider,
            Provider<BannerUrlProvider> bannerUrlProvider, Provider<NoSolidToolbarDelegate> toolbarDelegateProvider,
            Provider<ActivityIntentBuilder> intentBuilderProvider,
            Provider<ProviderViewModelFactory<PremiumSubscriptionViewModel>> viewModelFactoryProvider) {
        return new LoyaltyLandingPageMembersInjector(localeManagerProvider, bannerUrlProvider, toolbarDelegateProvider,
                intentBuilderProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(LoyaltyLandingPageActivity instance) {
        // Writes the five fields in a fixed order, each from its own get call. If one provider
        // throws, the fields before it are already set and the rest stay untouched.
        injectLocaleProvider(instance, localeManagerProvider.get());
        // The helper name differs from its target: injectImageLoader fills the bannerUrlProvider
        // field.
        injectImageLoader(instance, bannerUrlProvider.get());
        injectToolbarDelegate(instance, toolbarDelegateProvider.get());
        injectIntentBuilder(instance, intentBuilderProvider.get());
        // Stores the factory itself, not a view model instance.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Sets the localeManager field despite the helper's name.
     */
    public static void injectLocaleProvider(LoyaltyLandingPageActivity instance, LocaleManager localeManager) {
        instance.localeManager = localeManager;
    }

    public static void injectImageLoader(LoyaltyLandingPageActivity instance, BannerUrlProvider bannerUrlProvider) {
        instance.bannerUrlProvider = bannerUrlProvider;
    }

    public static void injectToolbarDelegate(LoyaltyLandingPageActivity instance, NoSolidToolbarDelegate toolbarDelegate) {
        instance.toolbarDelegate = toolbarDelegate;
    }

    public static void injectIntentBuilder(LoyaltyLandingPageActivity instance, ActivityIntentBuilder intentBuilder) {
        instance.intentBuilder = intentBuilder;
    }

    public static void injectViewModel(LoyaltyLandingPageActivity instance, ProviderViewModelFactory<PremiumSubscriptionViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
