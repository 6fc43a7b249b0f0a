package com.dornero.promotion.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrinia.R

/**
 * The checkout ticket's promotions line (TicketLayoutBinding.promotionsView): says whether promotions are
 * applied or can be chosen, and opens them on a tap.
 */
class PromotionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setPromotionVieState(state: PromotionViewState) {
        visibility = if (state == PromotionViewState.Hidden) GONE else VISIBLE
        text = when (state) {
            is PromotionViewState.Applied -> context.getString(R.string.checkout_cart_ticket_promotions_applied, state.promotions.size)
            is PromotionViewState.Available -> context.getString(R.string.checkout_cart_ticket_promotions_available, state.promotions.size)
            else -> context.getString(R.string.checkout_cart_ticket_promotions_none)
        }
    }

    fun setOnPromotionClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }
}
