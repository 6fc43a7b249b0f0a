package com.garrinia.marketplace.productsheet.productpage.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.garrinia.features.base.BaseView
import com.garrinia.marketplace.R
import com.garrinia.marketplace.productsheet.productpage.ProductPictureAction
import com.garrinia.utils.media.ImageLoader2

/**
 * The product's pictures at the top of the sheet, as a strip; a tap on one asks for it to be
 * opened, and the strip moves at half the page's scroll.
 */
class ProductPicturesView(root: View) : BaseView(root) {

    private val strip: LinearLayout = findView(R.id.product_pictures_strip)
    private val loader: View = findView(R.id.product_pictures_loader)
    private var pictures: List<String> = emptyList()

    fun setLoading(isVisible: Boolean) {
        loader.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPictures(pictures: List<String>, onAction: (ProductPictureAction) -> Unit) {
        this.pictures = pictures
        strip.removeAllViews()
        pictures.forEachIndexed { index, url ->
            val image = ImageView(context)
            strip.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            ImageLoader2.load(image, url)
            image.setOnClickListener { onAction(ProductPictureAction.Open(index)) }
        }
    }

    /** Shows the picture at [index] in full, titled [text]. */
    fun open(activity: FragmentActivity, index: Int, text: String?) {
        val image = ImageView(activity)
        ImageLoader2.load(image, pictures.getOrNull(index))
        AlertDialog.Builder(activity).setTitle(text).setView(image).show()
    }

    fun onParentScrolled(scrollY: Int) {
        strip.translationY = scrollY / 2f
    }
}
