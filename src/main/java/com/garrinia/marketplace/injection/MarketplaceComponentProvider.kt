/*
 * Builds the marketplace Dagger component lazily on top of the member component, and throws it
 * away when the login session reports a logout. getComponent is the way in: the first call, and
 * the first call after a logout, builds a fresh component and starts listening to login status.
 * requireComponent adds a non-null guarantee for callers. The component and the subscription are
 * shared singleton state and are cleared together in onLoggedOut, so the next access starts from
 * scratch.
 */
package com.garrinia.marketplace.injection

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.authentication.LoginStatus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import timber.log.Timber

object MarketplaceComponentProvider {
    @JvmField
    var component: MarketplaceComponent? = null
    private var authDisposable: Disposable? = null

    fun createComponent(): MarketplaceComponent {
        return DaggerMarketplaceComponent.builder()
            .memberComponent(MemberInitializer.component())
            .marketplaceModule(MarketplaceModule)
            .build()
    }

    fun getComponent(): MarketplaceComponent? {
        if (!isComponentCreated()) {
            component = createComponent()
            // Each new component gets its own listener, because the previous listener disposed
            // itself when it cleared the old component.
            subscribeToAuthChanges()
        }
        return component
    }

    @JvmStatic
    fun requireComponent(): MarketplaceComponent {
        return getComponent() ?: throw IllegalStateException("We shouldn't access marketplace component when user is logged out")
    }

    fun isComponentCreated(): Boolean {
        return component != null
    }

    // Drops the component as soon as the user logs out.
    fun subscribeToAuthChanges() {
        val authenticationComponent = ApplicationComponentHolder.component
            .loginSession
        authDisposable = authenticationComponent.statusObservable
            .filter(Predicate { loginStatus -> isLoggedOutEvent(loginStatus) })
            .subscribe(Consumer<LoginStatus> { loginStatus ->
                onLoggedOut(
                    loginStatus
                )
            }) { throwable -> Timber.e(throwable) }
    }

    private fun isLoggedOutEvent(loginStatus: LoginStatus): Boolean {
        return loginStatus is LoginStatus.LoggedOut
    }

    private fun onLoggedOut(loginStatus: LoginStatus) {
        // Disposing here means each subscription fires for one logout only; the next component
        // built makes a new one.
        authDisposable!!.dispose()
        authDisposable = null
        component = null
    }
}
