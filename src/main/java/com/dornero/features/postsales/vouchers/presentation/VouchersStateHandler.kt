package com.dornero.features.postsales.vouchers.presentation

import androidx.lifecycle.Observer
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show

/**
 * Shows the page's state in [vouchersActivity]: one of the loading wheel, the empty state, the
 * error state or the content. The content fills both lists and tells the activity which sections
 * the member is shown (read by its click tracking).
 */
internal class VouchersStateHandler(private val vouchersActivity: VouchersActivity) : Observer<VouchersState> {

    override fun onChanged(value: VouchersState) {
        with(vouchersActivity) {
            binding.progressBar.hide()
            binding.emptyStateLayout.hide()
            errorStateBinding.errorStateLayout.hide()
            successStateBinding.successStateScrollView.hide()
            when (value) {
                VouchersState.Loading -> binding.progressBar.show()
                VouchersState.Empty -> binding.emptyStateLayout.show()
                VouchersState.Error -> errorStateBinding.errorStateLayout.show()
                is VouchersState.Success -> {
                    val data = value.data
                    isVouchersSectionShown = data.vouchers.isNotEmpty() || data.expiredVouchers.isNotEmpty()
                    isPromosSectionShown = data.promotions.isNotEmpty()
                    vouchersAdapter.submit(data.vouchers, data.expiredVouchers)
                    promosAdapter.submit(data.promotions)
                    successStateBinding.successStateScrollView.show()
                }
            }
        }
    }
}
