/*
 * Builds the product page's brand-alert sheet as a list holding at most one subscribe row; action
 * and type are only logged.
 */
package items

import com.dornero.flashsales.productdetails.presentation.BrandAlertInfo
import com.dornero.router.features.flashsales.FlashSaleOrigin
import com.garrinia.R
import productpage.ProductPageAction
import productpage.ProductPageType
import sheetitems.BottomSheetItem
import sheetitems.TextItem
import timber.log.Timber

/** The product page's sheet rows: an alert on the brand while [brandAlert] shows none set. */
object BrandAlertItemsFactory {
    fun create(action: ProductPageAction, brandAlert: BrandAlertInfo?, type: ProductPageType, onAlert: () -> Unit): ArrayList<BottomSheetItem> {
        Timber.d("Brand-alert sheet of %s (%s)", action, type)
        // The row survives only when brandAlert is non-null and its state is not
        // FlashSaleOrigin.ALERT, otherwise the returned ArrayList is empty.
        return ArrayList(listOfNotNull(TextItem(R.string.brand_alert_subscribe, null, onAlert).takeIf { brandAlert != null && brandAlert.state != FlashSaleOrigin.ALERT }))
    }
}
