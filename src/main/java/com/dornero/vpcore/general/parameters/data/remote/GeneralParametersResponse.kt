/*
 * Models the general-parameters reply: a result code, optional message key, parameter and
 * configuration blocks, theme and filter lists, and an SRM flag defaulting to true.
 */
package com.dornero.vpcore.general.parameters.data.remote

import androidx.annotation.Keep

/**
 * Keeps the class and its field names intact under code shrinking, so reflection-based JSON
 * mapping still finds them.
 */
@Keep
internal data class GeneralParametersResponse(
    var result: Int = 0,
    var msgKey: String? = null,
    var generalParameters: GeneralParametersInnerResponse,
    var configurations: GeneralParameterConfigurations,
    var theme: List<ThemeResponse> = listOf(),
    var filters: List<TravelFilterResponse> = listOf(),
    var isSrm: Boolean = true,
)
