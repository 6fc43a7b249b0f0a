/*
 * Hosts the account menu, whose buttons open sub-pages as fragments in R.id.content, as separate
 * activities, or as a browser link. onCreate gets the view model, wires the buttons, styles the
 * window, opens any page named in the launch intent on first creation, and then observes the view
 * model. Each onResume refetches the state, which drives the loading indicator, the premium
 * button's text and listener, and the wallet button's visibility. A back-stack listener reapplies
 * the tablet or phone style once the stack is empty again.
 */
package com.dornero.features.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.postsales.communication.presentation.MyCommunicationsFragment
import com.dornero.features.account.communication.brands.BrandAlertsFragment
import com.dornero.features.postsales.communication.notifications.presentation.EmailMobileNotificationsFragment
import com.dornero.features.postsales.communication.other.presentation.OtherCommunicationsFragment
import com.dornero.accountmanagment.presentation.AccountManagementFragment
import com.dornero.features.account.di.AccountComponentProvider
import com.dornero.features.postsales.wallet.presentation.WalletActivity
import com.dornero.features.postsales.personal.data.legacy.presentation.PersonalDataFragment
import com.dornero.router.features.account.MyAccountPageType as AccountPage
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.vpcore.external.ExternalDestination as ExternalLink
import com.dornero.router.vpcore.external.ExternalActivityLink as ExternalLinkParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.featureflags.FeatureFlagger
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.datasource.MemberDataSource
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.base.BaseFragment
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.features.catalog.utils.CatalogUtils
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.router.intentbuilder.LoyaltyIntentBuilder
import com.garrinia.utils.FragmentUtils
import com.garrinia.utils.HtmlTextFormatter
import com.garrinia.vpcore.tracking.TrackingUrlBuilder
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.SecureUrlProvider
import javax.inject.Inject

/**
 * As the PersonalDataCallback, it receives the personal data page's change-password and
 * manage-account requests and stacks those pages over it.
 */
class MyAccountActivity : ToolbarBaseActivity(), PersonalDataFragment.PersonalDataCallback, FragmentManager.OnBackStackChangedListener {
    @Inject
    lateinit var loyaltyIntentBuilder: LoyaltyIntentBuilder

    @Inject
    lateinit var addressIntentBuilder: AddressIntentBuilder

    /**
     * The internal secured url provider.
     */
    @Inject
    lateinit var secureUrlProvider: SecureUrlProvider

    /**
     * The Tracking url provider.
     */
    @Inject
    lateinit var trackingUrlProvider: TrackingUrlBuilder
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<AccountViewModel>

    /**
     * Looked up lazily, so it must not be read before setContentView; the first read happens in
     * bindClickListeners, which runs after the layout is set.
     */
    private val premiumButton by lazy { findViewById<TextView>(R.id.account_profile_premium_btn) }
    private val walletButton by lazy { findViewById<TextView>(R.id.account_profile_wallet) }

    private lateinit var viewModel: AccountViewModel

    private val accessibilityFlag: AccessibilityButtonFeatureFlag = FeatureFlagger.createProxy(AccessibilityButtonFeatureFlag::class.java)

    val navigationItemId: Int
        get() = 3

    /**
     * ErrorState falls back to the same result as a premium, wallet-enabled LoadedState: holder
     * text and a visible wallet button.
     */
    private fun onViewStateChanged(viewState: AccountViewModel.ViewState) {
        when (viewState) {
            AccountViewModel.ViewState.IdleState -> LoadingIndicator.show(this)
            AccountViewModel.ViewState.ErrorState -> {
                LoadingIndicator.hide()
                updateLoyaltyItem(true)
                setWalletVisible(true)
            }
            is AccountViewModel.ViewState.LoadedState -> {
                LoadingIndicator.hide()
                updateLoyaltyItem(viewState.premium)
                setWalletVisible(viewState.walletEnabled)
            }
        }
    }

    override fun inject() {
        AccountComponentProvider.getComponent(lifecycle).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        /* Set the default activity result value to RESULT_CANCELED.
         */setResult(Activity.RESULT_CANCELED)
        // Must be assigned before bindClickListeners, which calls viewModel.shouldDisplayPremium.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
        bindClickListeners()
        if (DeviceUtils.isTablet(this)) {
            applyTabletStyle()
        } else {
            // On phones the status bar is drawn opaque and white instead of translucent.
            val window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was shown, so opening the page again would stack a second copy.
        if (savedInstanceState == null) {
            openInitialPage()
        }
        observeViewModel()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        setToolbarTitle(getTranslation(R.string.mobile_menu_account_text_account_title))
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume, for example after returning from WalletActivity, so the
        // premium and wallet items reflect the latest responses.
        viewModel.fetchState()
    }

    private fun openInitialPage() {
        // No page parameter in the intent leaves the plain menu with nothing opened.
        val data = RouteBundles.getParameter(intent) as AccountPage? ?: return
        // The address page is handled apart because it may launch an activity instead of a
        // fragment.
        if (AccountPage.PAGE_ADDRESS == data) {
            openAddressPage()
            return
        }
        val fragment = createFragmentForPage(data)
        if (fragment != null) {
            // The initial page replaces the content directly, without animation, and is tagged
            // with the fragment's own getFragmentTag().
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment, fragment.getFragmentTag()).commit()
        }
    }

    /**
     * Returns null for a null or unmapped page, and for subscriptions when no subscriptions URL is
     * configured; showFragment turns a null page into a no-op.
     */
    private fun createFragmentForPage(page: AccountPage?): BaseFragment? {
        return when {
            (AccountPage.PAGE_MEMBER_DATA == page) -> PersonalDataFragment()
            (AccountPage.PAGE_ADDRESS == page) -> AccountAddressesFragment.newInstance()
            (AccountPage.PAGE_COMMUNICATIONS == page) -> MyCommunicationsFragment()
            (AccountPage.PAGE_COM_VP == page) -> EmailMobileNotificationsFragment()
            (AccountPage.PAGE_COM_BRANDS == page) -> BrandAlertsFragment.newInstance()
            (AccountPage.PAGE_COM_OTHER == page) -> OtherCommunicationsFragment()
            (AccountPage.PAGE_SUBSCRIPTIONS == page) -> when {
                hasSubscriptionsUrl() -> SubscriptionsFragment.newInstance()
                else -> null
            }
            (AccountPage.PAGE_REFUNDS == page) -> AccountRefundsFragment.newInstance()
            else -> null
        }
    }

    /**
     * Null and blank URLs both count as missing; the same check hides the subscriptions button in
     * bindClickListeners.
     */
    private fun hasSubscriptionsUrl(): Boolean = !ApiConfig.getSubscriptionsUrl().isNullOrBlank()

    /**
     * When address configuration is enabled for the current site, an address activity of type
     * ACCOUNT is started with fixed arguments; otherwise the addresses fragment is shown in place.
     */
    private fun openAddressPage() = if (CatalogUtils.isAddressConfigurationEnabled(getSiteSettings().getSiteId())) {
        startActivity(addressIntentBuilder.createIntent(this, AddressConfigurationType.ACCOUNT, false, "", false, emptyList()))
    } else {
        val addressFragment = createFragmentForPage(AccountPage.PAGE_ADDRESS)
        addressFragment?.let { showFragment(addressFragment) }
    }

    private fun openSecureUrl(url: String) {
        // Falls back to the raw url when no secure form is generated; tracking parameters are then
        // added by buildUrl before the result is opened through the router as an external browser
        // link.
        val finalUrl = secureUrlProvider.generateSecureUrl(url) ?: url
        val urlWithParams = trackingUrlProvider.buildUrl(finalUrl)
        val navigationRequest = ExternalLink.Browser(Uri.parse(urlWithParams))
        val webParams = ExternalLinkParameter(navigationRequest)
        startActivity(getRouter().createIntent(this, webParams))
    }

    /**
     * Show the specified fragment and animate the transition if it's not null.
     *
     * @param page the page to show
     */
    private fun showFragment(page: BaseFragment?) {
        page?.let { FragmentUtils.replaceFragment(this, it, R.id.content, R.anim.fragmentpop_in, R.anim.fragmentpop_out) }
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.account_profile_personal_data).setOnClickListener { view -> onMemberDataClick(view) }
        findViewById<View>(R.id.account_profile_addresses_btn).setOnClickListener { view -> onAddressesClick(view) }
        // Without a subscriptions URL, the button is hidden and never gets a listener.
        findViewById<View>(R.id.account_profile_subscriptions_btn).apply {
            if (hasSubscriptionsUrl()) {
                visibility = View.VISIBLE
                setOnClickListener { view -> onSubscriptionsClick(view) }
            } else {
                visibility = View.GONE
            }
        }
        findViewById<View>(R.id.account_profile_refunds_btn).setOnClickListener { view -> onRefundsClick(view) }
        findViewById<View>(R.id.account_profile_my_communications).setOnClickListener { view -> onCommunicationsClick(view) }

        walletButton.setOnClickListener { view -> onWalletClick(view) }

        // The click listener is set even while the flag keeps the button hidden.
        findViewById<View>(R.id.account_faciliti_text).apply {
            visibility = if (accessibilityFlag.shouldShowAccessibilityButton()) View.VISIBLE else View.GONE
            setOnClickListener { onAccessibilityClick(it) }
        }

        // The premium button starts with the holder text and gets no click listener here;
        // updateLoyaltyItem sets its final text and listener once a state arrives.
        if (viewModel.shouldDisplayPremium()) {
            premiumButton.visibility = View.VISIBLE
            premiumButton.text = HtmlTextFormatter.format(R.string.checkout_menu_loyalty_holder, this)
        } else {
            premiumButton.visibility = View.GONE
        }
    }

    fun onSubscriptionsClick(view: View?) {
        val page = createFragmentForPage(AccountPage.PAGE_SUBSCRIPTIONS)
        showFragment(page)
    }

    fun onRefundsClick(view: View?) {
        val page = createFragmentForPage(AccountPage.PAGE_REFUNDS)
        showFragment(page)
    }

    fun onLoyaltyClick(view: View?) {
        val intent = loyaltyIntentBuilder.createIntent(this)
        startActivity(intent)
    }

    fun onWalletClick(view: View?) {
        startActivity(Intent(this, WalletActivity::class.java))
    }

    /**
     * A null logged web URL is passed on as an empty string.
     */
    fun onAccessibilityClick(view: View?) = openSecureUrl(ApiConfig.getLoggedWebUrl().orEmpty())

    fun onMemberDataClick(view: View?) {
        // Without a loaded member, the click does nothing.
        val memberData = MemberDataSource.getMember()
        if (memberData != null) {
            val page = createFragmentForPage(AccountPage.PAGE_MEMBER_DATA)
            showFragment(page)
        }
    }

    fun onAddressesClick(view: View?) = openAddressPage()


    fun onCommunicationsClick(view: View?) {
        val fragment = createFragmentForPage(AccountPage.PAGE_COMMUNICATIONS)
        showFragment(fragment)
    }

    override fun onChangePasswordClick() {
        // Uses addFragment, as onManageAccountClick does, so the password page opens over the page
        // already shown.
        FragmentUtils.addFragment(this, AccountPasswordFragment.newInstance(), R.id.content, R.anim.fragmentpop_in, R.anim.fragmentpop_out)
    }

    /**
     * The account management page (deactivate or delete the account) opens over the personal data.
     */
    override fun onManageAccountClick() {
        FragmentUtils.addFragment(this, AccountManagementFragment(), R.id.content, R.anim.fragmentpop_in, R.anim.fragmentpop_out)
    }

    override fun trackScreen() {
        // The screen event is sent only when no fragment fills R.id.content, that is, while the
        // menu itself is showing.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            MixpanelTracker.createEvent("Loads Account Page").setPageName("My account").setSource("Menu").send(this)
        }
    }

    override fun onBackStackChanged() {
        // An empty back stack means the user is back on the menu, so the device-specific style is
        // applied again.
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (DeviceUtils.isTablet(this)) {
                applyTabletStyle()
            } else {
                applyPhoneStyle()
            }
        }
    }

    private fun updateLoyaltyItem(isHolder: Boolean) {
        val id: Int
        // For example, a LoadedState with premium false gives the non-holder text; any other state
        // that reaches here gives the holder text.
        id = if (isHolder) {
            R.string.checkout_menu_loyalty_holder
        } else {
            R.string.checkout_menu_loyalty_non_holder
        }
        premiumButton.text = HtmlTextFormatter.format(id, this)
        // Set again on every state update, so the premium button responds to clicks only after the
        // first state has arrived.
        premiumButton.setOnClickListener(this::onLoyaltyClick)
    }

    /**
     * Observed with the activity as lifecycle owner, so updates reach onViewStateChanged only
     * while the activity is started.
     */
    private fun observeViewModel() = viewModel.state.observe(this) { onViewStateChanged(it) }

    private fun setWalletVisible(isVisible: Boolean) {
        walletButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
