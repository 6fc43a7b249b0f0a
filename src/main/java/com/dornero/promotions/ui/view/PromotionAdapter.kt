/*
 * Fills each row's ItemPromotionBinding from a Promotion. setItems swaps in a new list and redraws
 * every row. Each bind sets the name, the validity date in the default locale's medium date format
 * and the check box, then the row's enabled state and click listener.
 */
package com.dornero.promotions.ui.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotions.R
import com.dornero.promotions.databinding.ItemPromotionBinding
import java.text.DateFormat

/**
 * The promotions screen's list: one row per promotion, checked when it applies to the cart. A tap on a
 * promotion the member may pick or drop (AVAILABLE or SELECTED) goes to [onPromotionClicked].
 */
class PromotionAdapter(
    private val onPromotionClicked: (Promotion) -> Unit
) : RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {

    private var items: List<Promotion> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(promotions: List<Promotion>) {
        items = promotions
        // Every row is redrawn, since no diff between the old and new lists is taken.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder =
        PromotionViewHolder(ItemPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(items[position], onPromotionClicked)
    }

    class PromotionViewHolder(private val binding: ItemPromotionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(promotion: Promotion, onPromotionClicked: (Promotion) -> Unit) {
            binding.promotionName.text = promotion.name
            binding.promotionUntil.text = binding.root.context.getString(
                R.string.promotion_valid_until,
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(promotion.dateUntil)
            )
            // ALWAYS_SELECTED shows as checked but is not selectable. Any status other than these
            // three shows as unchecked and disabled.
            binding.promotionSelected.isChecked = promotion.status == Promotion.PromotionStatus.SELECTED ||
                promotion.status == Promotion.PromotionStatus.ALWAYS_SELECTED
            val selectable = promotion.status == Promotion.PromotionStatus.SELECTED ||
                promotion.status == Promotion.PromotionStatus.AVAILABLE
            // Both enabled flags are set on every bind because holders are recycled. A row last
            // bound to an AVAILABLE promotion must be disabled when it is reused for an
            // ALWAYS_SELECTED one. A disabled root does not fire its click listener.
            binding.root.isEnabled = selectable
            binding.promotionSelected.isEnabled = selectable
            binding.root.setOnClickListener { onPromotionClicked(promotion) }
        }
    }
}
