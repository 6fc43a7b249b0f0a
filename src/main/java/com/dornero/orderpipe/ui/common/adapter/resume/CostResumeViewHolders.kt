/*
 * Each cost resume row holder keeps only its view binding, or a bare view, for the adapter to
 * fill, and the suspend helpers below produce or write the rows' texts. The label helpers read
 * string resources through SnackbarHelper.awaitString, so each must be called from a coroutine,
 * and a detail's own name wins over the generic label. The two total helpers also pick the amount
 * to show and write both label and value into the holder's views, so they must run where Android
 * allows views to be changed.
 */
package com.dornero.orderpipe.ui.common.adapter.resume

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.v3.DiscountDetail
import com.dornero.orderpipe.abstraction.v3.SubtotalDetail
import com.dornero.orderpipe.common.utils.format
import com.dornero.orderpipe.ui.databinding.ItemResumePromotionBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSavingBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSavingCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeShippingFeeBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeShippingFeeCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSubtotalBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSubtotalCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeTotalCocoBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeTotalCocoCheapestBinding
import com.garrinia.R
import com.garrinia.core.utils.SnackbarHelper

// The rows of the cost resume (CostResumeAdapter), one holder per row kind, and the texts of their labels.

class PromotionViewHolder(val binding: ItemResumePromotionBinding) : RecyclerView.ViewHolder(binding.root)
/**
 * Like its neighbours, this holder binds no data itself; it only lets the adapter reach the row's
 * views through binding without new lookups.
 */
class ShippingViewHolder(val binding: ItemResumeShippingFeeBinding) : RecyclerView.ViewHolder(binding.root)
class SavingViewHolder(val binding: ItemResumeSavingBinding) : RecyclerView.ViewHolder(binding.root)
class TotalViewHolder(val binding: ItemResumeTotalCocoBinding) : RecyclerView.ViewHolder(binding.root)
class SubtotalViewHolder(val binding: ItemResumeSubtotalBinding) : RecyclerView.ViewHolder(binding.root)
/**
 * Built from a plain view with no binding, so any content of this row is reached through itemView.
 */
class ShippingIntoNextPageViewHolder(view: View) : RecyclerView.ViewHolder(view)
/**
 * The cheapest holders wrap layouts with other fields: the cheapest shipping binding lacks
 * shippingDiscount, and the cheapest saving binding has savingName and savingDiscount instead of
 * one saving text.
 */
class CheapestShippingViewHolder(val binding: ItemResumeShippingFeeCheapestBinding) : RecyclerView.ViewHolder(binding.root)
class CheapestSavingViewHolder(val binding: ItemResumeSavingCheapestBinding) : RecyclerView.ViewHolder(binding.root)
class CheapestTotalViewHolder(val binding: ItemResumeTotalCocoCheapestBinding) : RecyclerView.ViewHolder(binding.root)
class CheapestSubtotalViewHolder(val binding: ItemResumeSubtotalCheapestBinding) : RecyclerView.ViewHolder(binding.root)
class CheapestShippingIntoNextPageViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Rows are equal when their cost types are. */
class CostResumeDiffCallback : DiffUtil.ItemCallback<CostResumeType>() {
    /**
     * Rows are matched by their Kotlin class alone, so each kind should appear at most once in a
     * list; a new Total replacing an old Total counts as the same row with changed contents, not
     * as a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: CostResumeType, newItem: CostResumeType) = oldItem::class == newItem::class
    /**
     * A matched row is rebound only when the row's own equals reports a difference.
     */
    override fun areContentsTheSame(oldItem: CostResumeType, newItem: CostResumeType) = oldItem == newItem
}

/** The promotion's name, or the plain promotion label when it has none. */
internal suspend fun promotionName(detail: DiscountDetail): String =
    detail.name ?: SnackbarHelper.awaitString(R.string.checkout_cost_breakdown_promotion)

/** "You save <amount>". */
internal suspend fun savingsLabel(amount: Double): String =
    SnackbarHelper.awaitString(R.string.checkout_cost_breakdown_saving).replace("\${price}", amount.format(com.garrinia.app.ApplicationComponentHolder.component.context).toString())

/**
 * Unlike savingsLabel, no amount is placed in this text; it is the fixed saving label as awaited.
 */
internal suspend fun cheapestSavingLabel(): String = SnackbarHelper.awaitString(R.string.checkout_cost_breakdown_saving_label)

/** The subtotal's name, or the plain subtotal label when it has none. */
internal suspend fun subtotalLabel(subtotal: SubtotalDetail): String =
    subtotal.name ?: SnackbarHelper.awaitString(R.string.checkout_cost_breakdown_subtotal)

/**
 * Delegates to subtotalLabel, so both subtotal rows always get the same text.
 */
internal suspend fun cheapestSubtotalLabel(subtotal: SubtotalDetail): String = subtotalLabel(subtotal)

/** The total row: the total, or the subtotal when the total is not to be used yet. */
internal suspend fun totalAmount(total: CostResumeType.Total, holder: TotalViewHolder) {
    // The same flag picks the amount here and the label below, so the two always agree; e.g.
    // useTotalAmount false with subtotalAmount 40.0 and totalAmount 45.0 shows 40.0 under the
    // subtotal label.
    val amount = if (total.useTotalAmount) total.totalAmount else total.subtotalAmount
    holder.binding.totalName.text = SnackbarHelper.awaitString(
        if (total.useTotalAmount) R.string.checkout_common_total else R.string.checkout_cost_breakdown_subtotal
    )
    // The value is formatted with the row's own context and set only after the label has been
    // awaited and set.
    holder.binding.totalValue.text = amount.format(holder.itemView.context)
}

/**
 * Chooses the amount exactly as totalAmount does, but always labels it with the total-from text,
 * whether the total or the subtotal is shown.
 */
internal suspend fun cheapestTotalAmount(total: CostResumeType.Total, holder: CheapestTotalViewHolder) {
    val amount = if (total.useTotalAmount) total.totalAmount else total.subtotalAmount
    holder.binding.totalName.text = SnackbarHelper.awaitString(R.string.checkout_common_total_from)
    holder.binding.totalValue.text = amount.format(holder.itemView.context)
}
