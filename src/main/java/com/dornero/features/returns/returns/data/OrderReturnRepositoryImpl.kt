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
import com.dornero.features.returns.returns.domain.model.Address2
import com.dornero.features.returns.returns.domain.model.AddressBookItem
import com.dornero.features.returns.returns.domain.model.HasDeclaration
import com.dornero.features.returns.returns.domain.model.Order2
import com.dornero.features.returns.returns.domain.model.PickupPoint2
import com.dornero.features.returns.returns.domain.model.PrepaidLabelAttribution
import com.dornero.features.returns.returns.domain.model.ReturnDemand
import com.dornero.features.returns.returns.domain.model.ReturnDocument
import com.dornero.features.returns.returns.domain.model.ReturnReasonType
import com.garrinia.help.contactform.model.ContactMessage
import com.garrinia.help.contactform.network.HelpRetrofitService

import io.reactivex.b
import io.reactivex.f
import io.reactivex.h

class OrderReturnRepositoryImpl(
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

    override fun getOrder(orderId: Long): h<Order2> {
        return apiDataSource.getOrderReturn(orderId)
            .A { orderReturnMapper.toDomain(it) }
    }

    override fun getReturnReasons(orderId: Long): h<List<ReturnReasonType>> {
        // Cached reasons come first, then the fetched ones (which get cached); empty lists are skipped.
        return f.l(
            returnReasonsCacheSource.getReturnReasons(),
            apiDataSource.getReturnReasons(orderId)
                .M()
                .B(::cacheReturnReasons)
        )
            .G(::hasReasons)
            .I()
            .A { mapReturnReasonTypes(it) }
    }

    override fun getAddressBook(): h<List<AddressBookItem>> {
        return apiDataSource.getEnrichAddresses()
            .A { data -> mapEnrichAddresses(data) }
    }

    override fun getReturnDocument(orderId: Long): h<ReturnDocument> {
        return apiDataSource.getReturnDocument(orderId)
            .A { returnDocumentMapper.toDomain(it) }
    }

    override fun getHasDeclaration(orderId: Long): h<HasDeclaration> {
        return apiDataSource.getHasDeclaration(orderId)
            .A { hasDeclarationResponseMapper.toDomain(it) }
    }

    /**
     * Only reports whether a document exists, as opposed to getReturnDocument, which fetches the
     * document itself.
     */
    override fun getHasReturnDocument(orderId: Long): h<Boolean> {
        return apiDataSource.getHasReturnDocument(orderId)
            .A(::hasReturnDocument)
    }

    override fun isAutomaticReturnEligible(orderId: Long): h<Boolean> {
        return apiDataSource.getIsAutomaticReturnEligibility(orderId)
            .A(::isEligibleToReturn)
    }

    /**
     * Unlike attributePrepaidLabel, the order id here always comes from the demand itself.
     */
    override fun sendReturnDemand(returnDemand: ReturnDemand): b {
        return apiDataSource.postReturnDemand(returnDemand.orderId, returnDemandMapper.toData(returnDemand))
    }

    override fun getPickupPoints(address: Address2): h<List<PickupPoint2>> {
        return apiDataSource
            .getPickupPoints(addressMapper.toData(address))
            .A { data -> mapPickupPoints(data) }
    }

    /**
     * orderId is passed apart from returnDemand, and this id, not returnDemand.orderId, is the one
     * sent, so the two can differ.
     */
    override fun attributePrepaidLabel(orderId: Long, returnDemand: ReturnDemand): h<PrepaidLabelAttribution> {
        return apiDataSource
            .attributePrepaidLabel(orderId, returnDemandMapper.toData(returnDemand))
            .A { mapPrepaidLabel(it) }
    }

    /**
     * Goes through the help contact service rather than the returns data source, and its result is
     * returned unmapped.
     */
    override fun sendContactMessage(contactMessage: ContactMessage): h<Boolean> =
        helpRetrofitService.sendContactMessage(contactMessage)

    /**
     * Each item maps one to one and keeps its order; an empty list gives an empty list, not an
     * error.
     */
    private fun mapReturnReasonTypes(list: List<ReturnReasonTypeFrontData>): List<ReturnReasonType> {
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

    private fun cacheReturnReasons(reasons: List<ReturnReasonTypeFrontData>) {
        returnReasonsCacheSource.saveReturnReasons(reasons)
    }

    companion object {

        /**
         * An empty cache is skipped by this check, so the fetched reasons are used instead; if
         * both lists are empty, no reasons are emitted.
         */
        private fun hasReasons(reasons: List<ReturnReasonTypeFrontData>) = reasons.isNotEmpty()

        /**
         * Only the flag is kept; the rest of the status response is dropped.
         */
        private fun hasReturnDocument(it: ReturnDocumentStatusData) = it.hasReturnDocument

        /**
         * Only the flag is kept; the rest of the eligibility response is dropped.
         */
        private fun isEligibleToReturn(it: EligibilityToReturnResponseData) = it.isEligibleToReturn
    }
}
