/*
 * Builds the pick-up point screen's objects by hand from the member's component. Providers wrapped
 * in DoubleCheck create their object on the first get and return that same object afterwards. As a
 * result, the web service, the search use case and the map/list interactor are shared by
 * everything this component injects, while the trackers are new on each get. Each inject sets
 * fields, and a view model is built only when its factory asks for one. Builder needs both the
 * member component and the lifecycle before build.
 */
package com.dornero.pickuppoint.ui.di

import androidx.lifecycle.Lifecycle
import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.dornero.pickuppoint.data.GoogleMapIconMarkerFactoryImpl
import com.dornero.pickuppoint.data.PickUpPointSearchInteractor
import com.dornero.pickuppoint.data.remote.PickUpPointService
import com.dornero.pickuppoint.domain.interaction.PickUpPointInteractorImpl
import com.dornero.pickuppoint.presentation.PickUpPointListViewModel
import com.dornero.pickuppoint.presentation.PickUpPointMapViewModel
import com.dornero.pickuppoint.presentation.PickUpPointSearchViewModel
import com.dornero.pickuppoint.presentation.tracking.PickupPointErrorEventTrackerImpl
import com.dornero.pickuppoint.presentation.tracking.PickupPointEventTrackerImpl
import com.dornero.pickuppoint.ui.PickUpPointActivity
import com.dornero.pickuppoint.ui.PickUpPointListFragment
import com.dornero.pickuppoint.ui.PickUpPointMapFragment
import com.dornero.pickuppoint.ui.filters.FilterBottomSheetDialogFragment
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.injection.MemberComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The pick-up point component over the member's: the pick-up point web service (signed for the member), one
 * search and one map/list interactor for the screen, the trackers, the three view models and the type filter sheet's
 * Compose host.
 */
class PickUpPointComponentFactory private constructor(
    private val memberComponent: MemberComponent,
    @Suppress("unused") private val lifecycle: Lifecycle
) : PickUpPointComponent() {

    /**
     * The service's client is the app's OkHttp client plus an authentication interceptor fed by
     * the member validation store. It is combined with the member's Retrofit through
     * withOkHttpClient.
     */
    private val serviceProvider: Provider<PickUpPointService> = DoubleCheck.provider(Provider {
        val applicationComponent = ApplicationComponentHolder.getComponent()
        val signedClient = applicationComponent.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(applicationComponent.memberValidationStore()))
            .build()
        AuthenticationClientModule.withOkHttpClient(memberComponent.getRetrofit(), signedClient).create(PickUpPointService::class.java)
    })
    /**
     * One use case per component, so the search, list and map view models all hold the same
     * instance.
     */
    private val useCaseProvider = DoubleCheck.provider(Provider { PickUpPointSearchInteractor(serviceProvider.get()) })
    /**
     * The list and map view models get the same interactor, so a selection pushed by one reaches
     * the other's observers.
     */
    private val interactorProvider = DoubleCheck.provider(Provider { PickUpPointInteractorImpl() })
    /**
     * These are plain providers, so each view model gets its own tracker.
     */
    private val eventTrackerProvider = Provider { PickupPointEventTrackerImpl(memberComponent.getContext()) }
    private val errorTrackerProvider = Provider { PickupPointErrorEventTrackerImpl(memberComponent.getContext()) }

    override fun inject(activity: PickUpPointActivity) {
        activity.translationTool = memberComponent.getTranslationTool()
        activity.noSolidToolbarDelegate = NoSolidToolbarDelegate()
        // The lambda runs when the factory creates the view model, so its providers are read then
        // and not at injection.
        activity.viewModelFactory = ProviderViewModelFactory(Provider {
            PickUpPointSearchViewModel(useCaseProvider.get(), eventTrackerProvider.get(), errorTrackerProvider.get(),
                memberComponent.getSchedulersProvider())
        })
    }

    override fun inject(fragment: PickUpPointListFragment) {
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            PickUpPointListViewModel(useCaseProvider.get(), interactorProvider.get(), eventTrackerProvider.get(),
                errorTrackerProvider.get(), memberComponent.getSchedulersProvider())
        })
    }

    override fun inject(fragment: PickUpPointMapFragment) {
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            // Each map view model gets its own marker factory.
            PickUpPointMapViewModel(useCaseProvider.get(), GoogleMapIconMarkerFactoryImpl(), interactorProvider.get(),
                eventTrackerProvider.get(), errorTrackerProvider.get(), memberComponent.getSchedulersProvider())
        })
    }

    override fun inject(fragment: FilterBottomSheetDialogFragment) {
        fragment.translationTool = memberComponent.getTranslationTool()
        fragment.factory = AccountManagementFactory(memberComponent.getTranslationTool(), null, null)
    }

    class Builder internal constructor() {
        private var parentComponent: MemberComponent? = null
        private var lifecycle: Lifecycle? = null

        /**
         * Each setter rejects null at once. build then fails with an IllegalStateException naming
         * whichever of the two was never set.
         */
        fun parentComponent(component: MemberComponent) = apply { parentComponent = Preconditions.checkNotNull(component) }

        fun lifecycle(lifecycle: Lifecycle) = apply { this.lifecycle = Preconditions.checkNotNull(lifecycle) }

        fun build(): PickUpPointComponent = PickUpPointComponentFactory(
            checkNotNull(parentComponent) { "${MemberComponent::class.java.canonicalName} must be set" },
            checkNotNull(lifecycle) { "${Lifecycle::class.java.canonicalName} must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
