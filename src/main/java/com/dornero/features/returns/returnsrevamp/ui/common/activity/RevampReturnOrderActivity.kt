/*
 * Hosts one order's return flow. `inject` reads the route request and builds the flow's component;
 * `onCreate` then binds the toolbar, loader and banner to the shared `ActivityViewModel`. Each
 * step the view model emits becomes a fragment in one container, tagged with the step's class
 * name. Final steps clear the history. Back and Up both go through `onBack`, which lets the
 * current step redirect the flow first. Each step fragment calls `onStepShown` once its view
 * exists, and the activity then sets the toolbar from it.
 */
package com.dornero.features.returns.returnsrevamp.ui.common.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.data.model.ReturnType
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel.Step
import com.dornero.features.returns.returnsrevamp.ui.arbitrage.ConfirmationArbitrageFragment
import com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment.RequestSentFragment
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponent
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentImpl
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import com.dornero.features.returns.returnsrevamp.ui.confirmation.fragment.ConfirmationFragment
import com.dornero.features.returns.returnsrevamp.ui.messagesent.fragment.MessageSentFragment
import com.dornero.features.returns.returnsrevamp.ui.modifymyreturn.fragment.ModifyMyReturnFragment
import com.dornero.features.returns.returnsrevamp.ui.productsselection.fragment.ProductsSelectionFragment
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.fragment.ReturnTypeSelectionFragment
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.router.features.orders.returns.RevampReturnRequest
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainActivityViewModel
import com.garrinia.features.base.BaseActivity
import timber.log.Timber

/**
 * The revamped return flow of one order ([RevampReturnRequest]): hosts its steps one after the
 * other, as the flow's [ActivityViewModel] leads, with the step's header in the toolbar, a banner
 * for the steps' messages and a loader while the flow waits on the backend.
 */
class RevampReturnOrderActivity : BaseActivity(), RevampReturnOrderComponentProvider {

    /**
     * Set by the component's `inject`. It must be set before `onCreate` obtains the view model.
     */
    lateinit var activityViewModelFactory: ProviderViewModelFactory<ActivityViewModel>
    private lateinit var component: RevampReturnOrderComponent
    private lateinit var viewModel: ActivityViewModel
    private lateinit var toolbar: Toolbar

    override fun provideComponent() = component

    override fun inject() {
        super.inject()
        // The intent's route parameter must be a `RevampReturnRequest`; any other value, null
        // included, makes this cast throw.
        val request = RouteBundles.getParameter<ParcelableParameter?>(intent) as RevampReturnRequest
        // Fragments later reach this component through `provideComponent`, so they all share its
        // graph.
        component = RevampReturnOrderComponentImpl(this, request.orderId, ApplicationComponentHolder.component)
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_revamp_return_order)
        toolbar = ActivityCompat.requireViewById(this, R.id.toolbar)
        setSupportActionBar(toolbar)
        val progress = ActivityCompat.requireViewById<View>(this, R.id.revamp_return_progress)
        val notification = ActivityCompat.requireViewById<KawaUiNotification>(this, R.id.notification)

        // The component's fragments obtain this view model on the same activity with the same
        // factory, so this is the flow's one shared instance.
        viewModel = obtainActivityViewModel(ActivityViewModel::class.java, activityViewModelFactory)
        viewModel.busy.observe(this) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.notification.observe(this) { notification.show(it.message, it.type, it.isDismissible) }
        viewModel.step.observe(this, ::showStep)
        // Always enabled, so system Back never takes its default path and always runs `onBack`.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's Up arrow behaves exactly like Back.
        onBack()
        return true
    }

    private fun onBack() {
        // The current step's `initialState` takes priority. Only when the step has none does Back
        // pop the history, and only with an empty history does it close the flow.
        val initialState = (currentStep() as? ReturnsBaseFragment<*>)?.initialState
        when {
            initialState != null -> viewModel.dispatch(initialState)
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            else -> finish()
        }
    }

    /**
     * The current step is whichever fragment fills the container.
     */
    private fun currentStep(): Fragment? = supportFragmentManager.findFragmentById(R.id.revamp_return_container)

    private fun showStep(step: Step) {
        // The tag is the step's class, so two `ReturnTypeSelection` steps share a tag even when
        // their methods differ.
        val tag = step.javaClass.name
        // Closed finishes the activity before any tag lookup.
        if (step == Step.Closed) {
            finish()
            return
        }
        // A step whose tag is already present is not shown again, for example when the same step
        // is delivered again after the observer re-attaches.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val fragment = when (step) {
            Step.ProductsSelection -> ProductsSelectionFragment()
            is Step.ReturnTypeSelection -> ReturnTypeSelectionFragment.newInstance(step.returnMethods)
            Step.Confirmation -> ConfirmationFragment()
            is Step.ModifyMyReturn -> when (step.returnType) {
                ReturnType.RETURN_ELIGIBLE -> ModifyMyReturnFragment.createEligible()
                ReturnType.RETURN_NOT_ELIGIBLE -> ModifyMyReturnFragment.createNotEligible()
                ReturnType.RETURN_NOT_MODIFIABLE -> ModifyMyReturnFragment.createNotModifiable()
                ReturnType.RETURN_BULKY -> ModifyMyReturnFragment.createSpecialCarrier()
                ReturnType.RETURN_NEGATIVE -> ModifyMyReturnFragment.createNegativeRefund()
            }
            Step.MessageSent -> MessageSentFragment.createInstance()
            Step.RequestSent -> RequestSentFragment()
            Step.Arbitrage -> ConfirmationArbitrageFragment()
            // Closed has already returned above; this branch keeps the `when` exhaustive.
            Step.Closed -> return
        }
        // A step after which nothing can be undone starts the flow's history afresh.
        val isFinal = step is Step.Confirmation || step is Step.MessageSent || step is Step.RequestSent || step is Step.Arbitrage
        if (isFinal) {
            // With a null name and the inclusive flag, every history entry is popped,
            // synchronously, before the new step is committed.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Computed after any pop. The first step goes on no history, so Back from it closes the
        // flow. For example, products selection then return type: Back shows products selection
        // again, and a second Back finishes.
        val isFirst = currentStep() == null
        supportFragmentManager.commit {
            replace(R.id.revamp_return_container, fragment, tag)
            // Final steps are not added to the history either, so Back cannot return to a step
            // before them.
            if (!isFirst && !isFinal) addToBackStack(tag)
        }
    }

    /** Shows [step]'s header, toolbar and back button, as the step asks. */
    fun onStepShown(step: ReturnsBaseFragment<*>) {
        // A null header clears the title. Up shows when the step wants a back button or its header
        // has an icon, and that icon replaces the default indicator.
        toolbar.visibility = if (step.shouldShowToolbar) View.VISIBLE else View.GONE
        val header = step.getHeaderModel()
        supportActionBar?.title = header?.title
        supportActionBar?.setDisplayHomeAsUpEnabled(step.isBackButtonVisible || header?.icon != null)
        header?.icon?.let { supportActionBar?.setHomeAsUpIndicator(it) }
        // Logs the step's screen name and tracking info at debug level.
        Timber.d("Return step %s shown (%s)", step.screenName, step.trackingInfo)
    }
}
