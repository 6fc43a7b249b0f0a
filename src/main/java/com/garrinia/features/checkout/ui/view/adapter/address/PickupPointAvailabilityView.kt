package com.garrinia.features.checkout.ui.view.adapter.address

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.flexbox.FlexboxLayout

import com.garrinia.features.checkout.R

private const val MAX_VISIBLE_LOGOS = 5

/**
 * A view that displays the availability of a pickup point, with logos
 */
internal class PickupPointAvailabilityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlexboxLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pickup_point_availability, this)
    }

    /**
     * Set the logos to display on the flexbox (at most five)
     * @param logos : logos to display
     */
    fun setLogos(logos: List<Drawable>) {
        // Clears earlier logos so each call replaces the row instead of appending to it.
        removeAllViews()
        // One params instance is shared by every logo: full row height, with width taken from the
        // drawable.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        var index = 0
        for (logo in logos) {
            // With seven logos only the first five are added. An empty list leaves the row empty.
            if (index >= MAX_VISIBLE_LOGOS) break
            val imageView = ImageView(context)
            imageView.setImageDrawable(logo)
            imageView.layoutParams = layoutParams
            addView(imageView)
            index++
        }
    }
}
