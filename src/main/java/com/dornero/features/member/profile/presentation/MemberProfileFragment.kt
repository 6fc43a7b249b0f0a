/*
 * Renders the member account screen as Compose content inside a view-based fragment. inject()
 * builds the view model's dependency graph by hand from the application component. onViewCreated
 * then fills the layout's ComposeView, asks the view model to load, and switches between a loader
 * and the menu according to its view state. Each menu row turns a tap into a Destination passed to
 * viewModel.onDestinationSelected. HandleDestinations watches the view model's destination state,
 * starts an activity for activity destinations and acknowledges every value through
 * onDestinationHandled. Optional rows (club, premium, external link, FaciliTi) appear only when
 * the view state supplies a non-empty URL or a true flag.
 */
package com.dornero.features.member.profile.presentation

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.LocalFragmentActivity
import com.dornero.accountmanagment.compose.setContentWithAccountManagement
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrinia.app.injection.ApplicationComponent as AppComponent
import com.dornero.features.postsales.config.PersonalDataRevampFeatureFlag
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.general.parameters.data.local.registration.RegistrationInfo
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.userengagement.countrylist.ui.CountrySwitch
import com.garrinia.core.featureflags.FeatureFlagsProvider
import com.dornero.vpcore.ui.activateFlowObserver
import com.dornero.kawaui.compose.atoms.loader.Loader
import com.dornero.features.member.profile.domain.GetMemberUseCaseFactory
import com.dornero.features.member.profile.domain.MemberInfoProviderFactory
import com.garrinia.R
import com.dornero.features.member.profile.di.ConfigurationProvider
import com.dornero.features.member.profile.di.CountryProvider
import com.dornero.features.member.profile.di.LogoutServiceProvider
import com.dornero.features.member.profile.di.LoyaltyServiceProvider
import com.dornero.features.member.profile.di.MemberProfileModule
import com.dornero.features.member.profile.di.MemberProfileModuleTrackerProvider
import com.dornero.features.member.profile.di.MemberRepositoryProvider
import com.dornero.features.member.profile.di.ParametersRepositoryProvider
import com.dornero.features.member.profile.di.SchedulersProvider
import com.dornero.features.member.profile.di.TrackerProvider
import com.dornero.features.member.profile.tracking.MemberCountryFactory
import com.dornero.features.member.profile.tracking.MemberProfileTrackerFactory
import com.dornero.features.member.profile.tracking.TrackingAction
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.features.postsales.personal.data.route.GdprActivityLink
import com.dornero.features.postsales.config.PersonalDataRevampFeatureFlagImpl
import com.dornero.features.member.profile.domain.PremiumStatusFactory
import com.dornero.features.member.profile.presentation.menu.CompactProfileMenuItem
import com.dornero.features.member.profile.presentation.menu.LegalMenuItem
import com.dornero.features.member.profile.presentation.menu.PremiumProfileMenuItem
import com.dornero.features.member.profile.presentation.menu.ProfileMenuItem
import com.dornero.features.member.profile.presentation.menu.SimpleLegalMenuItem
import com.dornero.accountmanagment.compose.LocalLinkRouter
import com.dornero.kawaui.compose.atoms.separator.Separator
import com.dornero.vpcore.ui.SystemBarsIconsColorModifier
import com.dornero.kawaui.compose.theme.KawaUiTheme
import com.dornero.kawaui.compose.atoms.toolbar.Toolbar
import com.dornero.kawaui.compose.translation.translatedStringResource
import com.garrinia.core.base.viewmodel.injectedViewModel
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import javax.inject.Inject

/**
 * The layout passed to CoreFragment must contain a ComposeView with id member_profile_view, which
 * onViewCreated looks up and fills.
 */
class MemberProfileFragment : CoreFragment(R.layout.fragment_member_profile) {

    /**
     * Built in inject() from the component's translation tool, link router and style provider,
     * then handed to setContentWithAccountManagement in onViewCreated.
     */
    @Inject
    lateinit var factory: AccountManagementFactory

    /**
     * Wraps MemberProfileViewModelFactory and is returned from the lambda given to
     * injectedViewModel.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelFactoryProvider<MemberProfileViewModel>

    /**
     * Applied again on every onResume.
     */
    @Inject
    lateinit var systemBarsIconsColorModifier: SystemBarsIconsColorModifier

    /**
     * Read only inside the personal-data row's click lambda, so isEnabled is evaluated at tap
     * time, not at composition.
     */
    @Inject
    lateinit var personalDataRevampFeature: PersonalDataRevampFeatureFlag

    override fun inject() {
        val component: AppComponent = ComponentProvider.get()
        // This module instance is used only by the tracker module provider below.
        val module = MemberProfileModule()
        val parametersRepositoryProvider = ParametersRepositoryProvider(component)
        // Shared by the get-member use case, the member info provider and the premium status
        // factory, so all three get their repository from this one provider object.
        val memberRepositoryProvider = MemberRepositoryProvider(component)
        // Used both by the get-member use case and directly by the view model factory.
        val schedulersProvider = SchedulersProvider(component)
        val getMemberUseCaseFactory = GetMemberUseCaseFactory(memberRepositoryProvider, schedulersProvider)
        val trackerProvider = TrackerProvider(component)
        // Shared by the member info provider, which feeds tracking, and by the member country
        // factory.
        val countryProvider = CountryProvider(component)
        val memberInfoProviderFactory = MemberInfoProviderFactory(memberRepositoryProvider, countryProvider)
        // Tracking chain: tracker provider plus member info, then combined with the module into
        // trackerModuleProvider for the view model.
        val memberProfileTrackerFactory = MemberProfileTrackerFactory(trackerProvider, memberInfoProviderFactory)
        val trackerModuleProvider = MemberProfileModuleTrackerProvider(module, memberProfileTrackerFactory)
        val memberCountryFactory = MemberCountryFactory(countryProvider)
        val logoutServiceProvider = LogoutServiceProvider(component)
        val loyaltyServiceProvider = LoyaltyServiceProvider(component)
        val premiumStatusFactory = PremiumStatusFactory(memberRepositoryProvider, loyaltyServiceProvider)
        val configurationProvider = ConfigurationProvider(component)
        // Takes the eight providers and factories built above, in the order of its constructor
        // parameters; the view model itself is not created in this method.
        val viewModelFactory = MemberProfileViewModelFactory(
            parametersRepositoryProvider,
            getMemberUseCaseFactory,
            trackerModuleProvider,
            memberCountryFactory,
            logoutServiceProvider,
            premiumStatusFactory,
            schedulersProvider,
            configurationProvider
        )
        // Sets the inherited translationTool. The account-management factory below asks the
        // component for the translation tool again rather than reading this field.
        translationTool = component.getTranslationTool()
        factory = AccountManagementFactory(
            component.getTranslationTool(),
            component.getLinkRouter(),
            component.getStyleProvider()
        )
        viewModelFactoryProvider = ViewModelFactoryProvider(viewModelFactory)
        systemBarsIconsColorModifier = SystemBarsIconsColorModifier()
        // Combines the global feature flags provider, the app context and the remote config;
        // MyDataSection is the only caller of isEnabled.
        personalDataRevampFeature = PersonalDataRevampFeatureFlagImpl(
            FeatureFlagsProvider.get(),
            component.getContext(),
            component.getRemoteConfig()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the icon colours are applied again whenever the screen returns
        // to the foreground.
        systemBarsIconsColorModifier.updateIconsColor(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.activateFlowObserver()

        // The trailing lambda is the composable root. The destination and view-state reads inside
        // it recompose it when their flows emit.
        view.findViewById<ComposeView>(R.id.member_profile_view).setContentWithAccountManagement(
            factory,
            this
        ) {
            // The key member-profile and the lambda returning viewModelFactoryProvider go to
            // injectedViewModel, which supplies the MemberProfileViewModel used by the rest of
            // this content.
            val viewModel = injectedViewModel<MemberProfileViewModel>(key = "member-profile") {
                viewModelFactoryProvider
            }
            // Called before the view-state switch, so destinations are handled whatever state is
            // shown, including while loading.
            viewModel.HandleDestinations()

            // Keyed on Unit, so load() runs once when this content enters composition and not on
            // later recompositions. A recreated view composes afresh and loads again.
            LaunchedEffect(Unit) {
                viewModel.load()
            }

            Column {
                val title = translatedStringResource(R.string.mobile_menu_account_text_account_title)
                // zIndex(1f) draws the toolbar above its sibling content in the Column.
                // remember(title) keeps the same configuration lambda until the translated title
                // changes.
                Toolbar(
                    modifier = Modifier.zIndex(1f),
                    navigationIcon = { },
                    configuration = remember(title) { { it.setTitle(title) } }
                )
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED. Loading shows a centred Loader filling the remaining space, Content
                // shows the menu, and any other state draws nothing below the toolbar.
                when (val viewState = viewModel.viewState.collectAsStateWithLifecycle().value) {
                    is ViewState.Loading -> Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Loader()
                    }
                    is ViewState.Content -> Content(viewState, viewModel::onDestinationSelected)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Lays the menu out top to bottom in one vertically scrolling Column, so the call order below
     * is the on-screen order. Every row receives viewModel::onDestinationSelected. Bound
     * references to the same function on the same receiver are equal in Kotlin, so the rows'
     * remember(handleDestination) lambdas survive recomposition.
     */
    @Composable
    private fun Content(
        content: ViewState.Content,
        handleDestination: (Destination) -> Unit
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            OrdersSection(handleDestination)
            MyAccountSection(handleDestination)
            MyDataSection(handleDestination)
            PaymentSection(handleDestination)
            VouchersSection(handleDestination)
            Divider()
            FavoriteSection(handleDestination)
            MessagesSection(handleDestination)
            SponsorshipSection(handleDestination)
            // An empty leClubUrl hides this row. isLeClubNew only chooses its style.
            LeClubAction(content.leClubUrl, handleDestination, content.isLeClubNew)
            // The premium row is omitted entirely when isPremiumEnabled is false.
            if (content.isPremiumEnabled) {
                PremiumSection(handleDestination)
            }
            Divider()
            HelpSection(handleDestination)
            AboutSection(handleDestination)
            Divider()
            LogOutSection(handleDestination)
            // A Spacer that has only padding measures 12dp on each side, so it adds 24dp of height
            // before the legal block.
            Spacer(modifier = Modifier.padding(12.dp))
            LegalSection(
                registrationInfo = content.registrationInfo,
                currentDestinationUrl = content.trustedShopUrl,
                handleDestination = handleDestination
            )
            // Hidden when loggedWebUrl is empty.
            FaciliTiAction(content.loggedWebUrl, handleDestination)
            LocalizationSection()
        }
    }

    /**
     * Fixed-destination rows all share one shape: a string, an icon and a click lambda remembered
     * on handleDestination. A recomposition with an equal handler therefore passes the same lambda
     * instance to ProfileMenuItem.
     */
    @Composable
    fun OrdersSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.mobile_menu_categories_button_orders,
            icon = R.drawable.kawaui_ic_my_account_orders,
            action = remember(handleDestination) { { handleDestination(Destination.Orders) } }
        )
    }

    @Composable
    fun MyAccountSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.checkout_menu_my_account_my_addresses,
            icon = R.drawable.kawaui_ic_my_account_address_book,
            action = remember(handleDestination) { { handleDestination(Destination.Addresses) } }
        )
    }

    @Composable
    fun PaymentSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.checkout_ps_menu_wallet,
            icon = R.drawable.kawaui_ic_generic_card,
            action = remember(handleDestination) { { handleDestination(Destination.Wallet) } }
        )
    }

    @Composable
    fun VouchersSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.menu_menu_title_myvouchers,
            icon = R.drawable.kawaui_ic_my_account_vouchers,
            action = remember(handleDestination) { { handleDestination(Destination.Vouchers) } }
        )
    }

    @Composable
    fun FavoriteSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.checkout_favorites_favorite_brands_title,
            icon = R.drawable.kawaui_ic_empty_heart,
            action = remember(handleDestination) { { handleDestination(Destination.FavoriteBrands) } }
        )
    }

    @Composable
    fun MessagesSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.checkout_menu_my_account_notifications,
            icon = R.drawable.kawaui_ic_settings,
            action = remember(handleDestination) { { handleDestination(Destination.Notifications) } }
        )
    }

    @Composable
    fun MyDataSection(handleDestination: (Destination) -> Unit) {
        // Unlike the other rows, the action is not remembered and builds its destination on each
        // tap. Enabled flag gives GdprActivityLink; disabled gives MyAccountPage with
        // PAGE_MEMBER_DATA. Either is wrapped in an ActivityDestination with
        // TrackingAction.MyAccountPersonalData, which HandleDestinations starts if the view model
        // exposes it as its destination.
        ProfileMenuItem(
            name = R.string.checkout_menu_my_account_personal_data,
            icon = R.drawable.kawaui_ic_my_account_personal_details,
            action = {
                val link: ActivityLink<ActivityName> = if (personalDataRevampFeature.isEnabled()) {
                    GdprActivityLink
                } else {
                    MyAccountPage(MyAccountPageType.PAGE_MEMBER_DATA)
                }
                val destination = Destination.ActivityDestination(
                    activityLink = link,
                    trackingAction = TrackingAction.MyAccountPersonalData
                )
                handleDestination(destination)
            }
        )
    }

    @Composable
    fun PremiumSection(handleDestination: (Destination) -> Unit) {
        // Uses PremiumProfileMenuItem instead of ProfileMenuItem. Content calls this only when
        // isPremiumEnabled is true.
        PremiumProfileMenuItem(
            name = R.string.checkout_menu_loyalty_holder,
            icon = R.drawable.kawaui_ic_premium_logo,
            action = remember(handleDestination) { { handleDestination(Destination.Premium) } }
        )
    }

    @Composable
    fun SponsorshipSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.menu_menu_title_sponsorship,
            icon = R.drawable.kawaui_ic_my_account_sponsorship,
            action = remember(handleDestination) { { handleDestination(Destination.Sponsorship) } }
        )
    }

    @Composable
    fun HelpSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.checkout_help_title,
            icon = R.drawable.ic_help,
            action = remember(handleDestination) { { handleDestination(Destination.Help) } }
        )
    }

    @Composable
    fun LogOutSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.mobile_menu_categories_button_logout,
            icon = R.drawable.ic_disconnection,
            action = remember(handleDestination) { { handleDestination(Destination.LogOut) } }
        )
    }

    @Composable
    fun AboutSection(handleDestination: (Destination) -> Unit) {
        ProfileMenuItem(
            name = R.string.mobile_global_legal_about_title,
            icon = R.drawable.ic_apps,
            action = remember(handleDestination) { { handleDestination(Destination.About) } }
        )
    }

    @Composable
    fun LeClubAction(
        mention: String,
        handleDestination: (Destination) -> Unit,
        showAsDefaultItem: Boolean
    ) {
        // An empty URL draws nothing. Example: a non-empty URL with showAsDefaultItem true gives a
        // full ProfileMenuItem, while false gives a CompactProfileMenuItem with the same label,
        // icon and action.
        if (mention.isNotEmpty()) {
            // Keyed on the URL as well as the handler, so a new URL rebuilds the lambda. Keying on
            // the handler alone would keep sending the old URL.
            val action = remember(mention, handleDestination) { { handleDestination(Destination.Web(mention)) } }
            if (showAsDefaultItem) {
                ProfileMenuItem(
                    name = R.string.mobile_menu_categories_button_leclub,
                    icon = R.drawable.kawaui_ic_contact_us,
                    action = action
                )
            } else {
                CompactProfileMenuItem(
                    name = R.string.mobile_menu_categories_button_leclub,
                    icon = R.drawable.kawaui_ic_contact_us,
                    action = action
                )
            }
        }
    }

    // Legal links on the left, optional link button on the right
    @Composable
    fun LegalSection(
        registrationInfo: RegistrationInfo,
        currentDestinationUrl: String,
        handleDestination: (Destination) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            LegalLinks(registrationInfo, handleDestination)
            // The weighted Spacer takes all leftover width, pushing the link button to the right
            // edge. When the button is hidden, the links simply stay on the left.
            Spacer(modifier = Modifier.weight(1f))
            // Draws nothing when trustedShopUrl is empty.
            LinkIconButton(currentDestinationUrl, handleDestination)
        }
    }

    @Composable
    fun LegalLinks(
        registrationInfo: RegistrationInfo,
        handleDestination: (Destination) -> Unit
    ) {
        // Four of the five entries take a URL from registrationInfo. The legal notice entry uses a
        // fixed destination instead.
        Column {
            LegalMentionsAction(registrationInfo.legalMentionsHost, handleDestination)
            DorneroOffersAction(registrationInfo.dorneroOffersInformationLink, handleDestination)
            SearchEngineHelpAction(registrationInfo.searchEngineHelpLink, handleDestination)
            LegalNoticeAction(handleDestination)
            MediationAction(registrationInfo.mediationLink, handleDestination)
        }
    }

    @Composable
    fun LegalMentionsAction(
        mention: String,
        handleDestination: (Destination) -> Unit,
    ) {
        // The same URL goes both to LegalMenuItem and into the Web destination. The remember keys
        // include it so the action follows URL changes.
        LegalMenuItem(
            name = R.string.mobile_global_legal_menu_legal_title,
            url = mention,
            action = remember(mention, handleDestination) { { handleDestination(Destination.Web(mention)) } }
        )
    }

    @Composable
    fun DorneroOffersAction(
        mention: String,
        handleDestination: (Destination) -> Unit,
    ) {
        LegalMenuItem(
            name = R.string.mobile_global_legal_menu_vpoffers_title,
            url = mention,
            action = remember(mention, handleDestination) { { handleDestination(Destination.Web(mention)) } }
        )
    }

    @Composable
    fun SearchEngineHelpAction(
        mention: String,
        handleDestination: (Destination) -> Unit,
    ) {
        LegalMenuItem(
            name = R.string.mobile_global_legal_menu_searchengine_title,
            url = mention,
            action = remember(mention, handleDestination) { { handleDestination(Destination.Web(mention)) } }
        )
    }

    @Composable
    fun LegalNoticeAction(handleDestination: (Destination) -> Unit) {
        // SimpleLegalMenuItem receives no URL, and the tap always sends
        // Destination.TermsAndConditions.
        SimpleLegalMenuItem(
            name = R.string.mobile_global_legal_menu_conditions_title,
            action = remember(handleDestination) { { handleDestination(Destination.TermsAndConditions) } }
        )
    }

    @Composable
    fun MediationAction(
        mention: String,
        handleDestination: (Destination) -> Unit,
    ) {
        // Same pattern as the other URL-based legal entries, using registrationInfo.mediationLink.
        LegalMenuItem(
            name = R.string.mobile_global_legal_mediation_title,
            url = mention,
            action = remember(mention, handleDestination) { { handleDestination(Destination.Web(mention)) } }
        )
    }

    @Composable
    fun LinkIconButton(url: String, handleDestination: (Destination) -> Unit) {
        if (url.isNotEmpty()) {
            // Rendered only for a non-empty URL, and the tap sends that URL as a Web destination.
            // The 16dp padding surrounds the button.
            IconButton(
                onClick = remember(url, handleDestination) { { handleDestination(Destination.Web(url)) } },
                modifier = Modifier.padding(16.dp)
            ) {
                Icon(painter = painterResource(R.drawable.ic_external_link), contentDescription = null)
            }
        }
    }

    @Composable
    fun FaciliTiAction(facilitiLink: String, handleDestination: (Destination) -> Unit) {
        // Draws nothing for an empty link. A tap sends Destination.FaciliTi rather than
        // Destination.Web.
        if (facilitiLink.isNotEmpty()) {
            val action = remember(facilitiLink, handleDestination) {
                { handleDestination(Destination.FaciliTi(facilitiLink)) }
            }
            // clickable is applied before padding, so the 16dp padding lies inside the touch area
            // and the whole row width responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = action)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(R.drawable.ic_logo_facil_iti), contentDescription = null)
                // A Spacer whose only size comes from 4dp padding is 8dp wide here, separating the
                // logo from the label.
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = translatedStringResource(R.string.mobile_menu_help_button_faciliti),
                    style = KawaUiTheme.typography.body
                )
            }
        }
    }

    @Composable
    fun LocalizationSection() {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
            Text(
                text = translatedStringResource(R.string.mobile_menu_categories_text_country_switch),
                modifier = Modifier.padding(bottom = 4.dp),
                style = KawaUiTheme.typography.body
            )
            // The router and activity are read during composition because the country callback
            // below is not composable and cannot read LocalLinkRouter itself.
            val router = LocalLinkRouter.current
            val activity = LocalFragmentActivity.current
            // Each selected country's link is turned into an intent by the router and started from
            // the fragment's activity.
            CountrySwitch(
                onCountrySelected = { link -> activity.startActivity(router.createIntent(activity, link)) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    @Composable
    fun Divider() {
        // Insets the separator by 16dp from both horizontal edges.
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            Separator()
        }
    }

    // Navigates to each destination emitted by the view model
    @Composable
    private fun MemberProfileViewModel.HandleDestinations() {
        // Read here during composition because the LaunchedEffect block below is not composable
        // and cannot read composition locals.
        val router = LocalLinkRouter.current
        val activity = LocalFragmentActivity.current
        // collectAsStateWithLifecycle without an initial value needs a StateFlow, so destination
        // always has a current value.
        val pendingDestination = destination.collectAsStateWithLifecycle()
        // Keyed on the current value, so the effect restarts only when a value unequal to the
        // previous one arrives.
        LaunchedEffect(pendingDestination.value) {
            val target = pendingDestination.value
            // Only activity destinations are navigated here. Any other kind, such as Web or
            // LogOut, reaches onDestinationHandled without navigation in this method.
            if (target is Destination.ActivityDestination) {
                activity.startActivity(router.createIntent(activity, target.activityLink))
            }
            // Runs for every value that starts the effect, including the first one collected.
            onDestinationHandled()
        }
    }
}
