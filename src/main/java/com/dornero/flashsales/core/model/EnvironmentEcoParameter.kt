package com.dornero.flashsales.core.model

import androidx.annotation.Keep
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** Which environment property a product's sheet explains. */
enum class EnvironmentEcoTypeParameter { ENERGY_CLASS, REPARABILITY }

/** Route parameter of the environment-properties sheet: the property and the page that details it. */
@Keep
@Parcelize
data class EnvironmentEcoParameter(
    val type: EnvironmentEcoTypeParameter,
    val detailUrl: String
) : ParcelableParameter
