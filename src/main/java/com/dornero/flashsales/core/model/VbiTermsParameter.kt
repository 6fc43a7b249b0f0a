/*
 * Implements ParcelableParameter with a terms URL and title, both required non-null strings.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep

import com.dornero.vpcore.route.link.ParcelableParameter

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VbiTermsParameter(
    val termsUrl: String,
    val title: String,
) : ParcelableParameter
