package com.garrinia.features.product.base.route

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.product.detail.ProductDetailActivity
import kotlinx.parcelize.Parcelize

enum class ProductActivityName : ActivityName {
    Product
}

/**
 * Opens the product page of [productFamilyId] in the sale [operationId]; the link is its own
 * parameter and the companion maps its name to ProductDetailActivity.
 */
@Parcelize
data class ProductRoute(
    val operationId: Int,
    val productFamilyId: Int
) : AuthenticatedActivityLink<ProductActivityName>, ParcelableParameter {

    override val activityName: ProductActivityName
        get() = ProductActivityName.Product

    override val parameter: ParcelableParameter
        get() = this

    companion object : ActivityNameMapper<ProductActivityName> {
        override fun getActivityClass(activityLink: ActivityLink<out ProductActivityName>) = ProductDetailActivity::class.java

        override fun getActivityNames() = ProductActivityName.values()
    }
}
