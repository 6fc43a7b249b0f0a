package com.garrinia.utils.media

import android.widget.ImageView
import androidx.annotation.DrawableRes
import io.reactivex.disposables.Disposable

/** Told when a picture asked with [loadMedia] has loaded or could not be. */
interface MediaListener {
    fun onMediaLoaded()
    fun onMediaFailed()
}

/** The options of a [loadMedia] call. */
class MediaRequest {
    internal var listener: MediaListener? = null
    internal var placeholder: Int = 0

    fun listener(listener: MediaListener) {
        this.listener = listener
    }

    /** The drawable shown until the picture has loaded. */
    fun placeholder(@DrawableRes resId: Int) {
        this.placeholder = resId
    }
}

/**
 * Shows the picture at [url] in this view, as [loadImage] does, and tells the request's listener how it went;
 * an empty url counts as a failure.
 */
fun ImageView.loadMedia(url: String?, options: MediaRequest.() -> Unit) {
    val request = MediaRequest().apply(options)
    (getTag(com.garrinia.R.id.image_loading) as? Disposable)?.dispose()
    if (request.placeholder != 0) setImageResource(request.placeholder) else setImageDrawable(null)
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
