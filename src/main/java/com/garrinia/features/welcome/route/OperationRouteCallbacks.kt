/*
 * Receives the outcome of entering an operation and builds the matching back stack of screens
 * before leaving the routing activity. One TaskStackBuilder is created per instance, and every
 * handler appends its screen to it, so screens added earlier stay beneath later ones. Each
 * operation kind maps to its own screen. A standard operation may go further: it fetches a
 * universe's products through CatalogService and hands the same builder to CatalogRouteCallbacks,
 * which appends the catalog and possibly a product detail. Every path ends in startTaskAndFinish,
 * which launches the stack behind a startup popin and finishes the activity two seconds later.
 */
package com.garrinia.features.welcome.route

import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder

import com.garrinia.business.operations.OperationManager
import com.garrinia.core.utils.kotlinx.rx.bindToLifecycle
import com.garrinia.features.catalog.ProductCatalogActivity
import com.garrinia.features.operation.KoorooMinisiteActivity
import com.garrinia.features.operation.prehome.OperationActivity
import com.garrinia.features.operation.webview.OperationWebViewActivityLink
import com.garrinia.features.operation.webview.OperationWebViewActivityParameter
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.features.product.detail.ProductDetailActivityLink
import com.garrinia.features.product.detail.ProductDetailLinkFactory
import com.garrinia.features.product.toProduct
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.features.ue.popin.StartupPopinActivity
import com.garrinia.model.ArianeInfo
import com.garrinia.utils.SessionIdProvider
import com.garrinia.ws.callbacks.operation.EnterOperationCallbacks
import com.garrinia.ws.model.Operation
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.model.ProductFamilyOnePage
import com.garrinia.ws.model.ProductFamilyRosedeal
import com.garrinia.ws.model.Universe
import com.garrinia.ws.model.catalog.filters.CatalogFilter
import com.garrinia.ws.service.CatalogService

/**
 * productId and universeId use -1 for "not requested". remaining selects the remaining-products
 * fetch when a universe is opened.
 */
class OperationRouteCallbacks(
    val activity: AppCompatActivity,
    operation: Operation,
    operationPreferences: OperationManager,
    private val remaining: Boolean,
    private val universeId: Int,
    private val productId: Int,
    saleAccessSource: String
    ) : EnterOperationCallbacks(
        activity,
        SessionIdProvider[activity],
        operation,
        operationPreferences,
        saleAccessSource
    ) {

    /**
     * addNextIntent mutates and returns this builder, so the local builder variables in the
     * handlers are all this same object.
     */
    private val taskStackBuilder = TaskStackBuilder.create(activity)

    override fun onHandleWebAppRedirection(operation: Operation) {
        super.onHandleWebAppRedirectionImpl(activity, operation)
    }

    override fun onHandleOpenOnePageOperation(operation: Operation, productFamilies: List<ProductFamilyOnePage>) {
        val intent = ProductDetailActivity.createOnePageIntent(activity, operation.toProduct(), productFamilies)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        startTaskAndFinish(taskStackBuilder)
    }

    override fun onHandleOpenOneDayOperation(operation: Operation, productFamilies: List<ProductFamily>) {
        val intent = ProductDetailActivity.createOneDayIntent(activity, operation.toProduct(), productFamilies)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        startTaskAndFinish(taskStackBuilder)
    }

    override fun onHandleOpenMinisite(operation: Operation, productFamilies: List<ProductFamilyOnePage>) {
        val intent = KoorooMinisiteActivity.createIntent(activity, operation, productFamilies)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        startTaskAndFinish(taskStackBuilder)
    }

    override fun onHandleOpenOperation(operation: Operation, universe: Universe) {
        val intent = OperationActivity.createIntent(activity, operation, universe, false)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        // With neither a product nor a universe requested, only the operation screen is started.
        if (productId != -1 || universeId != -1) {
            // If remaining is true or universeId is -1, the operation's own universe is used:
            // productId 7 with universeId -1 searches universe.universeId. If universeId is 12 and
            // remaining is false, universe 12 is fetched.
            val universeIdToGetProductsBy = if (remaining || universeId == -1) universe.universeId else universeId
            LoadingIndicator.show(activity)

            // Branch order matters. The template check comes first, so a special event operation
            // uses its own fetch even when remaining is true.
            when {
                // Template of special event operations
                operation.operationTemplate == 10 -> CatalogService.getProductsBySpecialEventUniverse(
                    universeIdToGetProductsBy,
                    SessionIdProvider[activity],
                    createCatalogCallbacks(operation, universe, universeIdToGetProductsBy))

                // universe.universeId equals universeIdToGetProductsBy here, since remaining
                // forces that choice above.
                remaining -> CatalogService.getRemainingProducts(
                    universe.universeId,
                    SessionIdProvider[activity],
                    createCatalogCallbacks(operation, universe, universeIdToGetProductsBy))

                else -> CatalogService.getProductsByUniverse(
                    universeIdToGetProductsBy,
                    SessionIdProvider[activity],
                    createCatalogCallbacks(operation, universe, universeIdToGetProductsBy))
            }

        } else {
            startTaskAndFinish(taskStackBuilder)
        }
    }

    /**
     * The callbacks receive the builder already holding the operation screen, so a found product
     * ends up as operation, catalog, product detail.
     */
    private fun createCatalogCallbacks(operation: Operation, result: Universe, universeId: Int): CatalogRouteCallbacks =
        CatalogRouteCallbacks(activity, router, operation, universeId, result, remaining, taskStackBuilder, productId)

    override fun onHandleOpenRzdlOperation(operation: Operation, products: Array<ProductFamilyRosedeal>) {
        val intent = OperationActivity.createRosedealIntent(activity, operation, products)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        // ProductFamilyRosedeal values are matched as ProductFamily. A productId of -1, or one
        // that matches no product, leaves only the rosedeal operation screen.
        val familyToOpen: ProductFamily? =
            if (productId != -1) {
                // Select the right Product Family
                products.firstOrNull { it.id == productId }
            } else {
                null
            }

        if (familyToOpen == null) {
            startTaskAndFinish(taskStackBuilder)
        } else {
            // The detail screen is appended above the rosedeal screen, since onHandleOpenProduct
            // adds to the same builder.
            onHandleOpenProduct(operation, familyToOpen, null)
        }
    }

    override fun onHandleOpenProduct(operation: Operation, productFamily: ProductFamily, arianeInfo: ArianeInfo?) {
        // arianeInfo is not used. The link is built only from the operation and the family.
        val link: ProductDetailActivityLink = ProductDetailLinkFactory.createDefaultLink(operation.toProduct(), productFamily)
        val intent = router.createIntent(activity, link)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        startTaskAndFinish(taskStackBuilder)
    }

    override fun onHandleOpenCatalog(operation: Operation, productFamilies: MutableList<ProductFamily>, universe: Universe, filters: MutableList<CatalogFilter>) {
        // Filters are dropped, and the universe is wrapped in ArianeInfo for the catalog screen.
        openProductCatalog(operation, productFamilies, ArianeInfo(universe, null))
    }

    override fun onHandleOpenWebviewOperation(operation: Operation) {
        // The operation must carry an external destination URL. The non-null assertion throws when
        // it is null, before any screen is started.
        val id = OperationWebViewActivityParameter(
            operation.isEntertainmentSale,
            operation.externalDestinationURL!!,
            operation.categories,
            operation.logo
        )

        val intent = router.createIntent(activity, OperationWebViewActivityLink(id))
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        startTaskAndFinish(taskStackBuilder)
    }

    private fun openProductCatalog(operation: Operation, list: List<ProductFamily>, arianeInfo: ArianeInfo) {
        val catalogActivity = ProductCatalogActivity.createIntent(activity, operation, arianeInfo)
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(catalogActivity)
        val familyToOpen: ProductFamily? =
            if (productId != -1) {
                list.firstOrNull { it.id == productId }
            } else {
                null
            }

        if (familyToOpen == null) {
            startTaskAndFinish(taskStackBuilder)
        } else {
            onHandleOpenProduct(operation, familyToOpen, null)
        }
    }

    private fun startTaskAndFinish(taskStackBuilder: TaskStackBuilder) {
        // The popin start is bound to the activity lifecycle. The main-looper handler then
        // finishes the activity 2000 ms after this call rather than immediately.
        StartupPopinActivity
            .startTaskWithPopin(
                taskStackBuilder,
                activity,
                false)
            .bindToLifecycle(activity.lifecycle)

        // Finish the routing activity after a delay
        Handler(Looper.getMainLooper())
            .postDelayed({
                finishActivity(this)
            }, 2000L)
    }

    private fun finishActivity(operationRouteCallbacks: OperationRouteCallbacks) {
        operationRouteCallbacks.activity.finish()
    }
}
