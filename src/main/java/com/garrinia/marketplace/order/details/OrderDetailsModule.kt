/*
 * Dagger module for the order details screen that supplies a dialogs manager tied to the activity
 * and an order details interactor backed by the order Retrofit service.
 */
package com.garrinia.marketplace.order.details

import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.ws.service.MarketPlaceDetailsService as OrderServiceRetrofit
import dagger.Module
import dagger.Provides
import java.lang.ref.WeakReference

@Module
class OrderDetailsModule(private val activityRef: WeakReference<MktOrderDetailsActivity>) {

    @Provides
    @OrderDetailsScope
    fun createDialogsManager(): MktDialogsManager? {
        val activity = activityRef.get()
        // Returns null once the activity has been collected, so anything that injects this must
        // accept a missing manager.
        return if (activity == null) null else MktDialogsManagerImpl(activity)
    }

    @Provides
    @OrderDetailsScope
    fun createInteractor(orderServiceRetrofit: OrderServiceRetrofit): OrderDetailsInteractor {
        return OrderDetailsRetrofitInteractor(orderServiceRetrofit)
    }
}
