/*
 * Shows link items in one layout with a single view type, and hands each item and the optional
 * listener to its holder.
 */
package com.garrinia.features.search.link

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.search.R

/** A list of links (search terms), each searched again when tapped. */
class SearchLinkAdapter(
    private val items: List<Item>,
    private val listener: OnLinkClickListener?
) : RecyclerView.Adapter<SearchLinkViewHolder>() {

    /**
     * This is set when the link closes the brand section (see SearchResultAdapter).
     */
    class Item(val title: String, val largePadding: Boolean)

    /**
     * The listener may be null. It is passed as is to every holder.
     */
    interface OnLinkClickListener {
        fun onLinkClicked(title: String)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchLinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_link, parent, false))

    override fun onBindViewHolder(holder: SearchLinkViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }
}
