package com.dornero.vpcore.app

/**
 * Which app this build is, as told by its package name.
 */
data class AppConfig(val applicationId: String) {

    companion object {
        fun fromPackageName(packageName: String): AppConfig = AppConfig(packageName)
    }
}
