/*
 * Holds a subheader row and looks up its text view once, at construction.
 */
package com.garrinia.marketplace.purchase.cgv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.R

internal class SubheaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	val subheaderText: TextView = itemView.findViewById(R.id.cgv_subheader_text)
}
