package com.dornero.features.catalogdiscovery

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** Which child the container hosts: the landing, or the search on [ScreenParameter.query]. */
enum class ScreenType { Landing, Query }

@Parcelize
data class ScreenParameter(
    val type: ScreenType,
    val query: String = "",
    val selectedFacets: List<String> = emptyList(),
) : ParcelableParameter
