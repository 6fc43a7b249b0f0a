package accertifydomain

import com.garrinia.app.injection.ApplicationComponent
import javax.inject.Provider
import timber.log.Timber

// Stand-ins of the fraud-check SDK (Accertify): no such SDK is on the class path, so nothing is sent.

class AccertifyLogUseCase {
    fun logCart(cartHash: String) {
        Timber.d("fraud check: cart %s (no SDK, nothing sent)", cartHash)
    }
}

class FingerprintSession

class AccertifyTracker

class AccertifyLogUseCaseProvider(private val config: Provider<String?>) : Provider<AccertifyLogUseCase> {
    override fun get() = AccertifyLogUseCase()
}

class FingerprintSessionProvider(private val service: Provider<String?>) : Provider<FingerprintSession> {
    override fun get() = FingerprintSession()
}

class AccertifyTrackerProvider(private val tracking: Provider<ApplicationComponent>) : Provider<AccertifyTracker> {
    override fun get() = AccertifyTracker()
}
