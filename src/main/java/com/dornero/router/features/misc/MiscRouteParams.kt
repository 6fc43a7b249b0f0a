package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Which legal terms to show: [argument] names them (e.g. "ARG_IS_TERMS_OF_SALE").
 */
@Parcelize
data class MiscRouteParams(val argument: String) : ParcelableParameter
