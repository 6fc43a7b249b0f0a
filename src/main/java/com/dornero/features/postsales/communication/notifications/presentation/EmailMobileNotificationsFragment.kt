/*
 * Shows a settings screen where the user picks a communication channel from a radio group and a
 * frequency from a segmented control, sends each pick to CommunicationViewModel and records an
 * analytics event for it. The required order is inject, then onCreateView (which binds five
 * required child views), then onViewCreated (which creates the event tracker, attaches LiveData
 * observers, starts the initial load through an Rx chain and adds a menu). renderSelection takes a
 * (frequency id, channel id) pair, fills the channel list and stores both ids. Every settings
 * update pairs the value just picked with the other value last stored by renderSelection.
 */
package com.dornero.features.postsales.communication.notifications.presentation

import com.dornero.router.features.misc.PrivacyPolicyActivityLink as ActivityLinkTarget
import com.garrinia.analytics.AnalyticsTracker
import com.dornero.features.postsales.communication.di.CommunicationModule
import com.dornero.features.postsales.communication.di.CommunicationsRepositoryFactory
import com.dornero.features.postsales.communication.di.CommunicationsTrackerFactory
import com.dornero.features.postsales.communication.di.RepositoryDependencyProvider
import com.dornero.features.postsales.communication.di.TrackerDependencyProvider
import com.dornero.features.postsales.communication.di.ViewModelDependencyProvider
import com.dornero.features.postsales.communication.di.ViewModelServiceProvider
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.postsales.communication.databinding.NotificationsBinding
import com.garrinia.logger.ErrorLogger
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.garrinia.R
import com.dornero.features.postsales.communication.tracking.NotificationsEventTracker
import com.dornero.features.postsales.communication.tracking.TrackingEventSender
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.core.utils.ViewUtils
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.garrinia.features.base.BaseFragment
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar
import com.dornero.kawaui.atom.radio.KawaUiRadioButton2
import com.dornero.kawaui.atom.radio.KawaUiRadioGroup2
import com.dornero.kawaui.atom.radio.segmented.KawaUiSegmentedRadioContainer
import com.dornero.kawaui.atom.radio.segmented.SegmentedContainerListener
import com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView
import com.dornero.vpcore.route.LinkRouter
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject

class EmailMobileNotificationsFragment : BaseFragment(), SegmentedContainerListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<CommunicationViewModel>
    @Inject
    lateinit var router: LinkRouter

    /**
     * Assigned only in onViewCreated, so trackPageView, channelListener and onSegmentSelected must
     * not run before it, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var eventTracker: NotificationsEventTracker

    lateinit var binding: NotificationsBinding

    /**
     * The selected ids are written only by renderSelection; the clicked ids are written by the two
     * listeners and are not read by the shown code.
     */
    var selectedFrequencyId = 0
    var clickedFrequencyId = 0
    var selectedChannelId = 0
    var clickedChannelId = 0
    var hasPendingUpdate = false

    val viewModel: CommunicationViewModel by viewModels { viewModelFactory }

    /**
     * Maps the checked radio id back to a CommunicationChannel by its id, which works because
     * inflateChannelItem sets each button's id to the channel id. An id that matches no channel is
     * logged, and the event is still sent with an empty label.
     */
    val channelListener = KawaUiRadioGroup2.OnCheckedChangeListener { _, checkedId ->
        clickedChannelId = checkedId
        val tracker = eventTracker
        val channel = CommunicationChannel.values().firstOrNull { it.id == checkedId }
        val label = channel?.trackingName ?: run {
            ErrorLogger.logError(UnknownError("Could not find channel item from id $checkedId"))
            ""
        }
        val event = EventBuilder(tracker.mixPanelManager, "Manage Alerts")
        event.addProperty("Email And Mobile Communication", "Page Name")
        TrackingEventSender.send(event, "Set Communication Method", "Action Type", label, "Communication Method")
        // The new channel is paired with the frequency stored by the last renderSelection, not
        // with clickedFrequencyId. For example, stored (2, 1) and a click on channel 3 sends
        // updateSettings(2, 3).
        viewModel.updateSettings(selectedFrequencyId, checkedId)
    }

    override fun inject() {
        // Throws NullPointerException if no member component is available, so the screen can only
        // be injected once that component exists.
        val component = ComponentProvider.memberComponent()!!
        val module = CommunicationModule()
        val repositoryDependency = RepositoryDependencyProvider(component)
        val repositoryFactory = CommunicationsRepositoryFactory(module, repositoryDependency)
        val viewModelService = ViewModelServiceProvider(component)
        val trackerDependency = TrackerDependencyProvider(component)
        val trackerFactory = CommunicationsTrackerFactory(module, trackerDependency)
        val viewModelDependency = ViewModelDependencyProvider(component)
        // The repository, tracker and view-model dependencies all read from the same member
        // component; the resulting provider backs the factory that the viewModels delegate uses.
        val viewModelProvider = CommunicationViewModelProvider(
            repositoryFactory, trackerFactory, viewModelDependency, viewModelService
        )
        translationTool = component.translationTool
        mixPanelManager = component.mixPanelManager()
        viewModelFactory = ViewModelFactoryProvider(viewModelProvider)
        router = component.linkRouter()
    }

    override fun getScreenName(): String {
        return "EmailMobileNotificationsFragment"
    }

    /**
     * Reads eventTracker, so it has the same onViewCreated precondition as the listeners. It
     * returns true after sending the view event.
     */
    override fun trackPageView(): Boolean {
        AnalyticsTracker.track(
            eventTracker.mixPanelManager, "View Page", "Email And Mobile Communication", "Page Name"
        )
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_email_mobile_communications, container, false)
        // missingId is reassigned before each lookup, so the exception below names the first view
        // that is absent. For example, if notification is missing, missingId is still
        // R.id.notification when the chain falls through.
        var missingId = R.id.channelRadioGroupLayout
        val channelRadioGroupLayout = ViewBindings.findChildViewById<KawaUiRadioGroup2>(view, missingId)
        if (channelRadioGroupLayout != null) {
            missingId = R.id.frequencyRadioGroupLayout
            val frequencyRadioGroupLayout =
                ViewBindings.findChildViewById<KawaUiSegmentedRadioContainer>(view, missingId)
            if (frequencyRadioGroupLayout != null) {
                missingId = R.id.notification
                val notification = ViewBindings.findChildViewById<KawaUiNotification>(view, missingId)
                if (notification != null) {
                    missingId = R.id.privacyPolicyLink
                    val privacyPolicyLink = ViewBindings.findChildViewById<KawaUiPrivacyPolicyView>(view, missingId)
                    if (privacyPolicyLink != null) {
                        missingId = R.id.progressView
                        val progressView = ViewBindings.findChildViewById<KawaUiCircularProgressBar>(view, missingId)
                        if (progressView != null) {
                            // The layout root must be a FrameLayout; any other root type makes
                            // this cast throw ClassCastException.
                            binding = NotificationsBinding(
                                view as FrameLayout,
                                channelRadioGroupLayout,
                                frequencyRadioGroupLayout,
                                notification,
                                privacyPolicyLink,
                                progressView,
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventTracker = NotificationsEventTracker(mixPanelManager)
        binding.privacyPolicyLink.setLinkClickListener {
            startActivity(router.createIntent(requireActivity(), ActivityLinkTarget))
        }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, even
        // if the view model lives on.
        viewModel.channelState.observe(viewLifecycleOwner, ChannelStateHandler(this))
        viewModel.frequencyState.observe(viewLifecycleOwner, FrequencyStateHandler(this))
        viewModel.selectionState.observe(viewLifecycleOwner, SelectionStateHandler(this))
        viewModel.notificationState.observe(viewLifecycleOwner, NotificationStateHandler(this))

        val communicationViewModel = viewModel
        // The use case runs on ioScheduler and delivers results on mainScheduler. The disposable
        // is stored in the view model, so its lifetime follows the view model rather than the
        // view, and each onViewCreated call starts one more load.
        val disposable = communicationViewModel.useCase.execute()
            .subscribeOn(communicationViewModel.ioScheduler)
            .observeOn(communicationViewModel.mainScheduler)
            .map(ResultSubscriber(communicationViewModel))
            .subscribe(SuccessSubscriber(communicationViewModel), ErrorSubscriber(communicationViewModel))
        communicationViewModel.addDisposable(disposable)

        // The hosting activity must implement MenuHost, or this cast throws ClassCastException.
        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed.
        val menuHost: MenuHost = requireActivity() as MenuHost
        menuHost.addMenuProvider(MenuProvider(this), viewLifecycleOwner)
    }

    /**
     * selection.first is the frequency id and selection.second is the channel id.
     */
    fun renderSelection(selection: Pair<Int, Int>) {
        ViewUtils.hide(binding.progressView)
        viewLifecycleOwner.lifecycleScope.launch(block = ChannelLoadAction(this@EmailMobileNotificationsFragment, selection.first))
        // Each channel title is translated inside this coroutine, so the buttons are added only
        // after the translations finish. A button is pre-checked when its channel id equals
        // selection.second.
        viewLifecycleOwner.lifecycleScope.launch {
            CommunicationChannel.values().map { translateChannel(this@EmailMobileNotificationsFragment, it) }.forEach { item ->
                binding.channelRadioGroupLayout.addView(
                    inflateChannelItem(item, item.id == selection.second)
                )
            }
        }
        // The listener is attached right away, before the coroutine above has added any buttons.
        binding.channelRadioGroupLayout.setOnCheckedChangeListener(channelListener)

        // These fields are set before the launched coroutines are likely to have finished, so
        // later listener calls read the new ids.
        selectedFrequencyId = selection.first
        selectedChannelId = selection.second
    }

    /**
     * Builds a ChannelItem from the channel id and the translated title resource, using the given
     * fragment's translate.
     */
    private suspend fun translateChannel(ff: EmailMobileNotificationsFragment, pp: CommunicationChannel): ChannelItem {
        return ChannelItem(pp.id,
            ff.translate(
            pp.titleRes
        )
        )
    }

    private fun inflateChannelItem(
        channelItem: ChannelItem, isSelected: Boolean
    ): KawaUiRadioButton2 {
        val defaultSpacing = resources.getDimensionPixelSize(R.dimen.spacing_default)
        // Uses attachToRoot false so the caller adds the button itself; the group is passed only
        // so the layout params are resolved.
        return (layoutInflater.inflate(
            R.layout.item_communication_channel, binding.channelRadioGroupLayout, false
        ) as KawaUiRadioButton2).apply {
            text = channelItem.title
            // The id and the tag are both the channel id, which channelListener relies on when it
            // looks up the checked channel.
            id = channelItem.id
            tag = channelItem.id
            isChecked = isSelected
            setPadding(defaultSpacing, defaultSpacing, defaultSpacing, defaultSpacing)
            compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.custom_radio_button_draweable_padding)
        }
    }

    /**
     * Mirrors channelListener for the segmented frequency control: an unknown id is logged and
     * tracked with an empty label.
     */
    override fun onSegmentSelected(frequencyId: Int) {
        clickedFrequencyId = frequencyId
        val tracker = eventTracker
        val frequency = CommunicationFrequency.values().firstOrNull { it.id == frequencyId }
        val label = frequency?.trackingName ?: run {
            ErrorLogger.logError(UnknownError("Could not find frequency item from id $frequencyId"))
            ""
        }
        val event = EventBuilder(tracker.mixPanelManager, "Manage Alerts")
        event.addProperty("Email And Mobile Communication", "Page Name")
        TrackingEventSender.send(event, "Set Communication Frequency", "Action Type", label, "Communication Option")
        // Pairs the clicked frequency with selectedChannelId from the last renderSelection, not
        // with clickedChannelId.
        viewModel.updateSettings(frequencyId, selectedChannelId)
    }
}
