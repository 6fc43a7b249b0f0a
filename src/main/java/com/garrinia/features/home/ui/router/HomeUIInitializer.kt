package com.garrinia.features.home.ui.router

import android.annotation.SuppressLint
import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.dornero.vpcore.route.Router2
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.home.ui.singlehome.oneday.OneDayActivityNameMapper
import com.garrinia.features.search.data.SearchHistory
import timber.log.Timber

/**
 * Registers the home UI activity-name and deep-link mappers on Router2 and clears the search
 * history whenever the user logs out.
 */
class HomeUIInitializer : BaseInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        registerActivities()
        registerDeepLinks()
        subscribeToAuthentication()
    }

    fun registerActivities() {
        with(Router2.getRouter()) {
            registerActivityNameMapper(HomeActivityNameMapper)
            registerActivityNameMapper(OneDayActivityNameMapper)
        }
    }

    fun registerDeepLinks() {
        with(Router2.getRouter()) {
            registerDeepLinkMapper(LastCartDeepLinkMapper)
            registerDeepLinkMapper(HomeDeepLinkMapper)
            registerDeepLinkMapper(SearchDeepLinkMapper)
            registerDeepLinkMapper(OperationDeepLinkMapper)
            registerDeepLinkMapper(SpecialHomeDeepLinkMapper)
            registerDeepLinkMapper(SousNavDeepLinkMapper)
            registerDeepLinkMapper(SpecialCatalogDeepLinkMapper)
        }
    }

    @SuppressLint("CheckResult", "RxLeakedSubscription")
    fun subscribeToAuthentication() {
        // The returned Disposable is discarded, so this subscription is never disposed here. In Rx
        // an error ends the stream, so after a logged error no further login changes reach
        // onAuthenticationChanged.
        ApplicationComponentHolder.getComponent().authenticationManager().loginStatusUpdates()
            .subscribe(this::onAuthenticationChanged) {
                Timber.e(it)
            }
    }

    fun onAuthenticationChanged(loginStatus: LoginStatus) {
        // The search history belongs to the logged-in user, so it is cleared on logout
        if (loginStatus is LoginStatus.LoggedOut) {
            SearchHistory.clearHistory()
        }
    }
}
