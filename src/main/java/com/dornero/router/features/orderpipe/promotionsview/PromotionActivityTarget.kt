package com.dornero.router.features.orderpipe.promotionsview

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The promotions screen of the order pipe.
 */
enum class PromotionActivityTarget : ActivityName {
    PromotionActivity
}

/**
 * The name the promotions screen reads its configuration (cart or checkout) under.
 */
typealias PromotionConfigurationType = PromotionsViewTarget
