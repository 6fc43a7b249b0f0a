/*
 * Drives the flash-sale product page: on construction it starts loading the product named by the
 * parameter, maps it to a ProductView and publishes Loading, then Success or Error, while also
 * setting the first brand-alert navigation info. Each request runs on the io scheduler, is
 * observed on the main thread and is registered through addDisposable. Alert subscription and
 * add-to-cart publish their outcomes on separate LiveData streams. getCurrentProduct only works
 * once the details state is Success, so tracking events and a successful cart add must come after
 * a successful load.
 */
package com.dornero.flashsales.productdetails.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.flashsales.core.AddToFSCartUseCase
import com.dornero.flashsales.core.alert.BrandAlertUseCase
import com.dornero.flashsales.core.entity.AddToFSCartResult
import com.dornero.flashsales.core.entity.ProductDetailsParameter
import com.dornero.flashsales.productdetails.domain.GetProductDetailsUseCase
import com.dornero.flashsales.productdetails.domain.entity.Option
import com.dornero.flashsales.productdetails.tracking.ProductPageEvent
import com.dornero.flashsales.productdetails.tracking.ProductPageTracker
import com.dornero.legacycart.abstraction.AddProductToCartResult
import com.dornero.router.features.flashsales.FlashSaleOrigin
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import timber.log.Timber

internal class ProductDetailsViewModel(
    internal val productDetailsUseCase: GetProductDetailsUseCase,
    private val alertUseCase: BrandAlertUseCase,
    private val addToCartUseCase: AddToFSCartUseCase,
    internal val productDetailsMapper: ProductMapper,
    internal val parameter: ProductDetailsParameter,
    internal val tracker: ProductPageTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * Backing store for the screen state; being private, only this class writes it, while the view
     * reads productDetailsState.
     */
    private val mutableProductDetailsState = MutableLiveData<ProductDetailsState>()
    val productDetailsState: LiveData<ProductDetailsState> = mutableProductDetailsState

    private val mutableSelectedPosition = MutableLiveData<Int>()
    val selectedPosition: LiveData<Int> = mutableSelectedPosition

    private val mutableNavigation = MutableLiveData<BrandAlertInfo>()
    val navigation: LiveData<BrandAlertInfo> = mutableNavigation

    private val mutableCartState = MutableLiveData<AddToCartState>()
    val cartState: LiveData<AddToCartState> = mutableCartState

    init {
        loadProductDetails(parameter.productId)

        // The first navigation info uses the sale's own origin; a successful subscribeAlert later
        // replaces it with the ALERT origin.
        mutableNavigation.value = BrandAlertInfo(
            parameter.info.sale.origin,
            parameter.info.saleLogoUrl
        )
    }

    fun loadProductDetails(itemId: String) {
        // Set synchronously before the request starts, so observers see Loading first; calling
        // this again, for example to retry, goes back to Loading.
        mutableProductDetailsState.value = ProductDetailsState.Loading

        val subscription = productDetailsUseCase
            .getProductDetails(itemId)
            .map { productDetailsMapper.toProductView(it, parameter.info) }
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({
                // The page view is tracked with the mapped view before Success is published.
                tracker.trackProductPageView(it, parameter.info)
                mutableProductDetailsState.value = ProductDetailsState.Success(it)
            }, {
                // Any failure, in the use case or in the mapper, ends in the single Error state;
                // the cause is only logged.
                mutableProductDetailsState.value = ProductDetailsState.Error
                Timber.e(it)
            })
        addDisposable(subscription)
    }

    fun setSelectedPosition(position: Int) {
        mutableSelectedPosition.value = position
    }

    fun subscribeAlert() {
        val disposable = alertUseCase.subscribeAlert(parameter.info.sale.id)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({
                // Tracking and the navigation update run only when the alert subscription
                // succeeds; failures are only logged.
                tracker.trackCreateBrandAlert(parameter.info)
                mutableNavigation.value = BrandAlertInfo(
                    FlashSaleOrigin.ALERT,
                    parameter.info.saleLogoUrl
                )
            }, { Timber.e(it) })

        addDisposable(disposable)
    }

    internal fun getCurrentProduct(): ProductView {
        // Throws NullPointerException unless the current state is Success, for example while
        // Loading or after Error.
        return (productDetailsState.value as? ProductDetailsState.Success)?.product!!
    }

    fun trackEvent(type: ProductPageEvent) {
        tracker.trackEvent(type, getCurrentProduct(), parameter.info)
    }

    fun addToCart(option: Option, quantity: Int) {
        // Cart state is set to Idle on subscription, before any result arrives, so observers no
        // longer see an earlier result.
        val disposable = addToCartUseCase.addProduct(
            optionId = option.id,
            quantity = quantity,
            productId = parameter.productId
        )
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe { mutableCartState.value = AddToCartState.Idle }
            .subscribe({
                mutableCartState.value = toCartResult(it, option, quantity)
            }, {
                mutableCartState.value = toCartError(it)
            })

        addDisposable(disposable)
    }

    private fun toCartError(throwable: Throwable): AddToCartState {
        // A CartInteractionError maps to Error; any other throwable maps to LegacyError.
        return if (throwable is CartInteractionError) {
            AddToCartState.Error(throwable)
        } else {
            AddToCartState.LegacyError(throwable)
        }
    }

    private fun toCartResult(result: AddToFSCartResult, option: Option, quantity: Int): AddToCartState {
        return when (result) {
            is AddToFSCartResult.Added -> {
                // Wraps the returned cart id in AddProductToCartResult and combines it with the
                // chosen option, quantity and current product; this needs the details state to be
                // Success, or getCurrentProduct throws.
                AddToCartState.LegacyProductAdded(
                    productDetailsMapper.toCartProductInfo(
                        parameter = parameter,
                        addProductToCartResult = AddProductToCartResult(result.cart.id),
                        option = option,
                        quantity = quantity,
                        productView = getCurrentProduct()
                    )
                )
            }
            is AddToFSCartResult.Failed -> {
                AddToCartState.ProductAdded(result.cartState)
            }
        }
    }
}
