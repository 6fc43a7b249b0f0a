/*
 * Dagger component for the brands scope that exposes shared services, the brand use cases and the
 * repository as provision methods. Callers create it through the nested builder, then pull each
 * dependency from its getter.
 */
package com.dornero.features.postsales.brands.ui.di

import com.garrinia.utils.ResourceProvider
import com.dornero.features.postsales.brands.heart.domain.GetNotificationSettingUseCase
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.FetchAllBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.IsSubscribedBrandUseCase
import com.dornero.features.postsales.brands.ui.domain.SearchBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.UpdateFavoritesUseCase
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import dagger.Component
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import com.garrinia.locale.LocaleManager

//#region interface
@Component
@BrandsScope
interface BrandsComponent {
//#region methods
    @Component.Builder
    interface Builder {
        /**
         * The builder has no setters, so the component is built without any instances passed in
         * from outside.
         */
        fun build(): BrandsComponent
    }

    /**
     * These getters hand out shared app services such as scheduling, routing, tracking, resources,
     * translation and locale handling.
     */
    fun schedulersProvider(): SchedulersProvider
    fun linkRouter(): LinkRouter
    fun mixPanelManager(): MixPanelManager
    fun resourceProvider(): ResourceProvider
    fun getTranslationTool(): TranslationTool
    fun localeManager(): LocaleManager
    /**
     * The remaining getters return domain interfaces, so callers depend on those contracts and not
     * on implementations.
     */
    fun isSubscribedBrandUseCase(): IsSubscribedBrandUseCase
    fun getNotificationSettingUseCase(): GetNotificationSettingUseCase
    fun updateFavoritesUseCase(): UpdateFavoritesUseCase
    fun searchBrandsUseCase(): SearchBrandsUseCase
    fun brandsRepository(): BrandsRepository
    fun fetchAllBrandsUseCase(): FetchAllBrandsUseCase
//#endregion methods
}
//#endregion interface
