package com.dornero.promotions.di

import com.dornero.promotions.abstraction.PromotionMode
import com.garrinia.app.injection.ComponentProvider

/**
 * Builds PromotionActivity's component for the step ([PromotionMode]) the screen was opened from.
 */
object PromotionInjector {

    fun createComponent(mode: PromotionMode): PromotionComponent =
        DaggerPromotionComponent.builder()
            .applicationComponent(ComponentProvider.get())
            .promotionMode(mode)
            .build()
}
