/*
 * Decides whether to show the personalization permission sheet, from whether the member enabled
 * personalization and how many times the sheet was shown. The presenter holds the config and the
 * attached view. The classes after it wrap parts of that decision as RxJava types: a callable
 * reading the enabled flag, a bi-function combining the count and the flag, and consumers for the
 * result and for errors. Each reaches back through the presenter to its config and view.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.display

import com.dornero.features.user.engagement.gdpr.personalization.domain.PersonalizationConfig
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.Callable

/**
 * Decides whether the personalization permission sheet is shown ([PersonalizationDisplayFragment]): while the
 * member has not enabled personalization and the sheet has not been shown yet; a showing is recorded.
 */
class PersonalizationDisplayPresenter(
    val personalizationConfig: PersonalizationConfig,
    val schedulers: SchedulersProvider.RxJavaSchedulers,
) : PersonalizationDisplayContract.Presenter {

    /**
     * Null while detached. The success handler reaches it only through view?, so a result arriving
     * then changes no screen.
     */
    var view: PersonalizationDisplayContract.View? = null

    val compositeDisposable = CompositeDisposable()

    override fun attachView(view: PersonalizationDisplayContract.View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() = dispose()

    /**
     * clear disposes the pending subscriptions but leaves the container usable for new ones.
     */
    fun dispose() {
        compositeDisposable.clear()
        view = null
    }
}

/** Whether the member enabled personalization. */
class DisplayStateCallable(private val presenter: PersonalizationDisplayPresenter) : Callable<Boolean> {
    override fun call(): Boolean = presenter.personalizationConfig.isEnabled()
}

/** The rule: shown while not enabled and shown fewer than [MAX_DISPLAYS] times. */
class ZipFunction private constructor() {
    /**
     * With a count of 0 and personalization not enabled, the sheet is shown; with a count of 1, or
     * once enabled, it is not.
     */
    fun apply(count: Int, enabled: Boolean): Boolean = !enabled && count < MAX_DISPLAYS

    companion object {
        const val MAX_DISPLAYS = 1

        @JvmField
        val INSTANCE = ZipFunction()
    }
}

class ZipBiFunction(private val function: ZipFunction) : BiFunction<Int, Boolean, Boolean> {
    override fun apply(count: Int, enabled: Boolean): Boolean = function.apply(count, enabled)
}

/**
 * The showing is saved before the view is asked to show the sheet. It is saved even when no view
 * is attached at that moment.
 */
class DisplaySuccessHandler(private val presenter: PersonalizationDisplayPresenter) {
    fun handle(display: Boolean) {
        if (display) {
            presenter.personalizationConfig.save()
            presenter.view?.showPermissionFragment()
        }
    }
}

class DisplaySuccessConsumer(private val handler: DisplaySuccessHandler) : Consumer<Boolean> {
    override fun accept(display: Boolean) = handler.handle(display)
}

class DisplayErrorHandler(private val presenter: PersonalizationDisplayPresenter) {
    fun handle(error: Throwable) {
        // Logs the error together with whatever view is attached at that time, which may be null.
        Timber.e(error, "Personalization display state not read for %s", presenter.view)
    }
}

class DisplayErrorConsumer(private val handler: DisplayErrorHandler) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler.handle(error)
}
