/*
 * Route parameter carrying the Agec content URL, parcelable so it can travel between screens.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AgecInfoParameter(
    val agecContentUrl: String
) : ParcelableParameter
