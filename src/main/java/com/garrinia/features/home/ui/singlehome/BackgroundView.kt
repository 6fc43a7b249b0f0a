/*
 * Loads a remote background image into an ImageView. It picks the phone or tablet background, then
 * its portrait or landscape URL, and positions the result with an image matrix once layout is
 * known. When a load succeeds, imageRequestListener passes the bitmap to applyBitmapAfterLayout.
 * That method waits for the status bar height and then for a finished layout before scaling the
 * bitmap to the view's inner width and shifting it up. A failed load falls back to a theme image
 * URL, and the Rx subscriptions held in disposables are cleared when the view leaves the window.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.dornero.vpcore.imageloader.ImageLoader
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.StatusBarHeightProvider
import com.garrinia.core.utils.kotlinx.android.content.res.isPortrait
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.datasource.ThemeStorage
import com.garrinia.features.home.ui.R
import com.garrinia.utils.media.ImageLoader2

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class BackgroundView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.background_view, this)
  }

  private val backgroundImage: ImageView = findViewById(R.id.backgroundImage)
  private val statusBarHeightProvider = StatusBarHeightProvider()
  private var disposables: CompositeDisposable = CompositeDisposable()

  private fun loadBackground(
    imageView: ImageView,
    background: SingleHomeBackground?
  ) {
    if (isTabletLayout) {
      // Branches on isTabletLayout, which reads the resources' isPortrait flag and is false when
      // resources is null. A null background or URL becomes an empty string, which loadImageUrl
      // skips.
      loadImageUrl(imageView, background?.portraitImageUrl.orEmpty())
    } else {
      loadImageUrl(imageView, background?.landscapeImageUrl.orEmpty())
    }
  }

  private fun loadImageUrl(
    imageView: ImageView,
    imageUrl: String
  ) {
    // An empty URL starts no request, so the ImageView keeps whatever it already shows.
    if (imageUrl.isNotEmpty()) {
      ImageLoader2.loadMedia(imageView, imageUrl) {
        withListener(imageRequestListener)
        withCacheEnabled(false)
      }
    }
  }

  fun loadSingleHomeBackground(background: SingleHomeBackgrounds?) {
    if (DeviceUtils.isTablet(context)) {
      loadBackground(backgroundImage, background?.tablet)
    } else {
      loadBackground(backgroundImage, background?.phone)
    }
  }

  private fun applyBitmapMatrix(
    bitmap: Bitmap,
    offset: Int
  ) {
    // The scale comes from the inner width excluding padding, so the bitmap fills it horizontally:
    // a 540px-wide bitmap in a 1080px inner width gives scaleX 2. The width is only meaningful
    // after layout, which onStatusBarHeightReady waits for.
    val viewWidth = width - paddingLeft - paddingRight
    val scaleX = viewWidth.toFloat() / bitmap.width
    // Tablets get no vertical shift, while phones shift up by the status-bar-derived offset.
    val offsetY =
        if (DeviceUtils.isTablet(context)) 0f else computeNavigationOffset(offset).toFloat()
    backgroundImage.imageMatrix = buildImageMatrix(bitmap, scaleX, offsetY)
    backgroundImage.setImageBitmap(bitmap)
  }

  private val isTabletLayout: Boolean
    get() = resources?.isPortrait ?: false

  private fun applyBitmapAfterLayout(bitmap: Bitmap) {
    statusBarHeightProvider.observeStatusBarHeight(backgroundImage)
        .subscribe({ statusBarHeight ->
          onStatusBarHeightReady(bitmap, statusBarHeight)
        },
            { Timber.e(it) }
        )
        .addToComposite(disposables)
  }

  private fun onStatusBarHeightReady(bitmap: Bitmap, statusBarHeight: Int) {
    // Applies the matrix at once only when a layout has finished and none is pending, so width is
    // final. Otherwise a one-shot layout listener defers the work.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
      applyBitmapMatrix(bitmap, statusBarHeight)
    } else {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removed first so the matrix is applied on the first layout change only, not on every
          // later one.
          view.removeOnLayoutChangeListener(this)
          applyBitmapMatrix(bitmap, statusBarHeight)
        }
      })
    }
  }

  // 48dp minus the status bar height, never negative
  private fun computeNavigationOffset(statusBarHeight: Int): Int {
    // With density 3 and a 72px status bar, 144 - 72 gives 72px, while a 200px status bar gives 0.
    val heightInPixels = 48 * resources.displayMetrics.density
    val diffHeight = heightInPixels - statusBarHeight
    return if (diffHeight < 0) 0 else diffHeight.toInt()
  }

  private fun buildImageMatrix(
    bitmap: Bitmap,
    scaleWidth: Float,
    offsetY: Float
  ): Matrix {
    val matrix = Matrix()
    val sourceWidth = bitmap.width
    val sourceHeight = bitmap.height
    // Target sizes are truncated to ints and the scale is recomputed from them, so no scale is set
    // when they equal the source size. For example, 540x960 with scale 2 becomes 1080x1920.
    val targetWidth = (bitmap.width * scaleWidth).toInt()
    val targetHeight = (bitmap.height * scaleWidth).toInt()
    if (sourceWidth != targetWidth || sourceHeight != targetHeight) {
      val scaleX = targetWidth.toFloat() / sourceWidth
      val scaleY = targetHeight.toFloat() / sourceHeight
      matrix.setScale(scaleX, scaleY)
    }
    // The negative translation moves the scaled image up by offsetY pixels.
    matrix.postTranslate(0f, -offsetY)
    return matrix
  }

  private val imageRequestListener: ImageLoader.ImageRequest.OnImageRequest =
    object : ImageLoader.ImageRequest.OnImageRequest {
      override fun onError(error: Throwable) {
        super.onError(error)
        // The fallback is loaded without imageRequestListener, so no matrix is computed for it.
        ThemeStorage.findThemeByName("bg")?.url
            ?.let {
              ImageLoader2.loadImage(backgroundImage, it)
            }
      }

      override fun onSuccess(drawable: Drawable) {
        super.onSuccess(drawable)
        applyBitmapAfterLayout((drawable as BitmapDrawable).bitmap)
      }
    }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // clear() disposes pending subscriptions but keeps the composite usable if the view is
    // attached again.
    disposables.clear()
  }
}
