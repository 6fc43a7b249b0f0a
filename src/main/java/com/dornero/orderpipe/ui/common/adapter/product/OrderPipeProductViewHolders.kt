package com.dornero.orderpipe.ui.common.adapter.product

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.orderpipe.ui.common.adapter.product.model.ProductItem
import com.dornero.orderpipe.ui.databinding.DeliveryInformationBinding
import com.dornero.orderpipe.ui.databinding.ProductBinding
import com.dornero.orderpipe.ui.databinding.SellerInformationBinding
import com.dornero.orderpipe.ui.databinding.VbiHeaderBinding
import com.dornero.vpcore.translation.tool.TranslationTool

/**
 * A product of the cart: picture, name, size, quantity and amount; its +/- and remove buttons are shown as the
 * product allows and tell [editListener]; a tap on the row tells [clickListener] when the product may be opened.
 */
class ProductViewHolder(
    val binding: ProductBinding,
    private val editListener: OrderPipeProductAdapter.ProductEditListener?,
    private val clickListener: OrderPipeProductAdapter.ProductClickListener?,
    private val translationTool: TranslationTool,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: CartProduct, isHidden: Boolean) {
        val context = binding.root.context
        binding.root.visibility = if (isHidden) View.GONE else View.VISIBLE
        binding.productName.text = product.productName
        binding.productSize.text = product.size.orEmpty()
        binding.productSize.visibility = if (product.size.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.productQuantity.text = product.quantity.toString()
        binding.productPrice.text = PriceFormatter.formatPrice(product.totalAmount, context)
        val editable = editListener != null
        binding.incrementButton.visibility = if (editable && product.allowQtyChange) View.VISIBLE else View.GONE
        binding.decrementButton.visibility =
            if (editable && product.allowQtyChange && product.quantity > 1) View.VISIBLE else View.GONE
        binding.removeButton.visibility = if (editable && product.allowDeletion) View.VISIBLE else View.GONE
        binding.editButton.visibility = if (editable && (product.allowQtyChange || product.allowDeletion)) View.VISIBLE else View.GONE
        binding.incrementButton.setOnClickListener { editListener?.onIncrementClicked(product) }
        binding.decrementButton.setOnClickListener { editListener?.onDecrementClicked(product) }
        binding.removeButton.setOnClickListener { editListener?.onRemoveClicked(product) }
        binding.editButton.setOnClickListener { editListener?.onEditClicked(product) }
        binding.root.setOnClickListener(
            if (product.allowLink && clickListener != null) View.OnClickListener {
                clickListener.onProductClick(product.campaignId ?: product.campaignCode, product.productFamilyId ?: product.productId)
            } else null
        )
    }
}

/** The VBI delivery header; a tap tells [headerClickListener]. */
class VbiHeaderViewHolder(
    val binding: VbiHeaderBinding,
    val headerClickListener: OrderPipeProductAdapter.HeaderClickListener?,
) : RecyclerView.ViewHolder(binding.root)

/** The delivery date header of a group of products. */
class DeliveryInformationViewHolder(val binding: DeliveryInformationBinding) : RecyclerView.ViewHolder(binding.root)

/** The seller's name above the seller's products. */
class SellerInformationViewHolder(val binding: SellerInformationBinding) : RecyclerView.ViewHolder(binding.root)

/** A tap on the VBI header, handed to the holder's listener. */
class VbiDeliveryClickListener(private val holder: VbiHeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.headerClickListener?.onHeaderClick()
    }
}

/** Rows are the same when their elements are equal. */
class ProductItemDiffCallback : DiffUtil.ItemCallback<ProductItem>() {
    override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean =
        oldItem.element.itemViewType == newItem.element.itemViewType &&
            ((oldItem.element as? CartProduct)?.productId ?: oldItem.element) == ((newItem.element as? CartProduct)?.productId ?: newItem.element)

    override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean = oldItem == newItem
}
