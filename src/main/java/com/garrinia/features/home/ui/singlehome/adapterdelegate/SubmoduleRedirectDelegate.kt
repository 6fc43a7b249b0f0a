/*
 * Shows a redirect button for a universe submodule and reports its click. The delegate takes
 * SubmoduleRedirectModel items, and its holder is itself the button's OnClickListener. The holder
 * sets its width once at creation, and on each bind it stores the model and copies the button
 * label from it. A click calls redirectLinkClickListener with the model's item, the
 * UniverseSubmoduleModel it wraps, not with the redirect model itself.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.kotlinx.android.view.setWidth
import com.garrinia.features.home.presentation.model.SubmoduleRedirectModel
import com.garrinia.features.home.presentation.model.UniverseSubmoduleModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.misc.getWidth

class SubmoduleRedirectDelegate(
    private val redirectLinkClickListener: (UniverseSubmoduleModel) -> Unit
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.SUBMODULE_REDIRECT.layoutResId

    /**
     * Whole-model equality, so a new button text makes it a different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
        newItem == oldItem

    override fun isHandledBy(item: DisplayableItem): Boolean =
        item is SubmoduleRedirectModel

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        val submoduleRedirect = module as SubmoduleRedirectModel
        (holder as SubmoduleRedirectViewHolder).bindRedirect(submoduleRedirect)
        // Passes false here, as split banners do, while the product and header rows pass true.
        holder.itemView.setFullSpan(false)
    }

    override fun createViewHolder(parent: ViewGroup): SubmoduleRedirectViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_submodule_redirect, parent, false)
        return SubmoduleRedirectViewHolder(itemView)
    }

    inner class SubmoduleRedirectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val redirectButton: Button = itemView.findViewById(R.id.item_submodule_redirect_button)
        /**
         * Read by onClick. A click before bindRedirect has run would throw, since the lateinit is
         * still unset.
         */
        private lateinit var submoduleRedirectView: SubmoduleRedirectModel

        init {
            redirectButton.setOnClickListener(this)
            // The width is taken from getWidth() once per holder and is not updated on later
            // binds.
            itemView.setWidth(itemView.context.getWidth())
        }

        fun bindRedirect(submoduleRedirectView: SubmoduleRedirectModel) {
            this.submoduleRedirectView = submoduleRedirectView
            redirectButton.text = submoduleRedirectView.item.button.text
        }

        override fun onClick(view: View?) {
            redirectLinkClickListener(submoduleRedirectView.item)
        }
    }
}
