/*
 * Shows the screen where a member turns other communication consents on or off, with three
 * switches, their texts, an error notification and a progress bar. inject() builds the object
 * graph by hand and assigns the injected fields. onCreateView inflates the layout and builds the
 * binding only if every required child view is present. onViewCreated then starts the link-text
 * coroutines, sets the consumption habits row visibility by locale, observes view model state and
 * starts a zipped load of two subscription sources. The binders, listeners and menu provider all
 * receive this fragment, so binding must be assigned before any of them runs.
 */
package com.dornero.features.postsales.communication.other.presentation

import com.garrinia.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar
import com.dornero.kawaui.atom.switchButton.KawaUiSwitch
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.features.base.BaseFragment
import com.dornero.features.postsales.communication.di.CommunicationModule
import com.dornero.features.postsales.communication.data.CommunicationRepository
import com.dornero.features.postsales.communication.di.CommunicationsDataSourceFactory
import com.dornero.features.postsales.communication.di.CommunicationsGatewayFactory
import com.dornero.features.postsales.communication.di.CommunicationsNavigationFactory
import com.dornero.features.postsales.communication.di.CommunicationsNetworkFactory
import com.dornero.features.postsales.communication.di.CommunicationsPreferencesFactory
import com.dornero.features.postsales.communication.di.CommunicationsRepositoryFactory
import com.dornero.features.postsales.communication.di.CommunicationsTrackerFactory
import com.dornero.features.postsales.communication.data.SubscriptionCoordinator
import com.dornero.features.postsales.communication.data.SubscriptionFacade
import com.dornero.features.postsales.communication.databinding.FragmentOtherCommunicationsBinding
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.postsales.communication.presentation.CommunicationsMenuProvider
import com.dornero.features.postsales.communication.tracking.NotificationsEventTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dornero.router.features.misc.PrivacyPolicyActivityLink as ActivityLinkTarget
import com.garrinia.locale.LocaleManager
import com.dornero.kawaui.atom.notification.NotificationType
import io.reactivex.Single
import com.garrinia.R.id as IdRes
import com.garrinia.R.layout as LayoutRes2
import com.garrinia.R.string as StringResources
import com.dornero.features.postsales.communication.data.SubscriptionApiSource
import com.dornero.features.postsales.communication.data.SubscriptionLocalSource
import com.dornero.features.postsales.communication.data.SubscriptionMapper
import com.dornero.features.postsales.communication.data.SubscriptionRemoteSource
import com.dornero.features.postsales.communication.data.SubscriptionRepository
import com.dornero.features.postsales.communication.data.SubscriptionStatusUseCase
import com.dornero.features.postsales.communication.data.SubscriptionUseCase
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.core.utils.ViewUtils

class OtherCommunicationsFragment : BaseFragment() {
    /**
     * Read in onViewCreated to decide whether the consumption habits row is visible; inject()
     * assigns it from the member component.
     */
    @Inject
    lateinit var localeManager: LocaleManager

    /**
     * The viewModels delegate reads this lazily on the first access to viewModel, so inject() must
     * assign it before then or lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<OtherCommunicationsViewModel>

    /**
     * Builds the intent that opens the privacy policy activity from both the partners text link
     * and the legal view link.
     */
    @Inject
    lateinit var router: LinkRouter

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Created in onViewCreated from the inherited mixPanelManager, so onBackPressed can only run
     * after the view has been created.
     */
    lateinit var eventTracker: NotificationsEventTracker

    /**
     * Assigned only on the success path of onCreateView; it stays unset if any required view is
     * missing.
     */
    lateinit var binding: FragmentOtherCommunicationsBinding

    private val viewModel: OtherCommunicationsViewModel by viewModels { viewModelFactory }

    /**
     * Listener instances are created once and reused, so setListenersEnabled attaches the same
     * objects each time it enables them.
     */
    private val adotListener =
        OtherCommunicationsListenerFactory(this)

    private val privacyListener = CommunicationsListenerHolder(this, 1)
    private val consumptionListener = CommunicationsCheckedListener(this, 1)

    /**
     * Public flags that start as false; no code in this class writes them, so their values come
     * from collaborators that hold the fragment.
     */
    var isAdotChecked = false
    var isPrivacyChecked = false
    var isConsumptionChecked = false

    /**
     * Sends a page-view event with the page name through the tracker's mixPanelManager, then
     * returns true.
     */
    override fun onBackPressed(): Boolean {
        AnalyticsTracker.trackPage(eventTracker.mixPanelManager, "View Page", "My Other communications", "Page Name")
        return true
    }

    /**
     * Passing null removes the listener from each of the three switches, so switch changes made
     * while disabled reach none of the handlers. Enabling attaches the shared instances held in
     * the fields above.
     */
    fun setListenersEnabled(enabled: Boolean) {
        binding.privacyPolicySwitch.setOnCheckedChangeListener(if (enabled)
            privacyListener
        else
            null
        )
        binding.consumptionHabitsSwitch.setOnCheckedChangeListener(if (enabled)
            consumptionListener
        else
            null
        )
        binding.adotSwitch.setOnCheckedChangeListener(if (enabled)
            adotListener
        else
            null
        )
    }

    /**
     * Shows the general retry message with the ERROR type on the notification view taken from the
     * binding.
     */
    fun showErrorNotification() {
        binding.errorNotification.show(
            StringResources.checkout_errors_general_retry_notification, NotificationType.ERROR, true
        )
    }

    /**
     * Builds every dependency by hand from the member component, and each object is created after
     * the objects it takes. communicationsDataSourceFactory is shared by the local source, the
     * remote source, the facade and the coordinator. subscriptionMapper feeds both the use case
     * chain and the repository. subscriptionRepository goes to both the coordinator and the
     * presenter factory.
     */
    override fun inject() {
        // The !! makes injection throw a NullPointerException when no member component is
        // available.
        val memberComponent = ComponentProvider.memberComponent()!!
        val communicationModule = CommunicationModule()
        val communicationsRepositoryFactory = CommunicationsRepositoryFactory(memberComponent)
        val communicationRepository = CommunicationRepository(
            communicationModule, communicationsRepositoryFactory
        )
        val communicationsTrackerFactory = CommunicationsTrackerFactory(memberComponent)
        val communicationsNetworkFactory =
            CommunicationsNetworkFactory(memberComponent)
        val subscriptionApiSource =
            SubscriptionApiSource(communicationsNetworkFactory)
        val communicationsDataSourceFactory =
            CommunicationsDataSourceFactory(memberComponent)
        val subscriptionLocalSouce =
            SubscriptionLocalSource(communicationsDataSourceFactory)
        val communicationsPreferencesFactory =
            CommunicationsPreferencesFactory(memberComponent)
        val communicationsGatewayFactory =
            CommunicationsGatewayFactory(memberComponent)
        val subscriptionRemoteSouce =
            SubscriptionRemoteSource(communicationsDataSourceFactory)
        val subscriptionMapper =
            SubscriptionMapper(subscriptionRemoteSouce)
        val subscriptionUseCase =
            SubscriptionUseCase(subscriptionMapper)
        val subscriptionStatusUseCase =
            SubscriptionStatusUseCase(subscriptionUseCase)
        val subscriptionRepository = SubscriptionRepository(
            subscriptionApiSource,
            subscriptionLocalSouce,
            subscriptionStatusUseCase,
            subscriptionMapper
        )
        val communicationsNavigationFactory =
            CommunicationsNavigationFactory(memberComponent)
        val subscriptionFacade = SubscriptionFacade(
            communicationsPreferencesFactory,
            communicationsDataSourceFactory,
            communicationsGatewayFactory
        )
        val subscriptionCoordinator = SubscriptionCoordinator(
            communicationsDataSourceFactory,
            subscriptionRepository,
            subscriptionFacade,
            communicationsNavigationFactory
        )
        val otherCommunicationsPresenterFactory = OtherCommunicationsPresenterFactory(
            communicationRepository,
            subscriptionRepository,
            subscriptionCoordinator,
            communicationsTrackerFactory
        )
        // These two fields are inherited rather than declared here, and mixPanelManager must be
        // set before onViewCreated builds eventTracker from it.
        translationTool = memberComponent.getTranslationTool()
        mixPanelManager = memberComponent.mixPanelManager()
        localeManager = memberComponent.getLocaleManager()
        // The view model factory wraps the presenter factory that holds the whole graph built
        // above.
        viewModelFactory = ViewModelFactoryProvider(otherCommunicationsPresenterFactory)
        router = memberComponent.getRouter()
        // Builds the tracking manager from a second getRouter call rather than from the router
        // field.
        trackingManager = TrackingManager(memberComponent.getRouter())
    }

    override fun getScreenName(): String {
        return "OtherCommunicationsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the returned view is added to the container later by the
        // fragment machinery rather than here.
        val view = inflater.inflate(LayoutRes2.fragment_other_communications, container, false)
        // Looks up each required child in a fixed order and records the first missing id for the
        // error message. adotRow, consumptionHabitsText and privacyPolicyRow must exist even
        // though the binding constructor does not take them.
        val id = ViewBindings.findChildViewById<RelativeLayout>(view, IdRes.adotRow)
        val nullableFoundId: Int
        if (id == null) {
            nullableFoundId = IdRes.adotRow
        } else {
            val id2 = ViewBindings.findChildViewById<KawaUiSwitch>(view, IdRes.adotSwitch)
            if (id2 == null) {
                nullableFoundId = IdRes.adotSwitch
            } else {
                val id3 = ViewBindings.findChildViewById<KawaUiTextView>(view, IdRes.adotText)
                if (id3 == null) {
                    nullableFoundId = IdRes.adotText
                } else {
                    val id4 = ViewBindings.findChildViewById<RelativeLayout>(view, IdRes.consumptionHabitsRow)
                    if (id4 == null) {
                        nullableFoundId = IdRes.consumptionHabitsRow
                    } else {
                        val id5 = ViewBindings.findChildViewById<KawaUiSwitch>(view, IdRes.consumptionHabitsSwitch)
                        if (id5 == null) {
                            nullableFoundId = IdRes.consumptionHabitsSwitch
                        } else {
                            val id6 = ViewBindings.findChildViewById<KawaUiTextView>(view, IdRes.consumptionHabitsText)
                            if (id6 == null) {
                                nullableFoundId = IdRes.consumptionHabitsText
                            } else {
                                val id7 = ViewBindings.findChildViewById<KawaUiNotification>(view, IdRes.errorNotification)
                                if (id7 == null) {
                                    nullableFoundId = IdRes.errorNotification
                                } else {
                                    val id8 = ViewBindings.findChildViewById<KawaUiPrivacyPolicyView>(view, IdRes.privacyPolicyLegalView)
                                    if (id8 == null) {
                                        nullableFoundId = IdRes.privacyPolicyLegalView
                                    } else {
                                        val id9 = ViewBindings.findChildViewById<RelativeLayout>(view, IdRes.privacyPolicyRow)
                                        if (id9 == null) {
                                            nullableFoundId = IdRes.privacyPolicyRow
                                        } else {
                                            val id10 = ViewBindings.findChildViewById<KawaUiSwitch>(view, IdRes.privacyPolicySwitch)
                                            if (id10 == null) {
                                                nullableFoundId = IdRes.privacyPolicySwitch
                                            } else {
                                                val id11 = ViewBindings.findChildViewById<KawaUiTextView>(view, IdRes.privacyPolicyText)
                                                if (id11 == null) {
                                                    nullableFoundId = IdRes.privacyPolicyText
                                                } else {
                                                    val id12 = ViewBindings.findChildViewById<KawaUiCircularProgressBar>(view, IdRes.progressBar)
                                                    if (id12 == null) {
                                                        nullableFoundId = IdRes.progressBar
                                                    } else {
                                                        // The cast requires the layout root to be a
                                                        // ScrollView, or it throws a ClassCastException.
                                                        binding = FragmentOtherCommunicationsBinding(
                                                            view as ScrollView,
                                                            id2,
                                                            id3,
                                                            id4,
                                                            id5,
                                                            id7,
                                                            id8,
                                                            id10,
                                                            id11,
                                                            id12
                                                        )
                                                        return view
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a missing errorNotification
        // gives "Missing required view with ID: " followed by that view's full resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(nullableFoundId)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here instead of in inject() because it needs mixPanelManager, which inject()
        // assigns.
        eventTracker = NotificationsEventTracker(mixPanelManager)

        val privacyPolicyText = binding.privacyPolicyText

        val partnersTextRes: Int =
            StringResources.checkout_my_notifications_other_communications_text_partners
        val partnersPrivacyPolicyRes: Int =
            StringResources.checkout_my_notifications_other_communications_text_partners_privacy_policy

        // Runs in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed. It receives the partners text and link string ids, the text view to fill, and
        // a click action that opens the privacy policy activity.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveOtherCommunicationsCoroutine(
                this,
                partnersTextRes,
                partnersPrivacyPolicyRes,
                privacyPolicyText
            ) {
                startActivity(router.createIntent(requireActivity(), ActivityLinkTarget))
            }
        )

        val adotText = binding.adotText

        val adotTextRes: Int =
            StringResources.checkout_my_notifications_other_communications_adot_text
        val adotPrivacyPolicyRes: Int =
            StringResources.checkout_my_notifications_other_communications_adot_privacy_policy

        // Uses the same coroutine type for the adot text. Its click action launches a further
        // coroutine instead of starting an activity directly.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveOtherCommunicationsCoroutine(
                this,
                adotTextRes,
                adotPrivacyPolicyRes,
                adotText
            ) {
                viewLifecycleOwner.lifecycleScope.launch(
                    block = AdotLinkClickCoroutine(this@OtherCommunicationsFragment)
                )
            }
        )

        // The legal view's link opens the same privacy policy target as the partners text link.
        binding.privacyPolicyLegalView.setLinkClickListener(
            KawaUiPrivacyPolicyView.LinkListener {
                startActivity(router.createIntent(requireActivity(), ActivityLinkTarget))
            }
        )

        val consumptionHabitsRow = binding.consumptionHabitsRow

        // The consumption habits row is only shown for these locale ids
        if (listOf(4, 69).contains(localeManager.currentLocaleId())
        ) {
            ViewUtils.show(consumptionHabitsRow)
        } else {
            ViewUtils.hide(consumptionHabitsRow)
        }

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and re-added on the next onViewCreated.
        viewModel.currentState.observe(
            viewLifecycleOwner,
            CommunicationsFragmentBinder(this)
        )

        viewModel.adotState.observe(
            viewLifecycleOwner,
            CommunicationsFragmentAdotBinder(this)
        )

        // Marks the load as in progress before the request below starts.
        viewModel.loadingEvent.value = OtherCommunicationsViewModel.State.Loading

        // zip subscribes to both sources, each on subscribeScheduler, and emits only after both
        // succeed. The two results are combined through the view model and delivered on
        // observeScheduler to the state mapper. If either source fails, the error mapper receives
        // the error and no combined result is emitted. Each call to onViewCreated starts a new
        // load, and its disposable is handed to the view model.
        viewModel.addDisposable(
            Single.zip(
                viewModel.subscriptionSource.subscriptions()
                    .subscribeOn(viewModel.subscribeScheduler),
                viewModel.otherSubscriptionSource.get()
                    .subscribeOn(viewModel.subscribeScheduler),
                CombineSubscriptionResults(
                    SubscriptionSourceProvider(
                        viewModel
                    )
                )
            )
                .observeOn(viewModel.observeScheduler)
                .subscribe(
                    SubscriptionSuccessConsumer(
                        SubscriptionStateMapper(viewModel)
                    ),
                    SubscriptionErrorConsumer(
                        SubscriptionErrorMapper(
                            viewModel
                        )
                    )
                )
        )

        // The cast throws if the host activity is not a MenuHost. Because the view lifecycle owner
        // is passed, the menu provider is removed when the view is destroyed.
        val activity = requireActivity() as MenuHost
        activity.addMenuProvider(CommunicationsMenuProvider(this), this.viewLifecycleOwner)
    }
}
