package com.garrinia.features.operation.secure.di

import com.garrinia.app.injection.MemberComponent
import com.garrinia.features.operation.secure.PreSecuredWebViewActivity
import dagger.Component

/**
 * PreSecuredWebViewActivity's graph, built on the logged-in member's: the secured URL service
 * over the member's Retrofit.
 */
@Component(dependencies = [MemberComponent::class], modules = [SecuredUrlServiceModule::class])
interface PreSecuredWebViewActivityComponent {

    fun inject(activity: PreSecuredWebViewActivity)
}
