package com.dornero.flashsales.productdetails.ui.bundle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.flashsales.sales.product.R
import com.dornero.flashsales.productdetails.domain.entity.BundleItem
import com.dornero.flashsales.productdetails.domain.entity.BundleOption

/**
 * The bundle's products, each with the option picked (or an invitation to pick one, in error once the member tried
 * to add the bundle without it); a tap on the option hands its anchor and choices to [onOptionsClicked].
 */
class BundleAdapter(
    private val onOptionsClicked: (View, List<OptionsPopup.Option>) -> Unit
) : ListAdapter<BundleItem, BundleAdapter.Holder>(Diff) {

    /** Told the option picked for a product. */
    var onOptionSelected: ((BundleItem, BundleOption) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bundle_product, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        holder.option.text = item.selectedOption?.label ?: holder.itemView.context.getString(R.string.bundle_pick_option)
        holder.error.visibility = if (item.unselected) View.VISIBLE else View.GONE
        holder.option.setOnClickListener { anchor ->
            onOptionsClicked(anchor, item.options.map { option -> OptionsPopup.Option(option.label) { onOptionSelected?.invoke(item, option) } })
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.bundle_item_name)
        val option: TextView = view.findViewById(R.id.bundle_item_option)
        val error: TextView = view.findViewById(R.id.bundle_item_error)
    }

    private object Diff : DiffUtil.ItemCallback<BundleItem>() {
        override fun areItemsTheSame(oldItem: BundleItem, newItem: BundleItem) = oldItem.productId == newItem.productId
        override fun areContentsTheSame(oldItem: BundleItem, newItem: BundleItem) = oldItem == newItem
    }
}

/** A menu of [Builder.options] dropped from [Builder.anchorView]; picking one runs its action. */
class OptionsPopup(private val context: Context, private val builder: Builder) {

    class Option(val label: String, val onSelected: () -> Unit)

    class Builder(val context: Context) {
        var options: List<Option>? = null
        var anchorView: View? = null
    }

    /** Shown over [parent] when the builder has no anchor. */
    fun show(parent: View) {
        val options = builder.options.orEmpty()
        val popup = PopupMenu(context, builder.anchorView ?: parent)
        options.forEachIndexed { index, option -> popup.menu.add(0, index, index, option.label) }
        popup.setOnMenuItemClickListener { menuItem ->
            options[menuItem.itemId].onSelected()
            true
        }
        popup.show()
    }
}
