package com.dornero.orderpipe.ui.common.adapter.product.model

import android.content.Context

/**
 * One row of the order pipe's product list (OrderPipeProductAdapter): [element] decides the row's view type (0 delivery
 * date header, 1 VBI header, 2 seller name, 3 product); [isHidden] folds the row away.
 */
data class ProductItem(val element: Element, val isHidden: Boolean = false) {
    interface Element {
        val itemViewType: Int
    }
}

/** The delivery date header of a group of products. */
sealed class DeliveryInformationItem : ProductItem.Element {
    override val itemViewType: Int
        get() = 0

    abstract suspend fun loadLabel(context: Context): String

    /** A group whose delivery is cancelled. */
    data class BackCanceled(val label: String) : DeliveryInformationItem() {
        override suspend fun loadLabel(context: Context) = label
    }

    /** A group delivered between two dates. */
    data class Deliverable(val label: String, val deliveryDate: String) : DeliveryInformationItem(), DeliverableItem {
        override suspend fun loadLabel(context: Context) = label
        override suspend fun loadDeliveryDate(context: Context) = deliveryDate
    }
}

/** A delivery header that gives a delivery date. */
interface DeliverableItem {
    suspend fun loadDeliveryDate(context: Context): String
}

/** The seller's name above the seller's products. */
data class SellerInformationItem(val sellerName: String) : ProductItem.Element {
    override val itemViewType: Int
        get() = 2

    suspend fun loadSellerName(context: Context): String = sellerName
}

/** A cart product as a row of the list. */
data class CartProductElement(private val product: com.dornero.orderpipe.abstraction.v3.CartProduct) :
    com.dornero.orderpipe.abstraction.v3.CartProduct by product, ProductItem.Element {
    override val itemViewType: Int
        get() = product.itemViewType
}
