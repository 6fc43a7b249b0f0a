/*
 * Describes a delay link with a title, target url and optional modal parameters; only url sits
 * outside the WithDelayLink contract.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.detailrevamp.domain.dto.WithDelayLink

@Keep
data class WithDelayLinkResponse(
    override val title: String,
    val url: String,
    override val modalParams: ModalParamsResponse?
) : WithDelayLink
