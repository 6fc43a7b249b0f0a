package com.dornero.features.orders.cancel

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import com.dornero.features.orders.cancel.data.model.CancellationStatusResponse
import com.dornero.features.orders.cancel.domain.dto.Reason
import com.dornero.features.orders.listrevamp.di.CancelOrderModule
import com.garrinia.R
import com.garrinia.core.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import javax.inject.Provider
import com.dornero.features.orders.cancel.data.remote.CancelService

/*
 * The pieces CancelOrderConfirmationFragment is wired with: its view model's provider, the
 * listeners of its buttons, dialog and view model, and the blocks it launches.
 */

/** The layout of a row of the reason dropdown. */
object DropdownConstants {
    val ITEM_LAYOUT = R.layout.cancel_reason_item
}

/** The reasons of the web service as the dropdown lists them. */
class CancelOrderMapper(private val networkModule: CancelOrderModule.ComponentModule) {
    fun map(reasons: List<Reason>): List<CancelReasonItem> = reasons.map { CancelReasonItem(it.value, it.label) }
}

/** Provides the fragment's view model. */
class CancelConfirmationComponent(
    private val useCaseFactory: Provider<CancelService>,
    private val mapper: CancelOrderMapper,
    private val componentModule: CancelOrderModule.ComponentModule,
    private val apiModule: CancelOrderModule.ComponentModule,
) : Provider<CancelOrderViewModel> {
    override fun get(): CancelOrderViewModel =
        CancelOrderViewModel(useCaseFactory.get(), mapper, componentModule.component.getLocaleManager())
}

/** The error's call to action: back to the member's orders. */
class CancelClickListener(private val fragment: CancelOrderConfirmationFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.navigateToOrders()
}

/** The cancel button: checks that a reason is picked (then the confirmation modal opens). */
class BackClickListener(private val fragment: CancelOrderConfirmationFragment) : View.OnClickListener {
    override fun onClick(view: View) =
        fragment.viewModel.validateReason(fragment.binding.cancelReasonDropdown.selectedItem)
}

/** The confirmation button of an order in preparation: as the cancel button. */
class ConfirmClickListener(private val fragment: CancelOrderConfirmationFragment) : View.OnClickListener {
    override fun onClick(view: View) =
        fragment.viewModel.validateReason(fragment.binding.cancelReasonDropdown.selectedItem)
}

/** "Yes" in the confirmation modal: the order [orderId] is cancelled for [reason]. */
class CancelModalPositiveListener(
    private val fragment: CancelOrderConfirmationFragment,
    private val orderId: Long,
    private val reason: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.viewModel.cancel(orderId, reason)
}

/** "No" in the confirmation modal: it closes. */
class CancelModalNegativeListener(private val fragment: CancelOrderConfirmationFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** A failed request shows the general error. */
class CancelErrorObserver(private val fragment: CancelOrderConfirmationFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.effects.showGeneralError()
    }
}

/**
 * The order is cancelled: the screen shows the confirmation, with the order's state as the
 * cancellation status gives it.
 */
class CancelStateObserver(private val fragment: CancelOrderConfirmationFragment) : Observer<CancellationStatusResponse> {
    override fun onChanged(value: CancellationStatusResponse) {
        val binding = fragment.binding
        fragment.effects.setToolbarTitle(R.string.checkout_my_orders_cancel_confirmation_title)
        ViewUtils.hide(binding.cancelReasonDropdown)
        ViewUtils.hide(binding.cancelOrderButton)
        ViewUtils.hide(binding.cancelOrderConfirmationButton)
        ViewUtils.hide(binding.cancelOrderText3)
        binding.detailsOrderStateValue.text = value.status
        val text1 = binding.cancelOrderText1
        val text2 = binding.cancelOrderText2
        fragment.translate(R.string.checkout_my_orders_cancel_confirmation_text_1) { text1.text = it }
        fragment.translate(R.string.checkout_my_orders_cancel_confirmation_text_2) { text2.text = it }
    }
}

/** Keeps the view model's cancel button state with its requests. */
fun ViewModelStateCoroutine(viewModel: CancelOrderViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.followLoading()
}

/** The cancel screen follows the requests: loading shown, cancel button enabled when it may be used. */
fun CancelConfirmationLauncher(fragment: CancelOrderConfirmationFragment): suspend CoroutineScope.() -> Unit = {
    val viewModel = fragment.viewModel
    viewModel.loading.combine(viewModel.confirmEnabled) { loading, enabled -> loading to enabled }.collect { (loading, enabled) ->
        fragment.effects.setLoading(loading)
        fragment.binding.cancelOrderButton.isEnabled = enabled
    }
}

/** The screen of an order in preparation follows the requests: loading shown, confirmation disabled meanwhile. */
fun ConfirmationCoroutine(fragment: CancelOrderConfirmationFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.loading.collect { loading ->
        fragment.effects.setLoading(loading)
        fragment.binding.cancelOrderConfirmationButton.isEnabled = !loading
    }
}

/** A cancel tapped without a reason opens the reasons, for the member to pick one. */
fun CancelResultLauncher(error: Boolean, fragment: CancelOrderConfirmationFragment): suspend CoroutineScope.() -> Unit = {
    if (error) fragment.binding.cancelReasonDropdown.open()
}
