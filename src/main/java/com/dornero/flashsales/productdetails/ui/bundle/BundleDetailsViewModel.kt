/*
 * Holds the bundle sheet's state. On creation it loads the bundle on the io scheduler and
 * publishes its products, price and retail price to LiveData on the main thread. Picking an option
 * replaces that product's entry in the insertion-ordered items map and publishes the list again,
 * so the list keeps the order the service returned. Adding to the cart sends one add request per
 * cart item, one after another, and moves buttonState from Loading to either Added or Enabled. The
 * module classes below each reach the one beneath them, and the factory wires them into the view
 * model.
 */
package com.dornero.flashsales.productdetails.ui.bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.flashsales.core.AddToCartRequest
import com.dornero.flashsales.core.AddToFSCartUseCase
import com.dornero.flashsales.core.CartItem
import com.dornero.flashsales.core.FlashSaleCartApi
import com.dornero.flashsales.core.entity.AddToFSCartResult
import com.dornero.flashsales.productdetails.di.bundle.BundleDependencies
import com.dornero.flashsales.productdetails.domain.entity.BundleItem
import com.dornero.flashsales.productdetails.domain.entity.BundleOption
import com.dornero.flashsales.productdetails.domain.repository.BundleRepository
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Provider

/** The add-to-cart button of the bundle sheet: tappable, adding, or done (the bundle is in the cart). */
enum class ButtonState { Enabled, Loading, Added }

/**
 * The bundle sheet's state: the bundle's products ([items], by product id, with the option picked for each), loaded
 * from the bundle service with its current price, and the adding of all of them to the cart.
 */
class BundleDetailsViewModel(
    private val args: BundleArguments,
    private val repository: BundleRepository,
    private val addToCartUseCase: AddToFSCartUseCase,
    private val schedulers: SchedulersProvider
) : ViewModel() {

    /**
     * Keyed by productId, so a repeated id replaces the earlier value but keeps its slot: products
     * A, B, A2 sharing A's id load as A2, B.
     */
    var items: MutableMap<String, BundleItem> = linkedMapOf()
    val itemsState = MutableLiveData<List<BundleItem>>()
    val priceState = MutableLiveData<String?>()
    val retailPriceState = MutableLiveData<String?>()
    /**
     * Starts Enabled, so the button can be tapped before the bundle has loaded.
     */
    val buttonState = MutableLiveData(ButtonState.Enabled)
    val cartState = MutableLiveData<List<BundleItem>>()
    val addToCartEvent = MutableLiveData<AddToCartRequest>()
    private val disposables = CompositeDisposable()

    /**
     * The load starts as soon as the view model is built. A failure is only logged, which leaves
     * every state unset.
     */
    init {
        disposables.add(repository.getBundle(args.saleId, args.bundle.id)
            .subscribeOn(schedulers.schedulers().io())
            .observeOn(schedulers.schedulers().mainThread())
            .subscribe({ content ->
                items = content.items.associateByTo(linkedMapOf()) { it.productId }
                // toList copies the map's live values view, so each observer gets a separate
                // snapshot list.
                itemsState.value = items.values.toList()
                priceState.value = content.price
                retailPriceState.value = content.retailPrice
            }, Timber::e))
    }

    fun selectOption(item: BundleItem, option: BundleOption) {
        // Resetting unselected removes the product's missing-option error once an option is
        // picked. The entry keeps its position in the map.
        items[item.productId] = item.copy(selectedOption = option, unselected = false)
        itemsState.value = items.values.toList()
    }

    /** Adds each of the request's items in turn; the button shows Added once the cart took all of them. */
    fun addToCart(request: AddToCartRequest) {
        // Set before subscribing, so ButtonStateHandler disables the button for the whole run.
        buttonState.value = ButtonState.Loading
        // concatMapSingle sends the requests one at a time in list order, and toList waits for all
        // of them. Any failed request sends the chain to the error branch. An empty request gives
        // an empty list, for which all is true, so the button goes to Added.
        disposables.add(Observable.fromIterable(request.cartItems)
            .concatMapSingle { addToCartUseCase.addProduct(it.optionId, it.quantity, it.productId) }
            .toList()
            .subscribeOn(schedulers.schedulers().io())
            .observeOn(schedulers.schedulers().mainThread())
            .subscribe({ results ->
                buttonState.value = if (results.all { it is AddToFSCartResult.Added }) ButtonState.Added else ButtonState.Enabled
            }, {
                // After a failure the button returns to Enabled, so the user can tap it again.
                Timber.e(it)
                buttonState.value = ButtonState.Enabled
            }))
    }

    override fun onCleared() {
        // Clearing disposes both the load and any add still running, so they no longer write to
        // the LiveData.
        disposables.clear()
    }
}

object BundleItemUtils {
    /**
     * False for an empty collection. True as soon as one product has no option.
     */
    fun hasUnselectedItems(items: Collection<BundleItem>): Boolean = items.any { it.selectedOption == null }

    /**
     * Sets the error flag exactly when the option is missing, so a product with an option always
     * ends with unselected false.
     */
    fun markUnselected(item: BundleItem): BundleItem = item.copy(unselected = item.selectedOption == null)
}

/**
 * Products without an option are dropped: three products with one unpicked give two cart items,
 * each with quantity 1.
 */
object BundleItemMapper {
    /** One unit of each product's picked option. */
    fun toCartItems(items: Collection<BundleItem>): List<CartItem> =
        items.mapNotNull { item -> item.selectedOption?.let { CartItem(item.productId, it.id, 1) } }
}

// The bundle sheet's graph, each module over the previous one (BundleDetailsFragment.inject builds them in order).

class BundleDataModule(private val dependencies: BundleDependencies) {
    val bundleRepository: BundleRepository get() = dependencies.bundleRepository
    /**
     * Each read creates a new cart API from the authenticated service.
     */
    val cartApi: FlashSaleCartApi get() = dependencies.authenticatedFrontendService.create(FlashSaleCartApi::class.java)
}

class BundleDomainModule(val data: BundleDataModule) {
    /**
     * Each read builds a new use case over a new cart API.
     */
    val addToCartUseCase: AddToFSCartUseCase get() = AddToFSCartUseCase(data.cartApi)
}

class BundleUiModule(val domain: BundleDomainModule)

class BundleCartModule(val ui: BundleUiModule) {
    /**
     * Reaches the use case through the ui and domain modules.
     */
    val addToCartUseCase: AddToFSCartUseCase get() = ui.domain.addToCartUseCase
}

class BundleProviderModule(private val dependencies: BundleDependencies) {
    val schedulersProvider: SchedulersProvider get() = dependencies.schedulersProvider
}

class BundleDetailsViewModelFactory(
    private val cartModule: BundleCartModule,
    private val arguments: Provider<BundleArguments>,
    private val providers: BundleProviderModule
) : Provider<BundleDetailsViewModel> {
    /**
     * Each call builds a new view model from the arguments provider's current value. The
     * repository is reached down the cart, ui, domain and data chain.
     */
    override fun get() = BundleDetailsViewModel(
        arguments.get(),
        cartModule.ui.domain.data.bundleRepository,
        cartModule.addToCartUseCase,
        providers.schedulersProvider
    )
}
