/*
 * Carries one opt-in from a remote response as an OptIn; the prompt and links may be null.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.OptIn

@Keep
internal data class OptInResponse(
	override val id: String,
	override val mandatory: Boolean,
	override val prompt: TranslationValueResponse?,
	override val links: List<OptInLinkResponse>?
) : OptIn
