package com.garrinia.features.userengagement.facebook

/**
 * Told by [FacebookConnector] how a Facebook login ended.
 */
interface ConnectionResultListener {

    fun onConnectionResult(fbConnectionResult: FacebookLoginResult)
}
