package com.dornero.vpcore.app

/**
 * The running app: which kind of app it is and its application id.
 */
class AppInfo(
    val app: App,
    private val applicationId: String
) : AppDetails {

    override fun getApplicationId(): String = applicationId
}
