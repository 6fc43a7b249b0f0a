package com.garrinia.utils.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException

private val imageClient: OkHttpClient by lazy { OkHttpClient() }

/**
 * The picture at [url], fetched and decoded off the main thread, delivered on it.
 */
fun loadBitmap(url: String): Single<Bitmap> =
    Single.fromCallable {
        imageClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code} for $url")
            BitmapFactory.decodeStream(body.byteStream()) ?: throw IOException("not a picture: $url")
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Shows the picture at [url] in this view once it has loaded. A later call wins over an earlier one
 * still loading; an empty url, or a picture that fails to load, leaves the view as it is.
 */
fun ImageView.loadImage(url: String?) {
    (getTag(TAG_LOADING) as? Disposable)?.dispose()
    if (url.isNullOrEmpty()) return
    val loading = loadBitmap(url).subscribe({ setImageBitmap(it) }, { Timber.w(it, "image not loaded") })
    setTag(TAG_LOADING, loading)
}

private val TAG_LOADING = com.garrinia.R.id.image_loading

/**
 * The same as [loadImage], under the name some callers use.
 */
fun ImageView.load(url: String?) = loadImage(url)
