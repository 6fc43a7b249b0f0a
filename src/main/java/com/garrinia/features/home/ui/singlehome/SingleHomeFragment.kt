/*
 * One page of the main home's pager. It starts loading its home in onCreate through a
 * MarketingInsert view model and, once its view exists, submits each loaded list of modules to a
 * ModuleAdapter. The adapter's delegates turn taps into deep links or navigator calls, each
 * tracked as coming from the homepage. Fields are filled by the parent's MainHomeComponent in
 * onAttach, and the home's id, name and category travel in arguments set by newInstance.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.StatusBarHeightProvider
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.getViewModel
import com.garrinia.core.utils.kotlinx.android.os.withInt
import com.garrinia.core.utils.kotlinx.android.os.withLong
import com.garrinia.core.utils.kotlinx.android.os.withString
import com.garrinia.features.home.domain.model.NoRedirect
import com.garrinia.features.home.domain.model.Redirect2
import com.garrinia.features.home.presentation.model.BannerItem
import com.garrinia.features.home.presentation.model.ImageBannerItem
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.model.SectionBannerView
import com.garrinia.features.home.presentation.model.TopProductsItem
import com.garrinia.features.home.presentation.model.mapToDomain
import com.garrinia.features.home.presentation.singlehome.MarketingInsert
import com.garrinia.features.home.ui.HomeNavigator
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.home.ui.QuantityViewModel
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.cart.CartToolbarDelegate
import com.garrinia.features.home.ui.operationinfo.OperationInfoMapper
import com.garrinia.features.home.ui.singlehome.adapter.ModuleAdapter
import com.garrinia.features.home.ui.singlehome.adapter.OneDayCarouselAdapter
import com.garrinia.features.home.ui.singlehome.adapterdelegate.BannerAdapterDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.BannerHeaderDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.CountdownBannerDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.HighlightModuleDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.HighlightSubmoduleDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.LastPageFooterDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.OneDayCarouselDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.PremiumMessageDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.ProductSubmoduleDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.SalesSubmoduleHeaderDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.SplitBannerDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.SubCategoriesDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.SubmoduleRedirectDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.TopProductsAdapterDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.TravelSearchButtonDelegate
import com.garrinia.features.home.ui.singlehome.listener.SpecialOperationsListener
import com.garrinia.ws.model.ProductFamily
import com.garrinia.features.home.ui.singlehome.adapterdelegate.UniverseBannerDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.UniverseSubmoduleDelegate
import com.garrinia.tracking.mixpanel.MixpanelPageType

/**
 * One home of the main home's pager: the home's name over the list of its modules, loaded by the
 * home's view model. The list shares its parent's pool of view holders and tells its parent when
 * it is scrolled away from its top. A tap on a sale's banner opens the sale, its details button
 * the sale's info; a campaign banner follows its redirect. A home that can't be loaded shows the
 * home's error.
 */
class SingleHomeFragment : Fragment(R.layout.fragment_single_home) {

    /**
     * Set by the parent's MainHomeComponent in onAttach; reading any of these before injection
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cartToolbarDelegate: CartToolbarDelegate
    lateinit var operationInfoMapper: OperationInfoMapper
    lateinit var homeNavigator: HomeNavigator
    lateinit var listViewModel: ProviderViewModelFactory<QuantityViewModel>
    lateinit var statusBarHeightProvider: StatusBarHeightProvider
    /**
     * Factory that getViewModel uses in onCreate to obtain the page's MarketingInsert.
     */
    lateinit var singleHomeViewModel: ProviderViewModelFactory<MarketingInsert>

    private lateinit var viewModel: MarketingInsert

    /**
     * Looked up on each access, so it is null before attach and when the parent fragment is not a
     * SingleHomeFragmentParent.
     */
    private val homeParent: SingleHomeFragmentParent?
        get() = parentFragment as? SingleHomeFragmentParent

    /**
     * Read from the arguments newInstance writes; a fragment without arguments makes
     * requireArguments throw.
     */
    val homeId: Long
        get() = requireArguments().getLong(HOME_ID)

    /**
     * -1 when the argument is absent, and also for every page except the home opened first, since
     * HomePagerAdapter passes -1 for those.
     */
    val categoryId: Int
        get() = requireArguments().getInt(CATEGORY_ID, -1)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are ready for onCreate. The parent
        // must be a SingleHomeFragmentParent; otherwise nothing is injected and onCreate fails
        // reading the unset factory.
        homeParent?.getMainHomeComponent()?.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(MarketingInsert::class.java, singleHomeViewModel)
        // Loading starts before any view exists; the view picks up the result when it observes
        // state in onViewCreated.
        viewModel.loadHome(homeId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing name leaves the title empty.
        view.findViewById<TextView>(R.id.single_home_title).text = requireArguments().getString(HOME_NAME)
        val moduleAdapter = ModuleAdapter(
            listOf(
                SubCategoriesDelegate { openLink("appvp://sousnav/$homeId/${it.id}") },
                BannerHeaderDelegate(),
                SalesSubmoduleHeaderDelegate(),
                BannerAdapterDelegate(::openBanner, ::showBannerInfo),
                CountdownBannerDelegate { openBanner(it.imageBanner) },
                PremiumMessageDelegate(),
                SplitBannerDelegate { _, side -> openRedirect(side.redirect) },
                HighlightModuleDelegate { banner, _ -> openLink(banner.link) },
                HighlightSubmoduleDelegate({ banner, _ -> openLink(banner.link) }, { if (it.button.link.isNotEmpty()) openLink(it.button.link) }),
                ProductSubmoduleDelegate { _, product -> product?.let { openLink("appvp://product/${it.operationId}/${it.productId}") } },
                UniverseBannerDelegate { _, banner -> openLink(banner.link) },
                UniverseSubmoduleDelegate { _, banner -> openLink(banner.link) },
                SubmoduleRedirectDelegate { openLink(it.button.link) },
                TravelSearchButtonDelegate { homeNavigator.openTravelUrl(it.url) },
                TopProductsAdapterDelegate(topProductsListener),
                LastPageFooterDelegate { page -> viewModel.loadPage(homeId, page.toInt()) },
                OneDayCarouselDelegate(object : OneDayCarouselAdapter.OneDayClickListener {
                    // Goes through openBanner's OneDayBanner case, so the operation opens through
                    // the navigator rather than through a deep link.
                    override fun onOneDayClick(banner: OneDayBanner) = openBanner(banner)

                    override fun onSeeAllClick() = homeNavigator.openDefaultScreen()
                })
            )
        )
        view.findViewById<RecyclerView>(R.id.single_home_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = moduleAdapter
            addItemDecoration(ModuleItemDecoration(ResourceMarginLookup(context, 0)))
            // Sharing the parent's pool lets pager pages reuse each other's view holders; without
            // a parent, the list keeps its own pool.
            homeParent?.let { setRecycledViewPool(it.getRecycledViewPool()) }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(-1) is true while content lies above, which means the
                    // page is scrolled. The state is reported on every scroll event, even when it
                    // is unchanged, to parentFragment as an OnScrollStateListener rather than to
                    // homeParent; a parent without that interface gets nothing.
                    val state = if (recyclerView.canScrollVertically(-1)) ScrollState.SCROLLED else ScrollState.NOT_SCROLLED
                    (parentFragment as? OnScrollStateListener)?.onScrollStateChanged(state)
                }
            })
        }
        // Tied to the view's lifecycle, so a destroyed view gets no updates. Loaded replaces the
        // list, Error asks HomesActivity to show its error under this fragment's tag, and any
        // other state leaves the list as it is.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MarketingInsert.State.Loaded -> moduleAdapter.submitList(state.items)
                is MarketingInsert.State.Error -> (activity as? HomesActivity)?.showError(TAG to null, null)
                else -> Unit
            }
        }
    }

    /** A top product opens its product page; "see all" opens the sale of the module's products. */
    private val topProductsListener = object : SpecialOperationsListener {
        override fun onProductFamilySelected(productFamily: ProductFamily) =
            openLink("appvp://product/${productFamily.operationId}/${productFamily.id}")

        // Reads the adapter at click time because this listener is created with the fragment,
        // before any view exists; with no view or adapter, nothing happens.
        override fun onSeeAllTopProductsClick() {
            val list = view?.findViewById<RecyclerView>(R.id.single_home_list)?.adapter as? ModuleAdapter ?: return
            // Takes the first top-products module that has a product and opens the operation of
            // its first product; when there is none, nothing opens.
            list.currentList.firstNotNullOfOrNull { (it as? TopProductsItem)?.products?.firstOrNull() }
                ?.let { openLink("appvp://operation/${it.operationId}") }
        }
    }

    private fun openBanner(banner: BannerItem) {
        // Used as a statement, so banner kinds other than these two do nothing.
        when (banner) {
            is OneDayBanner -> homeNavigator.openOperation(requireActivity(), banner.mapToDomain(), MixpanelPageType.Homepage)
            is ImageBannerItem -> openRedirect(banner.redirect)
        }
    }

    private fun openRedirect(redirect: Redirect2) {
        // A banner whose redirect is NoRedirect ignores taps.
        if (redirect != NoRedirect) openLink(redirect.link)
    }

    private fun openLink(link: String) {
        homeNavigator.openDeepLink(requireActivity(), link, MixpanelPageType.Homepage)
    }

    private fun showBannerInfo(banner: BannerItem) {
        // Only section banners are mapped into sale-info parameters; any other banner is ignored.
        val section = banner as? SectionBannerView ?: return
        homeNavigator.openOperationInfo(operationInfoMapper.mapToOperationInfoParams(section), MixpanelPageType.Homepage)
    }

    companion object {
        private const val TAG = "SingleHomeFragment"
        private const val HOME_ID = "HOME_ID"
        private const val HOME_NAME = "HOME_NAME"
        private const val CATEGORY_ID = "CATEGORY_ID"

        /**
         * Sets the arguments that homeId, categoryId and the title read; HomePagerAdapter passes
         * -1 as categoryId for every home except the one opened first.
         */
        fun newInstance(homeId: Long, homeName: String, categoryId: Int): SingleHomeFragment =
            SingleHomeFragment().apply {
                arguments = Bundle()
                    .withLong(HOME_ID, homeId)
                    .withString(HOME_NAME, homeName)
                    .withInt(CATEGORY_ID, categoryId)
            }
    }
}
