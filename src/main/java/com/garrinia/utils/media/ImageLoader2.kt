package com.garrinia.utils.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.util.WeakHashMap

/**
 * Loads pictures from their URL into image views: the picture is fetched and decoded off the main
 * thread and shown when it arrives, unless the view was given another URL meanwhile (a recycled
 * list item). A view given no URL is cleared.
 */
object ImageLoader2 {

    private val httpClient by lazy { OkHttpClient() }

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
        Single.fromCallable { fetch(url) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                if (requested[imageView] == url) imageView.setImageBitmap(bitmap)
            }, { error ->
                Timber.e(error, "Could not load the picture %s", url)
            })
    }

    private fun fetch(url: String): Bitmap =
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IllegalStateException("HTTP ${response.code} for $url")
            }
            BitmapFactory.decodeStream(body.byteStream())
                ?: throw IllegalStateException("Not a picture: $url")
        }
}
