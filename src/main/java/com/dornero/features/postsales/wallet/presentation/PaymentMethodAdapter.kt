/*
 * Shows a list of payment methods that the adapter copies into its own list, one row per method
 * with icon, masked label, expiry text and a delete button. The screen replaces the whole list
 * with submit, drops single rows with remove after a delete succeeds, and flips setEditMode to
 * show or hide every row's delete button. A tap on that button goes to the listener with the row's
 * method.
 */
package com.dornero.features.postsales.wallet.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.postsales.wallet.data.model.PaymentMethod
import com.dornero.features.postsales.wallet.databinding.ItemPaymentMethodBinding
import com.garrinia.R

/**
 * The member's saved payment methods; in edit mode each offers its delete button.
 */
class PaymentMethodAdapter(private val listener: PaymentMethodListener) : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {

    private val paymentMethods = mutableListOf<PaymentMethod>()
    private var editMode = false

    fun submit(methods: List<PaymentMethod>) {
        paymentMethods.clear()
        paymentMethods.addAll(methods)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first row whose guid matches, with an item-removed notification so the
     * other rows shift in place; an id not in the list changes nothing.
     */
    fun remove(paymentId: String) {
        val index = paymentMethods.indexOfFirst { it.guid == paymentId }
        if (index != -1) {
            paymentMethods.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        // A full refresh, because every bound row's delete visibility depends on the flag.
        notifyDataSetChanged()
    }

    override fun getItemCount() = paymentMethods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = paymentMethods[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.paymentMethodIcon.setImageResource(method.getImageResource(context))
        binding.paymentMethodLabel.text = method.getMaskedLabel()
        binding.paymentMethodExpiration.text =
            if (method.isExpired) context.getString(R.string.checkout_wallet_expired)
            else context.getString(R.string.checkout_wallet_expires, method.expirationDate)
        binding.paymentMethodDelete.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.paymentMethodDelete.setOnClickListener { listener.onDeleteClick(method) }
    }

    class ViewHolder(val binding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)
}
