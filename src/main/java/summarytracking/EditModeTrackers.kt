package summarytracking

import com.garrinia.app.injection.ApplicationComponent
import javax.inject.Provider
import timber.log.Timber

/** Tells the analytics the member began editing the cart (logged: no analytics is uploaded). */
class EditModeTracker {
    fun trackEditModeEnabled() {
        Timber.d("cart summary: edit mode on")
    }
}

/** Tells the analytics the member stopped editing the cart. */
class EditModeExitTracker {
    fun trackEditModeDisabled() {
        Timber.d("cart summary: edit mode off")
    }
}

class EditModeTrackerFactory(private val tracker: Provider<ApplicationComponent>) : Provider<EditModeTracker> {
    override fun get() = EditModeTracker()
}

class EditModeExitTrackerFactory(private val tracker: Provider<ApplicationComponent>) : Provider<EditModeExitTracker> {
    override fun get() = EditModeExitTracker()
}
