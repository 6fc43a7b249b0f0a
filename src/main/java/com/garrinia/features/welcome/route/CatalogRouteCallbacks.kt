/*
 * Handles the product list fetched for one universe while routing into a sale, and turns it into a
 * back stack of screens. The shared TaskStackBuilder arrives already holding earlier screens. A
 * non-empty result appends the catalog, plus the detail screen when productId matches a returned
 * family, while an empty catalog starts the stack as it stands. Every path ends in
 * startTaskAndFinish, which launches the stack behind a startup popin and finishes the routing
 * activity two seconds later.
 */
package com.garrinia.features.welcome.route

import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder

import com.dornero.vpcore.route.Router
import com.garrinia.core.utils.kotlinx.rx.bindToLifecycle
import com.garrinia.features.catalog.ProductCatalogActivity
import com.garrinia.features.product.detail.ProductDetailActivityLink
import com.garrinia.features.product.detail.ProductDetailLinkFactory
import com.garrinia.features.product.toProduct
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.features.ue.popin.StartupPopinActivity
import com.garrinia.model.ArianeInfo
import com.garrinia.utils.SessionIdProvider
import com.garrinia.ws.callbacks.catalog.GetProductsByUniverseCallbacks
import com.garrinia.ws.model.Operation
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.model.Universe
import com.garrinia.ws.model.catalog.filters.CatalogFilter

@Suppress("DEPRECATION_ERROR")
class CatalogRouteCallbacks(
    val activity: AppCompatActivity,
    val router: Router,
    private val operation: Operation,
    universeId: Int,
    private val universe: Universe,
    remaining: Boolean,
    val taskStackBuilder: TaskStackBuilder,
    val productId: Int
) : GetProductsByUniverseCallbacks(activity, SessionIdProvider[activity], operation.operationDetail, universeId, remaining, true) {

    /**
     * Filters are ignored, and the universe is wrapped in ArianeInfo for the catalog screen.
     */
    override fun onProductsRetrieved(products: MutableList<ProductFamily>, filters: MutableList<CatalogFilter>) {
        openProductCatalog(operation, products, ArianeInfo(universe, null))
    }

    override fun onCallGetStock() {
        LoadingIndicator.show(activity)
    }

    override fun onEmptyCatalog() {
        startTaskAndFinish(taskStackBuilder)
    }

    private fun openProductCatalog(operation: Operation, list: List<ProductFamily>, result: ArianeInfo) {
        val intent = ProductCatalogActivity.createIntent(activity, operation, result)
        // addNextIntent appends to the shared builder and returns it, so the catalog stays in the
        // stack under any detail screen added later.
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        val familyToOpen: ProductFamily? =
            if (productId != -1) {
                list.firstOrNull { it.id == productId }
            } else {
                null
            }

        if (familyToOpen == null) {
            startTaskAndFinish(taskStackBuilder)
        } else {
            openProductDetail(operation, familyToOpen)
        }
    }

    private fun openProductDetail(operation: Operation, family: ProductFamily) {
        val link: ProductDetailActivityLink = ProductDetailLinkFactory.createDefaultLink(operation.toProduct(), family)
        val intent = router.createIntent(activity, link)
        // Example: a builder holding the operation screen becomes operation, catalog, product
        // detail, so back navigation returns through the catalog.
        val taskStackBuilder = this.taskStackBuilder.addNextIntent(intent)
        startTaskAndFinish(taskStackBuilder)
    }

    private fun startTaskAndFinish(taskStackBuilder: TaskStackBuilder) {
        StartupPopinActivity
            .startTaskWithPopin(
                taskStackBuilder,
                activity,
                false)
            .bindToLifecycle(activity.lifecycle)

        // Finish the routing activity after a delay
        Handler()
            .postDelayed({
                finishActivity(this)
            }, 2000L)
    }
    private fun finishActivity(catalogRouteCallbacks: CatalogRouteCallbacks) {
        catalogRouteCallbacks.activity.finish()
    }
}
