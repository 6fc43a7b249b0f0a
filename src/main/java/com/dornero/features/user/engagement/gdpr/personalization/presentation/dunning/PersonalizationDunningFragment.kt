/*
 * Shows the dunning popin and, from its positive button, posts PersonalizationBody(true) to the
 * server. inject() wires everything by hand: it builds a DunningEvaluatorSubscriber from a cart
 * data store and a config, registers it with AppLifecycleObserver under a fixed key, and creates
 * the PersonalizationService from the signed Retrofit client. onViewCreated binds the sheet,
 * refreshes the config and maps its observed count through the evaluator, with results going to
 * handlers that wrap the presenter. The nested PositiveAction and NegativeAction are the button
 * callbacks. All subscriptions go into the presenter's compositeDisposable, and onDestroyView
 * calls dispose() and drops the view reference.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning

import com.garrinia.app.injection.ComponentProvider

import com.garrinia.R

import android.os.Bundle
import android.view.View

import com.dornero.features.user.engagement.gdpr.personalization.data.remote.PersonalizationService
import com.dornero.vpcore.fragment.CoreFragment
import com.garrinia.ws.requestbodies.PersonalizationBody

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import com.garrinia.app.AppLifecycleObserver

import com.garrinia.dialogs.LoadingDialog

import com.dornero.features.user.engagement.gdpr.personalization.data.PersonalizationConfigImpl
import com.garrinia.datasource.CartDao
import com.garrinia.datasource.CartDataStore
import com.garrinia.datasource.CartDetailDao
import com.garrinia.manager.CountryManager

import com.dornero.features.user.engagement.gdpr.personalization.data.PersonalizationRepository



import com.garrinia.analytics.AnalyticsTracker as EventTracking

class PersonalizationDunningFragment : CoreFragment(R.layout.fragment_personalization_dunning), PersonalizationDunningContract.View {
    companion object {
        const val DEFAULT_STATE = 0
    }

    @Inject
    lateinit var personalizationDunningPresenter: PersonalizationDunningPresenter

    /**
     * Nullable because it is bound in onViewCreated and cleared in onDestroyView. The methods that
     * touch it check for null, so outside that window they do nothing.
     */
    var dunningView: PersonalizationDunningView? = null

    override fun showDunningPopin() {
        // Requests the title and text resources through translate, with DunningTranslationCallback
        // holding this fragment to receive them. Nothing is requested once the view is gone.
        if (dunningView != null) {
            translate(
                R.string.mobile_gdpr_perso_perso_dunning_title,
                R.string.mobile_gdpr_perso_perso_dunning_text,
                DunningTranslationCallback(this)
            )
        }
    }

    /**
     * Slides the sheet down by its own height over 250 ms, then hide() runs as the end action. For
     * example, a 600 px tall sheet ends at translationY 600 before being set GONE.
     */
    override fun hideWithAnimation() {
        dunningView?.run {
            animate()
                .setDuration(250)
                .translationY(height.toFloat())
                .withEndAction(::hide)
                .start()
        }
    }

    /**
     * Hides the sheet at once; hideWithAnimation also uses it as its end action.
     */
    override fun hide() {
        dunningView?.run {
            visibility = View.GONE
        }
    }


    override fun clearMessage() {
        LoadingDialog.hide()
    }

    /**
     * Drives the shared LoadingDialog, not the sheet. requireContext throws if the fragment is not
     * attached.
     */
    override fun showMessage() {
        LoadingDialog.show(requireContext())
    }

    /**
     * onViewCreated and the click actions read the lateinit presenter, so this must have run
     * first.
     */
    override fun inject() {
        val componentBuilder = ComponentProvider.get()
        translationTool = componentBuilder.translationTool
        val analyticsTracker = componentBuilder.mixPanelManager()
        val applicationComponent = componentBuilder
        val schedulers = applicationComponent.getSchedulersProvider().schedulers()

        val cartDataStore = CartDataStore(CartDao(), CartDetailDao())
        val personalizationConfig = PersonalizationConfigImpl(
            CountryManager
        )
        val dunningEvaluator = DunningEvaluatorSubscriber(
            cartDataStore,
            personalizationConfig
        )
        // The same evaluator instance is registered under a fixed string key and also passed to
        // the presenter, which exposes it as subscriber.
        AppLifecycleObserver.registerSubscriber("TAG_MKP_GDPR_PERSO_DUNNING_EVALUATOR", dunningEvaluator)

        val service = componentBuilder
            .signedRetrofit()
            .create(PersonalizationService::class.java)

        personalizationDunningPresenter = PersonalizationDunningPresenter(
            analyticsTracker,
            schedulers,
            dunningEvaluator,
            PersonalizationRepository(service),
            PersonalizationConfigImpl(CountryManager)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        personalizationDunningPresenter.dispose()
        dunningView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dunningView = view.findViewById(R.id.personalization_view)
        // Bound before any button can fire. PositiveAction and NegativeAction reach the sheet
        // through presenter.view and skip the call when it is null.
        personalizationDunningPresenter.view = this
        val presenter = personalizationDunningPresenter
        val evaluator = presenter.subscriber
        // Refreshes the stored config, then maps its value through the dunning evaluator
        evaluator.personalizationConfig.refresh()
        // observeCount is a Maybe: if it completes empty, the map never runs and only the empty
        // action fires, and an error goes to EvaluationErrorConsumer. Work runs on io and results
        // arrive on the main thread, so consumers may touch views.
        val evaluation = MaybeMap(
            evaluator.personalizationConfig.observeCount(),
            EvaluateMapper(EvaluateFunction(evaluator))
        )
            .subscribeOn(presenter.schedulers.io())
            .observeOn(presenter.schedulers.mainThread())
        val observer = MaybeCallbackObserver(
            EvaluationSuccessConsumer(0, EvaluationSuccessHandler(presenter)),
            EvaluationErrorConsumer(0, EvaluationErrorHandler(presenter)),
            Functions.EMPTY_ACTION
        )
        evaluation.subscribe(observer)
        // Kept in compositeDisposable so the chain is cancelled when that container is disposed.
        observer.addTo(presenter.compositeDisposable)
    }

    /**
     * Positive-button callback. It logs the click, shows the loading dialog, then posts
     * PersonalizationBody(true) through the repository's service. Completion goes to
     * AcceptCompleteAction and failure to AcceptErrorConsumer, both wrapping the presenter.
     */
    class PositiveAction(private val fragment: PersonalizationDunningFragment) : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
            // Reads the lateinit presenter at click time, so inject() must have run by then.
            fragment.personalizationDunningPresenter.let { presenter ->
                EventTracking.trackEvent(presenter.analyticsTracker, "Click", "Boost Perso OK", "Click Name")
                // Shown before the request starts; nothing in this method hides it again.
                presenter.view?.showMessage()
                val acceptance = presenter.personalizationRepository.service
                    .acceptPersoPopin(PersonalizationBody(true))
                    .subscribeOn(presenter.schedulers.io())
                    .observeOn(presenter.schedulers.mainThread())
                val observer = CallbackCompletableObserver(
                    AcceptErrorConsumer(0, AcceptErrorHandler(presenter)),
                    AcceptCompleteAction(presenter)
                )
                // Retrofit's Completable is cold, so the request is sent only here, on subscribe.
                acceptance.subscribe(observer)
                observer.addTo(presenter.compositeDisposable)
            }
        }
    }

    /**
     * Negative-button callback: it logs the click and slides the sheet away without any network
     * call.
     */
    class NegativeAction(private val fragment: PersonalizationDunningFragment) : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
            fragment.personalizationDunningPresenter.let { presenter ->
                EventTracking.trackEvent(presenter.analyticsTracker, "Click", "Boost Perso KO", "Click Name")
                presenter.view?.hideWithAnimation()
            }
        }
    }
}
