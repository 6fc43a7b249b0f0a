/*
 * Declares a Dagger component in activity scope with no modules, created through a no-argument
 * factory.
 */
package com.dornero.features.orderpipe.icon.di

import com.garrinia.injection.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component
interface CartIconFragmentComponent {
    @Component.Factory
    interface Factory {
        fun create(): CartIconFragmentComponent
    }
}
