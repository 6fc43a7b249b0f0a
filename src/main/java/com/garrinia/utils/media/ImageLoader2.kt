package com.garrinia.utils.media

import android.widget.ImageView
import timber.log.Timber
import java.util.WeakHashMap

/**
 * Loads pictures from their URL into image views: the picture is fetched and decoded off the main
 * thread and shown when it arrives, unless the view was given another URL meanwhile (a recycled
 * list item). A view given no URL is cleared.
 */
object ImageLoader2 {

    /** The URL each view shows or waits for; read and written on the main thread only. */
    private val requested = WeakHashMap<ImageView, String>()

    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            requested.remove(imageView)
            imageView.setImageDrawable(null)
            return
        }
        if (requested.put(imageView, url) == url) return
        imageView.setImageDrawable(null)
        loadBitmap(url)
            .subscribe({ bitmap ->
                if (requested[imageView] == url) imageView.setImageBitmap(bitmap)
            }, { error ->
                Timber.e(error, "Could not load the picture %s", url)
            })
    }
}
