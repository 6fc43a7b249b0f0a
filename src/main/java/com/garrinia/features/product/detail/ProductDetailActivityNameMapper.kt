/*
 * Maps the ProductDetail route to ProductDetailActivity for the router; it lists one route name,
 * and every link resolves to that one class whatever it contains.
 */
package com.garrinia.features.product.detail

import android.app.Activity
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

object ProductDetailActivityNameMapper : ActivityNameMapper<ProductDetailRoute> {

    private val activityNames: Array<ProductDetailRoute> = arrayOf(
        ProductDetailRoute.ProductDetail
    )

    override fun getActivityNames(): Array<ProductDetailRoute> = activityNames

    override fun getActivityClass(activityLink: ActivityLink<out ProductDetailRoute>): Class<out Activity> {
        return ProductDetailActivity::class.java
    }
}
