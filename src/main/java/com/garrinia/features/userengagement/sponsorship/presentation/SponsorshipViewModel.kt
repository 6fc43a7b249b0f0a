/*
 * Backs the sponsorship screen. load fetches sponsorship info off the main thread and posts it to
 * infoState as Success or Error. copyCode, share and getShareText read the last Success value to
 * put the code on the clipboard or build share text. Each user action first sends a tracking
 * event. If load has not yet delivered a Success, copy and share still run but use empty strings
 * for the code and link. copyMessage carries the confirmation text for the view to show.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.userengagement.sponsorship.R
import com.garrinia.features.userengagement.sponsorship.domain.GetSponsorshipInfoInteractor
import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfo
import com.garrinia.features.userengagement.sponsorship.presentation.tracker.SponsorshipTracker
import com.garrinia.features.userengagement.sponsorship.presentation.tracker.model.TrackingAction
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

internal class SponsorshipViewModel(
    private val getSponsorshipInfoInteractor: GetSponsorshipInfoInteractor,
    private val clipboardManager: ClipboardManager,
    private val iceFox: ResourceProvider,
    private val sponsorshipTracker: SponsorshipTracker,
    private val errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val _infoState = MutableLiveData<SponsorshipInfoState>()
    /**
     * Set after every copy with the same text; LiveData still notifies observers each time, so
     * each copy triggers the confirmation.
     */
    private val _copyMessage = MutableLiveData<String>()

    val infoState: LiveData<SponsorshipInfoState>
        get() = _infoState

    val copyMessage: LiveData<String>
        get() = _copyMessage

    fun copyCode() {
        sponsorshipTracker.trackShareAction(TrackingAction.SPONSORSHIP_CODE)
        // Reads the current value; because postInfoState uses postValue, a result posted moments
        // ago may not be visible yet, and an Error or missing state copies an empty string.
        val sponsorshipInfoState = _infoState.value as? SponsorshipInfoState.Success

        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                iceFox.getString(R.string.mobile_sponsor_mgm_copy_description),
                sponsorshipInfoState?.sponsorshipInfo?.code ?: ""
            )
        )

        _copyMessage.postValue(iceFox.getString(R.string.mobile_sponsor_mgm_copy_successmessage))
    }

    /**
     * Returns a chooser wrapping a plain-text ACTION_SEND; the caller must start it, since this
     * method only builds it and logs the generic share event.
     */
    fun share(): Intent {
        sponsorshipTracker.trackShareAction(TrackingAction.GENERIC)

        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getShareSubject())
            putExtra(Intent.EXTRA_TEXT, getShareText())
        }.let { Intent.createChooser(it, iceFox.getString(R.string.mobile_sponsor_mgm_share_bottomview_title)) }
    }

    fun getShareSubject() = iceFox.getString(R.string.mobile_sponsor_mgm_share_subject)

    // The first placeholder takes the code, the second one the share link
    fun getShareText(): String {
        val sponsorshipInfoState = _infoState.value as? SponsorshipInfoState.Success

        // replaceFirst swaps literal text, not a regex. Example: template "Join with %s at %s",
        // code "AB12" and link "L" give "Join with AB12 at L"; with no Success state both slots
        // become empty.
        return iceFox.getString(R.string.mobile_sponsor_mgm_share_text_android)
            .replaceFirst("%s", sponsorshipInfoState?.sponsorshipInfo?.code ?: "")
            .replaceFirst("%s", sponsorshipInfoState?.sponsorshipInfo?.shareLink ?: "")
    }

    fun load() {
        sponsorshipTracker.trackSponsorshipPageDisplay()
        // Same pipeline as the godchild list: errors are logged, then mapped to an Error state, so
        // a failed fetch still posts a state to infoState.
        getSponsorshipInfoInteractor.execute()
            .map(::toSuccess)
            .doOnError(errorTracking::logException)
            .onErrorReturn(::toError)
            .observeOn(mainThread)
            .subscribeOn(ioThread)
            .subscribe(::postInfoState, errorTracking::logException)
            .addToDisposables()
    }

    private fun toSuccess(sponsorshipInfo: SponsorshipInfo): SponsorshipInfoState = SponsorshipInfoState.Success(sponsorshipInfo)
    private fun toError(throwable: Throwable): SponsorshipInfoState = SponsorshipInfoState.Error(throwable)

    private fun postInfoState(sponsorshipInfoState: SponsorshipInfoState) {
        _infoState.postValue(sponsorshipInfoState)
    }
}
