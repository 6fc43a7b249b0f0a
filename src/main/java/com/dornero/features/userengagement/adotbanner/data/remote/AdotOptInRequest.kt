package com.dornero.features.userengagement.adotbanner.data.remote

import androidx.annotation.Keep

/**
 * Body of POST api/registration/optins/v1/acceptAdotOptin: whether the member opts in to Adot's geolocated offers.
 */
@Keep
data class AdotOptInRequest(val optIn: Boolean)
