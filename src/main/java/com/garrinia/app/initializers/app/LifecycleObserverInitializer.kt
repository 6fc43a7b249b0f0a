package com.garrinia.app.initializers.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.app.AppLifecycleObserver

internal class LifecycleObserverInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Medium

    override fun initialize(app: Application) {
        // ProcessLifecycleOwner follows the whole app process, not any single activity;
        // AppLifecycleObserver is handed to its lifecycle through addObserver.
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(AppLifecycleObserver)
    }
}
