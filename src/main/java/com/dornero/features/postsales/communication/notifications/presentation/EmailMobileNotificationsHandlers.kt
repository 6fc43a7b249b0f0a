package com.dornero.features.postsales.communication.notifications.presentation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.dornero.features.postsales.communication.di.CommunicationsRepositoryFactory
import com.dornero.features.postsales.communication.di.CommunicationsTrackerFactory
import com.dornero.features.postsales.communication.di.ViewModelDependencyProvider
import com.dornero.features.postsales.communication.di.ViewModelServiceProvider
import com.dornero.kawaui.atom.notification.NotificationType
import com.garrinia.R
import com.garrinia.core.utils.ViewUtils
import com.garrinia.features.base.ToolbarBaseActivity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Provides the e-mail and mobile page's view model. */
class CommunicationViewModelProvider(
    private val repositoryFactory: CommunicationsRepositoryFactory,
    private val trackerFactory: CommunicationsTrackerFactory,
    private val viewModelDependency: ViewModelDependencyProvider,
    private val viewModelService: ViewModelServiceProvider
) : Provider<CommunicationViewModel> {
    override fun get(): CommunicationViewModel {
        val service = viewModelService.service()
        return CommunicationViewModel(CommunicationUseCase(service), service, viewModelDependency.schedulers())
    }
}

/**
 * The loaded settings as the page's selection: (frequency id, channel id); a value of neither list
 * gives 0, nothing selected.
 */
class ResultSubscriber(private val viewModel: CommunicationViewModel) : Function<EmailMobileCommunicationModel, Pair<Int, Int>> {
    override fun apply(model: EmailMobileCommunicationModel) = Pair(
        CommunicationFrequency.entries.firstOrNull { it.apiName == model.communicationModel }?.id ?: 0,
        CommunicationChannel.entries.firstOrNull { it.apiName == model.communicationChannel }?.id ?: 0
    )
}

class SuccessSubscriber(private val viewModel: CommunicationViewModel) : Consumer<Pair<Int, Int>> {
    override fun accept(selection: Pair<Int, Int>) {
        viewModel.mutableSelectionState.value = selection
    }
}

class ErrorSubscriber(private val viewModel: CommunicationViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "communication settings not loaded")
        viewModel.mutableNotificationState.value = true
    }
}

/** Renders the loaded selection. */
class SelectionStateHandler(private val fragment: EmailMobileNotificationsFragment) : Observer<Pair<Int, Int>> {
    override fun onChanged(value: Pair<Int, Int>) = fragment.renderSelection(value)
}

/** A saved channel becomes the page's selected one. */
class ChannelStateHandler(private val fragment: EmailMobileNotificationsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.selectedChannelId = value
    }
}

/** A saved frequency becomes the page's selected one. */
class FrequencyStateHandler(private val fragment: EmailMobileNotificationsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.selectedFrequencyId = value
    }
}

/** Shows the app's error notification (a load or a change failed); the progress view goes. */
class NotificationStateHandler(private val fragment: EmailMobileNotificationsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            ViewUtils.hide(fragment.binding.progressView)
            fragment.binding.notification.show(R.string.checkout_errors_general_retry_notification, NotificationType.ERROR, true)
        } else {
            ViewUtils.hide(fragment.binding.notification)
        }
    }
}

/**
 * Lists the frequencies as segments (translated titles), the one of [frequencyId] checked, then
 * listens to the member's picks.
 */
class ChannelLoadAction(private val fragment: EmailMobileNotificationsFragment, private val frequencyId: Int) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val segments = fragment.binding.frequencyRadioGroupLayout
        CommunicationFrequency.entries.forEach { frequency ->
            segments.addView(RadioButton(segments.context).apply {
                id = frequency.id
                tag = frequency.id
                text = fragment.translate(frequency.titleRes)
                isChecked = frequency.id == frequencyId
            })
        }
        segments.setSegmentedContainerListener(fragment)
    }
}

/** Titles the host's toolbar with the page's name; the page adds no menu item. */
class MenuProvider(private val fragment: EmailMobileNotificationsFragment) : androidx.core.view.MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        (fragment.activity as? ToolbarBaseActivity)?.setToolbarTitle(R.string.checkout_my_notifications_email_mobile_title)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
