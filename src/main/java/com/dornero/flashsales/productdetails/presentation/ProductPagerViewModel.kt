package com.dornero.flashsales.productdetails.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.flashsales.core.entity.ProductsContainer
import com.dornero.flashsales.productdetails.domain.GetProductDetailsUseCase
import com.dornero.flashsales.productdetails.tracking.ProductPageTracker
import com.dornero.flashsales.productdetails.tracking.SwipeDirection
import com.dornero.flashsales.productdetails.ui.pager.ProductNavigation
import com.dornero.router.features.flashsales.ProductsParameter
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import timber.log.Timber

internal class ProductPagerViewModel(
    internal val productsParameter: ProductsParameter,
    internal val productTracker: ProductPageTracker,
    internal val productDetailsUseCase: GetProductDetailsUseCase,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    // Stores the selected page. A page change that follows a drag
    // is tracked as a swipe in the direction of the change.

    var dragging = false

    private val mutableProducts = MutableLiveData<Pair<ProductsContainer, List<String>>>()
    val products: LiveData<Pair<ProductsContainer, List<String>>> = mutableProducts

    private val mutableCurrentIndex = MutableLiveData<Int>()
    val currentIndex: LiveData<Int> = mutableCurrentIndex

    init {
        initProducts(productsParameter)
    }

    /**
     * Loads other products of current product and publishes them
     * as a [LiveData].
     */
    private fun loadOtherProducts() {
        val subscription = productDetailsUseCase
            .getProductDetails(productsParameter.currentProductId)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({
                publishProducts(it.otherProducts.map { product -> product.itemId })
            }, { Timber.e(it) })
        addDisposable(subscription)
    }

    fun initProducts(
        productsParameter: ProductsParameter
    ) {
        // When isLoaded, the ids come from the current product's otherProducts. Otherwise the ids
        // passed in are used as they are.
        if (productsParameter.isLoaded) {
            loadOtherProducts()
        } else {
            publishProducts(productsParameter.productIds)
        }
    }

    /**
     * Publishes products and index of current product
     * */
    private fun publishProducts(otherProducts: List<String>) {
        val container = ProductsContainer(
            productsParameter.saleId,
            productsParameter.categoryId,
            productsParameter.type,
            productsParameter.title,
            null
        )
        mutableProducts.value = container to otherProducts
        // indexOf gives -1 when the current product id is not in the list, and -1 is published as
        // is.
        mutableCurrentIndex.value = otherProducts.indexOf(
            productsParameter.currentProductId
        )
    }

    /**
     * Selects the page given by a relative offset from [currentPosition]
     * or by a specific product id; an unknown product id is only logged.
     * */
    fun navigate(
        navigation: ProductNavigation,
        currentPosition: Int
    ) {
        when (navigation) {
            is ProductNavigation.Relative -> {
                // The offset is added without clamping, e.g. position 3 with offset -1 selects
                // page 2.
                selectPage(currentPosition + navigation.offset)
            }
            is ProductNavigation.Specific -> {
                val products = products.value
                if (products == null) {
                    Timber.e(NullPointerException("Cannot navigate to Specific Product. Product pair is null"))
                    return
                }

                val otherProductIds = products.second
                val specificProductIndex = otherProductIds.indexOf(navigation.id)

                // A missing id is only logged and the current page is kept.
                if (specificProductIndex < 0) {
                    Timber.e(IllegalStateException("Cannot find requested product: ${navigation.id}"))
                } else {
                    selectPage(specificProductIndex)
                }
            }
        }
    }

    fun selectPage(newPosition: Int) {
        // Runs before the index is updated, so the swipe is compared with the old page. No index
        // yet counts as 0.
        onPageScrolled(
            currentIndex.value ?: 0,
            newPosition
        )
        mutableCurrentIndex.value = newPosition
    }

    fun onDragStarted() {
        dragging = true
    }

    /**
     * Resolves the swipe direction of a page change and resets the drag flag
     * */
    fun onPageScrolled(currentPosition: Int, newPosition: Int) {
        // Only a change that follows onDragStarted gets a direction. Changes made in code and
        // equal positions give null and are not tracked.
        val direction = when {
            newPosition > currentPosition && dragging -> SwipeDirection.RIGHT
            newPosition < currentPosition && dragging -> SwipeDirection.LEFT
            else -> null
        }
        // Cleared after every page change, so a later change made in code is not counted as a
        // swipe.
        dragging = false
        trackSwipe(direction)
    }


    /**
     * Tracks the swipe only when products are published and a direction is known
     * */
    private fun trackSwipe(direction: SwipeDirection?) {
        // Swipes before products are published are dropped.
        val products = products.value ?: return
        direction ?: return
        productTracker.trackSwipe(direction, products.first)
    }

}
