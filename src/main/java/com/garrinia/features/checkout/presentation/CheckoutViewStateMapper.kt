/*
 * Turns a RequestResult of CheckoutData into a CheckoutState for the checkout screen. mapResponse
 * dispatches on the result type, and status codes reduce errors to failure states, a frozen cart
 * among them, which carries a payment-URL redirect. A full success is assembled by mapSuccessState
 * and buildState from address, price, promotion, invoice, cart and loyalty data through the
 * injected mappers.
 */
package com.garrinia.features.checkout.presentation

import com.dornero.cart.interaction.ext.DateParser
import com.dornero.orderpipe.common.mapper.CarthubCartItemPairMapper
import com.dornero.orderpipe.common.model.Payment2
import com.dornero.premium.mapper.LoyaltySubscriptionMapper
import com.dornero.premium.ui.PremiumPlacement
import com.dornero.promotion.presentation.PromotionMapper
import popover.PromotionPopoverMapper
import com.dornero.promotion.ui.PromotionViewState
import com.garrinia.core.request.RequestResult
import com.garrinia.features.checkout.abstraction.dto.CheckoutData
import com.garrinia.features.checkout.abstraction.dto.CheckoutDeliveryType
import com.garrinia.features.checkout.abstraction.dto.ErrorType
import com.garrinia.features.checkout.abstraction.dto.Invoice
import com.garrinia.features.checkout.ui.AddressViewData
import com.garrinia.features.checkout.ui.CheckoutState
import com.garrinia.features.checkout.ui.CheckoutSuccessViewData
import com.garrinia.features.checkout.ui.model.AmountModel
import com.garrinia.features.checkout.ui.model.BillingAddress
import com.garrinia.features.checkout.ui.model.CartModel
import com.garrinia.features.checkout.ui.model.CheckoutPriceModel
import com.garrinia.locale.LocaleManager
import java.text.SimpleDateFormat
import java.util.TimeZone

class CheckoutViewStateMapper(
    val loyaltyMetadataMapper: LoyaltySubscriptionMapper,
    val promotionMapper: PromotionMapper,
    val cartItemPairMapper: CarthubCartItemPairMapper,
    val promotionPopoverMapper: PromotionPopoverMapper,
    val localeManager: LocaleManager,
) {

    /**
     * Reads server timestamps that carry no zone offset as GMT; the locale comes from
     * LocaleManager once, at construction, and the format is used for the cart expiration
     * countdown.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", localeManager.getLocale())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * The when has no else branch, so every RequestResult subtype must be listed here or
     * compilation fails. Loading yields Idle, and a success without data counts as an invalid
     * cart.
     */
    fun mapResponse(response: RequestResult<CheckoutData>): CheckoutState {
        return when (response) {
            is RequestResult.Loading -> CheckoutState.Idle
            is RequestResult.Success -> mapSuccessState(response)
            is RequestResult.SuccessWithoutData -> CheckoutState.Failure.CartInvalid
            is RequestResult.SuccessWithError -> mapFrozenState(response)
            is RequestResult.Failure -> mapErrorState(response)
        }
    }

    /**
     * A success-with-error result still carries data, which the frozen and expired branches
     * inspect; any other status code becomes CartInvalid.
     */
    fun mapFrozenState(frozen: RequestResult.SuccessWithError<CheckoutData>): CheckoutState {
        return when (frozen.error.statusCode) {
            ErrorType.CART_FROZEN.code -> mapPaymentRedirect(frozen.data)
            ErrorType.CART_EXPIRED.code -> mapCartExpired(frozen.data)
            else -> CheckoutState.Failure.CartInvalid
        }
    }

    /**
     * The state names differ from the error names: CART_EMPTY gives CartLocked and ADDRESS_MISSING
     * gives CartUnavailable.
     */
    fun mapErrorState(failure: RequestResult.Failure<CheckoutData>): CheckoutState =
        when (failure.error.statusCode) {
            ErrorType.CART_EMPTY.code -> CheckoutState.Failure.CartLocked
            ErrorType.ADDRESS_MISSING.code -> CheckoutState.Failure.CartUnavailable
            else -> CheckoutState.Failure.CartInvalid
        }

    /**
     * A null or blank URL maps to CartInvalid, so buildPaymentUrlData never receives one.
     */
    fun mapPaymentRedirect(data: CheckoutData?): CheckoutState {
        // Past this guard data is non-null, which buildPaymentUrlData relies on when it
        // dereferences data.
        if (data?.checkoutPaymentUrl.isNullOrBlank()) return CheckoutState.Failure.CartInvalid
        return CheckoutState.Failure.CartFrozen(buildPaymentUrlData(data))
    }

    /**
     * Only whether data is present matters; any non-null CheckoutData gives CartEmpty.
     */
    fun mapCartExpired(data: CheckoutData?): CheckoutState {
        return if (data == null) {
            CheckoutState.Failure.CartInvalid
        } else {
            CheckoutState.Failure.CartEmpty
        }
    }

    fun mapSuccessState(success: RequestResult.Success<CheckoutData>): CheckoutState {
        val data = success.data
        val cart = data.cart

        // A null totalSavings leaves totalSaving null instead of a zero amount; the total always
        // uses the cart's currency code.
        val savings = cart.totalSavings
            ?.toDouble()
            ?.let { AmountModel(it, cart.currencyCode) }

        val total = AmountModel(data.priceBreakdown.totalAmount, cart.currencyCode)
        val priceModel = CheckoutPriceModel(totalSaving = savings, totalAmount = total)

        // The first delivery option that has an address supplies it, so the order of
        // deliveryOptions decides which address is shown.
        val address = data.deliveryOptions.firstNotNullOfOrNull { it.address }
        val pickUp = data.deliveryOptions.any {
            it.deliveryType == CheckoutDeliveryType.PICKUP_POINT
        }

        // Only the first pickup-point option supplies carrier ids; with no such option, carrierIds
        // is null and pickUp is false.
        val carrierIds = data.deliveryOptions
            .find { it.deliveryType == CheckoutDeliveryType.PICKUP_POINT }
            ?.carrierIds

        val addressViewData = AddressViewData(address, data.deliveryOptions, pickUp, carrierIds)

        // The promotion mapper gets the number of discounts, not the discounts themselves.
        val promotionViewState =
            promotionMapper.map(
                data.promotions,
                data.hasPromoCodeAvailable,
                data.priceBreakdown.discounts.size
            )

        return buildState(data, addressViewData, priceModel, promotionViewState)
    }

    fun buildState(
        data: CheckoutData,
        addressViewData: AddressViewData,
        priceModel: CheckoutPriceModel,
        promotionViewState: PromotionViewState,
    ): CheckoutState {
        // Arguments are positional, so their order must follow the CheckoutSuccessViewData
        // constructor; the popover state is derived from the promotion state built above.
        val viewData = CheckoutSuccessViewData(
            addressViewData,
            buildInvoice(data.invoice),
            data.checkoutMetadata,
            priceModel,
            buildCheckoutModel(data),
            promotionViewState,
            loyaltyMetadataMapper.map(data.cart.loyaltyMetadata, PremiumPlacement.CHECKOUT),
            data.cart.termsAndConditionsMetadata,
            data.cart.cartMetadata.isReopenOrder,
            promotionPopoverMapper.map(promotionViewState),
            data.isZeroPaymentOrder,
        )

        // Checks run in priority order: a cart with both a delivery anomaly and an invalid
        // mandatory fiscal code yields SuccessNoDeliverable, and the VBI terms variant applies
        // only when neither earlier check matches.
        return if (data.cart.cartMetadata.hasDeliveryAnomaly) {
            CheckoutState.Result.SuccessNoDeliverable(viewData)
        } else if (data.checkoutMetadata.isFiscalCodeMandatory && !data.checkoutMetadata.isFiscalCodeValid) {
            CheckoutState.Result.SuccessMissingMandatoryFiscalCode(viewData)
        } else if (data.cart.termsAndConditionsMetadata.vbiTermsAndConditionsVisible) {
            CheckoutState.Result.SuccessWithVbiTermsAndConditions(viewData)
        } else {
            CheckoutState.Result.Success(viewData)
        }
    }

    /**
     * Flattens the invoice's billing address, fiscal code, company name and company-billing flag
     * into one UI model, passed in constructor order.
     */
    fun buildInvoice(invoice: Invoice): BillingAddress {
        return BillingAddress(
            invoice.billingAddress.id,
            invoice.billingAddress.firstName,
            invoice.billingAddress.lastName,
            invoice.billingAddress.addressDetails,
            invoice.billingAddress.zipCode,
            invoice.billingAddress.city,
            invoice.billingAddress.phone,
            invoice.billingAddress.countryCode,
            invoice.billingAddress.addressExtras,
            invoice.fiscalCode,
            invoice.companyName,
            invoice.isCompanyBilling
        )
    }

    fun buildCheckoutModel(data: CheckoutData) =
        cartItemPairMapper.map(
            data.cart.cartItems,
            data.cart.vbiItems,
            data.cart.loyaltyItem,
            data.cart.cartMetadata.hasDeliveryAnomaly,
            data.cart.deliveryAnomaly,
            data.priceBreakdown
        ).run {
            // cartItems and cartItemsSize both come from the pair's first element, so the count
            // matches the list.
            CartModel(
                expirationCountDown = DateParser.parse(data.cart.expirationDate, dateFormat),
                cartNature = data.cart.cartNature,
                payment = Payment2.CartHash(data.cart.cartHash),
                cartItems = first,
                cartItemsSize = first.size,
                shippingFees = null,
                totalSavings = data.cart.totalSavings,
                totalAmountDiscount = data.priceBreakdown.totalProductAmountDiscount,
                totalAmount = data.priceBreakdown.totalAmount,
                subtotal = data.cart.subtotal,
                totalMsrp = data.cart.totalMSRP,
            )
        }

    /**
     * After the blank check, checkoutPaymentUrl is smart-cast to non-null, which also means data
     * is non-null; a caller that skips mapPaymentRedirect's guard gets an
     * UnsupportedOperationException.
     */
    fun buildPaymentUrlData(data: CheckoutData?): Payment2 {
        val checkoutPaymentUrl = data?.checkoutPaymentUrl
        if (checkoutPaymentUrl.isNullOrBlank()) {
            throw UnsupportedOperationException("Frozen cart data wasn't provide from server")
        }
        // failureRegex and successRegex must both be present; a null one raises a
        // NullPointerException.
        return Payment2.PaymentUrl(
            checkoutPaymentUrl,
            data!!.failureRegex!!,
            data.successRegex!!
        )
    }
}
