/*
 * Builds Android intents for the post-sales screens through the injected Router: either the orders
 * route, with its options built from the filter flag, or the post-sales home.
 */
package com.garrinia.router.intentbuilder.postsales

import android.content.Context
import android.content.Intent
import com.dornero.router.features.postsales.orders.PostSalesOrdersHome
import com.dornero.router.features.postsales.orders.PostSalesOrdersOptions
import com.dornero.router.features.postsales.orders.PostSalesOrdersRoute
import com.dornero.vpcore.route.Router

class PostSalesIntentBuilder internal constructor(private val router: Router) {

    /**
     * filterOnCurrentOperation only reaches the orders options, so it has no effect when
     * isOrdersPage is false.
     */
    fun createIntent(isOrdersPage: Boolean, context: Context, filterOnCurrentOperation: Boolean = false): Intent =
        if (isOrdersPage) {
            router.createIntent(
                context,
                PostSalesOrdersRoute(PostSalesOrdersOptions(filterOnCurrentOperation))
            )
        } else {
            router.createIntent(context, PostSalesOrdersHome())
        }
}
