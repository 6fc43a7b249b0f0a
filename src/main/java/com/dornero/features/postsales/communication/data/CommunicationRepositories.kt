/*
 * Groups the data-layer classes for the member's communication settings, each built over a factory
 * or another class. Only a few do work. SubscriptionApiSource and CommunicationRepository take the
 * communication service from their factories on every call, and SubscriptionRepository turns
 * subscription and personalization changes into request bodies for that service.
 * SubscriptionCoordinator reads and updates partners through the data source factory's partners
 * repository. The other classes only hold what they are given, and every operation returns an
 * RxJava Single or Completable, leaving subscription and threading to the caller.
 */
package com.dornero.features.postsales.communication.data

import com.dornero.features.postsales.communication.data.model.PersonalizeRequest
import com.dornero.features.postsales.communication.data.model.SubscriptionRequest
import com.dornero.features.postsales.communication.data.model.SubscriptionResponse
import com.dornero.features.postsales.communication.data.model.SubscriptionResult
import com.dornero.features.postsales.communication.data.model.UnsubscriptionBodyRequest
import com.dornero.features.postsales.communication.data.model.UnsubscriptionReasonResponse
import com.dornero.features.postsales.communication.data.model.UnsubscriptionSurveyResponse
import com.dornero.features.postsales.communication.data.remote.CommunicationService
import com.dornero.features.postsales.communication.di.CommunicationModule
import com.dornero.features.postsales.communication.di.CommunicationsDataSourceFactory
import com.dornero.features.postsales.communication.di.CommunicationsGatewayFactory
import com.dornero.features.postsales.communication.di.CommunicationsNavigationFactory
import com.dornero.features.postsales.communication.di.CommunicationsNetworkFactory
import com.dornero.features.postsales.communication.di.CommunicationsPreferencesFactory
import com.dornero.features.postsales.communication.di.CommunicationsRepositoryFactory
import com.garrinia.features.partners.PartnerItem
import com.garrinia.features.partners.PartnerSettings
import com.garrinia.features.partners.PartnersSettingsRequest
import io.reactivex.Completable
import io.reactivex.Single

/** The member's subscriptions service (CommunicationService), signed for the member. */
class SubscriptionApiSource(val networkFactory: CommunicationsNetworkFactory) {
    /**
     * Asks the factory on each call, so this class keeps no service of its own.
     */
    fun service(): CommunicationService = networkFactory.communicationService()
}

/** The member's commercial partner settings. */
class SubscriptionRemoteSource(val dataSourceFactory: CommunicationsDataSourceFactory)

class SubscriptionLocalSource(val dataSourceFactory: CommunicationsDataSourceFactory)

/**
 * These wrappers form a chain of mapper over remote source, use case over mapper and status use
 * case over use case, and each one only stores what it is given.
 */
class SubscriptionMapper(val remoteSource: SubscriptionRemoteSource)

class SubscriptionUseCase(val mapper: SubscriptionMapper)

class SubscriptionStatusUseCase(val useCase: SubscriptionUseCase)

/**
 * Holds the three factories it is given and has no behaviour of its own.
 */
class SubscriptionFacade(
    val preferencesFactory: CommunicationsPreferencesFactory,
    val dataSourceFactory: CommunicationsDataSourceFactory,
    val gatewayFactory: CommunicationsGatewayFactory
)

/**
 * The member's subscription cancellations: the reasons offered, and a subscription cancelled for one of them.
 */
class CommunicationRepository(val module: CommunicationModule, private val repositoryFactory: CommunicationsRepositoryFactory) {
    fun unsubscriptionReasons(): Single<UnsubscriptionReasonResponse> = repositoryFactory.communicationService().getUnsubscriptionReasons()

    /**
     * Both ids go into one UnsubscriptionBodyRequest, in the order subscription, reason.
     */
    fun cancelSubscription(subscriptionId: Int, cancelReasonId: Int): Single<UnsubscriptionSurveyResponse> =
        repositoryFactory.communicationService().cancelSubscription(UnsubscriptionBodyRequest(subscriptionId, cancelReasonId))
}

/**
 * The member's subscriptions: loaded, a subscription switched on or off (sent under its typology detail id,
 * 1 on, 0 off), the personalization consent.
 */
class SubscriptionRepository(
    private val apiSource: SubscriptionApiSource,
    val localSource: SubscriptionLocalSource,
    val statusUseCase: SubscriptionStatusUseCase,
    val mapper: SubscriptionMapper
) {
    fun subscriptions(): Single<SubscriptionResult> = apiSource.service().getSubscriptions()

    /**
     * The id becomes the string key of a one-entry map, so id 42 with value 1 sends a map from
     * "42" to 1 and changes only that subscription. value is passed on as given, with no check
     * that it is 0 or 1.
     */
    fun setSubscription(typologySubDetailId: Int, value: Int): Single<SubscriptionResponse> =
        apiSource.service().setSubscriptions(SubscriptionRequest(mapOf(typologySubDetailId.toString() to value)))

    /**
     * Sends the consent flag as the body of the personalize popin acceptance.
     */
    fun setPersonalize(enabled: Boolean): Single<SubscriptionResponse> =
        apiSource.service().acceptPersonalizePopin(PersonalizeRequest(enabled))
}

/**
 * The member's commercial partners (Adot among them): loaded, and one switched on or off.
 */
class SubscriptionCoordinator(
    private val dataSourceFactory: CommunicationsDataSourceFactory,
    val subscriptionRepository: SubscriptionRepository,
    val facade: SubscriptionFacade,
    val navigationFactory: CommunicationsNavigationFactory
) {
    fun get(): Single<List<PartnerItem>> = dataSourceFactory.partnersRepository().getPartners()

    /**
     * Wraps one partner's setting in a one-element list, so each call changes a single partner.
     */
    fun setPartner(partnerId: Int, enabled: Boolean): Completable =
        dataSourceFactory.partnersRepository().updatePartnersSettings(
            PartnersSettingsRequest(listOf(PartnerSettings(partnerId = partnerId, enabled = enabled)))
        )
}
