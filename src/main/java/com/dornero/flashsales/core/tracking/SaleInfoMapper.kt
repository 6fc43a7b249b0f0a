package com.dornero.flashsales.core.tracking

import com.dornero.flashsales.core.entity.ProductsContainer
import com.dornero.router.features.flashsales.CatalogSale
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/** A sale as the trackers name it: a product page's sale as an event's properties, a catalogue's as its category. */
class SaleInfoMapper {
    fun map(sale: ProductsContainer.Sale): Map<String, Any?> = mapOf("Operation Code" to sale.id, "Sale Name" to sale.name)

    fun map(sale: CatalogSale): String = sale.categoryId?.let { "${sale.name}/$it" } ?: sale.name
}

fun MixpanelTracker.MixpanelEvent2.bindSaleInfos(saleInfo: Map<String, Any?>): MixpanelTracker.MixpanelEvent2 = withProperties(saleInfo)

fun MixpanelTracker.MixpanelEvent2.bindEventCampaign(campaign: String?): MixpanelTracker.MixpanelEvent2 = property("Campaign", campaign)
