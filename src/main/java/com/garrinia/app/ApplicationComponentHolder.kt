/*
 * Builds the Dagger application component once, lazily on first read, from VPApplication.instance
 * and its configs. The instance is set in onAttachBaseContext just before that method's own first
 * read.
 */
package com.garrinia.app

import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.app.injection.DaggerApplicationComponent

object ApplicationComponentHolder {
    private val componentLazy =
        lazy {
            DaggerApplicationComponent.builder()
                    .application(VPApplication.instance)
                    .coreConfig(VPApplication.instance.coreConfig())
                    .appConfig(VPApplication.instance.createAppConfig())
                    .build()
        }

    @get:JvmName("component")
    val component: ApplicationComponent
        get() = componentLazy.value

    /** The form in which most callers ask for [component]. */
    fun getComponent(): ApplicationComponent = component
}
