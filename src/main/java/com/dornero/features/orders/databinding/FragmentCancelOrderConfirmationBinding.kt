package com.dornero.features.orders.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dornero.features.orders.cancel.CancelReasonItem
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown
import com.dornero.kawaui.atom.textview.KawaUiTextView

/**
 * Binding of fragment_cancel_order_confirmation.xml, built by CancelOrderConfirmationFragment from
 * the views it looked up (the labels are only checked, the values kept).
 */
class FragmentCancelOrderConfirmationBinding(
    private val rootView: ConstraintLayout,
    val cancelOrderButton: KawaUiButton,
    val cancelOrderConfirmationButton: KawaUiButton,
    val cancelOrderDetails: ConstraintLayout,
    val cancelOrderGenericError: CancelOrderErrorBinding,
    val cancelOrderText1: KawaUiTextView,
    val cancelOrderText2: KawaUiTextView,
    val cancelOrderText3: KawaUiTextView,
    val cancelReasonDropdown: ComplexKawaUiDropdown<CancelReasonItem>,
    val detailsOrderAmountValue: KawaUiTextView,
    val detailsOrderDateValue: KawaUiTextView,
    val detailsOrderNumberValue: KawaUiTextView,
    val detailsOrderSaleValue: KawaUiTextView,
    val detailsOrderStateValue: KawaUiTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Binding of cancel_order_error.xml (included as cancel_order_generic_error): its call to action.
 */
class CancelOrderErrorBinding(
    private val rootView: ConstraintLayout,
    val cta: KawaUiButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
