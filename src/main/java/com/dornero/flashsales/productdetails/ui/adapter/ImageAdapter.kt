/*
 * Shows a list of product images in a RecyclerView, with one inflated ImageView row per item. At
 * bind time the adapter gives each holder its image and a callback that adds the row position, so
 * a tap reaches onImageClick as (position, ImageView). Each image uses its id as both transition
 * name and tag, which ties the view to that image for shared element transitions or later lookup.
 */
package com.dornero.flashsales.productdetails.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.model.media.ProductImage
import com.dornero.flashsales.productdetails.databinding.ItemImageBinding
import com.dornero.vpcore.imageloader.load
import com.dornero.vpcore.imageloader.dornero.ImageLoadRequest

class ImageAdapter(
    private val items: List<ProductImage>,
    private val onImageClick: (position: Int, image: ImageView) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The lambda captures the position at bind time, so a tap reports the row as it was last
        // bound.
        holder.bindImage(items[position]) { view -> onImageClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    class ImageViewHolder(private val binding: ItemImageBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bindImage(productImage: ProductImage, onImageClick: (image: ImageView) -> Unit) {
            val image = binding.image
            ViewCompat.setTransitionName(image, productImage.id)
            image.tag = productImage.id
            image.load(productImage.url, ImageLoadTransform)
            image.setOnClickListener {
                onImageClick.invoke(image)
            }
        }

        object ImageLoadTransform : (ImageLoadRequest) -> ImageLoadRequest {
            /**
             * Turns off the loader's animation on every request, so images appear without it.
             */
            override fun invoke(imageLoadRequest: ImageLoadRequest) = imageLoadRequest.withAnimation(false)
        }
    }
}
