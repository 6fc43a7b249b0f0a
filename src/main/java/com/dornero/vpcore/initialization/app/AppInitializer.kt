package com.dornero.vpcore.initialization.app

import android.app.Application

/**
 * A piece of the app's start-up. Every registered initializer runs once, in [Priority] order (Highest first),
 * when the application is created: the app's own set is injected into the Application, and the features'
 * androidx.startup initializers ([BaseAppInitializer]) add themselves to [initializers] before that.
 */
interface AppInitializer {

    enum class Priority { Highest, ExtraHigh, High, Medium, Low, ExtraLow, Lowest }

    fun priority(): Priority

    fun initialize(app: Application)

    companion object {
        val initializers: MutableSet<AppInitializer> = LinkedHashSet()
    }
}
