package com.dornero.features.orders.detailrevamp.presentation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.orders.detailrevamp.data.remote.OrderDetailsService
import com.dornero.router.features.postsales.orders.OrderDetailsArgs
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.logger.ErrorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The details of the order [args] names, loaded from [service] as the screen opens, and the
 * documents of the order (invoice) the member downloads from it.
 */
class OrderDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val args: OrderDetailsArgs,
    private val service: OrderDetailsService,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
    private val cacheDirectory: File,
) : ViewModel() {

    private val _state = mutableStateOf<OrderDetailsState>(OrderDetailsState.Loading)
    val state: State<OrderDetailsState> = _state

    /**
     * A downloaded document to save where the member picks (PdfDownloadObserver).
     */
    val pdfDownloadState = MutableLiveData<PdfDownloadState>()

    /**
     * The load of the details; null until [load] runs.
     */
    var orderDetailsJob: Job? = null
        private set

    /**
     * The last document download; null until one is asked for.
     */
    var pdfDownloadJob: Job? = null
        private set

    init {
        load()
    }

    /**
     * Loads (again, after an error) the order's details.
     */
    fun load() {
        _state.value = OrderDetailsState.Loading
        orderDetailsJob = viewModelScope.launch {
            _state.value = try {
                OrderDetailsState.FetchSuccess(service.getOrderDetails(args.orderId, args.orderType))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                OrderDetailsState.Error
            }
        }
    }

    /**
     * Downloads the order's invoice, handed on as [PdfDownloadState.Success].
     */
    fun downloadInvoice() {
        pdfDownloadJob = viewModelScope.launch {
            try {
                val body = service.getInvoice(args.orderId)
                pdfDownloadState.value = PdfDownloadState.Success(body, "invoice_${args.orderId}.pdf")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Writes a downloaded document to a file of the cache, where it waits until the member picked
     * where to save it.
     */
    suspend fun writeTempFile(download: PdfDownloadState.Success): File? = withContext(dispatchers.io()) {
        download.data?.use { body ->
            File(cacheDirectory, download.filename).apply { writeBytes(body.bytes()) }
        }
    }
}
