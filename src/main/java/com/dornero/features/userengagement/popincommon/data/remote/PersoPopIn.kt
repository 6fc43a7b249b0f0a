/*
 * Payload-free pop-in, chosen by PopInDeserializer when popinType matches PERSO.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import androidx.annotation.Keep

@Keep
data object PersoPopIn : PopIn
