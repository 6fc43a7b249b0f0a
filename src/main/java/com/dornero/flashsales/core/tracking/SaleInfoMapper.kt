package com.dornero.flashsales.core.tracking

import com.dornero.flashsales.core.entity.ProductsContainer
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/** The sale's properties of a Mixpanel event. */
class SaleInfoMapper {
    fun map(sale: ProductsContainer.Sale): Map<String, Any?> = mapOf("Operation Code" to sale.id, "Sale Name" to sale.name)
}

fun MixpanelTracker.MixpanelEvent2.bindSaleInfos(saleInfo: Map<String, Any?>): MixpanelTracker.MixpanelEvent2 = withProperties(saleInfo)

fun MixpanelTracker.MixpanelEvent2.bindEventCampaign(campaign: String?): MixpanelTracker.MixpanelEvent2 = property("Campaign", campaign)
