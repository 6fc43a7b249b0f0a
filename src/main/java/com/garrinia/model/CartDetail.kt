package com.garrinia.model

import com.dornero.features.cart.data.CartAddress
import com.dornero.features.cart.data.CartOperationDetails
import com.dornero.features.cart.data.PaymentCartInfo
import com.garrinia.datasource.AppDatabase
import com.garrinia.datasource.typeserializers.CartAddressListConverter
import com.garrinia.datasource.typeserializers.CartOperationDetailsListConverter
import com.garrinia.datasource.typeserializers.DeliveryPassProductListConverter
import com.garrinia.datasource.typeserializers.OneClickModelConverter
import com.garrinia.datasource.typeserializers.PaymentCartInfoConverter
import com.garrinia.features.purchase.model.DeliveryPassProduct
import com.garrinia.ws.model.OneClickModel
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * The member's cart in full, as the cart services send it and the app keeps it (one row, CartDetailDao): the
 * sales with their products, the addresses, the amounts and what the order pipe may offer.
 */
@Table(database = AppDatabase::class)
data class CartDetail(
    @PrimaryKey var id: Int = 0,
    var originalOrderId: Int = 0,
    var nbProducts: Int = 0,
    /** Seconds left before the cart expires. */
    var expirationCountDown: Long = 0,
    var totalAmount: Float = 0f,
    var totalEconomyAmount: Float = 0f,
    var totalDeliveryFees: Float = 0f,
    var deliverySubscriptionMinAmount: Float = 0f,
    var isEmailRequired: Boolean = false,
    var isDeliveryAddressEnabled: Boolean = false,
    var isPickupPointAvailable: Boolean = false,
    var isOneClickEligible: Boolean = false,
    var pickupPointType: Int = 0,
    var modificationDate: String? = null,
    var isFlag: Boolean = false,
    @Column(typeConverter = CartAddressListConverter::class)
    var cartAddresses: ArrayList<CartAddress>? = null,
    @Column(typeConverter = CartOperationDetailsListConverter::class)
    var details: List<CartOperationDetails>? = null,
    @Column(typeConverter = OneClickModelConverter::class)
    var oneClickModel: OneClickModel? = null,
    @Column(typeConverter = PaymentCartInfoConverter::class)
    var paymentCartInfo: PaymentCartInfo? = null,
    @Column(typeConverter = DeliveryPassProductListConverter::class)
    var deliveryPassProducts: List<DeliveryPassProduct>? = null
) : BaseModel() {

    /** One-click payment is offered when the cart allows it and a saved card's address is there to reuse. */
    fun isOcpEligible(): Boolean = isOneClickEligible && !oneClickModel?.oneClickCardsAdresses.isNullOrEmpty()

    /** The amount of every sale of the cart, taxes included. */
    fun cartAmountWithTax(): Double = details.orEmpty().sumOf { it.operationTotalAmount }

    /** The amount of the products of every sale of the cart, taxes excluded. */
    fun cartAmountTaxFree(): Double = details.orEmpty().sumOf { it.productsTotalAmountTaxFree }
}
