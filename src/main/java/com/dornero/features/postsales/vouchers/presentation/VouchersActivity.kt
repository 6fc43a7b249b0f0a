/*
 * Runs the vouchers screen: it builds its own dependencies in inject, inflates one layout, and
 * splits that view tree into three bindings for the toolbar and loading views, the success
 * content, and the error state. onCreate wires the listeners, sets the content and starts
 * observing the view model's vouchersState. It then starts loading the vouchers, and the result or
 * the error is passed back into the view model. Clicks on the two adapters, the banner and back
 * each report to the view model, passing the two section-shown flags. inject must run before the
 * first read of viewModel, and inflate must run before any binding is touched.
 */
package com.dornero.features.postsales.vouchers.presentation

import com.garrinia.app.injection.ComponentProvider
import com.garrinia.router.intentbuilder.HomeIntentBuilderFactory
import io.reactivex.internal.operators.observable.ObservableMap
import com.dornero.features.postsales.vouchers.adapter.PromosAdapter
import com.dornero.features.postsales.vouchers.adapter.VouchersAdapter
import com.dornero.features.postsales.vouchers.databinding.ErrorStateBinding
import com.dornero.features.postsales.vouchers.databinding.SuccessStateBinding
import com.dornero.features.postsales.vouchers.databinding.VouchersBinding
import com.dornero.features.postsales.vouchers.di.VouchersNetworkFactory
import com.dornero.features.postsales.vouchers.di.VouchersRepositoryFactory
import com.dornero.features.postsales.vouchers.di.VouchersRetrofitFactory
import com.dornero.features.postsales.vouchers.di.VouchersServiceFactory
import com.dornero.features.postsales.vouchers.di.VouchersUseCaseFactory
import com.dornero.features.postsales.vouchers.presentation.viewmodel.RetryClickListener
import com.dornero.features.postsales.vouchers.presentation.viewmodel.VouchersViewModel
import com.dornero.features.postsales.vouchers.presentation.viewmodel.VouchersViewModelFactory
import com.dornero.features.postsales.vouchers.mapper.VouchersMapperFactory
import com.garrinia.core.utils.kotlinx.android.app.ActivityConfigurator
import com.garrinia.core.utils.ScrollViewUtils
import dagger.internal.DoubleCheck as DaggerProviders
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.core.utils.kotlinx.android.view.ActivityFlowObserver
import com.dornero.router.features.userengagement.sponsorship.SponsorshipPage
import androidx.viewbinding.ViewBindings
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.postsales.vouchers.R
import com.dornero.features.postsales.vouchers.adapter.VouchersListener
import com.dornero.features.postsales.vouchers.banner.MgmBannerListener
import com.dornero.features.postsales.vouchers.banner.MgmBannerView
import com.dornero.kawaui.atom.bottomsheet.empty_state.KawaUiEmptyStateLayout
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.orderpipe.toolbar.NoSolidToolbar
import com.dornero.router.features.navigation.homeui.homes.HomeIntentBuilder
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.ui.widget.formatedview.FormatedTextView
import javax.inject.Inject

/**
 * The activity is its own scroll listener, so toolbar styling reacts directly to the success-state
 * scroll view.
 */
class VouchersActivity : CoreActivity(), NestedScrollView.OnScrollChangeListener {

    /**
     * Assigned in inject; the viewModels delegate reads it lazily on the first access to
     * viewModel, so it must be set before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<VouchersViewModel>

    /**
     * Used only by openRouterLink to build the sponsorship page intent.
     */
    @Inject
    lateinit var router: LinkRouter

    /**
     * Supplies the home dependencies that navigateHome hands to HomeIntentBuilder.
     */
    @Inject
    lateinit var homeIntentBuilderFactory: HomeIntentBuilderFactory

    /**
     * All three bindings wrap the same inflated root and are assigned only in inflate, so reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VouchersBinding
    lateinit var successStateBinding: SuccessStateBinding
    lateinit var errorStateBinding: ErrorStateBinding

    /**
     * Both flags start false and are passed unchanged to every click and back call on the view
     * model; nothing in this class sets them.
     */
    var isPromosSectionShown = false
    var isVouchersSectionShown = false
    /**
     * Created on first access through viewModelFactory and kept by the activity's ViewModelStore
     * across configuration changes.
     */
    val viewModel: VouchersViewModel by viewModels { viewModelFactory }

    /**
     * The promos list reacts only to promo and promo-shop clicks; both leave for home, which
     * finishes this activity, and then report the click to the view model.
     */
    val promosAdapter = PromosAdapter(object : VouchersListener {
        override fun onSponsorshipClick() = Unit

        override fun onPromoClick() {
            navigateHome()
            viewModel.onPromoClicked(isPromosSectionShown = isPromosSectionShown, isVouchersSectionShown = isVouchersSectionShown)
        }

        override fun onVoucherShopClick() = Unit

        override fun onPromoShopClick() {
            navigateHome()
            viewModel.onShopClicked(isPromosSectionShown = isPromosSectionShown, isVouchersSectionShown = isVouchersSectionShown)
        }
    })

    /**
     * The vouchers list reacts only to sponsorship and voucher-shop clicks; the voucher-shop click
     * reports through the same onShopClicked as the promo shop button.
     */
    val vouchersAdapter = VouchersAdapter(object : VouchersListener {
        // Opens the sponsorship page on top of this screen without finishing it, so back returns
        // here.
        override fun onSponsorshipClick() {
            openRouterLink()
            viewModel.onSponsorshipClicked()
        }

        override fun onPromoClick() = Unit

        override fun onVoucherShopClick() {
            navigateHome()
            viewModel.onShopClicked(isPromosSectionShown = isPromosSectionShown, isVouchersSectionShown = isVouchersSectionShown)
        }

        override fun onPromoShopClick() = Unit
    })

    /**
     * The banner opens the same sponsorship page as the sponsorship click, but it reports through
     * onMgmBannerClicked and passes the section flags.
     */
    private val mgmBannerListener = object : MgmBannerListener {
        override fun onMgmBannerClick() {
            openRouterLink()

            viewModel.onMgmBannerClicked(isPromosSectionShown = isPromosSectionShown, isVouchersSectionShown = isVouchersSectionShown)
        }
    }

    /**
     * The callback is created enabled, so the first back press reaches the view model before the
     * screen closes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked(isPromosSectionShown = isPromosSectionShown, isVouchersSectionShown = isVouchersSectionShown)
            // Disabling before re-dispatching lets the dispatcher fall through to the next
            // callback or the default finish; while still enabled, the same callback would be
            // called again.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // Builds the screen's dependencies from the app component by hand
    override fun inject() {
        val appComponent = ComponentProvider.get()
        val vouchersServiceFactory = VouchersServiceFactory(appComponent)
        val vouchersNetworkFactory = VouchersNetworkFactory(appComponent)
        // DoubleCheck memoizes the factory, so every get on this provider returns the same
        // repository instance.
        val repositoryProvider = DaggerProviders.provider(
            VouchersRepositoryFactory(vouchersServiceFactory, vouchersNetworkFactory),
        )
        val vouchersRetrofitFactory = VouchersRetrofitFactory(appComponent)
        val vouchersMapperFactory = VouchersMapperFactory(vouchersRetrofitFactory)
        val vouchersUseCaseFactory = VouchersUseCaseFactory(appComponent)
        // The view model factory receives the memoized repository provider, plus factories for the
        // mapper and the use case.
        val vouchersViewModelFactory = VouchersViewModelFactory(
            repositoryProvider,
            vouchersMapperFactory,
            vouchersUseCaseFactory,
        )
        // translationTool is set here together with the injected fields, so it is ready before
        // onCreate uses any of them.
        translationTool = appComponent.getTranslationTool()
        viewModelFactory = ViewModelFactoryProvider(vouchersViewModelFactory)
        router = appComponent.linkRouter
        homeIntentBuilderFactory = appComponent.homeIntentBuilderFactory()
    }

    /**
     * Opens home with clearTop and then finishes this activity, so back from home does not come
     * back to vouchers.
     */
    private fun navigateHome() {
        val homeIntentBuilder = HomeIntentBuilder(homeIntentBuilderFactory.homeDependencies)
        HomeIntentBuilder.applyDefaults(homeIntentBuilder)
        homeIntentBuilder.clearTop = true
        startActivity(homeIntentBuilder.buildIntent(this))
        finish()
    }

    /**
     * The order matters: inflate fills the bindings that the following lines use. The back
     * callback is registered last, after the load has started.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityConfigurator.configure(ActivityConfigurator(), this)
        inflate()

        binding.toolbar.setup(supportFragmentManager)
        ActivityFlowObserver.attach(binding.toolbar)

        // Routing the toolbar's navigation click through the dispatcher makes it hit
        // onBackPressedCallback, so it reports to the view model just as a system back does.
        binding.toolbar.setOnNavigationClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toolbar.setNavigationEnabled(true)

        // The scroll view belongs to the success binding, but scroll changes update the toolbar in
        // the main binding.
        successStateBinding.successStateScrollView.setOnScrollChangeListener(this)

        successStateBinding.vouchersMgmBanner.setListener(mgmBannerListener)

        // The retry listener takes the activity itself; what a retry does is decided inside
        // RetryClickListener.
        errorStateBinding.cta.setOnClickListener(RetryClickListener(this))

        // The content view is set only after every listener is attached to the inflated tree.
        setContentView(binding.root)

        // Observing with this activity as lifecycle owner means VouchersStateHandler only gets
        // states while the screen is at least started.
        viewModel.vouchersState.observe(
            this,
            VouchersStateHandler(
                vouchersActivity = this@VouchersActivity,
            )
        )

        // Loads the vouchers and hands the result or the error to the view model
        val vouchersViewModel = viewModel
        // Work runs on the view model's subscribeScheduler and results arrive on its
        // observeScheduler. Nothing checks savedInstanceState, so every onCreate, including after
        // a rotation, starts a new load.
        val vouchers = vouchersViewModel.vouchersRepository.getVouchers()
            .subscribeOn(vouchersViewModel.subscribeScheduler)
            .observeOn(vouchersViewModel.observeScheduler)
        // Each emission from the repository goes through VouchersResultMapper before it reaches
        // the success consumer; an error skips the mapper and goes to VouchersErrorConsumer.
        val mappedVouchers = ObservableMap(vouchers, VouchersResultMapper(vouchersViewModel))
        val disposable = mappedVouchers.subscribe(
            VouchersSuccessConsumer(vouchersViewModel),
            VouchersErrorConsumer(vouchersViewModel),
        )
        // The subscription is handed to the view model, so its lifetime is tied to the view model
        // rather than to this activity instance.
        vouchersViewModel.addDisposable(disposable)

        // Registering with this as lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Inflates the layout once and looks up every required view by id; a missing view throws
     * NullPointerException naming its resource. Some looked-up views are never put into a binding,
     * but they are still required to exist.
     */
    private fun inflate() {
        val inflater = LayoutInflater.from(this@VouchersActivity)
        // With a null parent, the root's layout_ attributes are not resolved at inflate time; the
        // root is attached later by setContentView.
        val root: View = inflater.inflate(R.layout.activity_vouchers, null, false)
        // id is reassigned before each lookup so the error message names the id that failed, not
        // the first one.
        var id = R.id.emptyStateLayout
        val emptyStateLayout = ViewBindings.findChildViewById<KawaUiEmptyStateLayout>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.notification
        val notification = ViewBindings.findChildViewById<KawaUiNotification>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<KawaUiCircularProgressBar>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<NoSolidToolbar>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        // The cast requires the layout's root to be a ConstraintLayout and throws
        // ClassCastException if it is not.
        binding = VouchersBinding(
            root as ConstraintLayout,
            emptyStateLayout,
            progressBar,
            toolbar,
        )

        id = R.id.promosIcon
        val promosIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id)),
        )
        id = R.id.promosRecyclerView
        val promosRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.promosSectionDescription
        val promosSectionDescription = ViewBindings.findChildViewById<KawaUiTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.promosSectionTitle
        val promosSectionTitle = ViewBindings.findChildViewById<KawaUiTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.successStateScrollView
        val successStateScrollView = ViewBindings.findChildViewById<NestedScrollView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.vouchersAndPromosTitle
        val vouchersAndPromosTitle = ViewBindings.findChildViewById<KawaUiTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.vouchersDescription
        val vouchersDescription = ViewBindings.findChildViewById<KawaUiTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.vouchersIcon
        val vouchersIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id)),
        )
        id = R.id.vouchersMgmBanner
        val vouchersMgmBanner = ViewBindings.findChildViewById<MgmBannerView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.vouchersRecyclerView
        val vouchersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.vouchersSectionDescription
        val vouchersSectionDescription = ViewBindings.findChildViewById<FormatedTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.vouchersSectionTitle
        val vouchersSectionTitle = ViewBindings.findChildViewById<FormatedTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        // The success and error bindings reuse the same root as the main binding rather than
        // separate inflated subtrees.
        successStateBinding = SuccessStateBinding(
            root,
            promosRecyclerView,
            promosSectionDescription,
            successStateScrollView,
            vouchersMgmBanner,
            vouchersRecyclerView,
            vouchersSectionDescription,
        )

        id = R.id.cta
        val cta = ViewBindings.findChildViewById<KawaUiButton>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.errorDescription
        val errorDescription = ViewBindings.findChildViewById<FormatedTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.errorImage
        val errorImage = ViewBindings.findChildViewById<ImageView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id)),
        )
        id = R.id.errorStateLayout
        val errorStateLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        id = R.id.errorTitle
        val errorTitle = ViewBindings.findChildViewById<FormatedTextView>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id),
            ),
        )
        errorStateBinding = ErrorStateBinding(
            root,
            cta,
            errorStateLayout,
        )

        // The adapters are property initializers built at construction, so they already exist when
        // the recycler views get them here.
        successStateBinding.promosRecyclerView.adapter = promosAdapter
        successStateBinding.vouchersRecyclerView.adapter = vouchersAdapter
    }

    private fun openRouterLink() {
        // SponsorshipPage is built with a null argument, and this activity stays in the back stack
        // below it.
        startActivity(this.router.createIntent(this, SponsorshipPage(null)))
    }

    // The toolbar changes its look once the content is no longer scrolled to the top
    override fun onScrollChange(
        v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int,
    ) {
        // Runs on every scroll event, so the toolbar gets its scrolled state again even when it
        // has not changed.
        if (ScrollViewUtils.isScrolledToTop(v)) {
            binding.toolbar.setScrolled(false)
        } else {
            binding.toolbar.setScrolled(true)
        }
    }
}
