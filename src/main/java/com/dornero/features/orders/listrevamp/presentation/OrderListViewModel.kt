package com.dornero.features.orders.listrevamp.presentation

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.dornero.features.orders.listrevamp.data.remote.OrderDetailsLegacyRemote
import com.dornero.features.orders.listrevamp.data.repository.OrdersRepository
import com.dornero.features.orders.listrevamp.domain.dto.Order
import com.dornero.vpcore.schedulers.SchedulersProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The member's orders, loaded page by page from [repository] as the list shows them, and where a
 * click on an order leads.
 */
class OrderListViewModel(
    private val repository: OrdersRepository,
    val analytics: OrderListAnalytics,
    dispatchers: SchedulersProvider.CoroutineDispatchers,
    private val legacyRemote: OrderDetailsLegacyRemote,
) : ViewModel() {

    /**
     * The legacy details of the order last opened that is not revamped, until the list has opened them
     * (LegacyOrderDetailsObserver); null once handled.
     */
    val legacyDetails = MutableLiveData<OrderDetailsScreenState?>()

    /**
     * The bytes of a voucher PDF to save where the member picks (SaveVoucherObserver).
     */
    val saveVoucherEvents = MutableLiveData<ByteArray>()

    /**
     * A saved PDF to open in the device's viewer (OpenPdfObserver).
     */
    val openPdfEvents = MutableLiveData<Uri>()

    /**
     * Collects the orders into the list; null until [load] runs.
     */
    var job: Job? = null
        private set

    private val _orders = mutableStateOf<List<Order>>(emptyList())
    val orders: State<List<Order>> = _orders

    private val _loadState = mutableStateOf<LoadState>(LoadState.Loading)

    /**
     * The state of the first page: loading, failed, or loaded (possibly empty).
     */
    val loadState: State<LoadState> = _loadState

    private val differ = AsyncPagingDataDiffer(
        diffCallback = OrderDiff,
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = refresh()
            override fun onRemoved(position: Int, count: Int) = refresh()
            override fun onMoved(fromPosition: Int, toPosition: Int) = refresh()
            override fun onChanged(position: Int, count: Int, payload: Any?) = refresh()
        },
        mainDispatcher = dispatchers.main(),
        workerDispatcher = dispatchers.defaultDispatcher(),
    )

    init {
        differ.addLoadStateListener { states: CombinedLoadStates -> _loadState.value = states.refresh }
    }

    private fun refresh() {
        _orders.value = differ.snapshot().items
    }

    fun load() {
        if (job != null) return
        job = viewModelScope.launch {
            repository.getOrders().collectLatest { differ.submitData(it) }
        }
    }

    /**
     * Tells the pager the order at [index] is shown, so that the next page loads near the end.
     */
    fun onOrderShown(index: Int) {
        if (index < differ.itemCount) differ.getItem(index)
    }

    fun retry() = differ.retry()

    /**
     * Where an order opens: a marketplace order its marketplace details screen, an order with the
     * revamped details its details screen; any other order's legacy details are fetched into
     * [legacyDetails] (null: nothing to open yet).
     */
    fun navigationFor(order: Order): Navigation? = when {
        order.type == MARKETPLACE_ORDER_TYPE -> Navigation.MarketPlaceNavigation(order.orderId, order.soldBy)
        order.isDetailsRevampEnabled -> Navigation.RevampNavigation(order.orderId, order.type)
        else -> {
            loadLegacyDetails(order)
            null
        }
    }

    private fun loadLegacyDetails(order: Order) {
        viewModelScope.launch {
            val response = legacyRemote.fetchOrderDetails(order.orderId, order.type)
            legacyDetails.value = response?.let { OrderDetailsScreenState.Success(it.params, order.type) } ?: OrderDetailsScreenState.Error
        }
    }

    private companion object {
        /** The order type the backend gives marketplace orders (its details path reads it too). */
        const val MARKETPLACE_ORDER_TYPE = "MarketplaceMobile"
    }

    private object OrderDiff : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Order, newItem: Order) = oldItem == newItem
    }

}
