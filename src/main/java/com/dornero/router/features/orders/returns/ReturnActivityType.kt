package com.dornero.router.features.orders.returns

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The screens of the returns feature.
 */
enum class ReturnActivityType : ActivityName {
    RevampReturnOrderActivity,
    RegainReturnActivity,
    ReturnOrderActivity
}
