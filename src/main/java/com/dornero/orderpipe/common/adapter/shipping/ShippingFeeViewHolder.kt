/*
 * Fills one shipping-fee row from a ShippingFeeInfo: the title, an optional previous amount, the
 * current price, and three badges driven by flags. bindShippingName and setFreeShippingLabel both
 * set shippingTitle, and the label runs second, so reordering them can change the title. Rows are
 * recycled, so every view state is set on each bind instead of being left from an earlier fee.
 */
package com.dornero.orderpipe.common.adapter.shipping

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo
import com.dornero.orderpipe.common.R
import com.dornero.orderpipe.common.databinding.ShippingFeeItemBinding
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.utils.ResourceProvider

class ShippingFeeViewHolder(val binding: ShippingFeeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(shippingFee: ShippingFeeInfo) {
        bindShippingName(shippingFee.name)
        bindShippingDiscount(shippingFee.previousAmount)

        setFreeShippingLabel(shippingFee.isFreeShipping)

        // Formats the amount with the price view's own context so the locale matches that view.
        binding.shippingPrice.text = PriceFormatter.localizedPrice(shippingFee.amount, binding.shippingPrice.context)

        // GONE rather than INVISIBLE, so an unflagged badge takes no space in the row.
        binding.loyaltyGroup.visibility = if (shippingFee.isLoyaltyApplied) View.VISIBLE else View.GONE
        binding.reopenDiscountApplied.visibility = if (shippingFee.isReopen) View.VISIBLE else View.GONE
        binding.freeShippingSecondOrder.visibility = if (shippingFee.isFreeShippingSecondOrder) View.VISIBLE else View.GONE
    }

    fun setFreeShippingLabel(isFreeShipping: Boolean) {
        // A free-shipping fee gets the free-shipping string; any other fee falls back to the plain
        // shipping label.
        val label = when (isFreeShipping) {
            true -> R.string.checkout_common_free_shipping
            else -> R.string.checkout_cost_breakdown_shipping
        }

        binding.shippingTitle.setTranslatableRes(label)
    }

    fun bindShippingDiscount(previousAmount: Double?) {
        // A null previous amount hides the view; show() is still needed in the else branch because
        // a recycled row may have been hidden by an earlier bind.
        if (previousAmount == null) {
            binding.shippingDiscount.hide()
        } else {
            binding.shippingDiscount.text = PriceFormatter.localizedPrice(previousAmount, binding.shippingDiscount.context)
            binding.shippingDiscount.show()
        }
    }

    fun bindShippingName(shippingName: String?) {
        val shippingLabel = ResourceProvider.HtmlTextFormatter.translate(R.string.checkout_cost_breakdown_shipping, binding.shippingTitle.context)
        // A null name shows the translated label alone; otherwise shipping_fees_format receives
        // the label first and the name second.
        binding.shippingTitle.text = if (shippingName == null) shippingLabel else {
            binding.shippingTitle.context.getString(R.string.shipping_fees_format, shippingLabel, shippingName)
        }
    }
}
