/*
 * Turns the active and expired vouchers into one list of rows, bound with two layouts. The layout
 * resource id doubles as the view type. submit rebuilds the whole list, and each row's taps go to
 * VouchersListener without the voucher itself.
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
 * The vouchers section: the member's vouchers, each with its shop button, then the expired ones
 * (no button). A member without a voucher to use is shown the sponsorship row instead, the way
 * to earn one.
 */
class VouchersAdapter(private val listener: VouchersListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<Row> = emptyList()

    fun submit(vouchers: List<Details>, expiredVouchers: List<Details>) {
        // Active rows always come before expired ones. For example, 0 active and 2 expired give
        // [Sponsorship, expired, expired]. With 3 active and 0 expired there are 3 rows and no
        // sponsorship row.
        rows = (if (vouchers.isEmpty()) listOf(Row.Sponsorship) else vouchers.map { Row.Voucher(it, expired = false) }) +
            expiredVouchers.map { Row.Voucher(it, expired = true) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Returning the layout id lets onCreateViewHolder inflate straight from viewType.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        Row.Sponsorship -> R.layout.item_voucher_sponsorship
        is Row.Voucher -> R.layout.item_voucher
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than item_voucher gets the sponsorship holder.
        return if (viewType == R.layout.item_voucher) VoucherViewHolder(view) else SponsorshipViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // The cast holds because only item_voucher creates a VoucherViewHolder, and
        // getItemViewType returns that type only for Voucher rows.
        when (holder) {
            is VoucherViewHolder -> holder.bind(row as Row.Voucher)
            is SponsorshipViewHolder -> holder.itemView.findViewById<View>(R.id.voucherSponsorshipButton)
                .setOnClickListener { listener.onSponsorshipClick() }
        }
    }

    /**
     * Sealed, so the when in getItemViewType needs no else branch.
     */
    private sealed interface Row {
        data object Sponsorship : Row
        data class Voucher(val details: Details, val expired: Boolean) : Row
    }

    private inner class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.voucherTitle)
        private val value: TextView = view.findViewById(R.id.voucherValue)
        private val conditions: TextView = view.findViewById(R.id.voucherConditions)
        private val expiresSoon: View = view.findViewById(R.id.voucherExpiresSoon)
        private val expired: View = view.findViewById(R.id.voucherExpired)
        private val shopButton: View = view.findViewById(R.id.voucherShopButton)

        fun bind(row: Row.Voucher) {
            val context = itemView.context
            title.text = row.details.title
            value.text = DetailsFormatter.value(context, row.details)
            conditions.text = DetailsFormatter.conditions(context, row.details)
            // The expires-soon mark stays hidden on expired rows even when willExpireSoon is true.
            expiresSoon.visibility = if (!row.expired && row.details.willExpireSoon) View.VISIBLE else View.GONE
            expired.visibility = if (row.expired) View.VISIBLE else View.GONE
            // Every flag is set on both branches because a holder can be recycled between expired
            // and active rows. At EXPIRED_ALPHA, 0.5, an expired row is half transparent.
            itemView.alpha = if (row.expired) EXPIRED_ALPHA else 1f
            shopButton.visibility = if (row.expired) View.GONE else View.VISIBLE
            // The listener is also set on expired rows, where the button is GONE and so takes no
            // taps.
            shopButton.setOnClickListener { listener.onVoucherShopClick() }
        }
    }

    /**
     * Holds no views of its own. Its button's listener is set in onBindViewHolder on each bind.
     */
    private class SponsorshipViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val EXPIRED_ALPHA = 0.5f
    }
}
