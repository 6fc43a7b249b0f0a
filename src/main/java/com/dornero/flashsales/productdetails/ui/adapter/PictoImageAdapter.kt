/*
 * Shows product images the same way ImageAdapter does and can also overlay a picto on the first
 * one. Each bind loads the image with animation off, sets the image id as transition name and tag,
 * and routes taps to onImageClick with the row position and view. When the holder sits at position
 * 0 and a picto is present, PictoRenderer receives the row root, the image, the picto and a 4 dp
 * spacing.
 */
package com.dornero.flashsales.productdetails.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.model.media.ProductImage
import com.dornero.flashsales.core.entity.Picto
import com.dornero.flashsales.core.util.PictoRenderer
import com.dornero.flashsales.productdetails.databinding.ItemPictoImageBinding
import com.dornero.vpcore.imageloader.load
import com.dornero.vpcore.imageloader.dornero.ImageLoadRequest
import com.garrinia.core.utils.kotlinx.lang.DimenUtils

class PictoImageAdapter(
    private val items: List<ProductImage>,
    private val picto: Picto?,
    private val onImageClick: (position: Int, image: ImageView) -> Unit
) : RecyclerView.Adapter<PictoImageAdapter.PictoImageViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PictoImageViewHolder, position: Int) {
        // Every row receives the same picto, and the holder decides by its position whether to
        // draw it.
        holder.bindImage(items[position], picto) { view -> onImageClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictoImageViewHolder {
        val binding =
            ItemPictoImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictoImageViewHolder(binding)
    }

    class PictoImageViewHolder(private val binding: ItemPictoImageBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 4 dp is converted to pixels once per holder and passed to PictoRenderer as the spacing.
         */
        private val spacing = DimenUtils.dpToPx(4)

        fun bindImage(
            productImage: ProductImage,
            picto: Picto?,
            onImageClick: (image: ImageView) -> Unit
        ) {
            val image = binding.productImage
            ViewCompat.setTransitionName(image, productImage.id)
            image.tag = productImage.id
            image.load(productImage.url, PictoImageLoadTransform)
            image.setOnClickListener {
                onImageClick.invoke(image)
            }

            // The picto is only drawn over the first image, once it is laid out
            if (bindingAdapterPosition == 0 && picto != null) {
                // doOnPreDraw runs a single time before the next draw, after layout has given the
                // image its size, so the picto can be placed against real bounds.
                image.doOnPreDraw {
                    PictoRenderer.addPicto(
                        binding.root,
                        image.context,
                        image,
                        picto,
                        spacing
                    )
                }
            }
        }

        object PictoImageLoadTransform : (ImageLoadRequest) -> ImageLoadRequest {
            override fun invoke(imageLoadRequest: ImageLoadRequest) = imageLoadRequest.withAnimation(false)
        }
    }
}
