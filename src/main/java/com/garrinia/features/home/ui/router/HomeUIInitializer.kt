/*
 * Hooks the home feature into the app at startup in three steps, in this order: activity-name
 * mappers, then deep-link mappers, then a login-status subscription. Every step reads the router
 * or the login session from global holders, so those must be ready when initialize runs. The
 * initializer reports ExtraLow priority to the initializer framework.
 */
package com.garrinia.features.home.ui.router

import android.annotation.SuppressLint
import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.home.ui.singlehome.oneday.OneDayActivityNameMapper
import com.garrinia.features.search.data.SearchHistory
import timber.log.Timber

/**
 * Registers the home UI activity-name and deep-link mappers on the router and clears the search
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
        // Each registration method fetches the router again through RouterProvider, so either one
        // can also be called on its own.
        with(RouterProvider.getRouter()) {
            addActivityNameMapper(HomeActivityNameMapper)
            addActivityNameMapper(OneDayActivityNameMapper)
        }
    }

    fun registerDeepLinks() {
        // Each mapper answers its own path ("lastcart", "home", "search", "operation",
        // "specialhome", "sousnav", "specialcatalog"). A new deep-link mapper only takes effect
        // once it is added here.
        with(RouterProvider.getRouter()) {
            addDeepLinkMapper(LastCartDeepLinkMapper)
            addDeepLinkMapper(HomeDeepLinkMapper)
            addDeepLinkMapper(SearchDeepLinkMapper)
            addDeepLinkMapper(OperationDeepLinkMapper)
            addDeepLinkMapper(SpecialHomeDeepLinkMapper)
            addDeepLinkMapper(SousNavDeepLinkMapper)
            addDeepLinkMapper(SpecialCatalogDeepLinkMapper)
        }
    }

    @SuppressLint("CheckResult", "RxLeakedSubscription")
    fun subscribeToAuthentication() {
        // Every emitted LoginStatus goes to onAuthenticationChanged, and stream errors are only
        // logged with Timber. The Disposable returned by subscribe is not kept, which is what the
        // suppressed lint checks refer to.
        ApplicationComponentHolder.component.loginSession.statusObservable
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
