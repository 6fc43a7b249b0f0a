package com.dornero.features.returns.returnsrevamp.presentation.common.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.returns.returns.domain.model.ReturnReasonType
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo

/**
 * The return being put together, shared by the steps of the flow: the order's returnable
 * products, the return reasons, the products picked and the return method chosen.
 */
class ReturnsFeatureManager {

    /** The order's products; once the member picked, only those picked, with their reasons. */
    class OrderData(val orderId: Long, val productInfos: List<RevampReturnProductInfo>)

    private val mutableOrderData = MutableLiveData<OrderData>()
    val orderData: LiveData<OrderData> = mutableOrderData

    var reasons: List<ReturnReasonType> = emptyList()

    var returnMethod: ReturnMethodPresentation? = null
        private set

    fun setOrderData(orderData: OrderData) {
        mutableOrderData.value = orderData
    }

    fun setReturnMethod(returnMethod: ReturnMethodPresentation?) {
        this.returnMethod = returnMethod
    }
}
