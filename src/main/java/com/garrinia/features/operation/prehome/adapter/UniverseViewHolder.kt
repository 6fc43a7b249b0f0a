/*
 * Shared base for universe tiles with a picture and a label. Subclasses call setLabelText,
 * bindPicture and applyHighlight, and bindPicture resolves the preview URL through
 * formatPreviewText.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.utils.getPrimaryColor
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.android.content.res.dpToPx
import com.garrinia.core.utils.kotlinx.android.content.res.isTabletLandscape
import com.garrinia.core.utils.kotlinx.android.support.widget.getColorCompat
import com.garrinia.core.utils.kotlinx.android.support.widget.getDrawableCompat
import com.garrinia.features.catalog.utils.MediaTemplateResolver
import com.garrinia.utils.media.loadImage
import com.garrinia.ws.model.MediaObject
import com.garrinia.ws.model.MediaTemplate
import com.garrinia.ws.model.Universe
import kotlin.LazyThreadSafetyMode.NONE

abstract class UniverseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val picture: ImageView by lazy(NONE) { itemView.findViewById(R.id.universe_child_picture) }
    val label: TextView by lazy(NONE) { itemView.findViewById(R.id.universe_child_label) }

    /**
     * Returns null when either the media object or the templates are missing. Otherwise it asks
     * MediaTemplateResolver for a URL with a minimum width of 60 dp converted to pixels, using the
     * keys from previewTemplateKeys.
     */
    fun formatPreviewText(mediaObject: MediaObject?, mediaTemplates: Map<String, List<MediaTemplate>>?): String? =
            if (mediaObject != null && mediaTemplates != null) {
                MediaTemplateResolver.resolveUrl(
                        mediaTemplates,
                        mediaObject,
                        MediaTemplateResolver.MinimumSize.withWidth(itemView.context.resources.dpToPx(60)),
                        *previewTemplateKeys()
                )
            } else null

    fun bindPicture(universe: Universe, mediaTemplates: Map<String, List<MediaTemplate>>?) {
        val url = formatPreviewText(universe.previewImage, mediaTemplates)
        // A null or empty URL hides the picture with GONE, so it takes no layout space. Any other
        // URL sets VISIBLE again, because a recycled holder may have been hidden before.
        if (url.isNullOrEmpty()) {
            picture.visibility = View.GONE
        } else {
            picture.visibility = View.VISIBLE
            picture.loadImage(url)
        }
    }

    fun applyHighlight(isTabletAndSelected: Boolean) {
        // The highlight needs both the flag and a landscape tablet. Otherwise the label color and
        // the picture border are reset, which also clears state left by a recycled holder.
        if (isTabletAndSelected && itemView.context.resources.isTabletLandscape()) {
            label.setTextColor(itemView.context.getPrimaryColor())
            picture.background = getDrawableCompat(R.drawable.border_pink)
        } else {
            label.setTextColor(getColorCompat(R.color.hot_gray))
            picture.background = null
        }
    }

    fun setLabelText(text: String?) {
        label.text = text
    }
}
