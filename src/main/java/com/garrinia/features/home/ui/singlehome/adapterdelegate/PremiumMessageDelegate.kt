/*
 * Shows a PremiumMessage as an HTML-formatted text row. The holder sets its width once, at
 * creation, from DisplayWidthProvider. On each bind the delegate picks the tablet or phone colour
 * using DeviceUtils.isTablet, and the holder parses the message as HTML and applies that colour
 * when it has one.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.kotlinx.android.view.setWidth
import com.garrinia.features.home.presentation.model.PremiumMessage
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.misc.DisplayWidthProvider

/**
 * Delegate used to handle viewHolder display use cases for [PremiumMessage]s
 */
internal class PremiumMessageDelegate : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.PREMIUM_MESSAGE.layoutResId

    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        return newItem == oldItem
    }

    override fun isHandledBy(item: DisplayableItem): Boolean {
        return item is PremiumMessage
    }

    override fun createViewHolder(parent: ViewGroup): PremiumMessageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_premium_message, parent, false)
        return PremiumMessageViewHolder(itemView)
    }

    /**
     * This cast smart-casts module for the rest of the method.
     */
    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        module as PremiumMessage
        val context = holder.itemView.context
        // Evaluates to null when memberColors, or the colours for the current device class, are
        // missing. For example, a tablet with only phoneColors gets null.
        val hexColor = if (DeviceUtils.isTablet(context)) {
            module.memberColors?.tabletColors?.hexColor
        } else {
            module.memberColors?.phoneColors?.hexColor
        }
        (holder as PremiumMessageViewHolder).bindMessage(module.message, hexColor)
        // Passes true, where the One Day delegates pass false.
        GridItemHelper.applyGridSpan(holder.itemView, true)
    }

    inner class PremiumMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView = itemView.findViewById(R.id.item_premium_message_text)

        /**
         * Sets the width only once per holder, so a rebind never changes it.
         */
        init {
            itemView.setWidth(DisplayWidthProvider.getWidth(itemView.context))
        }

        fun bindMessage(message: String, hexColor: String?) {
            // From API 24 the mode-based overload is used with FROM_HTML_MODE_COMPACT. Older
            // releases fall back to the single-argument form.
            messageView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(message)
            }
            // Color.parseColor takes strings such as "#FF8800" or "#80FF8800". A null or empty
            // value leaves the text colour untouched.
            if (!hexColor.isNullOrEmpty()) {
                messageView.setTextColor(Color.parseColor(hexColor))
            }
        }
    }
}
