/*
 * Groups active vouchers, expired vouchers and promotions as three Details lists, protected by
 * @Keep.
 */
package com.dornero.features.postsales.vouchers.data.model

import androidx.annotation.Keep

@Keep
data class VouchersData(
    val vouchers: List<Details>,
    val expiredVouchers: List<Details>,
    val promotions: List<Details>
)
