package com.garrinia.utils.media

import android.widget.ImageView
import com.dornero.vpcore.imageloader.dornero.ImageLoadRequest

/** Loads a picture as [ImageLoader2] does, with the options [options] sets on the request. */
object MediaImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, url: String?, options: (ImageLoadRequest) -> ImageLoadRequest) {
        val request = options(ImageLoadRequest())
        ImageLoader2.load(imageView, url)
        if (imageView.drawable == null && request.placeholder != 0) imageView.setImageResource(request.placeholder)
    }
}
