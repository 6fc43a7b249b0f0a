package com.dornero.features.user.engagement.gdpr.personalization.presentation.display

import com.garrinia.app.injection.ComponentProvider

import persodisplay.DisplayErrorConsumer
import persodisplay.DisplayErrorHandler
import persodisplay.DisplayStateCallable
import persodisplay.DisplaySuccessConsumer
import persodisplay.DisplaySuccessHandler
import persodisplay.ZipBiFunction
import persodisplay.ZipFunction

import android.os.Bundle

import com.dornero.features.user.engagement.gdpr.personalization.presentation.permission.PersonalizationPermissionFragment
import com.dornero.vpcore.fragment.CoreFragment

import io.reactivex.MaybeSource
import io.reactivex.internal.operators.maybe.b_2
import io.reactivex.internal.operators.maybe.j_2
import io.reactivex.internal.operators.maybe.u_2

import javax.inject.Inject

import persoconfig.PersonalizationConfigImpl

import rxfunctions.FunctionAdapters

class PersonalizationDisplayFragment : CoreFragment(), PersonalizationDisplayContract.View {

    @Inject
    lateinit var personalizationPresenter: PersonalizationDisplayPresenter

    override fun showPermissionFragment() {
        val fragmentTag = PersonalizationPermissionFragment.TAG
        // The tag lookup keeps repeat calls from stacking a second dialog, including when a
        // restored one is already attached.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            PersonalizationPermissionFragment()
                .show(childFragmentManager, fragmentTag)
        }
    }

    /**
     * personalizationPresenter is lateinit, so onCreate and onDestroy throw if this has not
     * assigned it first.
     */
    override fun inject() {
        val componentBuilder = ComponentProvider.component()
        translationTool = componentBuilder.translationTool
        val applicationComponent = componentBuilder.applicationComponent
        val personalizationConfig = PersonalizationConfigImpl(
            applicationComponent.personalizationStore()
        )
        applicationComponent.schedulers().let { schedulers ->
            personalizationPresenter = PersonalizationDisplayPresenter(
                personalizationConfig,
                schedulers
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, so a recreated fragment never re-subscribes or
        // re-assigns the view.
        if (savedInstanceState == null) {
            personalizationPresenter.view = this
            val presenter = personalizationPresenter
            // Zips the stored config source with the presenter's callable source
            val sources = arrayOf<MaybeSource<*>>(
                presenter.personalizationConfig.observeCount(),
                j_2(DisplayStateCallable(presenter))
            )
            val combined = u_2(FunctionAdapters.ArrayBiFunction(ZipBiFunction(ZipFunction.INSTANCE)), sources)
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.mainThread())
            val observer = b_2(
                DisplaySuccessConsumer(DisplaySuccessHandler(presenter)),
                DisplayErrorConsumer(DisplayErrorHandler(presenter))
            )
            combined.subscribe(observer)
            // The observer is kept in the presenter's composite along with the presenter's other
            // subscriptions.
            presenter.compositeDisposable.add(observer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including after recreations where onCreate subscribed
        // nothing.
        personalizationPresenter.dispose()
    }
}
