/*
 * Wraps the fraud-check logging use case in a view model that passes on the shown cart's hash. The
 * provider builds that view model from an instance of the injected use-case provider.
 */
package accertifyviewmodel

import accertifydomain.AccertifyLogUseCase
import accertifydomain.AccertifyTracker
import accertifydomain.FingerprintSession
import androidx.lifecycle.ViewModel
import com.dornero.vpcore.schedulers.SchedulersProvider
import javax.inject.Provider

/** Hands the cart shown to the fraud check. */
class AccertifyViewModel(private val logUseCase: AccertifyLogUseCase) : ViewModel() {
    /**
     * Delegates straight to the use case, with no threading of its own.
     */
    fun logCart(cartHash: String) = logUseCase.logCart(cartHash)
}

class AccertifyViewModelProvider(
    private val logUseCase: Provider<AccertifyLogUseCase>,
    private val fingerprintSession: Provider<FingerprintSession>,
    private val tracker: Provider<AccertifyTracker>,
    private val dispatchers: Provider<SchedulersProvider.CoroutineDispatchers>,
) : Provider<AccertifyViewModel> {
    /**
     * Each call asks the use-case provider for an instance and wraps it in a new view model. Any
     * reuse across calls is up to the caller.
     */
    override fun get() = AccertifyViewModel(logUseCase.get())
}
