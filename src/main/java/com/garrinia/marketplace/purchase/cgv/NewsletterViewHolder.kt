/*
 * Holds a newsletter row with its checkbox and expandable label. It reports each checkbox change
 * to the listener as an adapter position plus the new checked value.
 */
package com.garrinia.marketplace.purchase.cgv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.garrinia.marketplace.R
import com.garrinia.ui.common.text.ExpandableTextView

internal class NewsletterViewHolder(view: View, checkListener: (Int, Boolean) -> Unit) : RecyclerView.ViewHolder(view) {
	val checkbox: KawaUiCheckbox = itemView.findViewById(R.id.cgv_checkbox)
	val newsletterLabel: ExpandableTextView = itemView.findViewById(R.id.cgv_newsletter_label)

	init {
		checkbox.setOnCheckedChangeListener { _, isChecked ->
			if (adapterPosition >= 0) {
				checkListener(adapterPosition, isChecked)
			}
		}
	}
}
