package com.dornero.router.features.operation.secure

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The URL to get signed and then open.
 */
@Parcelize
data class PreSecuredWebViewParameter(val securedUrl: String) : ParcelableParameter
