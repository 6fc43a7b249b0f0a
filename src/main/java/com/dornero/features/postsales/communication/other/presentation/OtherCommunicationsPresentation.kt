/*
 * Wires the other communications screen to its view model. A provider builds the view model, and
 * small function and consumer objects pass a subscription result and a partner list through the
 * view model's combine, then hand the merged value to show or an error to showError. Two observers
 * put the view model's state and the Adot partner onto the switches, with the check listeners
 * turned off while the switches are set. The three check listeners record the new value in the
 * fragment and send it through fragment.model. Two coroutine bodies build a text with a tappable
 * link and open Adot's privacy policy page.
 */
package com.dornero.features.postsales.communication.other.presentation

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.postsales.communication.data.SubscriptionCoordinator
import com.dornero.features.postsales.communication.data.SubscriptionRepository
import com.dornero.features.postsales.communication.data.CommunicationRepository
import com.dornero.features.postsales.communication.data.model.SubscriptionResult
import com.dornero.features.postsales.communication.di.CommunicationsTrackerFactory
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.utils.ViewUtils
import com.garrinia.features.partners.PartnerItem
import com.garrinia.features.shared.webview.route.WebviewRoute
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/** Provides the other communications' view model. */
class OtherCommunicationsPresenterFactory(
    private val communicationRepository: CommunicationRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionCoordinator: SubscriptionCoordinator,
    private val trackerFactory: CommunicationsTrackerFactory
) : Provider<OtherCommunicationsViewModel> {
    /**
     * Each call builds a new view model; the schedulers come from the application component rather
     * than from this factory's arguments.
     */
    override fun get() = OtherCommunicationsViewModel(
        subscriptionRepository,
        subscriptionCoordinator,
        ApplicationComponentHolder.component.getSchedulersProvider()
    )
}

/** The fragment's view model (the one its viewModels delegate made). */
private val OtherCommunicationsFragment.model: OtherCommunicationsViewModel
    get() = ViewModelProvider(this, viewModelFactory)[OtherCommunicationsViewModel::class.java]

/** Picks the privacy and personalize subscriptions and the Adot partner out of the two loads. */
class SubscriptionSourceProvider(private val viewModel: OtherCommunicationsViewModel) :
        (SubscriptionResult, List<PartnerItem>) -> OtherCommunicationsViewModel.OtherCommunications {
    /**
     * The picking itself happens in the view model's combine; this only unwraps the list from the
     * subscription result.
     */
    override fun invoke(subscriptions: SubscriptionResult, partners: List<PartnerItem>) =
        viewModel.combine(subscriptions.datas, partners)
}

/**
 * Adapts the provider to RxJava's BiFunction, so it can be passed where a two-argument combiner of
 * the two loads is expected.
 */
class CombineSubscriptionResults(private val provider: SubscriptionSourceProvider) :
        BiFunction<SubscriptionResult, List<PartnerItem>, OtherCommunicationsViewModel.OtherCommunications> {
    override fun apply(subscriptions: SubscriptionResult, partners: List<PartnerItem>) = provider(subscriptions, partners)
}

/**
 * Success path: SubscriptionSuccessConsumer calls this mapper, which hands the merged value to the
 * view model's show.
 */
class SubscriptionStateMapper(private val viewModel: OtherCommunicationsViewModel) :
        (OtherCommunicationsViewModel.OtherCommunications) -> Unit {
    override fun invoke(communications: OtherCommunicationsViewModel.OtherCommunications) = viewModel.show(communications)
}

class SubscriptionSuccessConsumer(private val mapper: SubscriptionStateMapper) :
        Consumer<OtherCommunicationsViewModel.OtherCommunications> {
    override fun accept(communications: OtherCommunicationsViewModel.OtherCommunications) = mapper(communications)
}

/**
 * Error path: SubscriptionErrorConsumer calls this mapper, which hands the throwable to the view
 * model's showError.
 */
class SubscriptionErrorMapper(private val viewModel: OtherCommunicationsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.showError(error)
}

class SubscriptionErrorConsumer(private val mapper: SubscriptionErrorMapper) : Consumer<Throwable> {
    override fun accept(error: Throwable) = mapper(error)
}

/**
 * Shows the state: the progress bar while loading; the two subscriptions' switches once loaded
 * (their listeners off while they are set); the app's error notification on an error.
 */
class CommunicationsFragmentBinder(private val fragment: OtherCommunicationsFragment) :
        Observer<OtherCommunicationsViewModel.State> {
    /**
     * Loading only shows the progress bar and leaves the switches as they were.
     */
    override fun onChanged(value: OtherCommunicationsViewModel.State) {
        val binding = fragment.binding
        when (value) {
            OtherCommunicationsViewModel.State.Loading -> ViewUtils.show(binding.progressBar)
            is OtherCommunicationsViewModel.State.Loaded -> {
                ViewUtils.hide(binding.progressBar)
                // Setting isChecked reaches an attached check listener when the value changes, and
                // those listeners send the value to the view model, so the switches are set
                // between setListenersEnabled(false) and setListenersEnabled(true) to keep a
                // loaded value from being sent back as a change.
                fragment.setListenersEnabled(false)
                // A missing subscription counts as off: with privacy null, isPrivacyChecked is
                // false, and the switch is shown unchecked and disabled.
                fragment.isPrivacyChecked = value.privacy?.isEnabled == true
                fragment.isConsumptionChecked = value.personalize?.isEnabled == true
                binding.privacyPolicySwitch.isChecked = fragment.isPrivacyChecked
                binding.privacyPolicySwitch.isEnabled = value.privacy != null
                binding.consumptionHabitsSwitch.isChecked = fragment.isConsumptionChecked
                binding.consumptionHabitsSwitch.isEnabled = value.personalize != null
                fragment.setListenersEnabled(true)
            }
            // An error hides the progress bar but leaves the switches' values and enabled states
            // untouched.
            OtherCommunicationsViewModel.State.Error -> {
                ViewUtils.hide(binding.progressBar)
                fragment.showErrorNotification()
            }
        }
    }
}

/** The Adot partner's switch: on as the member chose, off and disabled when the partner is absent. */
class CommunicationsFragmentAdotBinder(private val fragment: OtherCommunicationsFragment) : Observer<PartnerItem?> {
    override fun onChanged(value: PartnerItem?) {
        val adotSwitch = fragment.binding.adotSwitch
        // Same guard as in the state binder: the listeners are off while the Adot switch is set.
        fragment.setListenersEnabled(false)
        // Only a status of true checks the switch; a null partner gives unchecked, and the switch
        // is disabled below.
        fragment.isAdotChecked = value?.status == true
        adotSwitch.isChecked = fragment.isAdotChecked
        adotSwitch.isEnabled = value != null
        fragment.setListenersEnabled(true)
    }
}

/** The privacy switch: sends the subscription's new value, [onValue] when checked, else 0. */
class CommunicationsListenerHolder(private val fragment: OtherCommunicationsFragment, private val onValue: Int) :
        CompoundButton.OnCheckedChangeListener {
    /**
     * The fragment's flag is updated before sending. With onValue 1, checking sends setPrivacy(1)
     * and unchecking sends setPrivacy(0).
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.isPrivacyChecked = isChecked
        fragment.model.setPrivacy(if (isChecked) onValue else 0)
    }
}

/** The consumption habits switch: sends the personalization consent, given when the switch's value is [onValue]. */
class CommunicationsCheckedListener(private val fragment: OtherCommunicationsFragment, private val onValue: Int) :
        CompoundButton.OnCheckedChangeListener {
    /**
     * The consent is whether the switch's 1 or 0 equals onValue. With onValue 1, checked gives 1
     * == 1, true, and unchecked gives false; with onValue 0, the result is the reverse.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.isConsumptionChecked = isChecked
        fragment.model.setPersonalize((if (isChecked) 1 else 0) == onValue)
    }
}

/** The Adot switch: sends the member's Adot partner setting. */
class OtherCommunicationsListenerFactory(private val fragment: OtherCommunicationsFragment) :
        CompoundButton.OnCheckedChangeListener {
    /**
     * The switch's boolean is sent as it is, with no mapping.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.isAdotChecked = isChecked
        fragment.model.setAdot(isChecked)
    }
}

/**
 * Writes the translated text [textRes] followed by its translated link [linkRes] into [textView];
 * a tap on the link runs [onLinkClick].
 */
class ObserveOtherCommunicationsCoroutine(
    private val fragment: OtherCommunicationsFragment,
    @StringRes private val textRes: Int,
    @StringRes private val linkRes: Int,
    private val textView: KawaUiTextView,
    private val onLinkClick: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds "text link" with only the link clickable. For a text of "Read" and a link of
     * "policy", the result is "Read policy", and the span covers positions 5 to 11.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val text = fragment.translate(textRes)
        val link = fragment.translate(linkRes)
        val spanned = SpannableStringBuilder(text).append(' ')
        // The start is taken after the space, so the space is not part of the tappable part.
        val start = spanned.length
        spanned.append(link)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link out of the span.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick()
        }, start, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spanned
        // Without LinkMovementMethod, a ClickableSpan is drawn but taps on it do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

/** Opens Adot's privacy policy (its translated address) in the web view. */
class AdotLinkClickCoroutine(private val fragment: OtherCommunicationsFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The address is read from the translated strings, so it can differ per language. The router
     * turns the WebviewRoute into the intent that the fragment starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val url = fragment.translate(R.string.checkout_my_notifications_other_communications_adot_privacy_policy_url)
        fragment.startActivity(fragment.router.createIntent(fragment.requireActivity(), WebviewRoute(url)))
    }
}

/** The router the communication pages' links go through. */
class TrackingManager(val router: LinkRouter)
