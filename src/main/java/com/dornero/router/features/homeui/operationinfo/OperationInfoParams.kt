package com.dornero.router.features.homeui.operationinfo

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the operation info screen shows of a sale. The home's OperationInfoMapper fills it
 * positionally, in this order.
 */
@Parcelize
data class OperationInfoParams(
    val id: Int,
    val isFallbackBanner: Boolean,
    val imageUrl: String,
    val currentPrice: String,
    val name: String,
    val operationCode: String,
    val brand: String,
    val isCurrent: Boolean,
    val isPresale: Boolean,
    val premiumType: String?,
    val beginDate: String,
    val endDate: String,
    val tagline: String,
    val isAlertAvailable: Boolean,
    val isShareable: Boolean,
    val miniSiteUrl: String,
    val logoUrl: String,
    val bannerImageUrl: String,
    val likesCount: Int,
    val likedStatus: Int,
    val minPrice: String,
    val countryId: Int
) : ParcelableParameter
