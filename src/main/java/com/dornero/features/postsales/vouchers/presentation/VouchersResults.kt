package com.dornero.features.postsales.vouchers.presentation

import com.dornero.features.postsales.vouchers.data.model.VouchersData
import com.dornero.features.postsales.vouchers.presentation.viewmodel.VouchersViewModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/*
 * The steps of the vouchers load that VouchersActivity subscribes: the answer mapped to the page's
 * state, then the state or the failure handed to the view model.
 */

internal class VouchersResultMapper(private val viewModel: VouchersViewModel) : Function<VouchersData, VouchersState> {
    override fun apply(data: VouchersData): VouchersState = viewModel.toState(data)
}

internal class VouchersSuccessConsumer(private val viewModel: VouchersViewModel) : Consumer<VouchersState> {
    override fun accept(state: VouchersState) = viewModel.onVouchersState(state)
}

internal class VouchersErrorConsumer(private val viewModel: VouchersViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = viewModel.onVouchersError(error)
}
