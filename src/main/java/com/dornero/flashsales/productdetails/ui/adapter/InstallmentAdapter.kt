/*
 * Lists installment options, binding each InstallmentParameter to one inflated row that shows its
 * title and cost text. The adapter keeps no state beyond the list it was given.
 */
package com.dornero.flashsales.productdetails.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.entity.InstallmentParameter
import com.dornero.flashsales.productdetails.databinding.ItemInstallmentBinding

class InstallmentAdapter(private val installments: List<InstallmentParameter>) :
    RecyclerView.Adapter<InstallmentAdapter.InstallmentViewHolder>() {

    override fun getItemCount() = installments.size

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        holder.bindInstallment(installments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder = InstallmentViewHolder(
        ItemInstallmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class InstallmentViewHolder(private val binding: ItemInstallmentBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bindInstallment(installment: InstallmentParameter) {
            // The title may contain HTML markup, so it is parsed into styled text. The cost text
            // is set as plain text. Both are written on every bind, so recycled rows never show
            // stale values.
            binding.title.text = installment.title.parseAsHtml()
            binding.costText.text = installment.costText
        }
    }
}
