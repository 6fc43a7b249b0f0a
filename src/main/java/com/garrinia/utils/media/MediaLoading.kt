package com.garrinia.utils.media

import android.widget.ImageView
import io.reactivex.disposables.Disposable

/** Told when a picture asked with [loadMedia] has loaded or could not be. */
interface MediaListener {
    fun onMediaLoaded()
    fun onMediaFailed()
}

/** The options of a [loadMedia] call. */
class MediaRequest {
    internal var listener: MediaListener? = null

    fun listener(listener: MediaListener) {
        this.listener = listener
    }
}

/**
 * Shows the picture at [url] in this view, as [loadImage] does, and tells the request's listener how it went;
 * an empty url counts as a failure.
 */
fun ImageView.loadMedia(url: String?, options: MediaRequest.() -> Unit) {
    val request = MediaRequest().apply(options)
    (getTag(com.garrinia.R.id.image_loading) as? Disposable)?.dispose()
    setImageDrawable(null)
    if (url.isNullOrEmpty()) {
        request.listener?.onMediaFailed()
        return
    }
    val loading = loadBitmap(url).subscribe(
        { setImageBitmap(it); request.listener?.onMediaLoaded() },
        { request.listener?.onMediaFailed() }
    )
    setTag(com.garrinia.R.id.image_loading, loading)
}
