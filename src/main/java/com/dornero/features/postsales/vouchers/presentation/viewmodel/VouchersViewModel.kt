/*
 * Holds the page state as LiveData that starts at Loading and moves to the mapped result. Results
 * arrive through toState, then onVouchersState or onVouchersError, which are called by the
 * consumers the activity subscribes with. Subscriptions added by the activity are disposed when
 * the view model is cleared. The click methods forward a fixed click name and the section flags to
 * the tracker.
 */
package com.dornero.features.postsales.vouchers.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.vouchers.data.model.VouchersData
import com.dornero.features.postsales.vouchers.data.repository.VouchersRepository
import com.dornero.features.postsales.vouchers.mapper.VouchersMapper
import com.dornero.features.postsales.vouchers.presentation.VouchersState
import com.dornero.features.postsales.vouchers.tracking.VouchersTracker
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The vouchers page's state (loading until the screen's load ends) and its click tracking. The
 * screen runs the load itself (VouchersActivity.onCreate) on [subscribeScheduler], its results
 * handed back on [observeScheduler]; the subscriptions it adds end with this view model.
 */
class VouchersViewModel(
    val vouchersRepository: VouchersRepository,
    private val mapper: VouchersMapper,
    private val tracker: VouchersTracker,
    schedulers: SchedulersProvider,
) : ViewModel() {

    /**
     * The load's upstream work runs on the io scheduler, away from the main thread.
     */
    val subscribeScheduler: Scheduler = schedulers.schedulers().io()
    /**
     * Results must come back on the main thread, because MutableLiveData's value setter throws
     * when it is called from any other thread.
     */
    val observeScheduler: Scheduler = schedulers.schedulers().mainThread()

    /**
     * Collects the activity's subscriptions so that onCleared can end them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starting at Loading means the first observer shows the progress bar before any result has
     * arrived.
     */
    private val mutableVouchersState = MutableLiveData<VouchersState>(VouchersState.Loading)
    internal val vouchersState: LiveData<VouchersState> = mutableVouchersState

    /**
     * Once the view model is cleared, the CompositeDisposable is disposed, so a disposable added
     * afterwards is disposed at once.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The mapper turns data with no voucher, no expired voucher and no promotion into Empty; any
     * other data becomes Success.
     */
    internal fun toState(data: VouchersData): VouchersState = mapper.map(data)

    /** The page is tracked as viewed once its content (or its empty state) is shown. */
    internal fun onVouchersState(state: VouchersState) {
        // The state is set before the page view is tracked, so the page is already shown when the
        // event fires.
        mutableVouchersState.value = state
        // For Empty, data is null and both flags are false. Example: promotions [p], vouchers [],
        // expired [e] gives promos true and vouchers true.
        val data = (state as? VouchersState.Success)?.data
        tracker.trackPageView(
            isPromosSectionShown = data?.promotions?.isNotEmpty() == true,
            isVouchersSectionShown = data != null && (data.vouchers.isNotEmpty() || data.expiredVouchers.isNotEmpty()),
        )
    }

    /**
     * The mapper logs the failure and returns Error, and no page view is tracked on this path.
     */
    internal fun onVouchersError(error: Throwable) {
        mutableVouchersState.value = mapper.map(error)
    }

    /**
     * The flags come from the caller, so the event reports what the activity last recorded as
     * shown.
     */
    fun onPromoClicked(isPromosSectionShown: Boolean, isVouchersSectionShown: Boolean) {
        tracker.trackClick("Promotion", isPromosSectionShown, isVouchersSectionShown)
    }

    fun onShopClicked(isPromosSectionShown: Boolean, isVouchersSectionShown: Boolean) {
        tracker.trackClick("Shop", isPromosSectionShown, isVouchersSectionShown)
    }

    fun onMgmBannerClicked(isPromosSectionShown: Boolean, isVouchersSectionShown: Boolean) {
        tracker.trackClick("Sponsorship Banner", isPromosSectionShown, isVouchersSectionShown)
    }

    fun onBackClicked(isPromosSectionShown: Boolean, isVouchersSectionShown: Boolean) {
        tracker.trackClick("Back", isPromosSectionShown, isVouchersSectionShown)
    }

    /**
     * No section flags are passed, so the tracker receives null for both properties.
     */
    fun onSponsorshipClicked() {
        tracker.trackClick("Sponsorship")
    }

    /**
     * Disposing first stops any running load, so it cannot deliver a state to a view model that is
     * being cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
