/*
 * Shows one category tile with its image, title and click callback, and can remove the item's end
 * margin. Images load through loadMedia with a per-holder listener that replaces the result with a
 * rounded-corner copy. Because holders are recycled, the original end margin is remembered the
 * first time it is removed, so a later bind that keeps the margin can put it back.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.dornero.vpcore.imageloader.ImageLoader
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.features.home.presentation.model.CategoryItem
import com.garrinia.features.home.presentation.model.SimpleBannerItem
import com.garrinia.features.home.ui.R
import com.garrinia.utils.media.loadMedia

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val categoryImage: ImageView = view.findViewById(R.id.category_image)
    private val categoryTitle: TextView = view.findViewById(R.id.category_title)
    /**
     * One listener per holder; being inner, it always writes into this holder's image view.
     */
    private val imageRequestListener = CategoryImageRequestListener()
    /**
     * End margin the item view had before it was first set to 0.
     */
    private var defaultEndMargin: Int? = null

    fun bind(
        category: SimpleBannerItem,
        removeEndMargin: Boolean,
        callback: (categoryItem: CategoryItem) -> Unit
    ) {
        categoryImage.loadMedia(category.imageUrl) {
            listener(imageRequestListener)
            crossFade(false)
            transform(false)
        }
        categoryImage.setOnClickListener { callback.invoke(category) }
        categoryTitle.text = category.title

        // Sets the end margin to 0. When false, the margin the item view had before it was first
        // set to 0 is put back.
        if (removeEndMargin) {
            itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Recorded only once, so repeated removals never overwrite the original with 0.
                if (defaultEndMargin == null) defaultEndMargin = marginEnd
                marginEnd = 0
            }
        } else {
            // If the margin was never removed, defaultEndMargin is null and the layout params are
            // left alone.
            defaultEndMargin?.let { margin ->
                itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = margin
                }
            }
        }
    }

    inner class CategoryImageRequestListener : ImageLoader.ImageRequest.OnImageRequest {
        override fun onSuccess(drawable: Drawable) {
            super.onSuccess(drawable)
            // The loaded drawable must be a BitmapDrawable for this cast to succeed.
            val bitmap = (drawable as BitmapDrawable).bitmap

            // Show the loaded bitmap with rounded corners
            val roundedDrawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(itemView.context.resources, bitmap)
            // The corner radius is 6 dp converted to pixels for this device.
            roundedDrawable.cornerRadius = DeviceUtils.dpToPx(itemView.context, 6).toFloat()
            categoryImage.setImageDrawable(roundedDrawable)
        }
    }

}
