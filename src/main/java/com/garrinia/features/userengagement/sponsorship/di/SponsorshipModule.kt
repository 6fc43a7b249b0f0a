/*
 * Creates the sponsorship screens' view models from the application component. Each view model
 * call builds its own repository through provideSponsorshipRepository, so the two screens share no
 * service, client or repository. The repository's service goes through the app's Retrofit with a
 * copy of the app's OkHttp client. That copy also runs an authentication interceptor over the
 * member validation store.
 */
package com.garrinia.features.userengagement.sponsorship.di

import android.content.ClipboardManager
import android.content.Context
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.features.userengagement.sponsorship.data.remote.service.SponsorshipService
import com.garrinia.features.userengagement.sponsorship.data.repository.SponsorshipDataRepository
import com.garrinia.features.userengagement.sponsorship.domain.GetGodchildListInteractor
import com.garrinia.features.userengagement.sponsorship.domain.GetSponsorshipInfoInteractor
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipRepository
import com.garrinia.features.userengagement.sponsorship.presentation.GodchildListViewModel
import com.garrinia.features.userengagement.sponsorship.presentation.SponsorshipViewModel
import com.garrinia.features.userengagement.sponsorship.presentation.tracker.SponsorshipTracker
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * Builds the sponsorship page's view models from the application component: the sponsorship
 * service goes through the app's Retrofit with a client that signs each request for the member.
 */
internal object SponsorshipModule {

    /** The member-get-member campaign the sponsorship page shows. */
    private const val CAMPAIGN_NAME = "mgm"

    fun provideSponsorshipRepository(component: ApplicationComponent): SponsorshipRepository {
        // newBuilder() starts from the app client's settings, so adding the interceptor here
        // leaves the app's own client unchanged.
        val signedClient = component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
        // The service is created from Retrofit with the signed client swapped in, so only
        // sponsorship calls carry the interceptor.
        val service = AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
            .create(SponsorshipService::class.java)
        // The campaign name decides which campaign's share link the repository reads.
        return SponsorshipDataRepository(service, CAMPAIGN_NAME)
    }

    /**
     * Unlike the godchild list view model, this one needs a context, both for the clipboard
     * service and for the resource provider.
     */
    fun provideSponsorshipViewModel(context: Context, component: ApplicationComponent) =
        SponsorshipViewModel(
            GetSponsorshipInfoInteractor(provideSponsorshipRepository(component)),
            context.getSystemService(ClipboardManager::class.java),
            ResourceProvider(context),
            SponsorshipTracker(component.mixPanelManager()),
            ExceptionTracker(),
            component.getSchedulersProvider()
        )

    fun provideGodchildListViewModel(component: ApplicationComponent) =
        GodchildListViewModel(
            GetGodchildListInteractor(provideSponsorshipRepository(component)),
            SponsorshipTracker(component.mixPanelManager()),
            ExceptionTracker(),
            component.getSchedulersProvider()
        )
}
