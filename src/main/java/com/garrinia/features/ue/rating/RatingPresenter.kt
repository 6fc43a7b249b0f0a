/*
 * Decides whether the rating sheet should appear and sends the user's answer. loadEligibility
 * reads a stored flag on the io scheduler and asks RatingSender only when that flag is set. On the
 * main thread it then tells the view to show the sheet if the answer is true. updateStatus sends
 * the chosen status while a loading indicator is visible, and both chains are kept in
 * subscriptions.
 */
package com.garrinia.features.ue.rating

import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.features.base.mvp.BasePresenter
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.manager.UserPreferences
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RatingPresenter(
    val ratingSender: RatingSender
) : BasePresenter<RatingContract.View>(), RatingContract.Presenter<RatingContract.View> {

    private fun fetchEligibility(): Boolean {
        return UserPreferences.shouldDisplayRating()
    }

    /**
     * A false local flag short-circuits to false without a network call.
     */
    private fun resolveEligibility(isEligible: Boolean): SingleSource<Boolean> {
        return if (isEligible) {
            ratingSender.observeEligibility()
        } else {
            Single.just(false)
        }
    }

    private fun resetEligibility() {
        UserPreferences.setShouldDisplayRating(false)
    }

    private fun showLoadingIndicator(disposable: Disposable) {
        LoadingIndicator.show(requireView().viewContext)
    }

    override fun loadEligibility() {
        // doFinally clears the stored flag on success, error or disposal, so each setting of the
        // flag allows at most one eligibility check.
        Single.fromCallable(::fetchEligibility)
                .flatMap(::resolveEligibility)
                .doFinally(::resetEligibility)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onEligibilityLoaded, ::onGetEligibilityError)
                .addToComposite(subscriptions)
    }

    fun requireView(): RatingContract.View {
        // Throws when no view is attached, because null cannot be cast to the non-null type.
        return view as RatingContract.View
    }

    fun onEligibilityLoaded(isEligible: Boolean) {
        if (isEligible) {
            MixpanelTracker.MixpanelEvent2.pageView("Banner Notation App").send(requireView().viewContext)
            requireView().showSheet()
        }
    }

    fun onGetEligibilityError(t: Throwable) {
        Timber.e(t)
    }

    override fun updateStatus(ratingStatus: Int) {
        // doOnSubscribe runs on the subscribing thread, so the indicator appears before the
        // request starts. doFinally hides it on completion, error or disposal.
        ratingSender.updateStatus(ratingStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(::showLoadingIndicator)
                .doFinally(LoadingIndicator::hide)
                .subscribe(::onUpdateStatusSuccess, ::onUpdateStatusError)
                .addToComposite(subscriptions)
    }

    fun onUpdateStatusSuccess() {
    }

    fun onUpdateStatusError(t: Throwable) {
        Timber.e(t)
    }
}
