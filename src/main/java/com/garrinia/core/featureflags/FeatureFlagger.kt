/*
 * Turns an annotated interface into feature flags backed by Firebase Remote Config. createProxy
 * returns a dynamic proxy whose method calls read the method's RemoteFeatureFlag annotation and
 * return either its default parsed to the return type, for work-in-progress flags, or the remote
 * value. Each remote read first registers the flag's default, and fetchRemoteConfig fetches and
 * activates remote values in the background.
 */
package com.garrinia.core.featureflags

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

object FeatureFlagger {
    /**
     * Defaults gathered across calls, keyed by flag name; the whole map is resent on each read
     * because setDefaults replaces the earlier defaults.
     */
    private val overrides = ConcurrentHashMap<String, Any>()

    /**
     * One hour, used both as fetch timeout and as the minimum interval between fetches.
     */
    private val getCacheExpirationSeconds = TimeUnit.HOURS.toSeconds(1)
    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(getCacheExpirationSeconds)
                .setMinimumFetchIntervalInSeconds(getCacheExpirationSeconds)
                .build()
            setConfigSettingsAsync(configSettings)
        }
    }

    fun fetchRemoteConfig() {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            FeatureFlagger.logFetchResult(it)
        }
    }

    private fun logFetchResult(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Timber.d("RemoteConfig Fetch Succeeded")
        } else {
            Timber.w(task.exception, "RemoteConfig Fetch Failed")
        }
    }

    fun <T> createProxy(clazz: Class<T>): T {
        return Proxy.newProxyInstance(
                clazz.classLoader,
                arrayOf(clazz)
        ) { proxy, method, args ->
            handleInvocation(proxy, method, args)

        } as T
    }

    private fun handleInvocation(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        // Every proxied method must carry RemoteFeatureFlag; the non-null cast throws otherwise.
        val remoteFeatureFlag = method.annotations.firstOrNull { it is RemoteFeatureFlag } as RemoteFeatureFlag
        method.annotations.firstOrNull { it is FeatureFlagMarker } as FeatureFlagMarker?

        return if (remoteFeatureFlag.workInProgress)
            // Example: a Long method with default "30" returns 30L without touching Remote Config.
            parseDefaultValue(method.returnType, remoteFeatureFlag.defaultValue)
        else
            getRemoteValue(method.returnType, remoteFeatureFlag)
    }

    private fun getRemoteValue(type: Class<*>, remoteFeatureFlag: RemoteFeatureFlag): Any {
        overrides[remoteFeatureFlag.flagName] = remoteFeatureFlag.defaultValue
        firebaseRemoteConfig.setDefaults(HashMap(overrides))

        return when {
            // Boxed and primitive classes both match, so Boolean and boolean methods read alike;
            // any other return type gets the value's bytes.
            type == Boolean::class.java || type == Boolean::class.javaPrimitiveType -> firebaseRemoteConfig.getBoolean(remoteFeatureFlag.flagName)
            type == String::class.java -> firebaseRemoteConfig.getString(remoteFeatureFlag.flagName)
            type == Long::class.java || type == Long::class.javaPrimitiveType -> firebaseRemoteConfig.getLong(remoteFeatureFlag.flagName)
            type == Double::class.java || type == Double::class.javaPrimitiveType -> firebaseRemoteConfig.getDouble(remoteFeatureFlag.flagName)
            else -> firebaseRemoteConfig.getByteArray(remoteFeatureFlag.flagName)
        }
    }

    private fun parseDefaultValue(type: Class<*>, defaultValue: String): Any? {
        return when {
            type == Boolean::class.java || type == Boolean::class.javaPrimitiveType -> defaultValue.toBoolean()
            type == Long::class.java || type == Long::class.javaPrimitiveType -> defaultValue.toLong()
            type == Double::class.java || type == Double::class.javaPrimitiveType -> defaultValue.toDouble()
            else -> defaultValue
        }
    }
}
