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
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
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
        // A failure that comes after its stream has ended (the second of two zipped loads failing together, when
        // the network is down) is only logged: RxJava would hand it to the thread's uncaught-exception handler,
        // which ends the process. Any other error still goes there.
        RxJavaPlugins.setErrorHandler { error ->
            if (error is UndeliverableException) Timber.w(error.cause)
            else Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, error) }
        }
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
