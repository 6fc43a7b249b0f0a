/*
 * Hosts a tabbed pager of home pages and keeps the tabs, the toolbar header and the tracking in
 * step with a view model's home state. The arguments or the saved state give the starting home id,
 * category id and home list, and onCreate hands them to the view model. Each Loaded state then
 * rebuilds or updates the pager adapter, binds the tabs and fires tracking and redirects. Every
 * page change is reported back to the view model, tagged with where it came from. Child pages call
 * back through the parent interfaces to report scroll changes, home clicks and resets, which drive
 * the header animations.
 */
package com.garrinia.features.home.ui.mainhome

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrinia.analytics.base.eventbus.AnalyticsEventBus
import com.garrinia.analytics.base.eventbus.events.AnalyticsEvent
import com.garrinia.core.base.Resource
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.ActivityNavigator
import com.garrinia.core.utils.StatusBarHeightProvider
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.getActivityViewModel
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.getViewModel
import com.garrinia.core.utils.kotlinx.android.os.withInt
import com.garrinia.core.utils.kotlinx.android.os.withLong
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.datasource.ConfigurationsStore
import com.garrinia.features.home.presentation.mainhome.HomeClickSource
import com.garrinia.features.home.presentation.mainhome.HomeRedirectAction
import com.garrinia.features.home.presentation.mainhome.HomeViewState
import com.garrinia.features.home.presentation.mainhome.MainHomeAction
import com.garrinia.features.home.presentation.mainhome.MainHomeViewModel
import com.garrinia.features.home.presentation.mixpanel.MixpanelHomeEvent
import com.garrinia.features.home.presentation.mixpanel.MixpanelHomeTabEvent
import com.garrinia.features.home.presentation.mixpanel.MixpanelHomeTracking
import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.features.home.presentation.model.SimpleBaseHome
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.home.ui.HomesFragment
import com.garrinia.features.home.ui.HomeNavigator
import com.garrinia.features.home.ui.QuantityViewModel
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.cart.CartToolbarDelegate
import com.garrinia.features.home.ui.singlehome.OnScrollStateListener
import com.garrinia.features.home.ui.singlehome.ScrollState
import com.garrinia.features.home.ui.singlehome.SingleHomeFragmentParent
import com.garrinia.features.home.ui.singlehome.misc.DisplayWidthProvider
import com.garrinia.viewmodel.managers.CartMenuItemAnimator
import com.garrinia.vpcore.tracking.accengage.AccengageManager
import com.garrinia.ws.volley.Requestable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The child pages reach this fragment through SingleHomeFragmentParent and OnScrollStateListener.
 * Other views read the bottom edge of the tabs through HeaderBottomYProvider.
 */
class MainHomeFragment : Fragment(R.layout.fragment_main_new_home), HomesFragment, SingleHomeFragmentParent, Requestable, OnScrollStateListener, HeaderBottomYProvider {
    /**
     * Built on first use from the host activity's component, so the host must already be available
     * when onAttach injects.
     */
    private val componentLazy by lazy {
        MainHomeComponentFactory.builder()
                .homesComponent(hostActivity.homesComponent)
                .build()
    }
    private val disposables = CompositeDisposable()
    /**
     * A hard cast, so attaching to any activity that is not a HomesActivity throws
     * ClassCastException on first access.
     */
    private val hostActivityLazy by lazy {
        activity as HomesActivity
    }
    /**
     * Created once per fragment instance and observed against each new view lifecycle in
     * onViewCreated.
     */
    private val homeStateObserver: Observer<HomeViewState> = createStateObserver()
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Reports the selected home using the pending click source, then resets the source to
        // SWIPE with an empty event source. A page change with no click set before it therefore
        // counts as a swipe. The tab is selected afterwards so the header follows swipes too.
        override fun onPageSelected(position: Int) {
            val adapter = homePagerAdapter ?: return
            if (position in 0..adapter.homes.lastIndex) {
                viewModel.onHomeSelected(adapter.homes[position], clickSource, clickEventSource)
            }
            clickSource = HomeClickSource.SWIPE
            clickEventSource = ""
            homeTabs.getTabAt(position)?.select()
        }
    }
    /**
     * Set to OTHER by onHomeClicked and resetToFirstPage, and to HEADER_TAB_CLICK by tab clicks.
     * It is used up by the next onPageSelected.
     */
    private var clickSource = HomeClickSource.SWIPE
    private var clickEventSource: String = ""
    lateinit var cartMenuItemAnimator: CartMenuItemAnimator
    lateinit var statusBarHeightProvider: StatusBarHeightProvider
    private lateinit var currentScrollState: ScrollState
    private lateinit var viewModel: MainHomeViewModel
    private lateinit var sharedViewModel: QuantityViewModel
    private lateinit var homePager: ViewPager2
    private lateinit var homeTabs: HomeTabLayout
    private lateinit var toolbar: Toolbar
    private lateinit var loader: View
    private lateinit var homeViewsAnimator: HomeViewsAnimator
    private lateinit var appBar: AppBarLayout
    lateinit var viewModelFactory: ProviderViewModelFactory<MainHomeViewModel>
    lateinit var sharedViewModelFactory: ProviderViewModelFactory<QuantityViewModel>
    lateinit var router: HomeNavigator
    lateinit var cartDelegate: CartToolbarDelegate
    /**
     * Defaults used only when neither the arguments nor the saved state supply these values.
     */
    private var homeId: Long = 1L
    private var categoryId: Int = -1
    private var homes: ArrayList<SimpleBaseHome> = arrayListOf()
    private val hostActivity: HomesActivity
        get() = hostActivityLazy
    override fun getMainHomeComponent(): MainHomeComponent = componentLazy
    /**
     * Only accessed on the main thread. requireNotNull throws if this is read while no view
     * exists.
     */
    private val logoView: AnimatedLogoView
        get() = requireNotNull(view).findViewById<View>(R.id.animated_logo_view) as AnimatedLogoView
    private val shadowView: View
        get() = requireNotNull(view).findViewById<View>(R.id.toolbar_shadow)
    /**
     * Null until renderHomeState installs an adapter.
     */
    private val homePagerAdapter: HomePagerAdapter?
        get() = homePager.adapter as? HomePagerAdapter
    /**
     * Empty before the first adapter exists. An empty loaded list equals this fallback, so
     * renderHomeState creates no adapter for it.
     */
    private val currentHomes: List<HomeItem>
        get() = (homePager.adapter as? HomePagerAdapter)?.homes ?: emptyList()

    /**
     * Despite its name this is a view pool. The same instance is returned on every call, so all
     * pages share recycled views.
     */
    val scrollListener = RecyclerView.RecycledViewPool()
    override fun getRecycledViewPool(): RecyclerView.RecycledViewPool {
        return scrollListener
    }

    override fun onAttach(context: Context) {
        // Injection runs first so that viewModelFactory, sharedViewModelFactory and cartDelegate
        // are set before onCreate reads them.
        getMainHomeComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared view model is scoped to the activity, so other fragments of the same activity
        // see the home selections made here.
        viewModel = getViewModel(MainHomeViewModel::class.java, viewModelFactory)
        sharedViewModel = requireActivity().getActivityViewModel(QuantityViewModel::class.java, sharedViewModelFactory)
        arguments?.run {
            homeId = getLong(HOME_ID)
            categoryId = getInt(CATEGORY_ID)
            // Saved state never holds HOMES, so the list always comes from the arguments set by
            // newInstance.
            homes = getParcelableArrayList<SimpleBaseHome>(HOMES) as ArrayList<SimpleBaseHome>
        }
        // Saved values override the arguments. HOME_ID and CATEGORY_ID exist only if
        // onSaveInstanceState got past its index lookup.
        savedInstanceState?.run {
            if (containsKey(HOME_ID)) {
                homeId = getLong(HOME_ID)
            }
            if (containsKey(CATEGORY_ID)) {
                categoryId = getInt(CATEGORY_ID)
            }
        }
        // A view model kept across recreation already has a state, so homes are loaded only on the
        // first creation.
        if (viewModel.viewState.value == null) {
            viewModel.loadHomes(homes, homeId, categoryId)
        }
        setHasOptionsMenu(true)
        lifecycle.addObserver(cartDelegate)
        // Restores the header look after recreation. Without saved state the header starts
        // unscrolled.
        currentScrollState = savedInstanceState?.getSerializable(SCROLL_STATE) as? ScrollState
                ?: ScrollState.NOT_SCROLLED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homePager = view.findViewById(R.id.home_viewpager)
        homeTabs = view.findViewById(R.id.home_tabs)
        appBar = view.findViewById(R.id.appbar)
        toolbar = view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_hamburger)
            setNavigationOnClickListener {
                hostActivity.openDrawer()
            }
        }
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        loader = view.findViewById(R.id.main_home_loader)

        homeViewsAnimator = HomeViewsAnimator(
                requireActivity(),
                cartMenuItemAnimator,
                toolbar,
                homeTabs,
                shadowView,
                appBar
        )

        // Bound to viewLifecycleOwner, so a rebuilt view gets the current state again and renders
        // from scratch.
        viewModel.viewState.observe(viewLifecycleOwner, homeStateObserver)
    }

    override fun onStart() {
        super.onStart()
        (viewModel.viewState.value as? HomeViewState.Loaded)?.let { trackHomeLoad(it) }
        resumeHomeAnimations()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
        val searchVisible = ConfigurationsStore.isSearchEnabled()
        menu.findItem(R.id.action_search_home).isVisible = searchVisible
        cartDelegate.attach(requireActivity(), menu.findItem(R.id.action_cart_home))
        // Reapplies the scroll state without animation once the menu items, including the cart
        // item, exist.
        resumeHomeAnimations()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs on every menu preparation: it resets the system UI flags to 0 and subscribes again
        // to the status bar height.
        hideSystemUi()
        observeStatusBarPadding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the toolbar padding subscription so it does not outlive the view it pads.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // The selected tab position indexes the homes the pager shows. If it is out of
            // range (for example -1 when no tab is selected), the exception is logged and nothing
            // is written to outState, not even the superclass state.
            homeId = currentHomes[homeTabs.selectedTabPosition].id
            outState.apply {
                putLong(HOME_ID, homeId)
                // The selected home is saved by id alone, so the category is cleared to -1 in both
                // the field and the bundle.
                categoryId = -1
                putInt(CATEGORY_ID, -1)
                putSerializable(SCROLL_STATE, currentScrollState)
            }
            super.onSaveInstanceState(outState)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so all items count as handled even when only search does
        // something.
        super.onOptionsItemSelected(item)
        if (item.itemId == R.id.action_search_home) {
            viewModel.openSearch()
        }
        return true
    }

    override fun selectOperation(operationId: Long) {
        hostActivity.openOperation(operationId)
    }

    override fun isScrolled(): Boolean {
        return currentScrollState == ScrollState.SCROLLED
    }

    override fun onHomeClicked(homeId: Long, categoryId: Int, clickEventSource: String) {
        // Returns silently before any adapter exists. The event source is stored even when the
        // home is missing, and the next page change, of any origin, uses it up.
        val adapter = homePager.adapter as? HomePagerAdapter ?: return
        val index = adapter.indexOfHome(homeId)
        this.clickEventSource = clickEventSource
        if (index != -1) {
            clickSource = HomeClickSource.OTHER
            // Posted so the tab is selected after the current main thread work finishes, for
            // example after renderHomeState has bound its tabs. Selecting the tab moves the pager
            // through the mediator, and onPageSelected then sees OTHER.
            homeTabs.post { selectTabAndNotify(index, homeId, categoryId) }
        }
    }

    override fun resetToFirstPage() {
        // With no tabs there is no page to reset to. If the pager is already on page 0, no page
        // change fires, so OTHER stays pending for the next selection.
        if (homeTabs.tabCount > 0) {
            clickSource = HomeClickSource.OTHER
            homePager.setCurrentItem(0)
        }
    }

    override val requestTag: String
        get() = TAG
    override val requestContext: Context?
        get() = context

    override fun isFirstPageSelected(): Boolean {
        return homePager.currentItem == 0
    }

    override fun onScrollStateChanged(scrollState: ScrollState) {
        // Repeated reports of the same state are ignored, so a running animation is not restarted.
        if (scrollState != currentScrollState) {
            currentScrollState = scrollState
            syncScrollAnimations()
        }
    }

    override fun getTabsBottomY(): Float {
        // Tab layout position plus height gives the bottom edge in its parent's coordinates.
        return homeTabs.y + homeTabs.height
    }

    // Animates the header views towards the current scroll state
    private fun syncScrollAnimations() {
        when (currentScrollState) {
            ScrollState.NOT_SCROLLED -> animateToNotScrolledState()
            ScrollState.SCROLLED -> animateToScrolledState()
        }
    }

    // Applies the current scroll state to the header views without animating
    private fun resumeHomeAnimations() {
        when (currentScrollState) {
            ScrollState.NOT_SCROLLED -> showNotScrolledState()
            ScrollState.SCROLLED -> showScrolledState()
        }
    }

    private fun animateToScrolledState() {
        homeViewsAnimator.animateToScrolled()
        logoView.animateToScrolled()
    }

    private fun animateToNotScrolledState() {
        homeViewsAnimator.animateToNotScrolled()
        logoView.animateToNotScrolled()
    }

    private fun showScrolledState() {
        homeViewsAnimator.showScrolled()
        logoView.showScrolled()
    }

    private fun showNotScrolledState() {
        homeViewsAnimator.showNotScrolled()
        logoView.showNotScrolled()
    }

    private fun onHomeLoaded(state: HomeViewState.Loaded) {
        AccengageManager.clearBadge(requireContext())
        loader.visibility = View.GONE
        trackHomeLoad(state)
        renderHomeState(state)
        resolveHomeEvent(state.action)
    }

    private fun onHomeError(state: HomeViewState.Error) {
        AccengageManager.clearBadge(requireContext())
        loader.visibility = View.GONE
        hostActivity.showError(TAG to state.message, state.action)
    }

    /**
     * Clearing first keeps repeated onPrepareOptionsMenu calls from stacking subscriptions. Each
     * emitted height becomes the toolbar's top padding, and errors are only logged.
     */
    private fun observeStatusBarPadding() {
        disposables.clear()
        val disposable = statusBarHeightProvider.observeHeight(toolbar)
                .subscribe(::applyToolbarTopPadding, Timber::e)
        disposable.addToComposite(disposables)
    }

    private fun hideSystemUi() = ActivityNavigator.applySystemUiFlags(activity, 0)

    private fun applyToolbarTopPadding(height: Int) = toolbar.setPadding(0, height, 0, 0)

    private fun createStateObserver(): Observer<HomeViewState> {
        return Observer { viewState ->
            when (viewState) {
                is HomeViewState.Loaded -> onHomeLoaded(viewState)
                is HomeViewState.Error -> onHomeError(viewState)
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private fun trackHomeLoad(state: HomeViewState.Loaded) {
        // The event's own tracker always fires when present. The other tracking and the screen
        // name run only when there is no event or the event is a home or home tab event.
        val params = state.mixpanelEvent?.data
        params?.tracker?.track(context)
        if (params == null || params is MixpanelHomeEvent || params is MixpanelHomeTabEvent) {
            trackAnalyticsEvent(state.mixpanelTracking, state.analyticsEvent)
            // The screen name carries the state's home id, so for example home id 12 gives
            // page_accueil_12.
            AccengageManager.trackScreen(requireContext(), "page_accueil_%d".format(state.homeId))
        }
    }

    private fun trackAnalyticsEvent(mixpanelHomeTracking: MixpanelHomeTracking?, analyticsEvent: AnalyticsEvent?) {
        mixpanelHomeTracking?.tracker?.track(context)
        analyticsEvent?.let { AnalyticsEventBus.post(it) }
    }

    private fun resolveHomeEvent(resource: Resource<out MainHomeAction>?) {
        // A null resource or null data does nothing. Of the actions, only a redirect navigates.
        val action = resource?.data ?: return
        if (action is HomeRedirectAction) {
            router.navigate(action.destination)
        }
    }

    private fun renderHomeState(state: HomeViewState.Loaded) {
        // A missing scrolled flag counts as false, so an unchanged list is then left as it is.
        val shouldUpdateHomes = state.scrolled?.data ?: false
        // List equality decides whether the pager is rebuilt. A new adapter is created only when
        // the home list itself differs.
        if (state.homes != currentHomes) {
            HomePagerAdapter(this, state.homes, state.homeId, state.categoryId).apply {
                homePager.adapter = this
                // Unregistering first keeps a rebuild from registering the same callback twice,
                // which would report each page change twice.
                homePager.unregisterOnPageChangeCallback(pageChangeCallback)
                homePager.registerOnPageChangeCallback(pageChangeCallback)
                val configStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.setText(getPageTitle(position))
                }
                // Auto refresh keeps the tabs matched to adapter changes, and smooth scroll is
                // off, so tab taps jump straight to the page.
                TabLayoutMediator(homeTabs, homePager, true, false, configStrategy).attach()
                // Tab views exist only after the mediator attaches, so click listeners must be set
                // after attach.
                attachTabClickListeners()
            }
            // Selects the state's home in the new pager.
            onHomeClicked(state.homeId)
        } else if (shouldUpdateHomes) {
            // The adapter is kept and its data replaced, so the user stays on the current page.
            homePagerAdapter?.updateHomes(state.homes)
        }
        // Tab data is bound on every Loaded state, whether or not the pager was rebuilt.
        state.homes.forEachIndexed { index, homeItem ->
            homeTabs.bindTab(index, homeItem.tabData)
        }
        homeTabs.postTabsPadding()
    }

    private fun attachTabClickListeners() {
        if (homeTabs.childCount <= 0) return
        (homeTabs.getChildAt(0) as ViewGroup).run {
            for (j in 0 until childCount) {
                getChildAt(j).setOnClickListener { clickSource = HomeClickSource.HEADER_TAB_CLICK }
            }
        }
    }

    fun updateHomes(homes: List<SimpleBaseHome>, homeId: Long) {
        // The state that results comes back through the observer to renderHomeState.
        viewModel.updateHomes(homes, homeId)
    }

    /**
     * Posted so the layout's own width is measured before the padding is computed. The padding is
     * applied only when it comes out positive.
     */
    private fun TabLayout.postTabsPadding() = post {
        val screenWidth = ActivityNavigator.getScreenSize(context).x
        val tabsWidth = computeTabsWidth(resources, context)
        val tabsPadding = computeTabsPadding(width, tabsWidth, screenWidth)

        if (tabsPadding > 0) {
            setPadding(tabsPadding, paddingTop, tabsPadding, paddingBottom)
        }
    }

    private fun computeTabsWidth(resources: Resources, context: Context): Int {
        val screenMargin = resources.getDimensionPixelSize(R.dimen.sliding_tabs_horizontal_padding)
        val screenWidth = DisplayWidthProvider.getWidth(context)
        return screenWidth - screenMargin
    }

    /**
     * For example, a width of 1000, a screenWidth of 1080 and a tabsWidth of 1040 give paddings of
     * 1080 - 2080 = -1000 and a total of 2000, so each side gets 1000.
     */
    private fun computeTabsPadding(width: Int, tabsWidth: Int, screenWidth: Int): Int {
        val paddings = screenWidth - tabsWidth * 2
        val totalTabsWidth = width - paddings
        return totalTabsWidth / 2
    }

    private fun selectTabAndNotify(position: Int, homeId: Long, categoryId: Int) {
        homeTabs.getTabAt(position)?.select()
        // Tells the activity-scoped view model which home and category were chosen, after the tab
        // has moved the pager.
        sharedViewModel.selectHome(homeId, categoryId)
    }

    companion object Factory {
        private const val TAG = "MainHomeFragment"
        /**
         * These keys are shared by the fragment arguments and the saved instance state.
         */
        private const val HOME_ID = "HOME_ID"
        private const val CATEGORY_ID = "CATEGORY_ID"
        private const val HOMES = "HOMES"
        private const val SCROLL_STATE = "SCROLL_STATE"

        fun newInstance(homeId: Long, categoryId: Int, homes: List<SimpleBaseHome>): MainHomeFragment {
            Timber.d("MainHomeFragment.newInstance(): homeId $homeId, categoryId $categoryId")
            return MainHomeFragment().apply {
                arguments = Bundle().apply {
                    withLong(HOME_ID, homeId)
                    withInt(CATEGORY_ID, categoryId)
                    // Copies the list into an ArrayList, because the bundle stores parcelables
                    // only in that type.
                    putParcelableArrayList(HOMES, ArrayList(homes))
                }
            }
        }
    }
}
