/*
 * Holds which installment plans (3x, 4x) are active and whether the cart amount falls below or
 * above each plan's limits, and derives combined flags and bounds from them. Each derived getter
 * checks the case where both plans are active first, then each plan alone, and falls back to false
 * or zero.
 */
package com.dornero.features.cart.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Serves as the default for every amount field and as the bound returned when no plan applies.
 */
private const val ZERO_DISCOUNT = 0f

@Keep
@Parcelize
data class PaymentCartInfo(
    val isActivePayment3x: Boolean = false,
    val isActivePayment4x: Boolean = false,
    val isTooLowCartAmountPrice3x: Boolean = false,
    val isTooLowCartAmountPrice4x: Boolean = false,
    val isTooHighCartAmountPrice3x: Boolean = false,
    val isTooHighCartAmountPrice4x: Boolean = false,
    val cBx3CartAmountMin: Float = ZERO_DISCOUNT,
    val cBx4CartAmountMin: Float = ZERO_DISCOUNT,
    val cBx3CartAmountMax: Float = ZERO_DISCOUNT,
    val cBx4CartAmountMax: Float = ZERO_DISCOUNT,
) : Parcelable {
    /**
     * With both plans active and both too low, the smaller minimum wins, e.g. 100 and 150 give
     * 100; otherwise the first active too-low plan's minimum is used.
     */
    val minBoundCartPrice: Float
        get() = when {
            isActivePayment3x && isActivePayment4x && isTooLowCartAmountPrice3x && isTooLowCartAmountPrice4x -> {
                cBx3CartAmountMin.coerceAtMost(
                    cBx4CartAmountMin
                )
            }

            isActivePayment3x && isTooLowCartAmountPrice3x -> cBx3CartAmountMin

            isActivePayment4x && isTooLowCartAmountPrice4x -> cBx4CartAmountMin

            else -> ZERO_DISCOUNT
        }

    /**
     * Mirrors the minimum bound: when both are too high, the larger maximum wins, e.g. 800 and
     * 1200 give 1200.
     */
    val maxBoundCartPrice: Float
        get() = when {
            isActivePayment3x && isActivePayment4x && isTooHighCartAmountPrice3x && isTooHighCartAmountPrice4x -> {
                cBx3CartAmountMax.coerceAtLeast(
                    cBx4CartAmountMax
                )
            }

            isActivePayment3x && isTooHighCartAmountPrice3x -> cBx3CartAmountMax

            isActivePayment4x && isTooHighCartAmountPrice4x -> cBx4CartAmountMax

            else -> ZERO_DISCOUNT
        }

    val isTooLowCartAmountPrice: Boolean
        get() = when {
            // With both plans active, the cart counts as too low only when neither plan accepts
            // it.
            isActivePayment3x && isActivePayment4x -> isTooLowCartAmountPrice3x && isTooLowCartAmountPrice4x
            isActivePayment3x -> isTooLowCartAmountPrice3x
            isActivePayment4x -> isTooLowCartAmountPrice4x
            else -> false
        }

    val isTooHighCartAmountPrice: Boolean
        get() = when {
            isActivePayment3x && isActivePayment4x -> isTooHighCartAmountPrice3x && isTooHighCartAmountPrice4x
            isActivePayment3x -> isTooHighCartAmountPrice3x
            isActivePayment4x -> isTooHighCartAmountPrice4x
            else -> false
        }
}
