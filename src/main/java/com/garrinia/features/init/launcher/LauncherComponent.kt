/*
 * Dagger component for the two launcher activities. A caller gets a Builder from builder(), passes
 * the application component and builds, then calls the inject overload for its activity.
 */
package com.garrinia.features.init.launcher

import com.garrinia.app.injection.ApplicationComponent
import dagger.Component

/**
 * Injects the two launcher screens from the application graph.
 */
@Component(dependencies = [ApplicationComponent::class])
internal interface LauncherComponent {

    fun inject(activity: MainLauncherActivity)

    fun inject(activity: DeeplinkLauncherActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        fun build(): LauncherComponent
    }

    companion object {
        fun builder(): Builder = DaggerLauncherComponent.builder()
    }
}
