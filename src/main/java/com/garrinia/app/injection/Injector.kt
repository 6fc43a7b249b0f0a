package com.garrinia.app.injection

/** The name some screens look the application component up under. */
object Injector {
    @JvmStatic
    fun applicationComponent(): ApplicationComponent = ComponentProvider.get()
}
