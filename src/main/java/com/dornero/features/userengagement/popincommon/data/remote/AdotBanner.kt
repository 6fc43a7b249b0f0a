/*
 * Payload-free pop-in, chosen by PopInDeserializer when popinType matches ADOT_BANNER.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import androidx.annotation.Keep

@Keep
data object AdotBanner : PopIn
