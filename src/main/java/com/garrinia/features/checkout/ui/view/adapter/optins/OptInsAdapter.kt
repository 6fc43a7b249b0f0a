/*
 * A ListAdapter that diffs OptInItem lists on the given executor. Each bind resets the checkbox
 * without firing callbacks and shows the item's error. It then launches a coroutine that
 * translates the prompt and every link's anchor and URL, and appends the links as clickable texts.
 * Each holder keeps its translation job so a rebind can cancel it, and detaching from the
 * RecyclerView cancels all of them.
 */
package com.garrinia.features.checkout.ui.view.adapter.optins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.dornero.orderpipe.abstraction.v3.TranslationValue
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.core.utils.kotlinx.android.content.getThemeColor
import com.garrinia.core.utils.kotlinx.android.view.appendClickableTexts
import com.garrinia.features.checkout.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import optin.OptInItem
import java.util.concurrent.Executor

/**
 * The checkout's opt-ins: a checkbox each, its prompt followed by its links, and the error of a mandatory one not
 * ticked. The lists are compared on [executor]; prompts with a translation key are translated by [translationTool].
 */
class OptInsAdapter(
    executor: Executor,
    private val listener: OptInsListener,
    private val translationTool: TranslationTool,
) : ListAdapter<OptInItem, OptInsAdapter.OptInViewHolder>(
    AsyncDifferConfig.Builder(DIFF).setBackgroundThreadExecutor(executor).build()
) {

    interface OptInsListener {
        fun onLinkClicked(url: String)

        /** The opt-in was unticked. */
        fun onOptInChanged(optIn: OptInItem)

        /** The opt-in was ticked. */
        fun onOptInDetailsClicked(optIn: OptInItem)
    }

    /**
     * Main.immediate runs the launched body at once when binding already happens on the main
     * thread. CoroutineScope() adds a Job when the context has none, which gives cancelChildren
     * something to act on.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    class OptInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: KawaUiCheckbox = view.findViewById(R.id.opt_in_checkbox)
        val text: TextView = view.findViewById(R.id.opt_in_text)
        val error: TextView = view.findViewById(R.id.opt_in_error)
        // The pending translation for the item this holder currently shows.
        var translation: Job? = null
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the children are cancelled, so the scope stays usable if the adapter is attached
        // again.
        scope.coroutineContext.cancelChildren()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptInViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_opt_in, parent, false))

    override fun onBindViewHolder(holder: OptInViewHolder, position: Int) {
        val optIn = getItem(position)
        // The old listener is removed first; otherwise setting isChecked could report the recycled
        // holder's previous item.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = optIn.isChecked
        // Ticking calls onOptInDetailsClicked; unticking calls onOptInChanged. Both receive the
        // item captured at this bind.
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) listener.onOptInDetailsClicked(optIn) else listener.onOptInChanged(optIn)
        }
        // The error line follows hasError on every bind, so a recycled holder never keeps another
        // item's error.
        holder.error.isVisible = optIn.hasError
        // Without this cancel, a slow translation for the holder's previous item could overwrite
        // the text of the new one.
        holder.translation?.cancel()
        holder.translation = scope.launch {
            // The prompt is set first, and the links are appended after it. The links are
            // translated one after another, in list order.
            holder.text.text = translate(optIn.prompt)
            val color = holder.itemView.context.getThemeColor(R.attr.colorPrimary)
            val links = optIn.links.map { link -> translate(link.anchor) to translate(link.url) }
            holder.text.appendClickableTexts(color, *links.map { (anchor, url) -> anchor to { listener.onLinkClicked(url) } }.toTypedArray())
        }
    }

    private suspend fun translate(value: TranslationValue?): String {
        // With no translation key, the verbatim text is returned, or "" when it or the value is
        // null. With a key, the verbatim text is passed to translate as well.
        val key = value?.translationKey ?: return value?.verbatim.orEmpty()
        return translationTool.translate(key, value.verbatim.orEmpty())
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<OptInItem>() {
            // Items match by id. A matched item whose fields differ by equals, such as a toggled
            // isChecked, is rebound in place.
            override fun areItemsTheSame(oldItem: OptInItem, newItem: OptInItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OptInItem, newItem: OptInItem) = oldItem == newItem
        }
    }
}
