/*
 * Holds a banner reply: its navigation data as datas, plus a result code and message key that
 * Banner does not declare.
 */
package com.dornero.features.catalogdiscovery.browsecategory.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.catalogdiscovery.browsecategory.abstraction.Banner

@StabilityInferred(parameters = 0)
@Keep
data class BannerResponse(
    override val datas: CategoryNavigationResponse?,
    val result: Int,
    val msgKey: String?
) : Banner
