/*
 * Gives a ViewPager one centre-cropped ImageView per URL. Each view is its own page key:
 * isViewFromObject matches it by identity, and destroyItem removes it from the container.
 */
package com.garrinia.marketplace.catalog.products.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.garrinia.utils.media.load

/** A product card's pictures, one a page; a tap on a picture goes to [listener]. */
class ImagePagerAdapter(private val urls: List<String>, private val listener: View.OnClickListener) : PagerAdapter() {

    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * A new ImageView is built for each page instantiated. All of them share the one click
     * listener, and each loads the URL at its position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setOnClickListener(listener)
        imageView.load(urls[position])
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
