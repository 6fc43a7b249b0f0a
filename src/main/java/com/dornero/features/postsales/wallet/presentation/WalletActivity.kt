/*
 * Hosts the wallet screen. inject builds the view-model factory, tracker and router from the
 * member component. onCreate inflates one layout, binds the success, error and refund sub-views
 * onto its root, wires listeners and field validators, observes the view model's wallet state,
 * events and refund state, and only then starts the first load. Each listener and observer class
 * is built with the activity itself, whose bindings and flags are public. Rx subscriptions and the
 * load job are released in onDestroy.
 */
package com.dornero.features.postsales.wallet.presentation

import com.garrinia.core.utils.ActivitySetup
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornero.orderpipe.toolbar.NoSolidToolbar
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garrinia.logger.Logger
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import dagger.internal.DoubleCheck
import com.garrinia.core.utils.ScreenDecorator
import com.garrinia.core.utils.ScrollViewUtils as ScrollPositions
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.core.utils.kotlinx.android.view.ActivityFlowObserver
import com.garrinia.core.utils.TextChangeObservables
import com.garrinia.core.utils.ViewUtils
import com.dornero.features.postsales.wallet.databinding.ActivityWalletBinding
import com.dornero.features.postsales.wallet.databinding.VbiHeaderViewHolder
import com.dornero.features.postsales.wallet.databinding.WalletErrorStateBinding
import com.dornero.features.postsales.wallet.databinding.WalletSuccessStateBinding
import com.dornero.features.postsales.wallet.di.SavingTextLoader
import com.dornero.features.postsales.communication.di.ViewModelDependencyProvider
import com.dornero.features.postsales.wallet.di.WalletDataProvider
import com.dornero.features.postsales.wallet.di.WalletModule
import com.dornero.features.postsales.wallet.di.WalletServiceProvider
import com.garrinia.R
import com.dornero.features.postsales.wallet.tracking.WalletTracker
import com.dornero.features.postsales.wallet.presentation.CertifyCheckListener
import com.dornero.features.postsales.wallet.presentation.EditClickListener
import com.dornero.features.postsales.wallet.presentation.LoadWalletTask
import com.dornero.features.postsales.wallet.presentation.NavigationClickListener
import com.dornero.features.postsales.wallet.presentation.PaymentMethodAdapter
import com.dornero.features.postsales.wallet.presentation.PaymentMethodListener
import com.dornero.features.postsales.wallet.presentation.RefundSendClickListener
import com.dornero.features.postsales.wallet.presentation.RefundStateObserver
import com.dornero.features.postsales.wallet.presentation.RetryClickListener
import com.dornero.features.postsales.wallet.presentation.TextInputValidator
import com.dornero.features.postsales.wallet.presentation.WalletEventObserver
import com.dornero.features.postsales.wallet.presentation.WalletStartTask
import com.dornero.features.postsales.wallet.presentation.WalletState
import com.dornero.features.postsales.wallet.presentation.WalletStateObserver
import com.dornero.features.postsales.wallet.presentation.WalletViewModel
import com.dornero.features.postsales.wallet.presentation.WalletViewModelFactory

class WalletActivity : CoreActivity(), NestedScrollView.OnScrollChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<WalletViewModel>

    @Inject
    lateinit var mixPanelManager: MixPanelManager

    @Inject
    lateinit var linkRouter: LinkRouter

    lateinit var binding: ActivityWalletBinding

    lateinit var successStateBinding: WalletSuccessStateBinding

    lateinit var errorStateBinding: WalletErrorStateBinding

    lateinit var refundStateBinding: VbiHeaderViewHolder

    /**
     * Created on first access through viewModelFactory, so inject must have run before anything
     * reads viewModel.
     */
    val viewModel: WalletViewModel by viewModels { viewModelFactory }

    /**
     * Lazy so that mixPanelManager is already injected when the tracker is first built.
     */
    val analytics by lazy { WalletTracker(mixPanelManager) }

    /**
     * Survives recreation through onSaveInstanceState and onRestoreInstanceState under
     * KEY_IS_EDIT_ON.
     */
    var isEditOn = false

    /**
     * Read by the back callback to decide which view to reveal after the refund view is closed.
     */
    var showEmptyState = false

    val paymentMethodAdapter: PaymentMethodAdapter = PaymentMethodAdapter(PaymentMethodListener(this))

    /**
     * Holds the three field-validation subscriptions from onCreate, and all of them are disposed
     * in onDestroy.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Starts disabled, so back presses fall through to normal handling until isEnabled is set to
     * true. When it runs, it hides the refund view, shows the empty or success view, and disables
     * itself so the next back press leaves the screen.
     */
    val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            ViewUtils.hide(refundStateBinding.refundStateScrollView)
            updateVisibleState(showEmptyState)
            this.isEnabled = false
        }
    }

    /**
     * Hides the progress, success and error views before showing the empty layout. It records a
     * wallet view with false.
     */
    fun showEmptyState() {
        ViewUtils.hide(binding.progressBar)
        ViewUtils.hide(successStateBinding.successStateScrollView)
        ViewUtils.hide(errorStateBinding.errorStateLayout)
        ViewUtils.show(binding.emptyStateLayout)
        analytics.trackWalletViewed(false)
    }

    fun setupToolbar() {
        ActivityFlowObserver.attach(binding.noSolidToolbar)
        binding.noSolidToolbar.setLeftIcon(NoSolidToolbar.ToolbarIcon.BACK_ICON)
        binding.noSolidToolbar.setOnNavigationClickListener(NavigationClickListener(this))
        binding.noSolidToolbar.setup(supportFragmentManager)
        binding.noSolidToolbar.setTitleVisible(true)
    }

    /**
     * Only shows one view and hides nothing, so callers must have hidden the others already. With
     * true the empty layout appears; with false the success scroll view appears. The toolbar is
     * set up again in both cases.
     */
    fun updateVisibleState(showEmptyState: Boolean) {
        if (showEmptyState) {
            ViewUtils.show(binding.emptyStateLayout)
        } else {
            ViewUtils.show(successStateBinding.successStateScrollView)
        }
        setupToolbar()
    }

    /*
    -------------------------------------------------------------------------
    Lifecycle
    -------------------------------------------------------------------------
    */

    override fun inject() {
        // Throws a NullPointerException if no member component is available, before any field is
        // assigned.
        val memberComponent = ComponentProvider.memberComponent()!!
        val walletModule = WalletModule()
        val walletServiceProvider = WalletServiceProvider(memberComponent)
        val walletDataProvider = WalletDataProvider(memberComponent)
        // DoubleCheck makes the provider build the SavingTextLoader result once and return the
        // same instance on later calls.
        val repositoryProvider = DoubleCheck.provider(SavingTextLoader(walletModule, walletServiceProvider, walletDataProvider))
        val dependencyProvider = ViewModelDependencyProvider(memberComponent)
        val walletViewModelFactory = WalletViewModelFactory(repositoryProvider, dependencyProvider)
        // Wraps the factory so that the viewModels delegate can use it as the creation factory.
        viewModelFactory = ViewModelFactoryProvider(walletViewModelFactory)
        mixPanelManager = memberComponent.mixPanelManager()
        // Resolved from the component but not used further
        translationTool = memberComponent.translationTool
        val router = memberComponent.linkRouter()
        val localeManager = memberComponent.localeManager
        linkRouter = memberComponent.linkRouter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenDecorator.decorate(ScreenDecorator(), this)
        ActivitySetup.setup(this)

        binding = ActivityWalletBinding.inflate(LayoutInflater.from(this))
        // The three sub-bindings are bound to the same root, so their views must all be in the
        // inflated activity layout.
        successStateBinding = WalletSuccessStateBinding.bind(binding.root)
        errorStateBinding = WalletErrorStateBinding.bind(binding.root)
        refundStateBinding = VbiHeaderViewHolder.bind(binding.root)

        successStateBinding.paymentMethodRecyclerView.layoutManager = LinearLayoutManager(this)
        successStateBinding.paymentMethodRecyclerView.adapter = paymentMethodAdapter
        setupToolbar()
        // Both scroll views share this activity's onScrollChange, so the toolbar reacts to
        // whichever view is scrolled.
        successStateBinding.successStateScrollView.setOnScrollChangeListener(this)
        refundStateBinding.refundStateScrollView.setOnScrollChangeListener(this)
        successStateBinding.editButton.setOnClickListener(EditClickListener(this))
        errorStateBinding.cta.setOnClickListener(RetryClickListener(this))
        refundStateBinding.refundSend.setOnClickListener(RefundSendClickListener(this))
        refundStateBinding.refundCertifyCheck.error = ""
        // Each change to the IBAN text goes to a TextInputValidator with its message resource.
        // Stream errors are logged and completion is ignored, and the subscription joins
        // disposables.
        TextChangeObservables.textChanges(refundStateBinding.refundIban.editText)
            .subscribe(
                TextInputValidator(
                    refundStateBinding.refundIban,
                    R.string.checkout_myprofile_form_bank_details_letters_and_numbers
                ),
                Logger.Companion::logError,
                Functions.EMPTY_ACTION
            )
            .addTo(disposables)
        TextChangeObservables.textChanges(refundStateBinding.refundBic.editText)
            .subscribe(
                TextInputValidator(
                    refundStateBinding.refundBic,
                    R.string.checkout_myprofile_form_bank_details_characters
                ),
                Logger.Companion::logError,
                Functions.EMPTY_ACTION
            )
            .addTo(disposables)
        // The holder field gets a validator with no message resource, unlike the IBAN and BIC
        // fields.
        TextChangeObservables.textChanges(refundStateBinding.refundHolder.editText)
            .subscribe(
                TextInputValidator(refundStateBinding.refundHolder, null),
                Logger.Companion::logError,
                Functions.EMPTY_ACTION
            )
            .addTo(disposables)
        refundStateBinding.refundCertifyCheck.setOnCheckedChangeListener(CertifyCheckListener(this))

        // The content view is set only after every binding, listener and validator is in place.
        setContentView(binding.root)

        // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
        // at least started and stop on destroy.
        viewModel.walletState.observe(
            this,
            Observer(WalletStateObserver(this))
        )
        viewModel.walletEvent.observe(
            this,
            Observer(WalletEventObserver(this))
        )
        viewModel.refundState.observe(
            this,
            Observer(RefundStateObserver(this))
        )

        val walletViewModel = viewModel
        // Loading is set before the job is launched, so the state observer shows Loading before
        // any result from LoadWalletTask.
        walletViewModel.mutableWalletState.setValue(WalletState.Loading)
        // The job is kept on the view model so that onDestroy can cancel it.
        walletViewModel.loadJob = walletViewModel.coroutineScope.launch(block = LoadWalletTask(walletViewModel, null))
        // Registering with this activity as owner removes the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onDestroy() {
        this.disposables.dispose()
        // Cancels a load still in flight whenever the activity is destroyed, including on
        // recreation, even though the view model itself is retained.
        viewModel.loadJob?.cancel(null)
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Missing keys read as false, so edit mode defaults to off.
        isEditOn = savedInstanceState.getBoolean(KEY_IS_EDIT_ON)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Written before the super call so the flag is in the bundle that the framework stores.
        outState.putBoolean(KEY_IS_EDIT_ON, isEditOn)
        super.onSaveInstanceState(outState)
    }

    /**
     * The toolbar is flagged as scrolled whenever the view is not at its top. For example,
     * scrolling down sets it true and returning to the top sets it false.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (ScrollPositions.isAtTop(v)) {
            binding.noSolidToolbar.setScrolled(false)
        } else {
            binding.noSolidToolbar.setScrolled(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so WalletStartTask repeats each time the screen
        // comes back to the foreground. lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch(block = WalletStartTask(this@WalletActivity, null))
    }

    companion object {
        private const val KEY_IS_EDIT_ON = "KEY_IS_EDIT_ON"
    }
}
