package com.dornero.vpcore.app

/**
 * What screens need to know of the running app, e.g. to open its page in the store.
 */
interface AppDetails {
    fun getApplicationId(): String
}
