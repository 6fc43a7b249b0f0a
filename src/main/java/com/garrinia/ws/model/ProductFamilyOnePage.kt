package com.garrinia.ws.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A product family of a one-page sale, as the operation service sends it: the highlight block's title, catch
 * phrases and pictures (mediaUrls, keyed e.g. "highlightPicture") and the options line shown under it.
 */
@Keep
@Parcelize
class ProductFamilyOnePage(
    @JvmField var highLightTitle: String? = null,
    @JvmField var catchPhrases: Array<String>? = null,
    @JvmField var mediaUrls: HashMap<String, String>? = null,
    @JvmField var optionText: String? = null,
) : Parcelable
