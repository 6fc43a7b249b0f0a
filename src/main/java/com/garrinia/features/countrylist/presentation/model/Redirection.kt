package com.garrinia.features.countrylist.presentation.model

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The country the member picked is served by another app: its name and that app's package.
 */
@Parcelize
data class Redirection(val countryName: String, val packageName: String) : ParcelableParameter
