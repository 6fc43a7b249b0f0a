/*
 * Extension functions that copy web-service operation and media template objects into domain
 * Operation2 and MediaTemplate2 values. toOperation flattens operationDetail fields onto the
 * operation and converts its media template map through mapMediaTemplates.
 */
package com.garrinia.features.home.remote.mapper

import com.garrinia.features.home.domain.model.MediaTemplate2
import com.garrinia.features.home.domain.model.Operation2
import com.garrinia.ws.model.MediaTemplate
import com.garrinia.ws.model.Operation

/**
 * Keys are kept unchanged; each list is converted element by element through toMediaTemplate.
 */
fun Map<String, List<MediaTemplate>>.mapMediaTemplates(): Map<String, List<MediaTemplate2>> =
    mapValues { (_, value) -> value.map(MediaTemplate::toMediaTemplate) }

fun MediaTemplate.toMediaTemplate(): MediaTemplate2 =
    MediaTemplate2(width, height, url, ext)

/**
 * Arguments are positional, so their order must match the Operation2 constructor. The
 * relay-package flag is true whenever a relay shipping cost is present. The media templates become
 * an empty map when the safe call on operationDetail yields null.
 */
fun Operation.toOperation(): Operation2 =
    Operation2(
        operationCode,
        operationDetail?.saleSector,
        operationDetail?.saleSubSector,
        openingTimeOfDay,
        id,
        endDate,
        fullName,
        category,
        logo,
        operationTemplate,
        isQueueStockActive,
        isVBIExtern,
        isBrandAlert,
        operationDetail.shippingCostRelayPackage != null,
        isEligibleDiscountPrice,
        operationDetail.isDEEE,
        operationDetail.sizeChartUrl,
        operationDetail.shippingCostIncluded,
        operationDetail.flatPriceTTC,
        operationDetail.isDeliveryPriceTSMT(),
        operationDetail.isDeliveryPricePackage(),
        operationDetail.shippingCostRelayPackage,
        operationDetail.showMemberDeliveryDate,
        operationDetail.beginDelivery,
        operationDetail.endDelivery,
        operationDetail.autoplay,
        operationDetail?.run { mediaTemplates.mapMediaTemplates() }.orEmpty(),
        operationDetail.isPreopening
    )
