package com.dornero.features.returns.returns.presentation.common.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionSettings
import com.dornero.features.returns.returns.presentation.common.model.OrderPresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnDemandState
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductDetail

/**
 * Holds the return being put together, shared by the steps of one return: the order and the
 * demand (selected products, delivery mode, label). Set from the main thread.
 */
class ReturnDemandManager {

    private val order = MutableLiveData<OrderPresentation>()
    private val returnDemandState = MutableLiveData(ReturnDemandState())

    fun getOrder(): LiveData<OrderPresentation> = order

    fun getReturnDemandState(): LiveData<ReturnDemandState> = returnDemandState

    private val demand: ReturnDemandState
        get() = returnDemandState.value ?: ReturnDemandState()

    /**
     * Starts a new return: no order, nothing selected.
     */
    fun reset() {
        order.value = null
        returnDemandState.value = ReturnDemandState()
    }

    fun setOrder(orderPresentation: OrderPresentation) {
        order.value = orderPresentation
    }

    /**
     * Selects the product with [detail], replacing what was chosen for it before.
     */
    fun updateProductDetail(productId: Long, detail: ReturnProductDetail) {
        returnDemandState.value = demand.copy(productSelection = demand.productSelection + (productId to detail))
    }

    fun setDeliveryMode(type: Int) {
        returnDemandState.value = demand.copy(deliveryMode = type)
    }

    fun setLabelAttributionSettings(settings: LabelAttributionSettings) {
        returnDemandState.value = demand.copy(labelAttributionSettings = settings)
    }

    /**
     * Unselects every product; the delivery mode and label stay.
     */
    fun clear() {
        returnDemandState.value = demand.copy(productSelection = emptyMap())
    }

    /**
     * Unselects one product.
     */
    fun remove(productId: Long) {
        returnDemandState.value = demand.copy(productSelection = demand.productSelection - productId)
    }

    /**
     * Takes the product out of the return: out of the order's lines and out of the selection.
     */
    fun removeProduct(productId: Long) {
        order.value?.let { current ->
            order.value = current.copy(products = current.products.filterNot { it.productId == productId })
        }
        remove(productId)
    }
}
