/*
 * Dagger module that supplies marketplace dependencies: Retrofit service proxies for the member,
 * cart, catalog and order endpoints, a Room catalog database with its DAO, and helpers for
 * resources, tracking, price formatting and order tracking. Every provider is annotated with
 * MarketplaceScope, so each marketplace component keeps one instance of each, and a component
 * rebuilt after logout gets new ones. Some providers feed others: the database yields the DAO, the
 * ResourceProvider goes into PriceFormatter, and both of those go into OrderTrackerBuilder.
 */
package com.garrinia.marketplace.injection

import android.content.Context
import androidx.room.Room
import com.garrinia.marketplace.catalog.repository.CatalogItemsDao
import com.garrinia.marketplace.catalog.repository.MkpCatalogDatabase
import com.garrinia.marketplace.order.tracker.OrderTrackerBuilder
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.marketplace.ws.service.CatalogServiceRetrofit
import com.garrinia.marketplace.ws.service.MktMemberRetrofitService
import com.garrinia.marketplace.ws.service.MarketPlaceDetailsService as OrderServiceRetrofit
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object MarketplaceModule {

    @Provides
    @MarketplaceScope
    fun provideMktMemberService(retrofit: Retrofit): MktMemberRetrofitService {
        // Retrofit creates a proxy that implements the annotated service interface; this module
        // does not provide the Retrofit instance itself.
        return retrofit.create(MktMemberRetrofitService::class.java)
    }

    @Provides
    @MarketplaceScope
    fun provideCartService(retrofit: Retrofit): CartServiceRetrofit {
        return retrofit.create(CartServiceRetrofit::class.java)
    }

    @Provides
    @MarketplaceScope
    fun provideCatalogItemsDao(database: MkpCatalogDatabase): CatalogItemsDao {
        return database.getCatalogItemsDao()
    }

    @Provides
    @MarketplaceScope
    fun provideCatalogDatabase(applicationContext: Context): MkpCatalogDatabase {
        // Opens the database file with the name given below. The listed migrations are tried
        // first, and a schema change with no matching migration wipes and recreates the tables
        // instead of failing.
        return Room.databaseBuilder(
            applicationContext,
            MkpCatalogDatabase::class.java,
            "mkp_catalog_items"
        )
            .addMigrations(*MkpCatalogDatabase.Companion.getMigrations())
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @MarketplaceScope
    fun provideCatalogService(retrofit: Retrofit): CatalogServiceRetrofit {
        return retrofit.create(CatalogServiceRetrofit::class.java)
    }

    @Provides
    @MarketplaceScope
    fun provideIceFox(appContext: Context): ResourceProvider {
        return ResourceProvider(appContext)
    }

    @Provides
    @MarketplaceScope
    fun provideMixpanelTracker(appContext: Context): MixpanelTracker2 {
        return MixpanelTracker2.getInstance(appContext)
    }

    @Provides
    @MarketplaceScope
    fun provideOrderService(retrofit: Retrofit): OrderServiceRetrofit {
        return retrofit.create(OrderServiceRetrofit::class.java)
    }

    @Provides
    @MarketplaceScope
    fun provideOrderTracker(iceFox: ResourceProvider, priceFormatter: PriceFormatter): OrderTrackerBuilder {
        return OrderTrackerBuilder(iceFox, priceFormatter)
    }

    @Provides
    @MarketplaceScope
    fun providePriceFormatter(appContext: Context, iceFox: ResourceProvider): PriceFormatter {
        return PriceFormatter(appContext, iceFox)
    }
}
