/*
 * Holds the profile screen's state in two StateFlows. viewState starts as Loading and becomes
 * Content each time load succeeds. destination starts as None, is set by onDestinationSelected to
 * the screen a menu entry resolves to, and returns to None through onDestinationHandled. init
 * never calls load: it reloads only on country changes after the current one, so the first content
 * needs an outside call to load. Every Rx subscription goes into one CompositeDisposable, which
 * onCleared clears.
 */
package com.dornero.features.member.profile.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.dornero.features.member.profile.domain.GetMemberUseCase
import com.dornero.features.member.profile.domain.LogoutService
import com.dornero.features.member.profile.domain.PremiumStatus
import com.dornero.features.member.profile.tracking.MemberCountry
import com.dornero.features.member.profile.tracking.MemberProfileTracker
import com.dornero.features.member.profile.tracking.TrackingAction
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import com.dornero.router.features.checkout.help.HelpSelectorPage
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.misc.AboutAppPage
import com.dornero.router.features.misc.MiscRoutes
import com.dornero.router.features.postsales.brands.FavoritesPage
import com.dornero.router.features.postsales.vouchers.VouchersPage
import com.dornero.router.features.postsales.wallet.PaymentMethodsPage
import com.dornero.router.features.premium.PremiumSubscriptionPage
import com.dornero.router.features.premium.PremiumSubscriptionType
import com.dornero.router.features.userengagement.sponsorship.SponsorshipPage
import com.dornero.router.vpcore.external.ExternalActivityLink
import com.dornero.router.vpcore.external.ExternalDestination
import com.dornero.vpcore.general.parameters.data.local.registration.RegistrationInfo
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.datasource.config.ApiConfig
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The member profile's menu: its content (the site's legal links and web addresses, whether the
 * premium entry shows), loaded again when the member switches country, and the screen each picked
 * entry leads to (logging the member out first for "log out").
 */
class MemberProfileViewModel(
    private val parametersRepository: RegistrationInfoStore,
    private val getMemberUseCase: GetMemberUseCase,
    private val tracker: MemberProfileTracker,
    memberCountry: MemberCountry,
    private val logoutService: LogoutService,
    private val premiumStatus: PremiumStatus,
    private val schedulers: SchedulersProvider,
    private val configuration: ApiConfig,
) : ViewModel() {

    /**
     * Holds the country subscription and each load; clearing it in onCleared also disposes of a
     * load that is still running.
     */
    private val disposables = CompositeDisposable()

    private val mutableViewState = MutableStateFlow<ViewState>(ViewState.Loading)
    internal val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    /**
     * The destination is kept as state, so it stays set, and is seen again by a new collector,
     * until onDestinationHandled resets it.
     */
    private val mutableDestination = MutableStateFlow<Destination>(Destination.None)
    val destination: StateFlow<Destination> = mutableDestination.asStateFlow()

    init {
        // the site's links and addresses change with the country: the first value is the current one
        disposables.add(memberCountry.changes().skip(1).subscribe({ load() }, Timber::e))
    }

    fun load() {
        // A member maps to true, and an empty Maybe (a visitor) becomes false through
        // toSingle(false). Content is built on the use case's io thread and delivered on the main
        // thread. An error is only logged, so viewState keeps its previous value.
        disposables.add(
            getMemberUseCase.execute()
                .map { true }
                .toSingle(false)
                .map { isMember -> content(isMember) }
                .observeOn(schedulers.schedulers().mainThread())
                .subscribe({ content ->
                    mutableViewState.value = content
                    // Tracks a page view on every successful load, including each reload after a
                    // country change.
                    tracker.trackPageView()
                }, Timber::e)
        )
    }

    /**
     * Resolves a picked entry to an ActivityDestination with its tracking action; an
     * ActivityDestination passes through unchanged. For example, Orders becomes
     * MyAccountPage(PAGE_ORDERS), tracked as MyAccountOrders.
     */
    fun onDestinationSelected(destination: Destination) {
        val resolved = when (destination) {
            is Destination.ActivityDestination -> destination
            Destination.Orders -> activity(MyAccountPage(MyAccountPageType.PAGE_ORDERS), TrackingAction.MyAccountOrders)
            Destination.Addresses -> activity(MyAccountPage(MyAccountPageType.PAGE_ADDRESS), TrackingAction.MyAccountAddressBook)
            Destination.Wallet -> activity(PaymentMethodsPage, TrackingAction.MyAccountPaymentMethods)
            Destination.Vouchers -> activity(VouchersPage, TrackingAction.Vouchers)
            Destination.FavoriteBrands -> activity(FavoritesPage, TrackingAction.MyAccountFavorites)
            Destination.Notifications -> activity(MyAccountPage(MyAccountPageType.PAGE_COMMUNICATIONS), TrackingAction.MyAccountCommunications)
            Destination.Premium -> activity(PremiumSubscriptionPage(PremiumSubscriptionType.PremiumPlan), TrackingAction.Premium)
            Destination.Sponsorship -> activity(SponsorshipPage(null), TrackingAction.Sponsorship)
            Destination.Help -> activity(
                HelpSelectorPage(HelpSelectorParams(HelpSelectorOrigin.TAB_BAR_HELP, isContactEnabled = true)),
                TrackingAction.HelpAndContact
            )
            Destination.About -> activity(AboutAppPage, TrackingAction.AboutApp)
            Destination.TermsAndConditions -> activity(MiscRoutes, TrackingAction.LegalNotice)
            // The logout runs here, while the entry is being resolved and before the fragment
            // navigates home, and it runs again each time LogOut is picked.
            Destination.LogOut -> {
                logoutService.logout()
                activity(HomesActivityLink(), TrackingAction.LogOut)
            }
            is Destination.Web -> activity(web(destination.url), TrackingAction.WebLink)
            is Destination.FaciliTi -> activity(web(destination.url), TrackingAction.Faciliti)
            Destination.None -> Destination.None
        }
        // None is the only result that is not an ActivityDestination, so only None records no
        // click.
        if (resolved is Destination.ActivityDestination) {
            tracker.trackClick(resolved.trackingAction)
        }
        // StateFlow skips a value equal to its current one, so resetting to None between picks
        // lets an equal destination be emitted again.
        mutableDestination.value = resolved
    }

    /**
     * Called after navigation, so the same destination is not acted on twice.
     */
    fun onDestinationHandled() {
        mutableDestination.value = Destination.None
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * A visitor never reaches premiumStatus because of the short-circuit. Missing web addresses
     * become empty strings, and isLeClubNew is always false here.
     */
    private fun content(isMember: Boolean): ViewState.Content {
        val registrationInfo = registrationInfo()
        return ViewState.Content(
            registrationInfo = registrationInfo,
            loggedWebUrl = configuration.getLoggedWebUrl().orEmpty(),
            trustedShopUrl = configuration.getTrustedShopUrl().orEmpty(),
            leClubUrl = configuration.getLeClubUrl().orEmpty(),
            isPremiumEnabled = isMember && premiumStatus.isPremiumEnabled(),
            isLeClubNew = false,
        )
    }

    /**
     * The current site's legal links, as the general parameters saved them; none before they are.
     */
    private fun registrationInfo(): RegistrationInfo {
        // A read that throws is logged as a warning and, like a null result, yields a default
        // RegistrationInfo.
        val saved = runCatching { parametersRepository.getRegistrationInfo() }
            .onFailure { Timber.w(it) }
            .getOrNull() ?: return RegistrationInfo()
        // Copies the saved fields, turning null hosts into empty strings; siteId is taken as
        // saved.
        return RegistrationInfo(
            siteId = saved.siteId,
            cgvHost = saved.cgvHost.orEmpty(),
            cguHost = saved.cguHost.orEmpty(),
            privacyPolicyHost = saved.privacyPolicyHost.orEmpty(),
            cookiesPolicyHost = saved.cookiesPolicyHost.orEmpty(),
            legalMentionsHost = saved.legalMentionsHost.orEmpty(),
        )
    }

    /**
     * Wraps the url as a browser destination; Uri.parse does not check that the string is a valid
     * address.
     */
    private fun web(url: String): ActivityLink<ActivityName> =
        ExternalActivityLink(ExternalDestination.Browser(Uri.parse(url)))

    private fun activity(link: ActivityLink<ActivityName>, trackingAction: TrackingAction) =
        Destination.ActivityDestination(link, trackingAction)
}
