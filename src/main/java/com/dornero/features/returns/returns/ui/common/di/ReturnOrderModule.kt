/*
 * Wires the return view model by hand. provideViewModelFactory returns a factory whose lambda,
 * when the factory invokes it, calls provideRepository for a new signed client, Retrofit services
 * and repository, wraps that one repository in each use case and adds mappers, trackers and
 * schedulers. The reasons cache and the demand manager are fields of this object, created once, so
 * every repository built here gets the same cache and every view model the same demand manager.
 */
package com.dornero.features.returns.returns.ui.common.di

import com.dornero.features.returns.returns.data.OrderReturnApiDataSource
import com.dornero.features.returns.returns.data.OrderReturnRepositoryImpl
import com.dornero.features.returns.returns.data.cache.ReturnReasonsCacheSource
import com.dornero.features.returns.returns.data.mapper.AddressMapper as AddressDataMapper
import com.dornero.features.returns.returns.data.mapper.DeliveryCarrierMapper
import com.dornero.features.returns.returns.data.mapper.EnrichAddressMapper as EnrichAddressDataMapper
import com.dornero.features.returns.returns.data.mapper.ErrorLevelMapper
import com.dornero.features.returns.returns.data.mapper.HasDeclarationMapper as HasDeclarationDataMapper
import com.dornero.features.returns.returns.data.mapper.LabelAttributionMethodMapper
import com.dornero.features.returns.returns.data.mapper.LabelTypeMapper
import com.dornero.features.returns.returns.data.mapper.PickupPointMapper as PickupPointDataMapper
import com.dornero.features.returns.returns.data.mapper.PickupPointOpenHoursMapper
import com.dornero.features.returns.returns.data.mapper.PrepaidLabelAttributionResponseMapper
import com.dornero.features.returns.returns.data.mapper.ProductMapper
import com.dornero.features.returns.returns.data.mapper.ReturnDemandMapper
import com.dornero.features.returns.returns.data.mapper.ReturnDocumentMapper as ReturnDocumentDataMapper
import com.dornero.features.returns.returns.data.mapper.ReturnOrderMapper
import com.dornero.features.returns.returns.data.mapper.ReturnReasonTypeFrontMapper
import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.RegainSelectedProduct
import com.dornero.features.returns.returns.domain.usecase.GetAddressBookUseCase
import com.dornero.features.returns.returns.domain.usecase.GetHasDeclarationUseCase
import com.dornero.features.returns.returns.domain.usecase.GetOrderReturnUseCase
import com.dornero.features.returns.returns.domain.usecase.GetPickupPointsUseCase
import com.dornero.features.returns.returns.domain.usecase.GetReturnDocumentUseCase
import com.dornero.features.returns.returns.domain.usecase.IsEligibleToReturnUseCase
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.ReturnOrderViewModel
import com.dornero.features.returns.returns.presentation.common.manager.ReturnDemandManager
import com.dornero.features.returns.returns.presentation.common.mapper.AddressMapper
import com.dornero.features.returns.returns.presentation.common.mapper.EnrichAddressMapper
import com.dornero.features.returns.returns.presentation.common.mapper.HasDeclarationMapper
import com.dornero.features.returns.returns.presentation.common.mapper.OrderMapper
import com.dornero.features.returns.returns.presentation.common.mapper.PickupPointMapper
import com.dornero.features.returns.returns.presentation.common.mapper.ReturnDocumentMapper
import com.dornero.features.returns.returns.presentation.common.tracker.ReturnsEventTracker
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.help.contactform.network.HelpRetrofitService
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * Builds the classic return flow's view model for one order: the returns and help web services
 * go through the data host's Retrofit with a client that signs each request for the member.
 */
object ReturnOrderModule {

    /** The return reasons fetched once serve every later return. */
    private val returnReasonsCacheSource = ReturnReasonsCacheSource()

    /** The return being put together, shared by the steps of one return. */
    private val returnDemandManager = ReturnDemandManager()

    @JvmStatic
    fun provideRepository(component: ApplicationComponent): OrderReturnRepository {
        // Derived through newBuilder, the client keeps the app client's settings and adds the
        // member's authentication interceptor without altering the app client itself.
        val signedClient = component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
        // Both service interfaces below are created from the Retrofit this call returns, not from
        // component.getRetrofit() directly.
        val retrofit = AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
        val labelTypeMapper = LabelTypeMapper()
        // A new repository per call: the cache source is the single instance held by this object,
        // while every mapper passed here is new.
        return OrderReturnRepositoryImpl(
            helpRetrofitService = retrofit.create(HelpRetrofitService::class.java),
            apiDataSource = retrofit.create(OrderReturnApiDataSource::class.java),
            returnReasonsCacheSource = returnReasonsCacheSource,
            returnReasonTypeFrontMapper = ReturnReasonTypeFrontMapper(),
            orderReturnMapper = ReturnOrderMapper(ProductMapper()),
            prepaidLabelAttributionResponseMapper = PrepaidLabelAttributionResponseMapper(
                labelTypeMapper,
                LabelAttributionMethodMapper(),
                ErrorLevelMapper(),
            ),
            returnDemandMapper = ReturnDemandMapper(),
            addressMapper = AddressDataMapper(),
            enrichAddressMapper = EnrichAddressDataMapper(),
            pickupPointMapper = PickupPointDataMapper(PickupPointOpenHoursMapper(), DeliveryCarrierMapper()),
            hasDeclarationResponseMapper = HasDeclarationDataMapper(),
            returnDocumentMapper = ReturnDocumentDataMapper(),
        )
    }

    /**
     * Nothing is built on this call: the lambda runs when the factory is asked for a view model,
     * so client, repository and view model are created then, one set per creation.
     */
    @JvmStatic
    fun provideViewModelFactory(
        component: ApplicationComponent,
        orderId: Long,
        selectedProducts: List<RegainSelectedProduct>,
    ): ProviderViewModelFactory<ReturnOrderViewModel> = ProviderViewModelFactory {
        // One repository per view model, shared by all six use cases below.
        val repository = provideRepository(component)
        // Both schedulers come from the app's schedulers provider: mainThread feeds mainScheduler
        // and io feeds ioScheduler.
        val schedulers = component.getSchedulersProvider().schedulers()
        // The order id and products parsed by the activity pass through unchanged; the trackers
        // and every mapper are new per view model, while returnDemandManager is the module-wide
        // instance.
        ReturnOrderViewModel(
            orderId = orderId,
            selectedProducts = selectedProducts,
            isEligibleToReturnUseCase = IsEligibleToReturnUseCase(repository),
            getOrderReturnUseCase = GetOrderReturnUseCase(repository),
            getAddressBookUseCase = GetAddressBookUseCase(repository),
            getHasDeclarationUseCase = GetHasDeclarationUseCase(repository),
            getReturnDocumentUseCase = GetReturnDocumentUseCase(repository),
            getPickupPointsUseCase = GetPickupPointsUseCase(repository),
            enrichAddressMapper = EnrichAddressMapper(),
            returnDemandManager = returnDemandManager,
            addressMapper = AddressMapper(),
            orderMapper = OrderMapper(),
            hasDeclarationResponseMapper = HasDeclarationMapper(),
            returnDocumentMapper = ReturnDocumentMapper(),
            pickupPointMapper = PickupPointMapper(),
            errorTracking = ExceptionTracker(),
            returnsEventTracker = ReturnsEventTracker(),
            mainScheduler = schedulers.mainThread(),
            ioScheduler = schedulers.io(),
        )
    }
}
