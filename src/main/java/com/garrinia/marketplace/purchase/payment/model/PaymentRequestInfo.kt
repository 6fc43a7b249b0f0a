package com.garrinia.marketplace.purchase.payment.model

import com.garrinia.marketplace.ws.result.GetCartDetailResult

/**
 * Wrapper for the information that is a prerequisite to launch a payment.
 *
 * @property cartDetails The information of the current payment
 * @property postPaylaod The Anti-fraud payload
 */
class PaymentRequestInfo(val cartDetails: GetCartDetailResult, val postPaylaod: ByteArray) {
    /**
     * Arrays use reference equality, so the payload is compared by content. Two instances with
     * equal bytes and equal cart details are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentRequestInfo

        if (cartDetails != other.cartDetails) return false
        if (!postPaylaod.contentEquals(other.postPaylaod)) return false

        return true
    }

    /**
     * Uses contentHashCode to stay consistent with equals: hash = 31 * cart hash + payload content
     * hash.
     */
    override fun hashCode(): Int {
        var result = cartDetails.hashCode()
        result = 31 * result + postPaylaod.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints each byte of the payload, for example [1, 2], rather than the array's identity.
        return "PaymentRequestInfo(cartDetails=$cartDetails, postPaylaod=${postPaylaod.contentToString()})"
    }

}
