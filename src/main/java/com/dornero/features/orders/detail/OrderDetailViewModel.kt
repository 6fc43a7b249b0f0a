/*
 * Holds the order detail screen's state as LiveData. loadOrderDetail publishes Loading, then asks
 * MemberService for the order, and the inner DetailCallback turns the reply into Loaded or Error.
 * The fragment observes state and renders each value.
 */
package com.dornero.features.orders.detail

import android.content.Context
import androidx.lifecycle.LiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.ws.callbacks.orders.GetOrderDetailsCallback
import com.garrinia.ws.result.orders.OrderDetailResult
import com.garrinia.ws.service.MemberService

class OrderDetailViewModel(schedulers: SchedulersProvider) : BaseViewModel(schedulers) {
    private val mutableState = androidx.lifecycle.MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState
    fun loadOrderDetail(context: Context, params: OrderDetailParams) {
        val callback = DetailCallback(context)
        // setValue must run on the main thread. Loading is published before the request, so a
        // reply can never be overwritten by it.
        mutableState.setValue(ViewState.Loading)
        MemberService.getOrderDetail(params.orderId, params.operationId, DetailErrorHandler(context), callback)
    }

    /**
     * Declared inner so it can write this view model's mutableState. The context goes to the base
     * callback.
     */
    inner class DetailCallback(context: Context) : GetOrderDetailsCallback(context) {
        override fun onOrderDetailRetrieved(orderDetail: OrderDetailResult.OrderDetail) {
            mutableState.setValue(ViewState.Loaded(orderDetail))
        }

        override fun onRequestError() {
            mutableState.setValue(ViewState.Error)
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Error : ViewState()

        class Loaded(val orderDetail: OrderDetailResult.OrderDetail) : ViewState()
    }
}
