/*
 * Parcelable result that carries either the accepted opt-in strings (Ready) or a bare completion
 * signal (Done).
 */
package com.garrinia.features.checkout.ui

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface OptInsResult : ParcelableParameter {

    @Parcelize
    data class Ready(val acceptedOptIns: List<String>) : OptInsResult

    @Parcelize
    object Done : OptInsResult
}
