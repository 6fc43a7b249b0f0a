/*
 * Binds one link row of the search list: it sets the title, attaches a click listener that passes
 * the item's title to the adapter's listener, and sets the bottom padding from the item's
 * largePadding flag. Subclasses can change the title text and the click behaviour through the two
 * open methods, while bind keeps the order and the padding logic.
 */
package com.garrinia.features.search.link

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.kotlinx.android.content.res.dpToPx
import com.garrinia.features.search.R
import com.garrinia.features.search.link.SearchLinkAdapter.Item
import com.garrinia.features.search.link.SearchLinkAdapter.OnLinkClickListener

open class SearchLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val titleView: TextView = itemView.findViewById<View>(R.id.link_operation_title) as TextView

    /**
     * Every call sets the text, the click listener and the padding again, because a recycled view
     * still holds the previous item's values.
     */
    fun bind(element: Item, listener: OnLinkClickListener?) {
        titleView.text = getTitleText(element, itemView.context)
        itemView.setOnClickListener(createClickListener(element, listener))

        if (element.largePadding) {
            setLargePadding(itemView)
        } else {
            setSmallPadding(itemView)
        }
    }

    /**
     * The default listener passes on only element.title, not the whole Item.
     */
    protected open fun createClickListener(element: Item, listener: OnLinkClickListener?): View.OnClickListener {
        return View.OnClickListener { view -> onItemClicked(listener, element, view) }
    }

    /**
     * Override point for styled titles; the default returns the plain title.
     */
    protected open fun getTitleText(element: Item, context: Context): CharSequence {
        return element.title
    }

    /**
     * Only the bottom padding changes. The left, top and right values are read back from the view,
     * so the padding set by the layout stays as it was.
     */
    protected fun setLargePadding(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.context.resources.dpToPx(16)
        view.setPadding(left, top, right, bottom)
    }

    protected fun setSmallPadding(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.context.resources.dpToPx(8)
        view.setPadding(left, top, right, bottom)
    }

    companion object {

        private fun onItemClicked(listener: OnLinkClickListener?, element: Item, view: View) {
            // With a null listener, the click does nothing.
            if (listener != null) {
                listener.onLinkClicked(element.title)
            }
        }
    }
}
