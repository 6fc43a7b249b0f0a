/*
 * Declares the backend calls of the return flow as RxJava sources. Reads come back as Single, and
 * sending a return demand comes back as Completable, which carries only success or failure. Most
 * calls take the order id directly.
 */
package com.dornero.features.returns.returns.domain

import com.dornero.features.returns.returns.domain.model.Address
import com.dornero.features.returns.returns.domain.model.AddressBookItem
import com.dornero.features.returns.returns.domain.model.HasDeclaration
import com.dornero.features.returns.returns.domain.model.Order
import com.dornero.features.returns.returns.domain.model.PickupPoint
import com.dornero.features.returns.returns.domain.model.PrepaidLabelAttribution
import com.dornero.features.returns.returns.domain.model.ReturnDemand
import com.dornero.features.returns.returns.domain.model.ReturnDocument
import com.dornero.features.returns.returns.domain.model.ReturnReasonType
import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import io.reactivex.Completable
import io.reactivex.Single

/**
 * What the return flow reads from and sends to the backend for one order.
 */
interface OrderReturnRepository {

    fun getOrder(orderId: Long): Single<Order>

    fun getReturnReasons(orderId: Long): Single<List<ReturnReasonType>>

    fun getAddressBook(): Single<List<AddressBookItem>>

    fun getReturnDocument(orderId: Long): Single<ReturnDocument>

    fun getHasDeclaration(orderId: Long): Single<HasDeclaration>

    /**
     * Emits a plain Boolean, unlike getHasDeclaration, which wraps its answer in HasDeclaration.
     */
    fun getHasReturnDocument(orderId: Long): Single<Boolean>

    fun isAutomaticReturnEligible(orderId: Long): Single<Boolean>

    /**
     * Completes with no value once the demand is accepted, or signals an error.
     */
    fun sendReturnDemand(returnDemand: ReturnDemand): Completable

    fun getPickupPoints(address: Address): Single<List<PickupPoint>>

    /**
     * Answers how the label was attributed, who pays it and what it fell back to.
     */
    fun attributePrepaidLabel(orderId: Long, returnDemand: ReturnDemand): Single<PrepaidLabelAttribution>

    fun sendContactMessage(contactMessage: ContactMessage): Single<Boolean>
}
