/*
 * Binds a universe group header row with its name, text and background colors, and an arrow that
 * shows whether the group is expanded.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.utils.getPrimaryColor
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.android.content.res.isTabletLandscape
import com.garrinia.core.utils.kotlinx.android.support.widget.getColorCompat
import com.garrinia.features.operation.prehome.adapter.element.ParentPreHomeElement
import kotlin.LazyThreadSafetyMode.NONE

class UniverseGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val groupLabel: TextView by lazy(NONE) { itemView.findViewById<TextView>(R.id.universe_group_lbl) }
    val arrowImage: ImageView by lazy(NONE) { itemView.findViewById<ImageView>(R.id.universe_arrow_img) }

    fun bind(universeElement: ParentPreHomeElement) {

        groupLabel.text = universeElement.universe.name

        // The row is highlighted when the group is expanded, or when it is selected on a tablet in
        // landscape. A selected but collapsed group on a phone or a portrait tablet keeps the
        // plain dark gray on white style.
        if (universeElement.isExpanded || (universeElement.isSelected && itemView.context.resources.isTabletLandscape())) {
            groupLabel.setTextColor(itemView.context.getPrimaryColor())
            itemView.setBackgroundColor(getColorCompat(R.color.white_gray))
        } else {
            groupLabel.setTextColor(getColorCompat(R.color.dark_gray))
            itemView.setBackgroundColor(getColorCompat(R.color.white))
        }

        // The arrow depends only on the expanded flag: the down drawable when expanded and the
        // right drawable otherwise, whatever the selection or the device.
        arrowImage.setImageResource(
                if (universeElement.isExpanded) {
                    R.drawable.ic_rafter_down
                } else {
                    R.drawable.ic_rafter_right
                }
        )
    }
}
