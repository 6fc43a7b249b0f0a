/*
 * Turns a cart's price breakdown into the ordered rows of its cost resume: subtotals, promotions,
 * shipping, savings and total. A single flag, set when the breakdown has lowest shipping fees, is
 * passed to every row that takes it and picks which shipping list is shown.
 */
package summarymapping

import android.content.Context
import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.ui.common.adapter.resume.CostResumeType
import javax.inject.Provider

/**
 * The cart's cost resume: the subtotals, the promotions' discounts, the shipping fees (the lowest ones when the cart
 * has them), the savings and the total.
 */
class CostResumeMapper(private val context: Context) {
    fun map(cart: Cart): List<CostResumeType> {
        val breakdown = cart.priceBreakdown
        // Cheapest only when lowestShippingFees has at least one entry; null or empty falls back
        // to the regular shippingFees.
        val cheapest = !breakdown.lowestShippingFees.isNullOrEmpty()
        val shippingFees = if (cheapest) breakdown.lowestShippingFees.orEmpty() else breakdown.shippingFees
        return buildList {
            breakdown.subtotalProductAmounts.forEach { add(CostResumeType.Subtotal(it, cheapest)) }
            breakdown.productDiscountAmounts.forEach { add(CostResumeType.Promotion(it)) }
            // When shipping is hidden, one ShippingIntoNextPage row replaces every shipping row,
            // even if the fee list is empty.
            if (cart.metadata.hideShippingFeesOnSummary) {
                add(CostResumeType.ShippingIntoNextPage(cheapest))
            } else {
                shippingFees.forEach { add(CostResumeType.Shipping(it, cheapest)) }
            }
            // A null or zero saving adds no row; only a positive amount does.
            breakdown.totalSavingsAmount?.takeIf { it > 0 }?.let { add(CostResumeType.Saving(it, cheapest)) }
            // The amount is lowestTotalAmount when non-null, else totalAmount, chosen apart from
            // the cheapest flag.
            add(
                CostResumeType.Total(
                    breakdown.lowestTotalAmount ?: breakdown.totalAmount,
                    breakdown.subtotalAmount,
                    !cart.metadata.hideShippingFeesOnSummary,
                    cheapest
                )
            )
        }
    }
}

/**
 * Each get builds a new mapper with a context read from the provider at that moment.
 */
class CostResumeMapperFactory(private val resources: Provider<Context>) : Provider<CostResumeMapper> {
    override fun get() = CostResumeMapper(resources.get())
}
