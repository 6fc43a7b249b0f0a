package com.dornero.router.features.postsales.brands

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The brand-alert settings dialog's parameter: the fragment-result key its answer goes to, and the page
 * that opened it.
 */
@Parcelize
data class SettingsParameter(val requestKey: String, val pageName: String) : ParcelableParameter
