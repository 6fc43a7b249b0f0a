/*
 * Renders an order's cost breakdown as a RecyclerView list of rows: promotion, shipping, subtotal,
 * saving, total and shipping-into-next-page. Every kind except promotion has a regular and a
 * cheapest layout, chosen by the item's isCheapestFee flag. Submitted lists are diffed with
 * CostResumeDiffCallback on the caller's executor. getItemViewType turns each item into an int id,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on the
 * holder's class and casts the item back to its subtype. Many labels are set inside coroutines
 * launched from a view's scopeOf(), so they can appear after the bind call has returned.
 */
package com.dornero.orderpipe.ui.common.adapter.resume

import com.dornero.orderpipe.ui.databinding.ItemResumePromotionBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSavingBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSavingCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeShippingFeeBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeShippingFeeCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSubtotalBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeSubtotalCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeTotalCocoBinding
import com.dornero.orderpipe.ui.databinding.ItemResumeTotalCocoCheapestBinding
import com.dornero.orderpipe.ui.databinding.ItemShippingIntoNextPageBinding
import com.dornero.orderpipe.ui.databinding.ItemShippingIntoNextPageCheapestBinding
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.dornero.orderpipe.common.utils.format
import com.garrinia.R.string as StringResources
import com.garrinia.core.utils.lifecycle.scopeOf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IntDef
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import java.util.concurrent.Executor

/**
 * The executor only replaces the background thread used for list diffing; AsyncListDiffer still
 * delivers the diff result on the main thread by default.
 */
class CostResumeAdapter(
    executor: Executor,
) : ListAdapter<CostResumeType, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(CostResumeDiffCallback())
        .setBackgroundThreadExecutor(executor)
        .build()
) {
    /**
     * These view-type ids must stay in step across getItemViewType, onCreateViewHolder and the
     * ElementType list. An id that onCreateViewHolder does not handle makes it throw.
     */
    companion object {
        const val SUBTOTAL = 0
        const val SHIPPING = 1
        const val PROMOTION = 2
        const val SAVING = 3
        const val TOTAL = 4
        const val SHIPPING_INTO_NEXT_PAGE = 5
        const val CHEAPEST_SUBTOTAL = 6
        const val CHEAPEST_SAVING = 7
        const val CHEAPEST_SHIPPING = 8
        const val CHEAPEST_TOTAL = 9
        const val CHEAPEST_SHIPPING_INTO_NEXT_PAGE = 10
    }

    /**
     * The when has no else branch, so the compiler forces a new CostResumeType subtype to be
     * mapped here. For example, a Shipping item with isCheapestFee = true yields 8
     * (CHEAPEST_SHIPPING), which later creates a CheapestShippingViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val amount = getItem(position)) {
        is CostResumeType.Promotion -> PROMOTION
        is CostResumeType.Shipping -> if (amount.isCheapestFee) CHEAPEST_SHIPPING else SHIPPING
        is CostResumeType.Subtotal -> if (amount.isCheapestFee) CHEAPEST_SUBTOTAL else SUBTOTAL
        is CostResumeType.Saving -> if (amount.isCheapestFee) CHEAPEST_SAVING else SAVING
        is CostResumeType.Total -> if (amount.isCheapestFee) CHEAPEST_TOTAL else TOTAL
        is CostResumeType.ShippingIntoNextPage -> if (amount.isCheapestFee) CHEAPEST_SHIPPING_INTO_NEXT_PAGE else SHIPPING_INTO_NEXT_PAGE
    }

    /**
     * Each id gets its own binding class and holder class, and onBindViewHolder relies on that
     * one-to-one pairing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PROMOTION -> PromotionViewHolder(ItemResumePromotionBinding.inflate(inflater, parent, false))
            SHIPPING -> ShippingViewHolder(ItemResumeShippingFeeBinding.inflate(inflater, parent, false))
            SAVING -> SavingViewHolder(ItemResumeSavingBinding.inflate(inflater, parent, false))
            TOTAL -> TotalViewHolder(ItemResumeTotalCocoBinding.inflate(inflater, parent, false))
            SUBTOTAL -> SubtotalViewHolder(ItemResumeSubtotalBinding.inflate(inflater, parent, false))
            // Only binding.root reaches the holder, and onBindViewHolder has no branch for this
            // holder class, so nothing is bound per item for these rows.
            SHIPPING_INTO_NEXT_PAGE -> {
                val binding = ItemShippingIntoNextPageBinding.inflate(inflater, parent, false)
                ShippingIntoNextPageViewHolder(binding.root)
            }
            CHEAPEST_SHIPPING -> CheapestShippingViewHolder(ItemResumeShippingFeeCheapestBinding.inflate(inflater, parent, false))
            CHEAPEST_SAVING -> CheapestSavingViewHolder(ItemResumeSavingCheapestBinding.inflate(inflater, parent, false))
            CHEAPEST_TOTAL -> CheapestTotalViewHolder(ItemResumeTotalCocoCheapestBinding.inflate(inflater, parent, false))
            CHEAPEST_SUBTOTAL -> CheapestSubtotalViewHolder(ItemResumeSubtotalCheapestBinding.inflate(inflater, parent, false))
            CHEAPEST_SHIPPING_INTO_NEXT_PAGE -> {
                val binding = ItemShippingIntoNextPageCheapestBinding.inflate(inflater, parent, false)
                CheapestShippingIntoNextPageViewHolder(binding.root)
            }
            else -> throw IllegalArgumentException("ViewType value not predefined [$viewType]")
        }
    }

    /**
     * Each getItem cast is sound because the holder was created from the view type of that same
     * item's subtype. Holders without a branch here fall through the when untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PromotionViewHolder -> {
                val detail = (getItem(position) as CostResumeType.Promotion).discountDetail
                val binding = holder.binding

                // The promotion name is set asynchronously, while the discount below is set
                // synchronously in the same bind.
                with(binding.promotionName) {
                    scopeOf().launch {
                        text = promotionName(detail)
                    }
                }
                val amount = detail.amount
                // The minus sign is added by hand, so detail.amount is expected to be positive. An
                // amount of 5.0 shows as "-" followed by format's output for 5.0.
                binding.promotionDiscount.text = "-" + amount.format(binding.promotionDiscount.context)
            }

            is SavingViewHolder -> {
                // Only the label text is set, and it is set inside a coroutine, so the row shows
                // the previous or layout text until savingsLabel returns.
                val saving = (getItem(position) as CostResumeType.Saving)
                val amount = saving.amount
                val binding = holder.binding
                binding.saving.scopeOf().launch {
                    holder.binding.saving.text = savingsLabel(amount)
                }
            }

            is ShippingViewHolder -> {

                val shippingFee = (getItem(position) as CostResumeType.Shipping).shippingFee
                val binding = holder.binding
                val isPremiumShipping = shippingFee.isLoyaltyApplied
                val isFreeShipping = shippingFee.isFreeShipping
                val shippingLabel = shippingFee.name
                // Branch order matters: when loyalty and free shipping are both true, the premium
                // string wins. Whichever string is chosen gets shippingFee.name as its format
                // argument.
                val stringTransformation = when {
                    isPremiumShipping -> StringResources.checkout_cost_breakdown_premium_shipping
                    isFreeShipping -> StringResources.checkout_common_free_shipping
                    else -> StringResources.checkout_cost_breakdown_shipping
                }

                // The premium logo appears only in the case that also picks the premium string
                // above.
                binding.premiumLogo.visibility = if (isPremiumShipping) View.VISIBLE else View.GONE

                with(binding.shippingName) {
                    scopeOf().launch {
                        text = context.getString(stringTransformation, shippingLabel)
                    }
                }

                // A non-null previousAmount is converted to Double, formatted and shown. When it
                // is null the view is hidden, so a recycled row does not keep an earlier value.
                shippingFee.previousAmount?.run {
                    binding.shippingDiscount.text = this.toDouble().format(binding.shippingDiscount.context)
                    binding.shippingDiscount.show()
                } ?: run {
                    binding.shippingDiscount.hide()
                }

                val amount = shippingFee.amount
                binding.shipping.text = amount.format(binding.shipping.context)
                binding.reopenDiscountApplied.visibility = if (shippingFee.isReopen) View.VISIBLE else View.GONE
                // Both badges are re-evaluated on every bind, so a recycled view never keeps a
                // stale visibility.
                binding.freeShippingSecondOrder.visibility =
                    if (shippingFee.isFreeShippingSecondOrder) View.VISIBLE else View.GONE
            }

            is SubtotalViewHolder -> {
                val subtotal = (getItem(position) as CostResumeType.Subtotal).subtotalDetail
                val binding = holder.binding
                // The MSRP text is written only when msrp is non-null. Visibility is recomputed
                // every time, which hides any old text left from a previous item.
                binding.subtotalValue.text = subtotal.amount.format(binding.subtotalValue.context)
                with(binding.msrpValue) {
                    subtotal.msrp?.let {
                        text = it.toDouble().format(context)
                    }
                    visibility = if (subtotal.msrp != null) View.VISIBLE else View.GONE
                }
                with(binding.subtotalName) {
                    scopeOf().launch {
                        text = subtotalLabel(subtotal)
                    }
                }
            }

            is TotalViewHolder -> {
                val total = (getItem(position) as CostResumeType.Total)
                // The whole total row is bound by totalAmount inside a coroutine on the item
                // view's scope; no view is touched synchronously here.
                holder.itemView.scopeOf().launch {
                    totalAmount(total, holder)
                }
            }

            is CheapestSavingViewHolder -> {
                val saving = (getItem(position) as CostResumeType.Saving)
                val amount = saving.amount
                val binding = holder.binding
                // cheapestSavingLabel takes no argument, so this label does not depend on the
                // item.
                with(binding.savingName) {
                    scopeOf().launch {
                        text = cheapestSavingLabel()
                    }
                }
                // Unlike the promotion row, no minus sign is prepended, so the sign comes entirely
                // from format.
                binding.savingDiscount.text = amount.format(binding.savingDiscount.context)
            }

            is CheapestShippingViewHolder -> {

                // This mirrors ShippingViewHolder with the same premium-first string choice. The
                // differences are that previousAmount is ignored and the amount is written inside
                // a coroutine.
                val shippingFee = (getItem(position) as CostResumeType.Shipping).shippingFee
                val binding = holder.binding
                val isPremiumShipping = shippingFee.isLoyaltyApplied
                val isFreeShipping = shippingFee.isFreeShipping
                val shippingLabel = shippingFee.name
                val stringTransformation = when {
                    isPremiumShipping -> StringResources.checkout_cost_breakdown_premium_shipping
                    isFreeShipping -> StringResources.checkout_common_free_shipping
                    else -> StringResources.checkout_cost_breakdown_shipping
                }

                binding.premiumLogo.visibility = if (isPremiumShipping) View.VISIBLE else View.GONE

                with(binding.shippingName) {
                    scopeOf().launch {
                        text = context.getString(stringTransformation, shippingLabel)
                    }
                }

                val amount = shippingFee.amount

                // The view is made visible synchronously while its text arrives later, and the
                // formatting uses the item view's context.
                with(binding.shipping) {
                    scopeOf().launch {
                        text = amount.format(holder.itemView.context)
                    }
                    show()
                }

                binding.reopenDiscountApplied.visibility = if (shippingFee.isReopen) View.VISIBLE else View.GONE
                binding.freeShippingSecondOrder.visibility =
                    if (shippingFee.isFreeShippingSecondOrder) View.VISIBLE else View.GONE
            }

            is CheapestSubtotalViewHolder -> {
                // Same MSRP and subtotal handling as SubtotalViewHolder; only the label comes from
                // cheapestSubtotalLabel.
                val subtotal = (getItem(position) as CostResumeType.Subtotal).subtotalDetail
                val binding = holder.binding
                binding.subtotalValue.text = subtotal.amount.format(binding.subtotalValue.context)
                with(binding.msrpValue) {
                    subtotal.msrp?.let {
                        text = it.toDouble().format(context)
                    }
                    visibility = if (subtotal.msrp != null) View.VISIBLE else View.GONE
                }
                with(binding.subtotalName) {
                    scopeOf().launch {
                        text = cheapestSubtotalLabel(subtotal)
                    }
                }
            }

            is CheapestTotalViewHolder -> {
                val total = (getItem(position) as CostResumeType.Total)
                // As with the regular total, cheapestTotalAmount does all the binding from inside
                // the coroutine.
                holder.itemView.scopeOf().launch {
                    cheapestTotalAmount(total, holder)
                }
            }
        }
    }

    /**
     * The IntDef lists all eleven view-type constants, letting lint check ints annotated with
     * ElementType. The order of the entries does not matter. RUNTIME retention keeps the
     * annotation available through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        SUBTOTAL,
        SHIPPING,
        SAVING,
        PROMOTION,
        TOTAL,
        SHIPPING_INTO_NEXT_PAGE,
        CHEAPEST_SHIPPING,
        CHEAPEST_SAVING,
        CHEAPEST_SUBTOTAL,
        CHEAPEST_TOTAL,
        CHEAPEST_SHIPPING_INTO_NEXT_PAGE
    )
    annotation class ElementType
}
