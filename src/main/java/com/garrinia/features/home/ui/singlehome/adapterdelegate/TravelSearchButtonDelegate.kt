/*
 * Shows a full-span travel search button cell. The delegate inflates and binds
 * TravelSearchButtonModel items. Its holder sets the title and the action label and forwards
 * clicks with the last bound model. The cell width is set once, when the holder is created, from
 * DisplayWidthProvider, not on each bind.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.kotlinx.android.view.setLayoutWidth
import com.garrinia.features.home.presentation.model.TravelSearchButtonModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.DisplayWidthProvider

class TravelSearchButtonDelegate(
    private val clickListener: (TravelSearchButtonModel) -> Unit
) : AdapterDelegate<DisplayableItem> {
    override val viewType = HomeModuleType.TRAVEL_SEARCH_BUTTON.layoutResId

    override fun isHandledBy(item: DisplayableItem): Boolean = item is TravelSearchButtonModel

    /**
     * Equality decides sameness, so an edited title or label makes the list treat the button as a
     * different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
        newItem == oldItem

    override fun createViewHolder(parent: ViewGroup): TravelSearchButtonViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_travel_search_button, parent, false)

        return TravelSearchButtonViewHolder(view)
    }

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // This is an unchecked cast, so the adapter must send only items that pass isHandledBy.
        val travelSearchButtonView = module as TravelSearchButtonModel

        (holder as TravelSearchButtonViewHolder).bind(travelSearchButtonView)

        GridItemHelper.setFullSpan(holder.itemView, fullSpan = true)
    }

    inner class TravelSearchButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var model: TravelSearchButtonModel

        private val titleText: TextView = view.findViewById(R.id.item_travel_search_button_text)
        /**
         * Both views are nullable because the inflated layout may hold either one; each is updated
         * only when it is found.
         */
        private val phoneImageView: ImageView? = view.findViewById(R.id.item_travel_search_button_phone_imageView)
        private val tabletButton: Button? = view.findViewById(R.id.item_travel_search_button_tablet_button)

        init {
            with(itemView) {
                // The width is fixed at creation, so a change in display width reaches only
                // holders created after it.
                setLayoutWidth(DisplayWidthProvider.provideWidth(context))
                setOnClickListener { onItemClick(it) }
            }
        }

        private fun onItemClick(view: View) {
            // model is lateinit and is set in bind, so a click before the first bind would throw.
            clickListener(model)
        }

        fun bind(travelSearchButtonView: TravelSearchButtonModel) {
            model = travelSearchButtonView
            titleText.setText(travelSearchButtonView.title)
            // One action label is both the image's accessibility description and the button's
            // visible text.
            phoneImageView?.contentDescription = travelSearchButtonView.actionLabel
            tabletButton?.setText(travelSearchButtonView.actionLabel)
        }
    }
}
