/*
 * Groups cart failures into one sealed hierarchy, so a `when` over CartException can cover every
 * case without an else branch. It extends Throwable directly, not Exception, so a handler that
 * catches only Exception will not catch these. Most cases are data objects with no message or
 * cause. Only UnknownException, GetCartProxyException, ClearCartProxyException and
 * DataBaseException pass a cause to Throwable.
 */
package com.dornero.orderpipe.abstraction.v3

import androidx.annotation.Keep

@Keep
sealed class CartException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {

    @Keep
    data object ItemNotPresentInCartException : CartException()

    @Keep
    data object LoyaltyIncompatibility : CartException()

    @Keep
    data object LoyaltyRenewalNotAllowed : CartException()

    @Keep
    data object NonExistentCatalogItemException : CartException()

    @Keep
    data object ItemWithoutReservationException : CartException()

    @Keep
    data object ReservationRequestException : CartException()

    @Keep
    data object CatalogRequestException : CartException()

    @Keep
    data object CartReopenLimitationExceeded : CartException()

    @Keep
    data object CartMaxSalesExceededException : CartException()

    @Keep
    data object CartLimitationExceededException : CartException()

    @Keep
    data object CartRuleFlashThirdParty : CartException()

    @Keep
    data object CartRuleThirdPartyError : CartException()

    @Keep
    data object CartItemLimitationExceeded : CartException()

    @Keep
    data object CartLimitationMaxPerMember : CartException()

    /**
     * The opt-in list is not passed to Throwable, so message stays null and callers must read
     * missingOptIns.
     */
    @Keep
    data class MissingMandatoryOptIns(val missingOptIns: List<String>) : CartException()

    @Keep
    data object ReservationNotEnoughStockException : CartException()

    @Keep
    data object ReservationOverflow : CartException()

    @Keep
    data object InvalidFiscalCode : CartException()

    @Keep
    data object InvalidInvoiceCompanyName : CartException()

    @Keep
    data object InvalidAddToCartInputException : CartException()

    @Keep
    data object AddToCartIncompatibilityException : CartException()

    /**
     * The alert texts are kept only as fields, not as the Throwable message. The title may be
     * null, but the message is required.
     */
    @Keep
    data class BrandPlaceLimitationExceeded(val alertErrorTitle: String?, val alertErrorMessage: String) : CartException()

    @Keep
    data class UnknownException(val errorMessage: String? = null, val exception: Throwable? = null) : CartException(errorMessage, exception)

    @Keep
    data class GetCartProxyException(val errorMessage: String? = null, val exception: Throwable? = null) : CartException(errorMessage, exception)

    @Keep
    data class ClearCartProxyException(val errorMessage: String? = null, val exception: Throwable? = null) : CartException(errorMessage, exception)

    /**
     * Only the cause is set, so message stays null.
     */
    @Keep
    data class DataBaseException(val exception: Throwable? = null) : CartException(cause = exception)
}
