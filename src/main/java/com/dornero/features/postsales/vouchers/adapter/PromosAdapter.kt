/*
 * Adapter over a list of promotion Details that the caller replaces as a whole through submit.
 * Each bound row gets its texts from DetailsFormatter and forwards taps to VouchersListener, both
 * from the row itself and from its shop button.
 */
package com.dornero.features.postsales.vouchers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.postsales.vouchers.R
import com.dornero.features.postsales.vouchers.data.model.Details

/**
 * The promotions section: each promotion open to the member, the row and its shop button leading
 * to the sales.
 */
class PromosAdapter(private val listener: VouchersListener) : RecyclerView.Adapter<PromosAdapter.PromoViewHolder>() {

    /**
     * Starts empty, so the section shows no row until submit is called.
     */
    private var promotions: List<Details> = emptyList()

    fun submit(promotions: List<Details>) {
        this.promotions = promotions
        // A full refresh with no diffing: every visible row is rebound and no item animations run.
        notifyDataSetChanged()
    }

    override fun getItemCount() = promotions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PromoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_promo, parent, false))

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) = holder.bind(promotions[position])

    inner class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.promoTitle)
        private val value: TextView = view.findViewById(R.id.promoValue)
        private val conditions: TextView = view.findViewById(R.id.promoConditions)

        fun bind(promotion: Details) {
            val context = itemView.context
            title.text = promotion.title
            value.text = DetailsFormatter.value(context, promotion)
            conditions.text = DetailsFormatter.conditions(context, promotion)
            // The row tap and the shop button make separate listener calls, and neither passes the
            // promotion. The listeners are set again on each bind, so a recycled holder takes the
            // current row's listener.
            itemView.setOnClickListener { listener.onPromoClick() }
            itemView.findViewById<View>(R.id.promoShopButton).setOnClickListener { listener.onPromoShopClick() }
        }
    }
}
