/*
 * Holds two optional legal links, which @Keep keeps intact through code shrinking.
 */
package com.dornero.vpcore.general.parameters.data.local.registration

import androidx.annotation.Keep

@Keep
data class MktLegalInfo(
    val termsOfUseLink: String?,
    val aboutLink: String?,
)
