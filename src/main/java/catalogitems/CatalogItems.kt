package catalogitems

import com.dornero.catalog.presentation.CatalogViewModel
import com.dornero.router.features.flashsales.BrandAlertState
import com.garrinia.R
import items.ItemsFactory
import sheetitems.TextItem

/** The catalogue's sheet rows: an alert on the sale's brand while none is set. */
class CatalogItems(private val viewModel: CatalogViewModel) : ItemsFactory.Items {
    override fun brandAlertItem() = TextItem(R.string.brand_alert_subscribe, null) { viewModel.subscribeBrandAlert() }
        .takeIf { viewModel.pageInfo.brandAlertState == BrandAlertState.NotSubscribed }
}
