package operations

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.Router
import operationsabtesting.OperationsAbTesting
import operationscache.OperationsCache

/** Builds the product link of a sale's product (the product route, appvp://product/<sale>/<family>). */
class OperationsRouterHelper {
    fun productLink(operationId: String, productFamilyId: String): String = "appvp://product/$operationId/$productFamilyId"
}

/** The preferences of the sales the member opened. */
class OperationsPreferences(val context: Context, val preferences: SharedPreferences)

/** Opens a sale's product from the order pipe's pages. */
class OperationsHelper(
    private val router: Router,
    private val routerHelper: OperationsRouterHelper,
    private val preferences: OperationsPreferences,
    private val cache: OperationsCache,
    private val abTesting: OperationsAbTesting,
) {
    fun openProduct(activity: Activity, operationId: String, productFamilyId: String) {
        cache.openedOperations.add(operationId)
        router.navigate(activity, DeepLinkFactory.fromUriString(routerHelper.productLink(operationId, productFamilyId)))
    }
}
