/*
 * Lists the payments of one installment plan, one MultipleInstallmentPaymentBinding row per entry,
 * showing each entry's name and value. InstallmentsAdapter creates one of these on each bind and
 * passes it the plan's payment list. The item count and the positions come straight from that
 * list.
 */
package com.dornero.flashsales.productdetails.ui.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.entity.MultipleInstallmentPayment
import com.dornero.flashsales.productdetails.databinding.MultipleInstallmentPaymentBinding

internal class MultipleInstallmentPaymentAdapter(
    private val payments: List<MultipleInstallmentPayment>
) : RecyclerView.Adapter<MultipleInstallmentPaymentAdapter.MultipleInstallmentPaymentViewHolder>() {

    override fun getItemCount(): Int = payments.size

    override fun onBindViewHolder(holder: MultipleInstallmentPaymentViewHolder, position: Int) {
        holder.bind(payments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleInstallmentPaymentViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = MultipleInstallmentPaymentBinding.inflate(inflater, parent, false)

        return MultipleInstallmentPaymentViewHolder(binding)
    }

    class MultipleInstallmentPaymentViewHolder(private val binding: MultipleInstallmentPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(multipleInstallmentPayment: MultipleInstallmentPayment) {
            // Name and value are assigned as they are, without the orEmpty fallback that
            // InstallmentsAdapter applies to its texts.
            binding.paymentName.text = multipleInstallmentPayment.name
            binding.paymentValue.text = multipleInstallmentPayment.value
        }
    }
}
