/*
 * Declares the graph that Dagger generates as DaggerPromotionComponent, whose builder takes the
 * two values the graph needs.
 */
package com.dornero.promotions.di

import com.dornero.promotions.abstraction.PromotionMode
import com.dornero.promotions.ui.PromotionActivity
import com.garrinia.app.injection.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * PromotionActivity's graph, built on the application's: the promotion web service over the app's Retrofit.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [PromotionModule::class])
interface PromotionComponent {

    fun inject(activity: PromotionActivity)

    @Component.Builder
    interface Builder {
        // A component dependency: its getters, such as getRetrofit and getTranslationTool, feed
        // this graph.
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        // The mode itself becomes a binding.
        @BindsInstance
        fun promotionMode(promotionMode: PromotionMode): Builder

        fun build(): PromotionComponent
    }
}
