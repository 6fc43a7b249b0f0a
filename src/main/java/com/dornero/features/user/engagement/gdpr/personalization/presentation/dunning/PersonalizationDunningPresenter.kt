/*
 * Drives the personalization dunning banner: whether to show it, what it says and what happens on
 * acceptance. The presenter holds the view, the config, the repository and the evaluator. The
 * classes after it are small RxJava adapters, each forwarding to a handler that reads or changes
 * the presenter's view. An evaluation maps the sheet count to a due flag that shows or hides the
 * banner, and an error also hides it. A completed acceptance clears the message and animates the
 * banner away; a failed one only clears the message.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning

import android.view.View
import com.dornero.features.user.engagement.gdpr.personalization.data.PersonalizationRepository
import com.dornero.features.user.engagement.gdpr.personalization.domain.PersonalizationConfig
import com.garrinia.R
import com.garrinia.app.LifecycleSubscriber
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.CartDataStore
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Retrofit
import timber.log.Timber

/**
 * The personalization dunning banner's presenter ([PersonalizationDunningFragment]): what it tracks with, the
 * evaluation of whether to show it, and the acceptance sent through [personalizationRepository].
 */
class PersonalizationDunningPresenter(
    val analyticsTracker: MixPanelManager,
    val schedulers: SchedulersProvider.RxJavaSchedulers,
    val subscriber: DunningEvaluatorSubscriber,
    val personalizationRepository: PersonalizationRepository,
    val personalizationConfig: PersonalizationConfig,
) : PersonalizationDunningContract.Presenter {

    /**
     * Null once dispose runs. The handlers reach the view only through view?, so they do nothing
     * after that.
     */
    var view: PersonalizationDunningContract.View? = null

    val compositeDisposable = CompositeDisposable()

    fun dispose() {
        compositeDisposable.clear()
        view = null
    }
}

/**
 * Decides, each time the app comes back, whether the banner is due: to a member who saw the permission sheet
 * ([PersonalizationConfig.getCount]) and has not enabled personalization.
 */
class DunningEvaluatorSubscriber(
    val cartDataStore: CartDataStore,
    val personalizationConfig: PersonalizationConfig,
) : LifecycleSubscriber {
    /**
     * A count of 0 means the sheet was never shown, so the banner is never due. A count of 2 with
     * personalization off gives true. Once personalization is enabled, the result is false
     * whatever the count.
     */
    fun evaluate(count: Int): Boolean = count > 0 && !personalizationConfig.isEnabled()

    override fun onBackground() = Unit

    /**
     * On returning to the foreground, the config is only told to refresh; nothing is evaluated
     * here.
     */
    override fun onForeground() = personalizationConfig.refresh()
}

class EvaluateFunction(private val evaluator: DunningEvaluatorSubscriber) {
    fun apply(count: Int): Boolean = evaluator.evaluate(count)
}

class EvaluateMapper(private val function: EvaluateFunction) : Function<Int, Boolean> {
    override fun apply(count: Int): Boolean = function.apply(count)
}

class EvaluationSuccessHandler(private val presenter: PersonalizationDunningPresenter) {
    fun handle(due: Boolean) {
        // A false result hides the banner, so a banner that is no longer due goes away.
        if (due) presenter.view?.showDunningPopin() else presenter.view?.hide()
    }
}

class EvaluationSuccessConsumer(private val id: Int, private val handler: EvaluationSuccessHandler) : Consumer<Boolean> {
    override fun accept(due: Boolean) = handler.handle(due)
}

class EvaluationErrorHandler(private val presenter: PersonalizationDunningPresenter) {
    fun handle(error: Throwable) {
        Timber.e(error, "Personalization dunning not evaluated")
        // A failed evaluation hides the banner rather than leaving it in its last state.
        presenter.view?.hide()
    }
}

class EvaluationErrorConsumer(private val id: Int, private val handler: EvaluationErrorHandler) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler.handle(error)
}

/** The acceptance was sent: the banner leaves. */
class AcceptCompleteAction(private val presenter: PersonalizationDunningPresenter) : Action {
    override fun run() {
        presenter.view?.clearMessage()
        presenter.view?.hideWithAnimation()
    }
}

class AcceptErrorHandler(private val presenter: PersonalizationDunningPresenter) {
    fun handle(error: Throwable) {
        Timber.e(error, "Personalization acceptance not sent")
        // Unlike the completed case, the banner is not hidden here.
        presenter.view?.clearMessage()
    }
}

class AcceptErrorConsumer(private val id: Int, private val handler: AcceptErrorHandler) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler.handle(error)
}

/** The banner's translated title and text: shown on it with its buttons and their actions. */
class DunningTranslationCallback(private val fragment: PersonalizationDunningFragment) : java.util.function.Consumer<Pair<String, String>> {
    override fun accept(texts: Pair<String, String>) {
        // Does nothing when the fragment has no banner view. Otherwise the banner is made visible
        // only once its texts and both actions are set.
        fragment.dunningView?.apply {
            setTexts(
                texts.first,
                texts.second,
                fragment.getString(R.string.mobile_gdpr_perso_perso_dunning_buttonok),
                fragment.getString(R.string.mobile_gdpr_perso_perso_dunning_buttonko),
            )
            setPositiveAction(PersonalizationDunningFragment.PositiveAction(fragment))
            setNegativeAction(PersonalizationDunningFragment.NegativeAction(fragment))
            visibility = View.VISIBLE
        }
    }
}

/**
 * Adapts the fragment's action to a click listener: any click runs it, whichever view was clicked.
 */
class PositiveClickListener(private val action: PersonalizationDunningFragment.PositiveAction) : View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }
}

class NegativeClickListener(private val action: PersonalizationDunningFragment.NegativeAction) : View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }
}

/** The app's Retrofit with its requests signed for the logged-in member. */
internal fun ApplicationComponent.signedRetrofit(): Retrofit = AuthenticationClientModule.withOkHttpClient(
    getRetrofit(),
    okHttpClient().newBuilder().addInterceptor(AuthenticationClientModule.createAuthInterceptor(memberValidationStore())).build(),
)
