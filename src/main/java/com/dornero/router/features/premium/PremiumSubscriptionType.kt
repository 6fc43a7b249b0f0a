package com.dornero.router.features.premium

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Which premium subscription the subscription page shows.
 */
@Parcelize
enum class PremiumSubscriptionType : ParcelableParameter {
    PremiumPlan,
}
