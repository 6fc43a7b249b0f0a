package com.garrinia.features.launcher.model.response

import androidx.annotation.Keep
import com.dornero.vpcore.general.parameters.data.remote.GeneralParameterConfigurations
import com.dornero.vpcore.general.parameters.data.remote.ThemeResponse

/**
 * The answer of GeneralParametersService: GeneralParametersRepository lets only result 1 through, and
 * GeneralParametersSaver stores the rest. Every property has a default, so a field the server leaves out
 * reads as its default rather than null.
 */
@Keep
data class GeneralParametersResponse(
    var result: Int = 0,
    var msgKey: String? = null,
    /**
     * Translations grouped by key prefix: prefix to (rest of the key to text). The default is mutable,
     * as PreferenceStore.saveMap empties the map once saved.
     */
    var resources: Map<String, Map<String, String>> = mutableMapOf(),
    var theme: List<ThemeResponse> = listOf(),
    var generalParameters: GeneralParametersInnerResponse = GeneralParametersInnerResponse(),
    var configurations: GeneralParameterConfigurations = GeneralParameterConfigurations(),
    var isSrm: Boolean = true,
)
