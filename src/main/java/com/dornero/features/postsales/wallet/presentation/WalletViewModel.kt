/*
 * Holds the wallet screen's three streams, each a LiveData backed by a mutable one: the wallet's
 * load state, one-off delete results, and the refund send state. Requests run in a main-thread
 * scope owned by the view model and cancelled in onCleared. Each result, or any exception, becomes
 * a value on the matching stream. It also keeps the ids of the loaded methods, so a delete can
 * tell whether the list is now empty.
 */
package com.dornero.features.postsales.wallet.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.communication.di.ViewModelDependencyProvider
import com.dornero.features.postsales.wallet.data.model.IbanInfoRequest
import com.dornero.features.postsales.wallet.domain.WalletRepository
import com.dornero.features.postsales.wallet.domain.dto.M2mWallet
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

sealed class WalletState {
    object Loading : WalletState()
    class Loaded(val wallet: M2mWallet) : WalletState()
    object Error : WalletState()
}

sealed class WalletEvent {
    class Deleted(val paymentId: String, val isEmpty: Boolean) : WalletEvent()
    object DeleteError : WalletEvent()
}

sealed class RefundState {
    object Sending : RefundState()
    object Sent : RefundState()
    object Error : RefundState()
}

/**
 * The wallet screen's state: the member's payment methods, their deletion and the refund's bank
 * details, each sent to the stand-in through the repository.
 */
class WalletViewModel(
    private val repositoryProvider: Provider<WalletRepository>,
    dependencyProvider: ViewModelDependencyProvider
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the main dispatcher
     * lets results be assigned to LiveData.value, which must happen on the main thread.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + dependencyProvider.schedulers().coroutineDispatchers().mainDispatcher)

    var loadJob: Job? = null

    val mutableWalletState = MutableLiveData<WalletState>()
    val walletState: LiveData<WalletState> = mutableWalletState

    private val mutableWalletEvent = MutableLiveData<WalletEvent>()
    val walletEvent: LiveData<WalletEvent> = mutableWalletEvent

    private val mutableRefundState = MutableLiveData<RefundState>()
    val refundState: LiveData<RefundState> = mutableRefundState

    /**
     * A getter, so each use asks the provider again; whether calls share one repository depends on
     * that provider.
     */
    private val repository: WalletRepository get() = repositoryProvider.get()

    private var paymentIds = emptyList<String>()

    suspend fun loadWallet() {
        mutableWalletState.value = try {
            repository.getWallet().also { wallet -> paymentIds = wallet.paymentMethods.map { it.guid } }.let(WalletState::Loaded)
        } catch (e: Exception) {
            Timber.e(e)
            WalletState.Error
        }
    }

    fun deletePaymentMethod(paymentId: String) {
        coroutineScope.launch {
            mutableWalletEvent.value = try {
                repository.deletePaymentMethod(paymentId)
                // List minus drops only the first matching id, just as the adapter's remove does.
                // Example: ids [a, b]; deleting a leaves [b] and emits Deleted(a, false); deleting
                // b then emits Deleted(b, true).
                paymentIds = paymentIds - paymentId
                WalletEvent.Deleted(paymentId, paymentIds.isEmpty())
            } catch (e: Exception) {
                Timber.e(e)
                WalletEvent.DeleteError
            }
        }
    }

    fun sendBankDetails(request: IbanInfoRequest) {
        // Set before the coroutine starts, so the send button is disabled before the request
        // begins.
        mutableRefundState.value = RefundState.Sending
        coroutineScope.launch {
            mutableRefundState.value = try {
                repository.sendBankDetails(request)
                RefundState.Sent
            } catch (e: Exception) {
                Timber.e(e)
                RefundState.Error
            }
        }
    }

    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }
}

class WalletViewModelFactory(
    private val repositoryProvider: Provider<WalletRepository>,
    private val dependencyProvider: ViewModelDependencyProvider
) : Provider<WalletViewModel> {
    override fun get() = WalletViewModel(repositoryProvider, dependencyProvider)
}
