/*
 * Turns the flat list of CartElement rows into RecyclerView rows that all share one layout; each
 * element kind fills the title, text, quantity spinner and button differently. Row actions
 * (quantity change, removal, the delivery button) and the header title go back to the presenter
 * through CartAdapterPresenter. The list is replaced wholesale by setElements, which redraws
 * everything.
 */
package com.garrinia.marketplace.purchase.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cart.model.CartDeliveryElement
import com.garrinia.marketplace.purchase.cart.model.CartElement
import com.garrinia.marketplace.purchase.cart.model.CartFooterElement
import com.garrinia.marketplace.purchase.cart.model.CartHeaderElement
import com.garrinia.marketplace.purchase.cart.model.CartOfferElement
import com.garrinia.marketplace.purchase.cart.model.MerchantHeaderElement
import com.garrinia.marketplace.utils.DiscountCalculator
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.tagformatter.TagFormatter

/**
 * The marketplace cart's rows: its header, each seller's name, offers (quantity to choose, remove) and
 * delivery, then the way on to the delivery step.
 */
class CartAdapter(
    private val presenter: CartAdapterPresenter,
    private val iceFox: ResourceProvider,
    private val priceFormatter: PriceFormatter,
    private val discountCalculator: DiscountCalculator,
    private val formatter: TagFormatter?
) : RecyclerView.Adapter<CartAdapter.RowHolder>() {

    private var elements: List<CartElement> = emptyList()

    /**
     * Keeps the given list itself and redraws every row, since no difference between the old and
     * new lists is computed.
     */
    fun setElements(elements: List<CartElement>) {
        this.elements = elements
        notifyDataSetChanged()
    }

    override fun getItemCount() = elements.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mkt_cart_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Recycled holders keep the last row's listener, spinner and button. These resets stop an
        // offer's listener from firing for another row, and hide the controls that only offers and
        // the footer show.
        holder.quantity.onItemSelectedListener = null
        holder.quantity.visibility = View.GONE
        holder.button.visibility = View.GONE
        holder.text.text = ""
        when (val element = elements[position]) {
            is CartHeaderElement -> {
                holder.title.text = presenter.getCartHeader()
                holder.text.text = iceFox.getFormattedString(R.string.mkt_cart_product_count, element.productCount)
            }
            is MerchantHeaderElement -> holder.title.text = element.merchantName
            is CartOfferElement -> bindOffer(holder, element)
            is CartDeliveryElement -> {
                holder.title.text = element.deliveryDelay
                // When fee info is present and a formatter exists, the fee info is rendered
                // through the tag formatter; when either is null, the plain fees text is shown.
                holder.text.text = element.deliveryFeeInfo?.let { formatter?.format(it) } ?: element.deliveryFees
            }
            is CartFooterElement -> {
                holder.title.text = ""
                holder.button.visibility = View.VISIBLE
                holder.button.text = iceFox.getString(R.string.mkt_cart_delivery_cta)
                // The footer's button only reports through trackCompleteDeliveryInfo; what follows
                // is decided by the presenter.
                holder.button.setOnClickListener { presenter.trackCompleteDeliveryInfo() }
            }
        }
    }

    private fun bindOffer(holder: RowHolder, offer: CartOfferElement) {
        holder.title.text = offer.productName
        // The discount text is computed only when the offer asks for it. listOfNotNull then drops
        // it and a null subName, so an offer with no subName and no discount shows just the
        // formatted price.
        val discount = if (offer.showDiscountRate) discountCalculator.calculate(offer.price, offer.retailPrice) else null
        holder.text.text = listOfNotNull(offer.subName, priceFormatter.format(offer.price), discount).joinToString("  ")
        holder.quantity.visibility = View.VISIBLE
        // Spinner values run from 1 to maxInCart, so position p means quantity p + 1; for a
        // quantity of 3 the selection is index 2. A maxInCart below 1 gives an empty list.
        holder.quantity.adapter = ArrayAdapter(holder.itemView.context, android.R.layout.simple_spinner_item, (1..offer.maxInCart).toList())
        // The stored quantity is selected without animation, before the listener is installed; the
        // listener was already cleared at the top of binding.
        holder.quantity.setSelection(offer.quantity - 1, false)
        holder.quantity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                presenter.changeQuantity(offer, position + 1)

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        holder.button.visibility = View.VISIBLE
        holder.button.text = iceFox.getString(R.string.mkt_cart_remove)
        holder.button.setOnClickListener { presenter.deleteProduct(offer) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.mkt_cart_row_title)
        val text: TextView = view.findViewById(R.id.mkt_cart_row_text)
        val quantity: Spinner = view.findViewById(R.id.mkt_cart_row_quantity)
        val button: Button = view.findViewById(R.id.mkt_cart_row_button)
    }
}
