/*
 * Builds the return flow's objects for one order from the application component. The repository is
 * created on first use and then shared. The single factory for `ActivityViewModel` goes to the
 * activity and to every step fragment, and all of them obtain the view model from the activity's
 * store, so they share one instance. Step view models are built by factories made at injection
 * time, with the same repository and order id.
 */
package com.dornero.features.returns.returnsrevamp.ui.common.di

import com.dornero.features.returns.returns.domain.usecase.GetReturnDocumentUseCase
import com.dornero.features.returns.returns.domain.usecase.HasReturnDocumentUseCase
import com.dornero.features.returns.returns.presentation.common.mapper.ReturnDocumentMapper
import com.dornero.features.returns.returns.ui.common.di.ReturnOrderModule
import com.dornero.features.returns.returnsrevamp.domain.usecase.GetMemberInfoUseCase
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mapper.ReturnMethodPresentationTypeAdapter
import com.dornero.features.returns.returnsrevamp.presentation.common.tracker.TrackerManager
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.mapper.ConfirmationItemMapper
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.viewmodel.ConfirmationViewModel
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.viewmodel.ModifyMyReturnViewModel
import com.dornero.features.returns.returnsrevamp.presentation.productsselection.viewmodel.ProductsSelectionViewModel
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.viewmodel.ReturnTypeSelectionViewModel
import com.dornero.features.returns.returnsrevamp.ui.arbitrage.ConfirmationArbitrageFragment
import com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment.RequestSentFragment
import com.dornero.features.returns.returnsrevamp.ui.common.activity.RevampReturnOrderActivity
import com.dornero.features.returns.returnsrevamp.ui.confirmation.fragment.ConfirmationFragment
import com.dornero.features.returns.returnsrevamp.ui.messagesent.fragment.MessageSentFragment
import com.dornero.features.returns.returnsrevamp.ui.modifymyreturn.fragment.ModifyMyReturnFragment
import com.dornero.features.returns.returnsrevamp.ui.productsselection.fragment.ProductsSelectionFragment
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.fragment.ReturnTypeSelectionFragment
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainActivityViewModel
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * The revamped return flow's graph for one order, wired by hand like the classic flow's module.
 */
class RevampReturnOrderComponentImpl(
    private val activity: RevampReturnOrderActivity,
    private val orderId: Long,
    private val component: ApplicationComponent,
) : RevampReturnOrderComponent, RevampReturnOrderComponent.FragmentComponent {

    /**
     * Created on first use, then shared by the activity view model, the confirmation use cases and
     * the modify view model.
     */
    private val repository by lazy { ReturnOrderModule.provideRepository(component) }
    /**
     * A getter, so the schedulers are fetched again from the application component on each access.
     */
    private val schedulers get() = component.getSchedulersProvider().schedulers()

    /**
     * Only runs when the activity's store has no `ActivityViewModel` yet, building it for this
     * order.
     */
    private val activityViewModelFactory = ProviderViewModelFactory {
        ActivityViewModel(orderId, repository, schedulers.mainThread(), schedulers.io())
    }

    /**
     * Uses the activity's store, so it returns the same instance the activity itself obtained.
     */
    private fun activityViewModel() = activity.obtainActivityViewModel(ActivityViewModel::class.java, activityViewModelFactory)

    override fun inject(activity: RevampReturnOrderActivity) {
        activity.activityViewModelFactory = activityViewModelFactory
    }

    /**
     * Returns this object, so fragments share the activity's lazy repository and view model
     * factory.
     */
    override fun fragmentComponent(): RevampReturnOrderComponent.FragmentComponent = this

    override fun inject(fragment: ProductsSelectionFragment) {
        fragment.activityViewModelFactory = activityViewModelFactory
        fragment.viewModelFactory = ProviderViewModelFactory {
            // The products are read once, when the factory runs. If order data has no value yet,
            // the list is empty and `submit` can only report that no product was selected. Later
            // order data changes do not reach this view model.
            ProductsSelectionViewModel(activityViewModel().returnsFeatureManager.orderData.value?.productInfos.orEmpty())
        }
    }

    override fun inject(fragment: ReturnTypeSelectionFragment) {
        fragment.router = component.getRouter()
        // Takes no dependencies; its data arrives through `dispatch`.
        fragment.viewModelFactory = ProviderViewModelFactory { ReturnTypeSelectionViewModel() }
        fragment.activityViewModelFactory = activityViewModelFactory
        fragment.addressIntentBuilder = AddressIntentBuilder(activity)
        fragment.returnMethodPresentationTypeAdapter = ReturnMethodPresentationTypeAdapter()
    }

    override fun inject(fragment: ConfirmationFragment) {
        fragment.activityViewModelFactory = activityViewModelFactory
        fragment.viewModelFactory = ProviderViewModelFactory {
            // The order id serves as the return id. Both document use cases share the flow's
            // repository.
            ConfirmationViewModel(
                returnId = orderId,
                hasReturnDocumentUseCase = HasReturnDocumentUseCase(repository),
                confirmationItemMapper = ConfirmationItemMapper(),
                returnDocumentMapper = ReturnDocumentMapper(),
                getReturnDocument = GetReturnDocumentUseCase(repository),
                errorTracking = ExceptionTracker(),
                trackerManager = TrackerManager(),
                getMemberInfoUseCase = GetMemberInfoUseCase(),
                mainScheduler = schedulers.mainThread(),
                ioScheduler = schedulers.io(),
            )
        }
    }

    override fun inject(fragment: ModifyMyReturnFragment) {
        fragment.activityViewModelFactory = activityViewModelFactory
        fragment.viewModelFactory = ProviderViewModelFactory {
            // Built with the same order id, repository and schedulers as the activity view model.
            ModifyMyReturnViewModel(orderId, repository, schedulers.mainThread(), schedulers.io())
        }
    }

    override fun inject(fragment: MessageSentFragment) {
        // This step, like the two below, gets only the shared view model's factory.
        fragment.activityViewModelFactory = activityViewModelFactory
    }

    override fun injectConfirmationArbitrage(fragment: ConfirmationArbitrageFragment) {
        fragment.activityViewModelFactory = activityViewModelFactory
    }

    override fun injectRequestSent(fragment: RequestSentFragment) {
        fragment.activityViewModelFactory = activityViewModelFactory
    }
}
