/*
 * Renders a cart list whose entries are delivery date headers, VBI delivery headers, seller names
 * and products, each wrapped in a ProductItem with a hidden flag. ListAdapter diffs new lists with
 * ProductItemDiffCallback on the caller's executor instead of its default background thread. Each
 * position's view type is read from its element, onCreateViewHolder turns that type into the
 * matching holder, and onBindViewHolder casts the element to the class that holder expects.
 * Delivery and seller texts are assigned inside coroutines launched from a scope that
 * LifecycleCoroutineScopeProvider gives for the view. The three listener interfaces are handed to
 * holders at creation time and may be null.
 */
package com.dornero.orderpipe.ui.common.adapter.product

import com.garrinia.core.utils.lifecycle.LifecycleCoroutineScopeProvider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornero.orderpipe.ui.common.adapter.product.DeliveryInformationViewHolder
import com.dornero.orderpipe.ui.common.adapter.product.ProductItemDiffCallback
import com.dornero.orderpipe.ui.common.adapter.product.SellerInformationViewHolder
import com.dornero.orderpipe.ui.common.adapter.product.VbiDeliveryClickListener

import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.ui.common.adapter.product.model.DeliverableItem
import com.dornero.vpcore.translation.tool.TranslationTool

import com.dornero.orderpipe.ui.common.adapter.product.model.DeliveryInformationItem
import com.dornero.orderpipe.ui.common.adapter.product.model.ProductItem
import com.dornero.orderpipe.ui.common.adapter.product.model.SellerInformationItem

import com.garrinia.R

import com.dornero.orderpipe.ui.databinding.DeliveryInformationBinding
import com.dornero.orderpipe.ui.databinding.ProductBinding
import com.dornero.orderpipe.ui.databinding.SellerInformationBinding
import com.dornero.orderpipe.ui.databinding.VbiHeaderBinding

import kotlinx.coroutines.launch

import java.util.concurrent.Executor

/**
 * Adapter listing cart products together with their delivery date, seller and VBI delivery headers.
 * View types: 0 delivery date header, 1 VBI header, 2 seller name, 3 product.
 */
public open class OrderPipeProductAdapter(
    executor: Executor,
    public val translationTool: TranslationTool,
    public val productEditListener: ProductEditListener?,
    public val productClickListener: ProductClickListener?,
    public val headerClickListener: HeaderClickListener?
) : ListAdapter<ProductItem, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(ProductItemDiffCallback())
    .setBackgroundThreadExecutor(executor)
    .build()) {

    /**
     * Elements report values 0 to 3, which match the branches in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw IllegalArgumentException. Because this method is final,
     * subclasses cannot remap types.
     */
    public final override fun getItemViewType(position: Int): Int {
        return getItem(position).element.itemViewType
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below assumes the element's class agrees with the view type it reported; for
        // example, a type 3 element must be a CartProduct, and a mismatch throws
        // ClassCastException.
        val productItem = getItem(position)
        when (holder) {
            is ProductViewHolder -> holder.bind(productItem.element as CartProduct, productItem.isHidden)
            is DeliveryInformationViewHolder -> {
                val deliveryInformationItem = productItem.element as DeliveryInformationItem

                holder.binding.deliveryDateLbl.apply {
                    // The label is assigned only once loadLabel returns inside the launched
                    // coroutine, not during onBindViewHolder itself.
                    LifecycleCoroutineScopeProvider.from(this).launch {
                        text = deliveryInformationItem.loadLabel(context)
                    }

                    // Both branches set the start icon because views are recycled; leaving one out
                    // would keep the icon from whatever item the view showed before.
                    if (deliveryInformationItem is DeliveryInformationItem.BackCanceled) {
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_back_canceled_step, 0, 0, 0)
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_informative_ic_delivery_date, 0, 0, 0)
                    }
                }

                if (deliveryInformationItem is DeliverableItem) {
                    holder.binding.deliveryDate.apply {
                        LifecycleCoroutineScopeProvider.from(this).launch {
                            text = deliveryInformationItem.loadDeliveryDate(context)
                        }
                    }
                } else {
                    // Clearing the date for non-deliverable items stops a recycled view from
                    // showing an earlier item's date.
                    holder.binding.deliveryDate.text = null
                }
            }
            is SellerInformationViewHolder -> {
                val sellerInformationItem = productItem.element as SellerInformationItem
                LifecycleCoroutineScopeProvider.from(holder.itemView).launch {
                    holder.binding.sellerName.text = sellerInformationItem.loadSellerName(holder.itemView.context)
                }
            }
            is VbiHeaderViewHolder -> {
                holder.binding.vbiDeliveryHeader.apply {
                    setTranslatableRes(R.string.checkout_checkout_vbi_delivery)
                    setOnClickListener(VbiDeliveryClickListener(holder))
                    // Visibility is set in both directions so that a recycled header hidden for
                    // one item reappears for the next.
                    visibility = if (productItem.isHidden) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Views are inflated with attachToParent set to false because RecyclerView adds them to the
     * parent itself.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).let { inflater ->
        when (viewType) {
            0 -> {
                DeliveryInformationViewHolder(
                    DeliveryInformationBinding.inflate(inflater, parent, false)
                )
            }
            1 -> {
                VbiHeaderViewHolder(
                    VbiHeaderBinding.inflate(inflater, parent, false),
                    headerClickListener
                )
            }
            2 -> {
                SellerInformationViewHolder(
                        SellerInformationBinding.inflate(inflater, parent, false)
                )
            }
            // Only product holders receive the edit and click listeners and the translation tool;
            // type 0 and type 2 holders take just their binding.
            3 -> {
                ProductViewHolder(
                    ProductBinding.inflate(inflater, parent, false),
                    productEditListener,
                    productClickListener,
                    translationTool
                )
            }
            else -> throw IllegalArgumentException("ViewType value not predefined [$viewType]")
        }
    }

    public interface ProductEditListener {
        public fun onIncrementClicked(product: CartProduct)
        public fun onDecrementClicked(product: CartProduct)
        public fun onRemoveClicked(product: CartProduct)
        public fun onEditClicked(product: CartProduct)
    }

    /**
     * Reports a product tap by its id and its seller's id rather than by the CartProduct.
     */
    public interface ProductClickListener {
        public fun onProductClick(productId: String, sellerId: String)
    }

    public interface HeaderClickListener {
        public fun onHeaderClick()
    }
}
