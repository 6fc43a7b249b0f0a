/*
 * Turns confirmation and transaction request results into UI states, and builds the confirmation
 * screen model from a Confirmation. The cart item mapper first turns groups, the VBI group and the
 * price breakdown into cart elements and total shipping fees. mapCartElements then reshapes those
 * elements depending on whether split view is enabled. Price totals are copied from the price
 * breakdown as they are.
 */
package com.dornero.confirmation.presentation

import com.dornero.confirmation.abstraction.dto.Confirmation
import com.dornero.confirmation.abstraction.dto.Transaction
import com.dornero.confirmation.ui.ConfirmationUiState
import com.dornero.confirmation.ui.TransactionUiState
import com.dornero.confirmation.ui.model.ConfirmationUiModel
import com.dornero.confirmation.ui.model.DeliveryCartElement
import com.dornero.confirmation.ui.model.VbiCartElement
import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartItemGroup
import com.dornero.orderpipe.abstraction.v3.DeliveryInformation.DeliveryType
import com.dornero.orderpipe.abstraction.dto.VbiGroup
import com.dornero.orderpipe.common.adapter.product.model.DeliveryInformationItem
import com.dornero.orderpipe.common.adapter.product.model.VbiItem
import com.dornero.orderpipe.common.mapper.CartItemPairMapper
import com.garrinia.core.request.RequestResult

internal class ConfirmationUseCaseMapper(
    private val cartItemPairMapper: CartItemPairMapper
) {
    /**
     * Split view is decided from the group count (0 when groups is null) and from whether the VBI
     * group has any items.
     */
    fun toConfirmationUiModel(confirmation: Confirmation): ConfirmationUiModel {
        val splitViewEnabled = isSplitViewEnabled(
            confirmation.groups?.size ?: 0,
            !confirmation.vbiGroup?.items.isNullOrEmpty()
        )

        val (cartElements, shippingFees) = cartItemPairMapper.mapCartItems(
            confirmation.groups,
            confirmation.vbiGroup,
            null,
            false,
            null,
            confirmation.priceBreakdown
        )

        // cartElements is post-processed with the same split-view flag, so the element list
        // matches the flag the UI state reports.
        return ConfirmationUiModel(
            cartElements = cartElements.mapCartElements(
                splitViewEnabled,
                confirmation.groups,
                confirmation.vbiGroup
            ),
            totalShippingFees = shippingFees,
            totalSaving = confirmation.priceBreakdown.totalSaving,
            totalAmount = confirmation.priceBreakdown.totalAmount,
            totalProductAmountDiscount = confirmation.priceBreakdown.totalProductAmountDiscount,
            subtotal = confirmation.priceBreakdown.subtotal,
            msrp = confirmation.priceBreakdown.totalMsrp
        )
    }

    /**
     * mapNotNull drops every element mapped to null. In split view, a delivery header becomes a
     * DeliveryCartElement with its group's amount net of delivery; for example, totalAmount 50 and
     * deliveryFee 5 give 45. A VBI item carries the VBI group total. Without split view, delivery
     * headers are removed and a VBI item becomes a VbiCartElement with no amount. Other elements
     * pass through.
     */
    fun List<CartElement>.mapCartElements(
        splitViewEnabled: Boolean,
        cartItemGroups: List<CartItemGroup>?,
        vbiGroup: VbiGroup?
    ) = mapNotNull {
        when {
            splitViewEnabled -> when (it) {
                is DeliveryInformationItem -> {
                    // This requires groups to be non-null and to contain a group whose groupId
                    // equals the header's groupId; otherwise the !! throws.
                    val cig = cartItemGroups!!.firstOrNull { group -> group.groupId == it.groupId }!!
                    DeliveryCartElement(
                        it.groupId,
                        it.deliveryInformation,
                        cig.totalAmount - cig.deliveryFee
                    )
                }
                is VbiItem -> VbiCartElement(vbiGroup?.totalAmount)
                else -> it
            }
            else -> when (it) {
                is DeliveryInformationItem -> null
                is VbiItem -> VbiCartElement()
                else -> it
            }
        }
    }

    /**
     * Success builds the full state and recomputes the split-view flag with the same inputs as the
     * model. Loading maps to Loading, and any other result maps to Error.
     */
    fun toConfirmationUiState(response: RequestResult<Confirmation>) = when (response) {
        is RequestResult.Success ->
            ConfirmationUiState.Success(
                confirmation = response.data,
                uiModel = toConfirmationUiModel(response.data),
                splitViewEnabled = isSplitViewEnabled(
                    response.data.groups?.size ?: 0,
                    !response.data.vbiGroup?.items.isNullOrEmpty()
                ),
                isHomeDelivery = response.data.address.deliveryType == DeliveryType.HOME_DELIVERY
            )
        is RequestResult.Loading -> ConfirmationUiState.Loading
        else -> ConfirmationUiState.Error
    }

    /**
     * Success wraps the transaction, Loading maps to Loading, and any other result maps to Error.
     */
    fun toTransactionUiState(response: RequestResult<Transaction>) = when (response) {
        is RequestResult.Success -> TransactionUiState.Success(
            transaction = response.data
        )
        is RequestResult.Loading -> TransactionUiState.Loading
        else -> TransactionUiState.Error
    }
}
