package com.garrinia.app.initializers.member

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.DefaultWorkerFactory
import com.garrinia.app.injection.MemberComponent
import com.garrinia.authentication.LoginStatus
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.features.alerts.AlertsModule
import com.dornero.cart.interaction.domain.CartRefreshInteractorImpl
import com.garrinia.features.ue.rating.RatingBottomSheet
import com.garrinia.features.ue.rating.RatingPresenter
import com.garrinia.features.ue.rating.RatingSender
import com.garrinia.features.ue.rating.RatingServiceFactory

/**
 * Opens the member scope when a member logs in and closes it on logout.
 */
object MemberInitializer : MemberStatusInitializer {

    override fun priority() = MemberStatusInitializer.Priority.High

    override fun initialize(status: LoginStatus) {
        val scope = ApplicationComponentHolder.component.memberScope()
        when (status) {
            is LoginStatus.LoggedIn -> scope.open(createComponent())
            LoginStatus.LoggedOut -> scope.close()
        }
    }

    /** The member's graph; it fails when no member is logged in. */
    fun component(): MemberComponent =
        checkNotNull(ApplicationComponentHolder.component.memberScope().component) { "no member is logged in" }

    /** [component] under the name the confirmation's component reads (ConfirmationComponents). */
    @JvmStatic
    fun getMemberComponent(): MemberComponent = component()

    private fun createComponent(): MemberComponent = object : MemberComponent {
        // the tree has no member-scoped worker: WorkManager makes them itself
        override fun workerFactory() = DefaultWorkerFactory()

        // the member's screens reach the backend, locale and schedulers the application holds
        override fun getContext() = ApplicationComponentHolder.component.getContext()

        override fun getRetrofit() = ApplicationComponentHolder.component.getRetrofit()

        override fun getLocaleManager() = ApplicationComponentHolder.component.getLocaleManager()

        override fun getSchedulersProvider() = ApplicationComponentHolder.component.getSchedulersProvider()

        override fun getTranslationTool() = ApplicationComponentHolder.component.getTranslationTool()

        override fun getOperationsHelper() = ApplicationComponentHolder.component.getOperationsHelper()

        override fun mixPanelManager() = ApplicationComponentHolder.component.mixPanelManager()

        override fun linkRouter() = ApplicationComponentHolder.component.getLinkRouter()

        // the member's sale alerts: requests signed for the member
        override fun alertsManager() = ApplicationComponentHolder.component.let {
            AlertsModule.provideAlertsManager(it.getRetrofit(), it.okHttpClient(), it.memberValidationStore())
        }

        override fun getRouter() = ApplicationComponentHolder.component.getRouter()

        // the member's cart as the app shows it, refreshed after it changed on the server
        override fun cartRefreshInteractor() = CartRefreshInteractorImpl(getContext())

        // the app-rating sheet's presenter over the member's rating service, requests signed for the member; the tree
        // names no rating type, the app's own (RATING_TYPE_APP) was chosen here
        override fun inject(ratingBottomSheet: RatingBottomSheet) {
            val service = RatingServiceFactory.provideRatingService {
                ApplicationComponentHolder.component.let {
                    val signed = it.okHttpClient().newBuilder()
                        .addInterceptor(AuthenticationClientModule.createAuthInterceptor(it.memberValidationStore())).build()
                    AuthenticationClientModule.withOkHttpClient(it.getRetrofit(), signed)
                }
            }
            ratingBottomSheet.presenter = RatingPresenter(RatingSender(service, RATING_TYPE_APP))
        }
    }

    private const val RATING_TYPE_APP = 1
}
