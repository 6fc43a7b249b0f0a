package com.dornero.vpcore.imageloader.dornero

import androidx.annotation.DrawableRes

/** The options of a picture load: the drawable shown until the picture arrives (0: none). */
class ImageLoadRequest {
    @DrawableRes
    var placeholder: Int = 0
}
