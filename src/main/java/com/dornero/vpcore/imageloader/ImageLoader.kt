package com.dornero.vpcore.imageloader

import android.graphics.drawable.Drawable

/**
 * The picture loader's requests: the options of one load and how its outcome is told.
 */
interface ImageLoader {

    /**
     * The options of a load: who is told how it went ([withListener]) and whether the picture may
     * come from or go to a cache ([withCacheEnabled]).
     */
    class ImageRequest {
        var listener: OnImageRequest? = null
            private set
        var isCacheEnabled: Boolean = true
            private set

        fun withListener(listener: OnImageRequest) {
            this.listener = listener
        }

        fun withCacheEnabled(enabled: Boolean) {
            isCacheEnabled = enabled
        }

        /** Told when a picture has loaded, or could not be; both do nothing unless overridden. */
        interface OnImageRequest {
            fun onSuccess(drawable: Drawable) {}

            fun onError(error: Throwable) {}
        }
    }
}
