package com.garrinia.app

import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.app.injection.DaggerApplicationComponent

object ApplicationComponentHolder {
    /**
     * Built on first access only; VPApplication.instance must already be set, or the lateinit read
     * throws.
     */
    private val componentLazy =
        lazy {
            DaggerApplicationComponent.builder()
                    .application(VPApplication.instance)
                    .coreConfig(VPApplication.instance.coreConfig())
                    .appConfig(VPApplication.instance.createAppConfig())
                    .build()
        }

    val component: ApplicationComponent
        get() = componentLazy.value
}
