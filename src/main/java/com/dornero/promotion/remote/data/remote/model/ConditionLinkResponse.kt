/*
 * Response model for a condition link whose anchor text and URL each arrive as a translation
 * value.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.dornero.promotion.abstraction.dto.ConditionLink

@Keep
internal data class ConditionLinkResponse(
    override val anchor: TranslationValueResponse,
    override val url: TranslationValueResponse,
) : ConditionLink
