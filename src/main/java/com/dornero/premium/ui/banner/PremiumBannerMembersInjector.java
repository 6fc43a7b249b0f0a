package com.dornero.premium.ui.banner;

import dagger.MembersInjector;

public final class PremiumBannerMembersInjector<VM extends PremiumBanner> implements MembersInjector<PremiumBannerFragment<VM>> {

    /**
     * Despite its name, this sets the fragment's bannerRouter field to the navigator.
     */
    public static <VM extends PremiumBanner> void injectPresenter(PremiumBannerFragment<VM> instance, PremiumSubscriptionNavigator navigator) {
        instance.bannerRouter = navigator;
    }
}
