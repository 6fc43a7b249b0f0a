/*
 * Runs AppDatabase.initialize with the application as a startup initializer. It declares ExtraHigh
 * priority to the initializer framework.
 */
package com.garrinia.app

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.garrinia.datasource.AppDatabase

class VpCoreDatabaseInitializer : BaseInitializer() {

    override fun initialize(app: Application) {
        AppDatabase.initialize(app)
    }

    override fun priority(): AppInitializer.Priority {
        return AppInitializer.Priority.ExtraHigh
    }
}
