/*
 * Loads one past order, turns it into view-ready values and publishes them through state as a
 * Loading, Error or Success value. fetchOrderDetails picks the endpoint by PastOrderType, runs the
 * call on the IO scheduler and hands the result, on the main thread, to handleOrderResponse or
 * handleErrorResponse. handleOrderResponse replaces missing fields with empty strings, empty lists
 * or 0.0, formats the order date with outputPattern and formats the delivery window with a fixed
 * pattern. outputPattern must be assigned before a response arrives, and pastOrder can be read
 * only after a response that contains an order.
 */
package com.dornero.features.orders.detail.pastorders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.utils.DateFormatter
import com.garrinia.datasource.MemberDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import timber.log.Timber

internal class PastOrderViewModel(
    private val retrofitService: PastOrderRetrofitService,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {
    /**
     * Each update is one of these states. Success carries values that already have defaults, so
     * only campaignName and deliveryAddress can still be null.
     */
    sealed class PastOrderState {
        object LoadingState : PastOrderState()
        data class Error(val error: Throwable) : PastOrderState()
        data class Success(
            val campaignName: String?,
            val orderDescriptionValues: List<String>,
            val orderStatus: String,
            val deliveryWindow: String,
            val deliveryWindowVisible: Boolean,
            val deliveryAddress: Address?,
            val deliveryAddressName: String,
            val totalAmount: Double,
            val itemList: List<PastOrderItem>,
            val orderCostList: List<OrderCost>,
            val returnItemList: List<PastOrderItem>,
            val subtotalAmount: Double,
        ) : PastOrderState()
    }

    private val mutableState: MutableLiveData<PastOrderState> = MutableLiveData()
    val state: LiveData<PastOrderState> = mutableState
    /**
     * Set by handleOrderResponse when a response contains an order; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pastOrder: PastOrder
    /**
     * Pattern for the order date. It must be assigned before handleOrderResponse receives an
     * order, or the lateinit read throws.
     */
    lateinit var outputPattern: String

    // True when both the delivery start and end dates are present
    private fun isDeliveryWindowEmpty(pastOrder: PastOrder): Boolean {
        return !pastOrder.deliveryStartDate.isNullOrBlank() && !pastOrder.deliveryEndDate.isNullOrBlank()
    }

    /**
     * Returns both dates formatted as dd/MM/yy and joined by " - ". It returns an empty string
     * when either date is null or blank, using the same check that sets deliveryWindowVisible.
     */
    private fun formatDeliveryWindow(pastOrder: PastOrder): String {
        return if (isDeliveryWindowEmpty(pastOrder)) {
            val startDate =
                DateFormatter.format(pastOrder.deliveryStartDate, "dd/MM/yy")
            val endDate =
                DateFormatter.format(pastOrder.deliveryEndDate, "dd/MM/yy")
            "$startDate - $endDate"
        } else {
            ""
        }
    }

    fun fetchOrderDetails(orderId: String, pastOrderType: PastOrderType) {
        val observable = when (pastOrderType) {
            PastOrderType.PRIVALIA -> retrofitService.fetchPrivaliaOrderDetails(orderId)
            PastOrderType.VEX -> retrofitService.fetchVexOrderDetails(orderId)
        }
        // Loading is published when the subscription starts, before any response arrives; the
        // resulting subscription is then passed to addToDisposables.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mutableState.value = PastOrderState.LoadingState }
            .subscribe(
                { response -> handleOrderResponse(response) },
                { error -> handleErrorResponse(error) }
            )
            .addToDisposables()
    }

    /**
     * Every failure ends in the Error state carrying the throwable, whether the network call
     * failed or the response held no order.
     */
    private fun handleErrorResponse(e: Throwable) {
        Timber.e(e, "PPO order is null or network call failed")
        mutableState.value = PastOrderState.Error(e)
    }

    internal fun handleOrderResponse(response: PastOrderContainer) {
        // A null pastOrder is not treated as success: the elvis branch at the end reports it as an
        // IOException with no message.
        response.pastOrder?.let { pastOrder ->
            this.pastOrder = pastOrder
            val formattedDate = DateFormatter.format(pastOrder.orderDate.orEmpty(), outputPattern)
            val fullName = pastOrder.deliveryAddress?.let { address ->
                resolveFullName(address)
            }.orEmpty()
            val orderDescriptionValues = buildDescriptionValues(pastOrder, formattedDate)
            val orderStatus = pastOrder.orderStatus.orEmpty()
            val totalAmount = pastOrder.totalAmount ?: 0.0
            val deliveryAddress = pastOrder.deliveryAddress
            // Visibility and text come from the same date check. When visible is true, the text
            // always contains at least the " - " separator.
            val deliveryWindowVisible = isDeliveryWindowEmpty(pastOrder)
            val deliveryWindow = formatDeliveryWindow(pastOrder)
            val itemList = pastOrder.items.orEmpty()
            val orderCostList = pastOrder.orderCost.orEmpty()
            val subtotalAmount = pastOrder.netProductAmount ?: 0.0
            val returnItemList = pastOrder.returnedItems.orEmpty()
            mutableState.value = PastOrderState.Success(
                pastOrder.campaignName,
                orderDescriptionValues,
                orderStatus,
                deliveryWindow,
                deliveryWindowVisible,
                deliveryAddress,
                fullName,
                totalAmount,
                itemList,
                orderCostList,
                returnItemList,
                subtotalAmount,
            )
        } ?: handleErrorResponse(IOException())
    }

    /**
     * The three values are ordered as brands, order id and date, to match the name, number and
     * date placeholders that formatOrderNameNumberDate reads by position. Missing brands or a
     * missing id become empty strings.
     */
    internal fun buildDescriptionValues(pastOrder: PastOrder, formattedDate: String): List<String> {
        return listOf(pastOrder.orderBrands.orEmpty(), pastOrder.orderId.orEmpty(), formattedDate)
    }

    /**
     * Prefers the address's own non-blank fullName; otherwise it joins the member's first and last
     * names. trim removes the separating space when a part is missing, so a null member or null
     * names give an empty string rather than a single space.
     */
    private fun resolveFullName(address: Address): String? {
        return address.fullName.takeUnless { it.isNullOrBlank() } ?: MemberDataSource.getMember().run {
            "${this?.firstName.orEmpty()} ${this?.lastName.orEmpty()}".trim()
        }
    }
}
