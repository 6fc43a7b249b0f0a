/*
 * Screen that shows a loading indicator while it exchanges the URL from its route parameter for a
 * secured one, then starts SecuredWebViewActivity with the result and closes itself. On failure it
 * shows an error dialog and closes once the user dismisses it or the error is unknown.
 * Dependencies are injected before the base class is created, and the request starts once setup is
 * done.
 */
package com.garrinia.features.operation.secure

import android.os.Bundle
import com.dornero.router.features.operation.secure.PreSecuredWebViewParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.utils.kotlinx.android.app.setUpActivity
import com.garrinia.core.utils.kotlinx.rx.bindToLifecycle
import com.garrinia.features.base.BaseActivity
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.features.operation.secure.di.DaggerPreSecuredWebViewActivityComponent
import com.garrinia.features.shared.LoadingIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PreSecuredWebViewActivity : BaseActivity() {

    @Inject
    lateinit var securedUrlGetter: SecuredUrlGetter

    @Inject
    lateinit var generalErrorDialogHandler: LaunchErrorHandler

    /**
     * Read lazily on first use in requestSecuredUrl. The cast throws if the route parameter is of
     * another type.
     */
    private val securedUrl: String by lazy {
        (RouteBundles.getParameter(intent) as PreSecuredWebViewParameter).securedUrl
    }

    private fun injectDependencies() {
        DaggerPreSecuredWebViewActivityComponent
            .builder()
            .coreComponent(MemberInitializer.component())
            .inject(this)
    }

    private fun requestSecuredUrl() {
        LoadingIndicator.show(this)
        // The call runs on the io scheduler and the result is handled on the main thread. The
        // subscription is bound to the activity lifecycle.
        securedUrlGetter.getSecuredUrl(securedUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { securedUrlResponse -> openSecuredUrl(securedUrlResponse) },
                { throwable -> showError(throwable) }
            )
            .bindToLifecycle(lifecycle)
    }

    private fun showError(throwable: Throwable) {
        LoadingIndicator.hide()
        generalErrorDialogHandler
            .setOnUnknownError { finish() }
            .setOnCancel { finish() }
            .handleError(this, throwable)
    }

    private fun openSecuredUrl(response: SecuredUrlResponse?) {
        LoadingIndicator.hide()
        // If the response or its data is null, nothing is started, but the activity still finishes
        // below.
        response?.data?.let {
            startActivity(SecuredWebViewActivity.createIntent(this, it.securedUrl))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are set before any
        // base-class setup runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setUpActivity(this)
        requestSecuredUrl()
    }
}
