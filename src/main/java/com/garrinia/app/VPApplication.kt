package com.garrinia.app

import android.content.Context
import com.garrinia.R
import androidx.work.Configuration
import com.dornero.vpcore.app.AppConfig
import com.dornero.vpcore.application.MultiProcessApplication
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.garrinia.app.config.AppConfigProvider
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.JsonUtils
import com.garrinia.manager.PartnerManager
import com.garrinia.ws.parser.CustomTypeAdapterFactory
import javax.inject.Inject

abstract class VPApplication : MultiProcessApplication(),
    AppConfigProvider,
    Configuration.Provider {

    companion object {
        @JvmStatic
        val instance: VPApplication
            get() = application
        lateinit private var application: VPApplication

        /**
         * @param context any context
         * @return the pool size: 8 on high-end devices, 3 otherwise
         */
        @JvmStatic
        fun computePoolSize(context: Context): Int {
            return if (DeviceUtils.isHighEndDevice(context)) 8 else 3
        }

        /**
         * The device type the web services name in their paths (the platform id).
         */
        @JvmStatic
        fun getDevice(context: Context): String = context.resources.getInteger(R.integer.platform_id).toString()
    }

    /**
     * Order matters: the instance must be set before inject(), because the component's lazy
     * builder reads VPApplication.instance.
     */
    override fun onAttachBaseContext(base: Context) {
        application = this
        PartnerManager.initialize(base)
        JsonUtils.registerTypeAdapterFactory(CustomTypeAdapterFactory())
        ApplicationComponentHolder.component.inject(this)
    }

    override fun initialize() {
        // The injected set has to be added before startAll, or those initializers are never
        // started.
        BaseInitializer.initializers.addAll(initializers)
        BaseInitializer.startAll(this)
    }

    @Inject
    lateinit var initializers: Set<AppInitializer>

    /**
     * Open so subclasses can supply another config; the default is derived from the package name.
     */
    open fun createAppConfig(): AppConfig {
        return AppConfig.fromPackageName(packageName)
    }

    /**
     * WorkManager creates workers through AppWorkerFactory instead of its built-in default.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory)
            .build()
    }
}
