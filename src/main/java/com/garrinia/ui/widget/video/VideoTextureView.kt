package com.garrinia.ui.widget.video

import android.content.ContentResolver
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RawRes
import java.io.File
import timber.log.Timber

/**
 * A TextureView that plays a video muted and in a loop, as a background: a raw resource, or a
 * downloaded file in its place. A video that cannot be played is reported to the error listener.
 */
class VideoTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = null

    private var videoSurface: Surface? = null

    /**
     * Called on the main thread when the video cannot be played.
     */
    var onErrorListener: (() -> Unit)? = null

    private var videoUri: Uri? = null

    init {
        surfaceTextureListener = this
    }

    fun setOnErrorListener(listener: Runnable?) {
        onErrorListener = listener?.let { { it.run() } }
    }

    /**
     * Plays the raw resource once the surface is there (right away if it already is). A missing
     * resource (0) is an error.
     */
    fun playVideo(@RawRes res: Int) {
        play(if (res == 0) null else rawUri(res))
    }

    /**
     * Plays the file at filePath when there is one, else the raw resource.
     */
    fun rawResourcePlayback(filePath: String?, @RawRes res: Int) {
        val file = filePath?.let { File(it) }
        if (file != null && file.isFile) play(Uri.fromFile(file)) else playVideo(res)
    }

    private fun rawUri(@RawRes res: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$res")

    private fun play(uri: Uri?) {
        videoUri = uri
        if (uri == null) {
            onErrorListener?.invoke()
            return
        }
        surfaceTexture?.let { start(it) }
    }

    private fun start(texture: SurfaceTexture) {
        val uri = videoUri ?: return
        release()
        try {
            mediaPlayer = MediaPlayer().also { mediaPlayer = it }.apply {
                setDataSource(context, uri)
                setSurface(Surface(texture).also { videoSurface = it })
                isLooping = true
                setVolume(0f, 0f)
                setOnErrorListener { _, _, _ ->
                    onErrorListener?.invoke()
                    true
                }
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            Timber.e(e)
            release()
            onErrorListener?.invoke()
        }
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        videoSurface?.release()
        videoSurface = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        start(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }
}
