package salesargs

import com.dornero.router.features.flashsales.FlashSalesOrigin
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** The sale the flash-sales flow opens ([first], its id) and where it was entered from ([second]). */
@Parcelize
data class SalesViewModelArgs(val first: String, val second: FlashSalesOrigin?) : ParcelableParameter
