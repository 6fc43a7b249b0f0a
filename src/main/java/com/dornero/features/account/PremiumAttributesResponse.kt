/*
 * The premium attributes call's body; each level may be null.
 */
package com.dornero.features.account

import androidx.annotation.Keep

@Keep
data class PremiumAttributesResponse(val datas: PremiumAttributes?)

@Keep
data class PremiumAttributes(val isPremium: Boolean?)
