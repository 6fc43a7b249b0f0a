package com.dornero.features.user.engagement.gdpr.adotmob

import account.MyAccountPage
import account.MyAccountPageType
import adotmob.AcceptClickListener
import adotmob.AdotmobDialogDependencies
import adotmob.AdotmobDialogTracker
import adotmob.AdotmobDialogViewModel
import adotmob.DeclineClickListener
import adotmob.PersonalisationClickListener
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.features.base.BaseDialogFragment
import com.garrinia.ui.widget.formatedview.FormatedButton
import communication.CommunicationViewModel
import communication.SubscriptionLocalSource
import communication.SubscriptionMapper
import communication.SubscriptionRemoteSource
import communication.SubscriptionRepository
import databinding.AdotmobBinding
import di.ConsentRemoteSource
import di.DeliveryInformationViewHolder
import di.NavigationRepository
import di.PartnersCacheProvider
import di.ProductViewHolder
import di.SavingTextLoader
import di.VbiHeaderViewHolder
import com.garrinia.app.injection.ComponentProvider
import java.io.File
import javax.inject.Inject
import mixpanel.EventBuilder
import pagename.ScreenName
import resources.R
import subscription.SubscriptionCoordinator
import subscription.SubscriptionFacade
import usecase.SubscriptionStatusUseCase
import usecase.SubscriptionUseCase
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

class AdotmobPermissionFragment : BaseDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<AdotmobDialogViewModel>

    @Inject
    lateinit var adotDialogTracker: AdotmobDialogTracker

    @Inject
    lateinit var router: LinkRouter

    private var binding: AdotmobBinding? = null

    /**
     * Lazy: the factory is read only on first access (in onViewCreated), so viewModelFactory must
     * already be assigned by then.
     */
    private val viewModel by viewModels<AdotmobDialogViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Builds the dependency graph by hand instead of by injection. The lateinit fields below stay
     * unset until this runs, and reading one earlier throws UninitializedPropertyAccessException.
     */
    override fun inject() {
        val appComponent = ComponentProvider.get()
        val deliveryInformationViewHolder = DeliveryInformationViewHolder(appComponent)
        val consentRemoteSource = ConsentRemoteSource(deliveryInformationViewHolder)
        val partnersCacheProvider = PartnersCacheProvider(appComponent)
        val communicationViewModel = CommunicationViewModel(deliveryInformationViewHolder)
        val subscriptionLocalSource = SubscriptionLocalSource(partnersCacheProvider)
        val subscriptionRemoteSource = SubscriptionRemoteSource(partnersCacheProvider)
        val subscriptionMapper = SubscriptionMapper(subscriptionRemoteSource)
        val subscriptionUseCase = SubscriptionUseCase(subscriptionMapper)
        val subscriptionStatusUseCase = SubscriptionStatusUseCase(subscriptionUseCase)
        val subscriptionRepository = SubscriptionRepository(
            communicationViewModel,
            subscriptionLocalSource,
            subscriptionStatusUseCase,
            subscriptionMapper
        )
        val vbiHeaderViewHolder = VbiHeaderViewHolder(appComponent)
        val productViewHolder = ProductViewHolder(appComponent)
        val subscriptionFacade = SubscriptionFacade(vbiHeaderViewHolder, partnersCacheProvider, productViewHolder)
        val navigationRepository = NavigationRepository(appComponent)
        val subscriptionCoordinator = SubscriptionCoordinator(
            partnersCacheProvider,
            subscriptionRepository,
            subscriptionFacade,
            navigationRepository
        )
        val savingTextLoader = SavingTextLoader(appComponent)
        val dependencies = AdotmobDialogDependencies(consentRemoteSource, subscriptionCoordinator, savingTextLoader)
        translationTool = appComponent.translationTool
        mixPanelManager = appComponent.mixPanelManager()
        viewModelFactory = ViewModelFactoryProvider(dependencies)
        adotDialogTracker = AdotmobDialogTracker(appComponent.mixPanelManager())
        router = appComponent.linkRouter()
    }

    override fun getPageName(): String = ScreenName.ADOTMOB_PERMISSION.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated fragment logs the page view again.
        AnalyticsTracker.track(adotDialogTracker.mixPanelManager, "View Page", "Pop In Adot", "Page Name")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_adotmob_permission, container, false)
        // Bind the layout by hand; the id of the first missing view ends up in the error.
        var missingId = R.id.acceptButton
        val acceptButton = ViewBindings.findChildViewById<FormatedButton>(view, missingId)
        if (acceptButton != null) {
            missingId = R.id.declineButton
            val declineButton = ViewBindings.findChildViewById<FormatedButton>(view, missingId)
            if (declineButton != null) {
                missingId = R.id.personalisationButton
                val personalisationButton = ViewBindings.findChildViewById<FormatedButton>(view, missingId)
                if (personalisationButton != null) {
                    // The cast assumes the layout's root is a CardView; any other root type throws
                    // ClassCastException here, before the binding is stored.
                    val root = view as CardView
                    binding = AdotmobBinding(root, acceptButton, declineButton, personalisationButton)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view; clearing the binding stops it holding destroyed views
        // until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)
        // onCreateView either stores the binding or throws, so this check only fails if the view
        // was created some other way.
        val binding = checkNotNull(this.binding)
        binding.personalisationButton.setOnClickListener(PersonalisationClickListener(this))
        binding.acceptButton.setOnClickListener(AcceptClickListener(this))
        binding.declineButton.setOnClickListener(DeclineClickListener(this))
    }

    private fun handleViewState(state: AdotmobDialogState) {
        when (state) {
            is AdotmobDialogState.Accept -> {
                val event = EventBuilder(adotDialogTracker.mixPanelManager, "Click")
                event.addProperty("Pop In Adot OK", "Click Name")
                event.track()
                // Deleting the cache file returns false rather than throwing when it does not
                // exist; the result is ignored.
                File(requireContext().cacheDir, "partners_cache").delete()
                // Allows dismissing after state has been saved; the dismissal may then be lost if
                // the state is restored.
                dismissAllowingStateLoss()
            }
            is AdotmobDialogState.Decline -> {
                val event = EventBuilder(adotDialogTracker.mixPanelManager, "Click")
                event.addProperty("Pop In Adot KO", "Click Name")
                event.track()
                // Decline clears the same cache and closes the dialog in the same way as Accept.
                File(requireContext().cacheDir, "partners_cache").delete()
                dismissAllowingStateLoss()
            }
            is AdotmobDialogState.Personalisation -> {
                // Unlike Accept and Decline, this opens the account page without dismissing the
                // dialog.
                router.buildActivityForLink(
                    requireContext(),
                    MyAccountPage(MyAccountPageType.PAGE_COM_OTHER)
                ).let(::startActivity)
                AnalyticsTracker.track(adotDialogTracker.mixPanelManager, "Click", "Pop In Adot Custom", "Click Name")
            }
        }
    }
}
