package com.garrinia.datasource.config

import com.garrinia.features.launcher.model.response.GeneralParametersInnerResponse

/**
 * The server hosts and web-view addresses the app uses. Until the general parameters arrive, every host is the
 * backend named by the system property "garrinia.backend.url" (default http://127.0.0.1:8080/); then the hosts and
 * web views the general parameters list take over.
 */
object ApiConfig {

    private const val BACKEND_URL_PROPERTY = "garrinia.backend.url"
    private const val DEFAULT_BACKEND_URL = "http://127.0.0.1:8080/"

    private var generalParameters: GeneralParametersInnerResponse? = null

    private val backendUrl: String
        get() = System.getProperty(BACKEND_URL_PROPERTY) ?: DEFAULT_BACKEND_URL

    @JvmStatic
    fun setGeneralParameters(generalParameters: GeneralParametersInnerResponse?) {
        this.generalParameters = generalParameters
    }

    @JvmStatic
    fun getContentHost(): String = generalParameters?.contentHost?.takeIf { it.isNotBlank() } ?: backendUrl

    @JvmStatic
    fun getDataHost(): String = generalParameters?.dataHost?.takeIf { it.isNotBlank() } ?: backendUrl

    /**
     * A web-view address of the general parameters, by its key; null when the server sent none.
     */
    private fun webView(key: String): String? = generalParameters?.webView?.get(key)?.takeIf { it.isNotBlank() }

    @JvmStatic
    fun getFraudnetUrl(): String? = webView("fraudnet")

    @JvmStatic
    fun getSubscriptionsUrl(): String? = webView("subscriptions")

    @JvmStatic
    fun getRegainSaleUrl(): String? = webView("regainSale")

    @JvmStatic
    fun getRegainReturnUrl(): String? = webView("regainReturn")

    @JvmStatic
    fun getLoggedWebUrl(): String? = webView("loggedWeb")

    @JvmStatic
    fun getTrustedShopUrl(): String? = webView("trustedShop")

    @JvmStatic
    fun getLeClubUrl(): String? = webView("leClub")
}
