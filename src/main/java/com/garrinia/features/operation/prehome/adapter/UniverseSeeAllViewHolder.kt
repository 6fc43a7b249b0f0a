/*
 * Exposes the see-all view, looked up lazily on first access; this holder binds no data itself.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import kotlin.LazyThreadSafetyMode.NONE

class UniverseSeeAllViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val seeAll: View by lazy(NONE) { itemView.findViewById<View>(R.id.universe_see_all_lbl) }
}
