/*
 * Refreshes a member's delivery-pass data in three chained steps. It fetches member info, records
 * the delivery subscription through CountryManager and takes its operation id, then downloads that
 * operation's product families and replaces the stored ones. The two callback-based service calls
 * are wrapped in Single and Completable emitters so refreshDeliveryPass can chain them. A single
 * Requestable, built once at construction, is shared by both requests.
 */
package com.garrinia.features.welcome.validation

import android.content.Context
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.garrinia.datasource.AppDatabase
import com.garrinia.manager.CountryManager
import com.garrinia.model.deliverypass.DeliveryPassImageUrl
import com.garrinia.model.deliverypass.DeliveryPassProductFamily
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.model.MemberDeliveryPassInfo
import com.garrinia.ws.result.catalog.GetOnePageProductsResult
import com.garrinia.ws.result.profile.GetMemberInfoResult
import com.garrinia.ws.service.CatalogService
import com.garrinia.ws.service.MemberService
import com.garrinia.ws.volley.Requestable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DeliveryPassInfoManager(private val context: Context) {

    private val requestable: Requestable = createRequestable(context)

    private fun createRequestable(context: Context): Requestable {
        return DeliveryPassRequestable(context)
    }

    /**
     * Emits -1 when there is no subscription; otherwise it saves the minimum amount, operation id
     * and active flag first, then emits the id. Inside refreshDeliveryPass the subscription is
     * never null here, because getMemberInfo already errors on that case.
     */
    private fun toOperationId(memberDeliveryPassInfo: MemberDeliveryPassInfo) = Single.fromCallable {
        val deliverySubscription = memberDeliveryPassInfo.deliverySubscription
        var operationId = -1
        deliverySubscription?.let { deliverySub ->
            CountryManager.saveDeliverySubscription(deliverySub.minAmount, deliverySub.deliveryPassOperationId, deliverySub.isActive)
            operationId = deliverySub.deliveryPassOperationId
        }
        operationId
    }

    private fun getMemberInfo(siteId: Int): Single<MemberDeliveryPassInfo> {
        // Succeeds only when the response holds a delivery subscription. A null info and a null
        // subscription both become errors. The isDisposed checks stop any emission after the
        // subscriber has gone away.
        return Single.create<MemberDeliveryPassInfo> { emitter ->
            MemberService.getMemberInformation(
                requestable, siteId,
                object : ServiceCallback<GetMemberInfoResult>(context) {
                    override fun onRequestSuccess(response: GetMemberInfoResult) {
                        if (emitter.isDisposed) return
                        val info = response.memberDeliveryPassInfo
                        if (info?.deliverySubscription == null) {
                            emitter.onError(Throwable("Invalid member delivery pass info"))
                        } else {
                            emitter.onSuccess(info)
                        }
                    }

                    override fun dismissWaitDialog(): Boolean = false
                    override fun onRequestError() {
                        super.onRequestError()
                        if (emitter.isDisposed) return
                        emitter.onError(Throwable("Error while loading member data"))
                    }
                }
            )
        }

    }

    private fun loadProductFamilies(siteId: Int): Completable {
        return Completable.create { emitter ->
            if (emitter.isDisposed) return@create
            // -1 is the value toOperationId emits when no subscription exists. In that case no
            // catalog request is sent and the Completable simply completes.
            if (siteId == -1) {
                emitter.onComplete()
                return@create
            }
            CatalogService.getOnePageProducts(siteId, requestable, object : ServiceCallback<GetOnePageProductsResult>(context) {

                override fun onRequestSuccess(response: GetOnePageProductsResult) {
                    val families = DeliveryPassProductFamily.from(response.datas)
                    // Rows of both the family table and the image-url table are deleted before the
                    // new families are inserted, so repeated refreshes replace the data rather
                    // than adding to it. The Completable completes only after the transaction call
                    // returns.
                    FlowManager.getDatabase(AppDatabase::class.java).executeTransaction { wrapper: DatabaseWrapper ->
                        // Clear stored product families before inserting the new ones
                        Delete.tables(DeliveryPassProductFamily::class.java, DeliveryPassImageUrl::class.java)
                        families.forEach { family ->
                            family.insert(wrapper)
                        }
                    }
                    emitter.onComplete()
                }

                override fun onRequestError() {
                    if (emitter.isDisposed) return
                    emitter.onError(Throwable("Impossible to retrieve information of GetOnePageProducts"))
                }

                override fun dismissWaitDialog(): Boolean = false
            })
        }
    }

    /**
     * Runs member info, then operation id, then product families, strictly in that order. An error
     * from either request ends the whole Completable with that error. subscribeOn only moves the
     * start of the chain onto the io scheduler.
     */
    fun refreshDeliveryPass(siteId: Int) = getMemberInfo(siteId)
        .flatMap { info: MemberDeliveryPassInfo -> toOperationId(info) }
        .flatMapCompletable { operationId: Int -> loadProductFamilies(operationId) }
        .subscribeOn(Schedulers.io())

    /**
     * Gives both requests made by this manager the same "DeliveryPass" tag and the context they
     * were built with.
     */
    protected open class DeliveryPassRequestable(override val requestContext: Context) : Requestable {
        override val requestTag: String = "DeliveryPass"
    }
}
