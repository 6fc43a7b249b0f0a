/*
 * Opt-in link whose anchor and url are both TranslationValueResponse values, exposed through the
 * OptInLink interface.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.OptInLink

@Keep
internal data class OptInLinkResponse(
    override val anchor: TranslationValueResponse,
    override val url: TranslationValueResponse
) : OptInLink
