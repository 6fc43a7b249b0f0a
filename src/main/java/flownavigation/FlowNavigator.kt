package flownavigation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.dornero.flashsales.core.FlashSaleNavigation
import com.dornero.flashsales.core.FlashSalesAction
import com.dornero.vpcore.route.Router
import com.garrinia.features.product.base.route.ProductRoute
import timber.log.Timber

/** The activity and navigation controller of the flash-sales host now on screen. */
class NavHolder(val activity: AppCompatActivity, val navController: NavController)

/**
 * Carries out the flash-sales flow's navigation on the host held in [navHolder] (set while the host's view lives):
 * a product opens the product route, back leaves the flow's top screen.
 */
class FlowNavigator(private val router: Router) {

    var navHolder: NavHolder? = null

    fun navigate(flow: FlashSaleNavigation) {
        val holder = navHolder ?: return
        when (flow) {
            is FlashSalesAction.OpenProduct -> holder.activity.startActivity(
                router.createIntent(holder.activity, ProductRoute(flow.parameter.saleId.toInt(), flow.parameter.currentProductId.toInt()))
            )
            FlashSaleNavigation.Back -> if (!holder.navController.navigateUp()) holder.activity.finish()
            else -> Timber.d("Flash-sales flow navigation %s", flow)
        }
    }
}
