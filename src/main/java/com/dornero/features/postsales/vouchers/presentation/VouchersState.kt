/*
 * Models the voucher screen's four states; only Success carries data, and the others are plain
 * markers.
 */
package com.dornero.features.postsales.vouchers.presentation

import com.dornero.features.postsales.vouchers.data.model.VouchersData

internal sealed interface VouchersState {

    data object Empty : VouchersState
    data object Error : VouchersState
    data object Loading : VouchersState
    data class Success(val data: VouchersData) : VouchersState
}
