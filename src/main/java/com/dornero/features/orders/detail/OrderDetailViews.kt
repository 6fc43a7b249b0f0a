/*
 * Plain text views for the legacy order details, each filled by a bind call from an OrderDetail,
 * with null text fields shown as empty strings. The header, summary and products views only format
 * text. The validation view forwards taps to a listener given to it directly. The expedition and
 * delivery views store an OrdersViewsListener that the click handler set in bind reads only at tap
 * time, so the listener may be set before or after bind, and taps made without one do nothing.
 */
package com.dornero.features.orders.detail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrinia.utils.PriceFormatter
import com.garrinia.ws.result.orders.OrderDetailResult.OrderDetail

/**
 * The sections of the legacy order details (fragment_order_detail), each a line of text in the accent colour.
 */
class OrderHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(orderDetail: OrderDetail) {
        // Example: operationName "Spring", orderId 42 and a null orderDate give "Spring" on one
        // line and "42 - " on the next.
        text = "${orderDetail.operationName.orEmpty()}\n${orderDetail.orderId} - ${orderDetail.orderDate.orEmpty()}"
    }
}

/** The order's status; a tap opens the sale it was placed in. */
class OrderValidationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    interface OrderValidationViewListener {
        fun openDeepLink()
    }

    fun setValidationViewListener(listener: OrderValidationViewListener) {
        // The listener is captured by a new click listener rather than stored, replacing any
        // earlier click listener.
        setOnClickListener { listener.openDeepLink() }
    }

    /**
     * The sale name is passed in by the caller rather than read from orderDetail.
     */
    fun bind(orderDetail: OrderDetail, operationName: String, color: Int) {
        text = "${orderDetail.statusLabel.orEmpty()} - $operationName"
        setTextColor(color)
    }
}

class OrderSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(orderDetail: OrderDetail, color: Int) {
        text = PriceFormatter.formatPrice(orderDetail.totalAmount, context)
        setTextColor(color)
    }
}

class OrderProductsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(orderDetail: OrderDetail, color: Int) {
        // A null item list gives empty text; items (2, "Shirt") and (1, null name) give "2 x
        // Shirt" and "1 x " on separate lines.
        text = orderDetail.items.orEmpty().joinToString("\n") { "${it.quantity} x ${it.productName.orEmpty()}" }
        setTextColor(color)
    }
}

/** The parcel: a tap shows its content, with its tracking number once it has one. */
class OrderExpeditionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var listener: OrdersViewsListener? = null
    private var orderDetail: OrderDetail? = null

    /**
     * Read only when the view is tapped, so setting it after bind still takes effect.
     */
    fun setOrderExpeditionListener(listener: OrdersViewsListener) {
        this.listener = listener
    }

    fun bind(orderDetail: OrderDetail, color: Int) {
        this.orderDetail = orderDetail
        text = orderDetail.trackingNumber.orEmpty()
        setTextColor(color)
        // The handler closes over this call's orderDetail, and each later bind replaces it.
        setOnClickListener {
            // A null item list is passed on as a new empty ArrayList.
            val items = orderDetail.items ?: ArrayList()
            val serial = orderDetail.trackingNumber
            // A null or empty tracking number goes to onParcelContentClick with the items only;
            // any other value goes to onParcelTrackingClick together with the items.
            if (serial.isNullOrEmpty()) listener?.onParcelContentClick(items) else listener?.onParcelTrackingClick(serial, items)
        }
    }
}

/** Where the order is delivered; a tap opens the carrier's site. */
class OrderDeliveryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var listener: OrdersViewsListener? = null

    fun setOrderDeliveryListener(listener: OrdersViewsListener) {
        this.listener = listener
    }

    fun bind(orderDetail: OrderDetail, color: Int) {
        text = orderDetail.deliveryAddress.orEmpty()
        setTextColor(color)
        // When carrierUrl is null the tap does nothing.
        setOnClickListener { orderDetail.carrierUrl?.let { listener?.onSiteLinkClick(it) } }
    }
}
