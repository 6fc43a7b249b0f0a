/*
 * Wires AdotmobPermissionFragment's dependencies by hand from a MemberComponent. builder returns a
 * Builder, memberComponent stores the component, and build refuses to go on without it. inject
 * then fills the fragment's view model factory, dialog tracker and router. Each inject call builds
 * new service, initializer and tracker instances, so fragments share nothing except what the
 * MemberComponent itself returns.
 */
package com.garrinia.features.gdpr.adotmob.injection

import com.dornero.features.postsales.communication.di.CommunicationsDataSourceFactory
import com.dornero.features.postsales.communication.di.CommunicationsNetworkFactory
import com.dornero.features.user.engagement.gdpr.adotmob.data.remote.GdprAdotPopinService
import com.garrinia.app.injection.MemberComponent
import com.garrinia.features.gdpr.adotmob.AdotDialogTracker
import com.garrinia.features.gdpr.adotmob.AdotmobPermissionFragment
import com.garrinia.features.gdpr.adotmob.AdotmobViewModelFactory
import com.garrinia.tracking.AdotInitializationTracker
import com.garrinia.tracking.AdotInitializer
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * Written in the generated style: the Adot consent pop-in's graph, wired from the member's component (the consent
 * service signed for the member, the member's partner settings for the Adot SDK).
 */
class DaggerAdotmobComponent private constructor(private val memberComponent: MemberComponent) {

    fun inject(fragment: AdotmobPermissionFragment) {
        val context = memberComponent.getContext()
        // One ExceptionTracker is created per inject call and given to both
        // AdotInitializationTracker and the view model factory, so both report through the same
        // instance.
        val errorTracking = ExceptionTracker()
        fragment.viewModelFactory = AdotmobViewModelFactory(
            CommunicationsNetworkFactory(memberComponent).signedRetrofit().create(GdprAdotPopinService::class.java),
            AdotInitializer(
                context,
                CommunicationsDataSourceFactory(memberComponent).partnersRepository(),
                AdotInitializationTracker(context, errorTracking)
            ),
            errorTracking
        )
        fragment.adotDialogTracker = AdotDialogTracker(context)
        fragment.router = memberComponent.getRouter()
    }

    class Builder internal constructor() {
        private var memberComponent: MemberComponent? = null

        fun memberComponent(memberComponent: MemberComponent): Builder {
            this.memberComponent = memberComponent
            return this
        }

        /**
         * checkNotNull throws IllegalStateException with this message if memberComponent was never
         * called; calling it twice keeps the last component.
         */
        fun build(): DaggerAdotmobComponent =
            DaggerAdotmobComponent(checkNotNull(memberComponent) { "MemberComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
