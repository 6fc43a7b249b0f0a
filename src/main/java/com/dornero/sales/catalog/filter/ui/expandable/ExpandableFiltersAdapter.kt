/*
 * One RecyclerView adapter with two modes. Setting filters builds group rows, each followed by its
 * option rows when expanded; setting items builds a flat option list. Each setter flattens its
 * list into rows, and holders map a row back to its source by index. Taps never edit rows in
 * place: they copy the list with one element changed and assign it again, which rebuilds the rows.
 */
package com.dornero.sales.catalog.filter.ui.expandable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.sales.catalog.filter.databinding.FilterGroupBinding
import com.dornero.sales.catalog.filter.databinding.PlaceholderBinding
import com.dornero.sales.catalog.filter.databinding.ShowMoreBinding
import com.dornero.sales.catalog.filter.databinding.SubFilterBinding
import com.dornero.sales.catalog.filter.databinding.TitleBinding
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableFilter
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem
import com.dornero.sales.catalog.filter.ui.expandable.listener.OnGroupClickListener
import com.dornero.sales.catalog.filter.ui.expandable.viewholder.FilterGroupViewHolder
import com.dornero.sales.catalog.filter.ui.expandable.viewholder.ShowMoreViewHolder
import com.dornero.sales.catalog.filter.ui.expandable.viewholder.SubFilterViewHolder
import com.dornero.sales.catalog.filter.ui.expandable.viewholder.TitleViewHolder

/**
 * The filters as rows that open on their options ([filters]), or one filter's options ([items]);
 * a ticked option or an opened filter is kept in the list handed back.
 */
class ExpandableFiltersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the Section of a tapped show-more row; it does nothing until a screen sets it.
     */
    var onShowMore: (ExpandableItem.Section) -> Unit = {}

    var filters: List<ExpandableFilter> = emptyList()
        set(value) {
            field = value
            // Assigning filters switches to grouped mode, so items is ignored until items is set
            // again.
            grouped = true
            rebuild()
        }

    var items: List<ExpandableItem> = emptyList()
        set(value) {
            field = value
            grouped = false
            rebuild()
        }

    private var grouped = false
    private var rows = emptyList<Row>()

    /**
     * Group keeps the index of its filter. Entry keeps its filter index (null in flat mode), its
     * index within that filter's items, and the item.
     */
    private sealed class Row {
        data class Group(val filter: Int) : Row()
        data class Entry(val filter: Int?, val index: Int, val item: ExpandableItem) : Row()
    }

    /**
     * Reads items only, so it is empty in grouped mode.
     */
    fun checkedIds() = items.filterIsInstance<ExpandableItem.PropItem>().filter { it.isChecked }.map { it.id }

    @Suppress("NotifyDataSetChanged")
    private fun rebuild() {
        // For example, filter A expanded with two options and filter B collapsed give Group(0),
        // Entry(0, 0), Entry(0, 1), Group(1). That is four rows, with B's options left out.
        rows = if (grouped) {
            filters.flatMapIndexed { index, filter ->
                listOf(Row.Group(index)) + if (filter.isExpanded) filter.items.mapIndexed { i, item -> Row.Entry(index, i, item) } else emptyList()
            }
        } else {
            items.mapIndexed { i, item -> Row.Entry(null, i, item) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Picks a view type from the row kind and, for entries, from the item's subclass. Divider maps
     * to DIVIDER, which onCreateViewHolder turns into a bare placeholder view.
     */
    override fun getItemViewType(position: Int) = when (val row = rows[position]) {
        is Row.Group -> GROUP
        is Row.Entry -> when (row.item) {
            is ExpandableItem.PropItem -> PROP
            is ExpandableItem.SubFilterHeader -> HEADER
            is ExpandableItem.Section -> SHOW_MORE
            is ExpandableItem.Divider -> DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            GROUP -> FilterGroupViewHolder(FilterGroupBinding.inflate(inflater, parent, false))
            PROP -> SubFilterViewHolder(SubFilterBinding.inflate(inflater, parent, false))
            HEADER -> TitleViewHolder(TitleBinding.inflate(inflater, parent, false))
            SHOW_MORE -> ShowMoreViewHolder(ShowMoreBinding.inflate(inflater, parent, false))
            else -> object : RecyclerView.ViewHolder(PlaceholderBinding.inflate(inflater, parent, false).root) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is FilterGroupViewHolder -> {
                val filter = filters[(row as Row.Group).filter]
                holder.bind(filter, filter.isExpanded)
                // The listener gets the position at tap time, so it looks the row up again; a
                // position that no longer holds a Group is ignored.
                holder.groupClickListener = OnGroupClickListener listener@{ adapterPosition ->
                    val clicked = rows.getOrNull(adapterPosition) as? Row.Group ?: return@listener
                    // Toggles one filter's isExpanded by copying the list. The filters setter then
                    // rebuilds the rows with that filter's options added or removed.
                    filters = filters.mapIndexed { i, f -> if (i == clicked.filter) f.copy(isExpanded = !f.isExpanded) else f }
                }
            }
            is SubFilterViewHolder -> {
                val prop = (row as Row.Entry).item as ExpandableItem.PropItem
                // A change of the box ticks the option through check, which rewrites the list the
                // row came from.
                holder.bind(prop, prop.isChecked) { checked, _ -> check(row, checked) }
            }
            is TitleViewHolder -> holder.bindTitle(((row as Row.Entry).item as ExpandableItem.SubFilterHeader).title)
            is ShowMoreViewHolder -> holder.bind(((row as Row.Entry).item as ExpandableItem.Section)) { section, _ -> onShowMore(section) }
        }
    }

    /**
     * Copies the list the row came from with the option at row.index set to checked. An item there
     * that is not a PropItem stays as it was.
     */
    private fun check(row: Row.Entry, checked: Boolean) {
        fun List<ExpandableItem>.ticked() = mapIndexed { i, item ->
            if (i == row.index && item is ExpandableItem.PropItem) item.copy(isChecked = checked) else item
        }
        // A non-null filter means grouped mode, so the option is changed inside that filter's
        // items.
        if (row.filter != null) {
            filters = filters.mapIndexed { i, f -> if (i == row.filter) f.copy(items = f.items.ticked()) else f }
        } else {
            items = items.ticked()
        }
    }

    private companion object {
        const val GROUP = 0
        const val PROP = 1
        const val HEADER = 2
        const val SHOW_MORE = 3
        const val DIVIDER = 4
    }
}
