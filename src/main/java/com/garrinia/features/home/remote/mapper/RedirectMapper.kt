/*
 * Converts a redirect fragment from the response into a domain Redirect2 by matching on its type
 * name string. mapFragment reads the type name, link and text from the fragment and passes them to
 * mapToRedirect. A missing link or text becomes an empty string, and a null fragment becomes
 * NoRedirect. The banner mappers share this class, so each banner's redirect goes through one
 * mapping.
 */
package com.garrinia.features.home.remote.mapper

import com.garrinia.features.home.domain.model.HomeRedirect
import com.garrinia.features.home.domain.model.LinkRedirect
import com.garrinia.features.home.domain.model.NoRedirect
import com.garrinia.features.home.domain.model.OperationRedirect
import com.garrinia.features.home.domain.model.Redirect2
import com.garrinia.features.home.domain.model.SpecialHomeRedirect
import com.garrinia.logger.FrontendLogger
import com.garrinia.logger.LogLevel
import com.garrinia.navigation.fragment.RedirectFragment
import timber.log.Timber
import javax.inject.Inject

internal class RedirectMapper @Inject constructor(
    private val frontendLogger: FrontendLogger
) {
    fun mapFragment(redirect: RedirectFragment?): Redirect2 {
        return redirect?.let { map ->
            val typename = map.__typename()
            val link = map.link().orEmpty()
            val text = map.text().orEmpty()
            mapToRedirect(typename, link, text)
        } ?: NoRedirect
    }

    fun mapToRedirect(typename: String, link: String, text: String): Redirect2 {
        // Matching is exact and case-sensitive. Any name not listed here maps to NoRedirect, for
        // example "homeRedirect" or an empty string.
        return when (typename) {
            "HomeRedirect" -> HomeRedirect(link, text)
            "SpecialHomeRedirect" -> SpecialHomeRedirect(link, text)
            "OperationRedirect" -> OperationRedirect(link, text)
            "LinkRedirect" -> LinkRedirect(link, text)
            "AggregationRedirect" -> {
                // AggregationRedirect still arrives from the backend, so it is reported to
                // frontendLogger at Information level and to Timber, and then mapped to
                // NoRedirect.
                val message = "RedirectMapper mapToRedirect AggregationRedirect(link=$link, text=$text)"
                frontendLogger.log(level = LogLevel.Information, message = message)
                Timber.d(
                    message + "AggregationRedirect is not supported anymore because the aggregation screen has been removed. " +
                        "Mapping to NoRedirect"
                )
                NoRedirect
            }
            "NoRedirect" -> NoRedirect
            else -> NoRedirect
        }
    }
}
