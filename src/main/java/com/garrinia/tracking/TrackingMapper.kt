/*
 * Converts cart, product and member data into the tracking core's models. A cart becomes a
 * CartTrackingModel: its operations are mapped through toOperationModel, their products through
 * toProductLineModel, and the totals are passed through unchanged. Product and member mapping copy
 * the fields one by one, and the product price is converted to Double.
 */
package com.garrinia.tracking

import com.garrinia.model.Member
import com.garrinia.vpcore.tracking.model.CartOperationTrackingModel
import com.garrinia.vpcore.tracking.model.CartProductTrackingModel
import com.garrinia.vpcore.tracking.model.CartTrackingModel
import com.garrinia.vpcore.tracking.model.MemberTrackingModel
import com.garrinia.vpcore.tracking.model.ProductTrackingModel
import com.dornero.features.cart.data.CartOperationDetails
import com.dornero.features.cart.data.CartProductDetail
import com.garrinia.ws.model.Product

object TrackingMapper {

    // region Full models mapping

    @JvmStatic
    fun toCartModel(cartOperationDetails: List<CartOperationDetails>, cartPriceTotal: Double, cartDiscountTotal: Double): CartTrackingModel {
        // Keeps the order of the operations. An empty list gives a cart model with no operations.
        val operationsModels = cartOperationDetails
            .map { cartDetails -> toOperationModel(cartDetails) }

        return CartTrackingModel(
            operationsModels,
            cartPriceTotal,
            cartDiscountTotal
        )
    }

    fun toOperationModel(cartOperationDetails: CartOperationDetails): CartOperationTrackingModel {
        // A null products list gives an operation model with an empty product list instead of
        // failing.
        val productsModels = cartOperationDetails.products.orEmpty().map { cartProductDetail -> toProductLineModel(cartProductDetail) }

        return CartOperationTrackingModel(productsModels)
    }

    @JvmStatic
    fun toProductModel(product: Product): ProductTrackingModel =
        ProductTrackingModel(product.id, product.name, product.designation, product.price.toDouble(), product.productFamilyId)

    @JvmStatic
    fun toMemberModel(member: Member): MemberTrackingModel =
        MemberTrackingModel(
            member.memberId,
            member.firstName,
            member.birthDate,
            member.orderNumber,
            member.segmentId,
            member.segmentIdDaily,
            member.segmentIdMonthly,
            member.subSegmentIdDaily,
            member.subSegmentIdMonthly
        )

    // endregion

    // region Atomic models

    private fun toProductLineModel(cartProductDetail: CartProductDetail): CartProductTrackingModel =
        CartProductTrackingModel(
            cartProductDetail.productId,
            cartProductDetail.productFamilyId,
            cartProductDetail.name,
            cartProductDetail.price,
            cartProductDetail.quantity
        )

    // endregion
}
