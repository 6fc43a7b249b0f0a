/*
 * Hosts the personalization permission dialog and starts, on first creation, the check that may
 * open it. inject() builds a PersonalizationDisplayPresenter by hand from a
 * PersonalizationConfigImpl and the app's schedulers, and assigns it to the @Inject field itself.
 * onCreate zips the config's observed count with a callable bound to the presenter. It subscribes
 * on the io scheduler, delivers on the main thread and hands the outcome to success and error
 * handlers that wrap the presenter. The subscription is kept in the presenter's
 * compositeDisposable, and onDestroy calls the presenter's dispose().
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.display

import com.garrinia.app.injection.ComponentProvider


import android.os.Bundle

import com.dornero.features.user.engagement.gdpr.personalization.presentation.permission.PersonalizationPermissionFragment
import com.dornero.vpcore.fragment.CoreFragment

import io.reactivex.MaybeSource
import io.reactivex.Maybe
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver

import javax.inject.Inject

import com.dornero.features.user.engagement.gdpr.personalization.data.PersonalizationConfigImpl
import com.garrinia.manager.CountryManager


class PersonalizationDisplayFragment : CoreFragment(), PersonalizationDisplayContract.View {

    @Inject
    lateinit var personalizationPresenter: PersonalizationDisplayPresenter

    override fun showPermissionFragment() {
        val fragmentTag = PersonalizationPermissionFragment.TAG
        // The tag lookup keeps a second dialog from being added while one is already attached, for
        // example after a repeated call.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            PersonalizationPermissionFragment()
                .show(childFragmentManager, fragmentTag)
        }
    }

    /**
     * Assigns the lateinit presenter here, so this must run before onCreate reads it; an earlier
     * read throws UninitializedPropertyAccessException.
     */
    override fun inject() {
        val componentBuilder = ComponentProvider.get()
        translationTool = componentBuilder.translationTool
        val applicationComponent = componentBuilder
        val personalizationConfig = PersonalizationConfigImpl(
            CountryManager
        )
        applicationComponent.getSchedulersProvider().schedulers().let { schedulers ->
            personalizationPresenter = PersonalizationDisplayPresenter(
                personalizationConfig,
                schedulers
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh creation. After a state restore the chain does not start again, and
        // the view is not bound to the presenter here.
        if (savedInstanceState == null) {
            personalizationPresenter.view = this
            val presenter = personalizationPresenter
            // Zips the stored config source with the presenter's callable source
            val sources = arrayOf<MaybeSource<*>>(
                presenter.personalizationConfig.observeCount(),
                Maybe.fromCallable(DisplayStateCallable(presenter))
            )
            // zipArray emits only when every source emits. If either Maybe completes empty,
            // neither consumer runs and only the empty action fires.
            val combined = Maybe.zipArray(Functions.toFunction(ZipBiFunction(ZipFunction.INSTANCE)), *sources)
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.mainThread())
            val observer = MaybeCallbackObserver(
                DisplaySuccessConsumer(DisplaySuccessHandler(presenter)),
                DisplayErrorConsumer(DisplayErrorHandler(presenter)),
                Functions.EMPTY_ACTION
            )
            combined.subscribe(observer)
            // Kept in compositeDisposable so that disposing that container cancels a chain still
            // in flight.
            presenter.compositeDisposable.add(observer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        personalizationPresenter.dispose()
    }
}
