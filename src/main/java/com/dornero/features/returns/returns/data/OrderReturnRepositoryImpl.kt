/*
 * Fetches and sends order return data for the domain layer. It calls the returns API data source
 * and turns each data-layer response into domain models with the injected mappers, while contact
 * messages go straight to the help service. Return reasons are the one call backed by a cache: the
 * cache source is read first, the API serves only as a fallback, and its result is saved back to
 * the cache. Status endpoints are reduced to a single Boolean by the companion helpers, and
 * outgoing return demands are converted to their data form before sending.
 */
package com.dornero.features.returns.returns.data

import com.dornero.features.returns.returns.data.cache.ReturnReasonsCacheSource
import com.dornero.features.returns.returns.data.mapper.AddressMapper
import com.dornero.features.returns.returns.data.mapper.EnrichAddressMapper
import com.dornero.features.returns.returns.data.mapper.HasDeclarationMapper
import com.dornero.features.returns.returns.data.mapper.PickupPointMapper
import com.dornero.features.returns.returns.data.mapper.PrepaidLabelAttributionResponseMapper
import com.dornero.features.returns.returns.data.mapper.ReturnDemandMapper
import com.dornero.features.returns.returns.data.mapper.ReturnDocumentMapper
import com.dornero.features.returns.returns.data.mapper.ReturnOrderMapper
import com.dornero.features.returns.returns.data.mapper.ReturnReasonTypeFrontMapper
import com.dornero.features.returns.returns.data.model.EligibilityToReturnResponseData
import com.dornero.features.returns.returns.data.model.EnrichAddressData
import com.dornero.features.returns.returns.data.model.PickupPointData
import com.dornero.features.returns.returns.data.model.PrepaidLabelAttributionResponseData
import com.dornero.features.returns.returns.data.model.ReturnDocumentStatusData
import com.dornero.features.returns.returns.data.model.ReturnReasonTypeFrontData
import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.Address as Address2
import com.dornero.features.returns.returns.domain.model.AddressBookItem
import com.dornero.features.returns.returns.domain.model.HasDeclaration
import com.dornero.features.returns.returns.domain.model.Order as Order2
import com.dornero.features.returns.returns.domain.model.PickupPoint as PickupPoint2
import com.dornero.features.returns.returns.domain.model.PrepaidLabelAttribution
import com.dornero.features.returns.returns.domain.model.ReturnDemand
import com.dornero.features.returns.returns.domain.model.ReturnDocument
import com.dornero.features.returns.returns.domain.model.ReturnReasonType
import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import com.garrinia.help.contactform.network.HelpRetrofitService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class OrderReturnRepositoryImpl(
    private val helpRetrofitService: HelpRetrofitService,
    private val apiDataSource: OrderReturnApiDataSource,
    private val returnReasonsCacheSource: ReturnReasonsCacheSource,
    private val returnReasonTypeFrontMapper: ReturnReasonTypeFrontMapper,
    private val orderReturnMapper: ReturnOrderMapper,
    private val prepaidLabelAttributionResponseMapper: PrepaidLabelAttributionResponseMapper,
    private val returnDemandMapper: ReturnDemandMapper,
    private val addressMapper: AddressMapper,
    private val enrichAddressMapper: EnrichAddressMapper,
    private val pickupPointMapper: PickupPointMapper,
    private val hasDeclarationResponseMapper: HasDeclarationMapper,
    private val returnDocumentMapper: ReturnDocumentMapper,
) : OrderReturnRepository {

    override fun getOrder(orderId: Long): Single<Order2> {
        return apiDataSource.getOrderReturn(orderId)
            .map { orderReturnMapper.toDomain(it) }
    }

    /**
     * concat subscribes to the API call only after the cache observable completes, and
     * firstOrError disposes the chain at the first non-empty list, so a non-empty cache means the
     * API is never subscribed. If both sources give only empty lists, the Single fails with
     * NoSuchElementException. Example: the cache emits an empty list and completes, then the API
     * returns three reasons; they are saved, pass the filter and map to three ReturnReasonType
     * values.
     */
    override fun getReturnReasons(orderId: Long): Single<List<ReturnReasonType>> {
        // Cached reasons come first, then the fetched ones (which get cached); empty lists are skipped.
        return Observable.concat(
            returnReasonsCacheSource.getReturnReasons(),
            apiDataSource.getReturnReasons(orderId)
                .toObservable()
                .doOnNext(::cacheReturnReasons)
        )
            .filter(::hasReasons)
            .firstOrError()
            .map { mapReturnReasonTypes(it) }
    }

    /**
     * The address book items come from the enriched addresses endpoint, each converted by
     * EnrichAddressMapper.
     */
    override fun getAddressBook(): Single<List<AddressBookItem>> {
        return apiDataSource.getEnrichAddresses()
            .map { data -> mapEnrichAddresses(data) }
    }

    override fun getReturnDocument(orderId: Long): Single<ReturnDocument> {
        return apiDataSource.getReturnDocument(orderId)
            .map { returnDocumentMapper.toDomain(it) }
    }

    override fun getHasDeclaration(orderId: Long): Single<HasDeclaration> {
        return apiDataSource.getHasDeclaration(orderId)
            .map { hasDeclarationResponseMapper.toDomain(it) }
    }

    override fun getHasReturnDocument(orderId: Long): Single<Boolean> {
        return apiDataSource.getHasReturnDocument(orderId)
            .map(::hasReturnDocument)
    }

    override fun isAutomaticReturnEligible(orderId: Long): Single<Boolean> {
        return apiDataSource.getIsAutomaticReturnEligibility(orderId)
            .map(::isEligibleToReturn)
    }

    override fun sendReturnDemand(returnDemand: ReturnDemand): Completable {
        // The path id comes from returnDemand.orderId, while the body is the same demand in data
        // form.
        return apiDataSource.postReturnDemand(returnDemand.orderId, returnDemandMapper.toData(returnDemand))
    }

    override fun getPickupPoints(address: Address2): Single<List<PickupPoint2>> {
        return apiDataSource
            .getPickupPoints(addressMapper.toData(address))
            .map { data -> mapPickupPoints(data) }
    }

    /**
     * Unlike sendReturnDemand, the path id is the separate orderId argument, not
     * returnDemand.orderId.
     */
    override fun attributePrepaidLabel(orderId: Long, returnDemand: ReturnDemand): Single<PrepaidLabelAttribution> {
        return apiDataSource
            .attributePrepaidLabel(orderId, returnDemandMapper.toData(returnDemand))
            .map { mapPrepaidLabel(it) }
    }

    /**
     * The help service result is returned as is, with no mapper applied.
     */
    override fun sendContactMessage(contactMessage: ContactMessage): Single<Boolean> =
        helpRetrofitService.sendContactMessage(contactMessage)

    private fun mapReturnReasonTypes(list: List<ReturnReasonTypeFrontData>): List<ReturnReasonType> {
        // Maps element by element, keeping order and size, so an empty list maps to an empty list;
        // the two list helpers below work the same way.
        return list.map(returnReasonTypeFrontMapper::toDomain)
    }

    private fun mapPickupPoints(list: List<PickupPointData>): List<PickupPoint2> {
        return list.map(pickupPointMapper::toDomain)
    }

    private fun mapEnrichAddresses(list: List<EnrichAddressData>): List<AddressBookItem> {
        return list.map(enrichAddressMapper::toDomain)
    }

    private fun mapPrepaidLabel(data: PrepaidLabelAttributionResponseData): PrepaidLabelAttribution {
        return prepaidLabelAttributionResponseMapper.toDomain(data)
    }

    /**
     * Runs in doOnNext ahead of the filter, so an empty list from the API is saved to the cache
     * too.
     */
    private fun cacheReturnReasons(reasons: List<ReturnReasonTypeFrontData>) {
        returnReasonsCacheSource.saveReturnReasons(reasons)
    }

    companion object {

        /**
         * Kept in the companion so the chains above can use them as plain function references; the
         * two flag helpers return the response field unchanged.
         */
        private fun hasReasons(reasons: List<ReturnReasonTypeFrontData>) = reasons.isNotEmpty()

        private fun hasReturnDocument(it: ReturnDocumentStatusData) = it.hasReturnDocument

        private fun isEligibleToReturn(it: EligibilityToReturnResponseData) = it.isEligibleToReturn
    }
}
