/*
 * Lists tax entries, and each row's root view shows the tax label parsed from HTML. onTaxClick may
 * be null. In that case rows still get a click listener, but a tap does nothing.
 */
package com.dornero.flashsales.productdetails.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.entity.TaxInfo as Tax
import com.dornero.flashsales.productdetails.databinding.TaxItemBinding

class TaxAdapter(
    private val taxes: List<Tax>,
    private val onTaxClick: ((Tax) -> Unit)?
) :
    RecyclerView.Adapter<TaxAdapter.TaxViewHolder>() {

    override fun getItemCount() = taxes.size

    override fun onBindViewHolder(holder: TaxViewHolder, position: Int) {
        holder.bindTax(taxes[position], onTaxClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxViewHolder {
        val binding = TaxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxViewHolder(binding)
    }

    class TaxViewHolder(private val binding: TaxItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bindTax(tax: Tax, onTaxClick: ((Tax) -> Unit)?) {
            // The row layout's root view holds the text itself, so the parsed label is written
            // directly onto binding.root.
            binding.root.text = tax.label.parseAsHtml()
            itemView.setOnClickListener {
                onTaxClick?.invoke(tax)
            }
        }
    }
}
