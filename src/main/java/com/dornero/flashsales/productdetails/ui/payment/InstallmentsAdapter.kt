/*
 * Pages installment plans, one view per InstallmentParameter: each page shows a nested list of
 * that plan's payments, the plan's total name and value, and its annual percentage rate.
 * PaymentProvidersAdapter creates it when a provider has two or more plans.
 */
package com.dornero.flashsales.productdetails.ui.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.entity.InstallmentParameter
import com.dornero.flashsales.productdetails.databinding.InstallmentBinding

internal class InstallmentsAdapter(private val installments: List<InstallmentParameter>) :
    RecyclerView.Adapter<InstallmentsAdapter.InstallmentViewHolder>() {

    override fun getItemCount(): Int = installments.size

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        holder.bind(installments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = InstallmentBinding.inflate(inflater, parent, false)

        return InstallmentViewHolder(binding)
    }

    class InstallmentViewHolder(private val binding: InstallmentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(installment: InstallmentParameter) {
            // A fresh payments adapter is built on every bind, so a recycled holder never keeps
            // the rows of the plan it showed before.
            binding.paymentsRecycler.adapter = MultipleInstallmentPaymentAdapter(installment.payment)

            val total = installment.total
            // A null total, or a null name, value or rate, becomes empty text instead of leaving
            // the previous plan's text in a reused view.
            binding.totalNameText.text = total?.name.orEmpty()
            binding.totalValueText.text = total?.value.orEmpty()

            binding.annualPercentageRateText.text = installment.annualPercentageRate.orEmpty()
        }
    }
}
