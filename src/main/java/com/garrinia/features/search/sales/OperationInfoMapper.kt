/*
 * Copies an Operation's fields into OperationInfoParams. Nullable text fields become empty
 * strings, and a missing operationDetail means not pre-opening. Fields the Operation does not
 * supply get fixed values: categoryId 0, -1 for subscribePosition, multiMediaId and paramsCount,
 * and nbFormules 1.
 */
package com.garrinia.features.search.sales

import com.dornero.router.features.homeui.operationinfo.OperationInfoParams
import com.garrinia.ws.model.Operation

fun toOperationInfo(operation: Operation): OperationInfoParams = with(operation) {
    OperationInfoParams(
        id = id,
        manualBanner = manualBanner,
        bannerImageUrl = bannerImage,
        categoryId = 0,
        xitiTag = xitiTag ?: "",
        code = operationCode,
        fullName = fullName,
        isCurrent = isCurrent,
        isPreOpening = operationDetail?.isPreopening ?: false,
        subscribePosition = -1,
        beginDate = beginDate,
        endDate = endDate,
        storytelling = storyTelling ?: "",
        isBrandAlert = isBrandAlert,
        isPif = isPif,
        slideUrl = siteTrailer ?: "",
        logo = logo,
        ambianceUrl = ambianceUrl,
        multiMediaId = -1,
        paramsCount = -1,
        externalDestinationURL = externalDestinationURL ?: "",
        nbFormules = 1

    )
}
