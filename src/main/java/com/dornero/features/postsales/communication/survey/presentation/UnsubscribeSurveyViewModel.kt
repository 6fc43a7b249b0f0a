/*
 * Runs the unsubscribe survey. A radio pick stores the reason id on the fragment. The cancel
 * button shows the loading view and asks the view model to cancel with the fragment's subscription
 * and reason ids. The view model tracks the event, runs the repository request on the io
 * scheduler, and publishes either the response or null into reasons on the main thread.
 * ReasonsUpdateObserver forwards that value to ReasonsUpdateHandler, which ignores it, so both
 * success and failure hide the loading view and close the survey.
 */
package com.dornero.features.postsales.communication.survey.presentation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.postsales.communication.data.CommunicationRepository
import com.dornero.features.postsales.communication.data.model.UnsubscriptionSurveyResponse
import com.dornero.features.postsales.communication.di.CommunicationsTrackerFactory
import com.dornero.features.postsales.communication.tracking.NotificationsEventTracker
import com.garrinia.R
import com.garrinia.analytics.AnalyticsTracker
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.utils.ViewUtils
import com.garrinia.features.base.ToolbarBaseActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider
import timber.log.Timber

/**
 * The unsubscription survey's view model: cancels the subscription for the reason picked; [reasons]
 * gives the backend's answer (null when the request failed).
 */
class UnsubscribeSurveyViewModel(
    private val repository: CommunicationRepository,
    private val tracker: NotificationsEventTracker,
    private val schedulers: SchedulersProvider
) : ViewModel() {

    /**
     * Written only by cancelSubscription's callbacks, which run on the main thread.
     */
    private val mutableReasons = MutableLiveData<UnsubscriptionSurveyResponse?>()
    val reasons: LiveData<UnsubscriptionSurveyResponse?> = mutableReasons

    /**
     * Disposed in onCleared, so an unfinished cancel request cannot deliver into reasons after the
     * view model is gone.
     */
    private val disposables = CompositeDisposable()

    fun cancelSubscription(subscriptionId: Int, cancelReasonId: Int) {
        // Tracked before the request starts, so the event is recorded even when the cancellation
        // then fails.
        AnalyticsTracker.trackEvent(tracker.mixPanelManager, "Cancel Subscription", cancelReasonId, "Cancellation Reason")
        disposables.add(
            repository.cancelSubscription(subscriptionId, cancelReasonId)
                .subscribeOn(schedulers.schedulers().io())
                .observeOn(schedulers.schedulers().mainThread())
                .subscribe({ mutableReasons.value = it }, {
                    Timber.e(it, "subscription not cancelled")
                    // setValue notifies observers even when the value is already null, so a
                    // failure still reaches the handler and closes the survey.
                    mutableReasons.value = null
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

/** Provides the survey's view model. */
class CommunicationsViewModelFactory(
    private val repository: CommunicationRepository,
    private val trackerFactory: CommunicationsTrackerFactory
) : Provider<UnsubscribeSurveyViewModel> {
    /**
     * Each call builds a new view model with a fresh tracker from trackerFactory. The schedulers
     * come from the app-wide component, not from this provider's constructor.
     */
    override fun get() =
        UnsubscribeSurveyViewModel(repository, trackerFactory.tracker(), ApplicationComponentHolder.component.getSchedulersProvider())
}

/** The reason picked is the one the cancellation is sent with (and kept across recreation). */
class ReasonCheckedListener(private val fragment: UnsubscribeSurveyFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The checked button's view id itself becomes the cancel reason sent to the backend. When
        // the group is cleared, RadioGroup passes -1.
        fragment.cancelReasonId = checkedId
    }
}

/** Sends the cancellation for the reason picked, the loading view shown until the answer. */
class CancelClickListener(private val fragment: UnsubscribeSurveyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This view is hidden again only through hideLoadingAndPop, once reasons changes.
        ViewUtils.show(fragment.requireView().findViewById(R.id.loadingView))
        // ViewModelProvider returns the instance scoped to the fragment and creates it through
        // viewModelFactory only on first use, so repeated clicks reuse one view model.
        ViewModelProvider(fragment, fragment.viewModelFactory)[UnsubscribeSurveyViewModel::class.java]
            .cancelSubscription(fragment.subscriptionId, fragment.cancelReasonId)
    }
}

/** Once the backend answered, the survey closes (back to the page that opened it). */
class ReasonsUpdateHandler(private val fragment: UnsubscribeSurveyFragment) : (UnsubscriptionSurveyResponse?) -> Unit {
    /**
     * Any change to reasons, null included, hides the loading view and closes the survey.
     */
    override fun invoke(response: UnsubscriptionSurveyResponse?) = UnsubscribeSurveyFragment.hideLoadingAndPop(fragment)
}

class ReasonsUpdateObserver(private val handler: ReasonsUpdateHandler) : Observer<UnsubscriptionSurveyResponse?> {
    override fun onChanged(value: UnsubscriptionSurveyResponse?) = handler(value)
}

/** Titles the host's toolbar with the survey's name; the survey adds no menu item. */
class CancelMenuProvider(private val fragment: UnsubscribeSurveyFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        (fragment.activity as? ToolbarBaseActivity)?.setToolbarTitle(R.string.checkout_my_notifications_survey_title)
    }

    /**
     * Returning false leaves menu item clicks to the host's other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
