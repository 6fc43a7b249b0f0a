package com.garrinia.features.launcher.model.response

import androidx.annotation.Keep

/**
 * The "generalParameters" block of GeneralParametersResponse: the hosts and web views ApiConfig serves,
 * the registration rules of each site, and how many recent orders the account lists.
 */
@Keep
data class GeneralParametersInnerResponse(
    var contentHost: String = "",
    var dataHost: String = "",
    var webView: Map<String, String> = emptyMap(),
    var registrationInfos: List<RegistrationInfoResponse> = emptyList(),
    var recentOrderLimit: Int = 0
)
