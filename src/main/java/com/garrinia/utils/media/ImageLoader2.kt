package com.garrinia.utils.media

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.dornero.vpcore.imageloader.ImageLoader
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
                if (requested[imageView] == url) requested.remove(imageView)
                Timber.e(error, "Could not load the picture %s", url)
            })
    }

    /** The same as [load], under the name some callers use. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) = load(imageView, url)

    /**
     * Shows the picture at [url] in [imageView] and tells the request's listener how it went (a
     * [BitmapDrawable] of the picture, or the error).
     */
    fun loadMedia(imageView: ImageView, url: String, options: ImageLoader.ImageRequest.() -> Unit) {
        val request = ImageLoader.ImageRequest().apply(options)
        requested[imageView] = url
        loadBitmap(url)
            .subscribe({ bitmap ->
                if (requested[imageView] != url) return@subscribe
                val drawable = BitmapDrawable(imageView.resources, bitmap)
                imageView.setImageDrawable(drawable)
                request.listener?.onSuccess(drawable)
            }, { error ->
                Timber.e(error, "Could not load the picture %s", url)
                request.listener?.onError(error)
            })
    }
}
