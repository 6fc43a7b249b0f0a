/*
 * Builds the payment screen's dependencies from the current member component. create wraps that
 * component, and inject fills the activity's fields. The view model is built only when the factory
 * calls viewModel(). It chains the remote source, the use case and the view model over the cart
 * Retrofit, together with the cart refresher, the mappers, the tracker and the schedulers.
 */
package com.garrinia.payment.feature.di

import com.garrinia.app.injection.ComponentProvider
import com.garrinia.app.injection.MemberComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.payment.feature.data.remote.PaymentRemoteSourceImpl
import com.garrinia.payment.feature.domain.PaymentUseCase
import com.garrinia.payment.feature.presentation.DomainToPresentationMapper
import com.garrinia.payment.feature.presentation.PaymentViewModel
import com.garrinia.payment.feature.presentation.PaymentWebViewClient
import com.garrinia.payment.feature.presentation.WebViewStateMapper
import com.garrinia.payment.feature.ui.PaymentActivity
import com.garrinia.vpcore.tracking.ExceptionTracker
import summarydependencies.cartRetrofit

/**
 * The payment screen's graph, assembled by hand over the member component (as WalletActivity's is); the payment
 * service goes through the cart's signed Retrofit, as the cart service does.
 */
internal object PaymentComponents {

    /**
     * The !! throws when no member component exists, so this screen can only be opened while one
     * is present.
     */
    fun create(): PaymentComponent = PaymentComponent(ComponentProvider.memberComponent()!!)
}

internal class PaymentComponent(private val memberComponent: MemberComponent) {

    fun inject(activity: PaymentActivity) {
        activity.translationTool = memberComponent.getTranslationTool()
        activity.router = memberComponent.linkRouter()
        // The client gets the member's link router for the navigations it handles.
        activity.webViewClient = PaymentWebViewClient(memberComponent.linkRouter())
        // The lambda defers viewModel() until the factory invokes it, so nothing network-related
        // is built during inject.
        activity.viewModelFactory = ProviderViewModelFactory { viewModel() }
    }

    private fun viewModel() = PaymentViewModel(
        PaymentUseCase(PaymentRemoteSourceImpl(PaymentServiceModule.providePaymentService(ComponentProvider.get().cartRetrofit()))),
        memberComponent.cartRefreshInteractor(),
        DomainToPresentationMapper(),
        WebViewStateMapper(),
        ExceptionTracker(),
        memberComponent.getSchedulersProvider()
    )
}
