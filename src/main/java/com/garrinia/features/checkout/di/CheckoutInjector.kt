/*
 * Wires the checkout page by hand from the application component returned by
 * ComponentProvider.get(). component().inject(fragment) sets the fragment's router, loyalty
 * fragment factory, tracking mapper, reopen-order tracker and intent builder directly. The view
 * model is left to a factory lambda that builds it with its whole chain: Retrofit service, remote
 * source, use case, mappers and trackers. A single CheckoutTrackingMapper instance is shared by
 * the view model and the fragment.
 */
package com.garrinia.features.checkout.di

import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.orderpipe.common.mapper.CarthubCartItemPairMapper
import com.dornero.premium.mapper.LoyaltySubscriptionMapper
import com.dornero.premium.ui.LoyaltyFragmentFactory
import com.dornero.promotion.presentation.PromotionMapper
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.checkout.data.remote.CheckoutRemoteSourceImpl
import com.garrinia.features.checkout.domain.GetCheckoutUseCase
import com.garrinia.features.checkout.presentation.CheckoutSuccessStateMapper
import com.garrinia.features.checkout.presentation.CheckoutViewModel
import com.garrinia.features.checkout.presentation.CheckoutViewStateMapper
import com.garrinia.features.checkout.presentation.tracking.CheckoutErrorMixpanelTracker
import com.garrinia.features.checkout.presentation.tracking.CheckoutEventTracker
import com.garrinia.features.checkout.presentation.tracking.CheckoutTrackingMapper
import com.garrinia.features.checkout.presentation.tracking.ReopenOrderTracker
import com.garrinia.features.checkout.presentation.tracking.model.CheckoutTrackingModel
import com.garrinia.features.checkout.ui.CheckoutFragment
import com.garrinia.router.intentbuilder.MiscIntentBuilder
import com.garrinia.vpcore.tracking.ExceptionTracker
import popover.PromotionPopoverMapper
import summarydependencies.cartRetrofit

/** The checkout page's graph (CheckoutFragment.onAttach), assembled by hand over the application component. */
object CheckoutInjector {

    /**
     * Returns the Component object itself; callers reach inject through it.
     */
    fun component() = Component

    object Component {
        fun inject(fragment: CheckoutFragment) {
            // Everything below is taken from this one application component: locale, context,
            // router, schedulers and the cart's Retrofit.
            val app = ComponentProvider.get()
            // The locale is read once and passed to both the tracking mapper and the view-state
            // mapper.
            val locale = app.getLocaleManager()
            // This is the instance that is also assigned to fragment.checkoutEventTrackingMapper
            // below, so the fragment and the view model map through the same object.
            val trackingMapper = CheckoutTrackingMapper(PromotionMapper(), locale)
            // Each time the lambda runs it builds a new view model with a new service, remote
            // source, use case and mappers. Only trackingMapper, locale and EventTracker are
            // reused.
            fragment.viewModelFactory = ProviderViewModelFactory {
                CheckoutViewModel(
                    GetCheckoutUseCase(CheckoutRemoteSourceImpl(CheckoutServiceProvider.createCheckoutService(app.cartRetrofit()))),
                    EventTracker,
                    CheckoutErrorMixpanelTracker(app.getContext()),
                    trackingMapper,
                    CheckoutViewStateMapper(
                        LoyaltySubscriptionMapper(), PromotionMapper(), CarthubCartItemPairMapper(), PromotionPopoverMapper(), locale
                    ),
                    ExceptionTracker(),
                    CheckoutSuccessStateMapper(),
                    app.getSchedulersProvider()
                )
            }
            // Both the router and miscIntentBuilder wrap the same application router.
            fragment.router = OrderPipeRouter(app.getRouter())
            fragment.premiumFragmentProvider = LoyaltyFragmentFactory()
            fragment.checkoutEventTrackingMapper = trackingMapper
            // The tracker gets the application's context, not the fragment's.
            fragment.reopenOrderEventTracker = ReopenOrderTracker(app.getContext())
            fragment.miscIntentBuilder = MiscIntentBuilder(app.getRouter())
        }
    }

    /** The checkout's page events: an analytics stand-in, nothing is sent (its Mixpanel tracker stays out). */
    private object EventTracker : CheckoutEventTracker {
        /**
         * Ignores its model. The other members likewise ignore their arguments and return Unit.
         */
        override fun trackCheckoutPageLoaded(checkoutTrackingModel: CheckoutTrackingModel) = Unit
        override fun selectWithdrawalPoint() = Unit
        override fun changeWithdrawalPoint() = Unit
        override fun selectDeliveryAddress() = Unit
        override fun changeDeliveryAddress() = Unit
        override fun backToCart() = Unit
        override fun trackPaymentButton(operationCodes: List<String>) = Unit
        override fun trackPromoCodeChoose() = Unit
    }
}
