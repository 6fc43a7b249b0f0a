package com.garrinia.features.checkout.ui

import android.content.Context
import androidx.lifecycle.LiveData
import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.abstraction.v3.Payment
import com.dornero.orderpipe.common.model.Payment2
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.premium.ui.LoyaltyFragmentFactory
import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.premium.ui.banner.PremiumBanner
import com.dornero.premium.ui.banner.PremiumBannerState
import com.garrinia.features.checkout.abstraction.dto.CheckoutDeliveryType
import com.garrinia.features.checkout.databinding.FragmentCheckoutBinding
import com.garrinia.features.checkout.databinding.ViewTermsAndConditionsBinding
import com.garrinia.features.checkout.databinding.ViewTermsCheckboxBinding
import com.garrinia.features.checkout.presentation.CheckoutViewModel
import com.garrinia.features.checkout.presentation.tracking.CheckoutTrackingMapper
import com.garrinia.features.checkout.ui.model.BillingAddress
import com.garrinia.features.checkout.ui.model.CartModel
import com.garrinia.utils.TranslationTool

/*
 * The names under which CheckoutFragment reads the checkout's view model, state, cart and bindings: the fragment
 * was written against another version of them; each name here stands for the built member it means.
 */

/** The checkout's loaded state as the page renders it. */
typealias CheckoutUiModel = CheckoutSuccessViewData

// The view model: its state and events, and what the page asks of it.
val CheckoutViewModel.viewState: LiveData<CheckoutState> get() = stateData
val CheckoutViewModel.checkoutActions: LiveData<CheckoutAction> get() = eventsData
val CheckoutViewModel.billingState: LiveData<BillingState> get() = billingVisibilityData
val CheckoutViewModel.navigation: LiveData<CheckoutNavigation> get() = buttonStateData

/** The terms accepted: the view model keeps it in its loading flag (emitCheckoutEvent pays once it is set). */
val CheckoutViewModel.vbiTermsAccepted: LiveData<Boolean> get() = loadingData
fun CheckoutViewModel.acceptVbiTermsAndConditions() = showLoading()
fun CheckoutViewModel.declineVbiTermsAndConditions() = hideLoading()

fun CheckoutViewModel.proceedToPayment() = emitCheckoutEvent()
fun CheckoutViewModel.onBackPressed() = backToCart()
fun CheckoutViewModel.onCheckoutFailed() = trackError()
fun CheckoutViewModel.trackPromotionClick() = trackPromoCodeChoose()
fun CheckoutViewModel.trackEvent(operationCodes: List<String>) = trackPaymentButton(operationCodes)

/** A delivery row's change: the pick-up points for a pick-up point, else the address list. */
fun CheckoutViewModel.changeDeliveryAddress(isPickup: Boolean) =
    if (isPickup) refreshButtonState(true) else updateButtonState(true)

/** No row of the built address adapter offers "show more": all the delivery options are listed. */
@Suppress("UNUSED_PARAMETER")
fun CheckoutViewModel.showMoreAddresses(showMore: Boolean) = Unit

/** The operation codes of the cart's rows, which the pay button's event reports. */
fun CheckoutTrackingMapper.map(cart: CartModel): List<String> =
    cart.cartItems.filterIsInstance<CartProduct>().map { it.campaignCode }

// The actions and their cart.
val CheckoutAction.checkoutData: CartModel get() = cart
val CartModel.paymentData: Payment2 get() = payment
val CheckoutAction.ShowNoTermsAndConditionsCheckedError.termsAndConditions get() = termsAndConditionsMetadata

/** A frozen cart's payment, as the host opens it (its payment page's address). */
val CheckoutState.Failure.CartFrozen.status: Payment
    get() = object : Payment {
        override val url: String? = (payment as? Payment2.PaymentUrl)?.url
    }

// The navigation to the address list and the pick-up points.
val CheckoutNavigation.GoToAddressSelection.showReopenOrderWarning get() = isReopenOrder
val CheckoutNavigation.GoToAddressSelection.deliveryData get() = addressViewData
val CheckoutNavigation.GoToAddressSelection.isEdit get() = addressViewData.addressSelected != null
val CheckoutNavigation.GoToPickupPointSelection.showReopenOrderWarning get() = isReopenOrder
val CheckoutNavigation.GoToPickupPointSelection.deliveryData get() = addressViewData
val AddressViewData.address get() = addressSelected
val AddressViewData.isPickup get() =
    deliveryOptions.any { it.address != null && it.deliveryType == CheckoutDeliveryType.PICKUP_POINT }
val AddressViewData.countryCodes get() = pickUpPointCarrierIds
val AddressViewData.addresses get() = deliveryOptions

// The loaded state.
val CheckoutSuccessViewData.delivery get() = addressViewData
val CheckoutSuccessViewData.promotions get() = promotion
val CheckoutSuccessViewData.termsAndConditions get() = termsAndConditionsMetadata
val CheckoutSuccessViewData.amounts get() = priceModel
val CheckoutSuccessViewData.isZeroCost get() = isZeroPaymentOrder
val CheckoutSuccessViewData.premiumBanner get() = loyaltyViewType
val CheckoutSuccessViewData.promotionPopover get() = popoverAction

// The cart.
val CartModel.content get() = cartNature
val CartModel.products: List<CartElement> get() = cartItems
val CartModel.cartValue get() = totalAmount
val CartModel.msrpValue get() = totalMsrp
val CartModel.savingValue get() = totalSavings
val CartModel.promotionValue get() = totalAmountDiscount
val CartModel.unitsCount get() = cartItemsSize
val CartModel.expiration get() = expirationCountDown

// Billing.
val BillingInformation.billingType get() = isVatCodeEditable
val BillingAddress.vatNumber get() = fiscalCode

// The premium banner.
fun LoyaltyFragmentFactory.getBannerFragment(loyaltyViewType: LoyaltyViewType) = createFragment(loyaltyViewType)
val PremiumBanner.stateLiveData: LiveData<PremiumBannerState>? get() = pageState

// Formatting.
fun PriceFormatter.format(price: Double, context: Context?): String = formatPrice(price, context).orEmpty()
fun TranslationTool.getTranslation(res: Int, context: Context?): String =
    context?.let { getTranslation(res, it) }.orEmpty()

// The bindings' views, under the fragment's names.
val FragmentCheckoutBinding.scrollView get() = checkoutScrollView
val ViewTermsAndConditionsBinding.termsConditionsVbi get() = termsConditionsLayout
val ViewTermsAndConditionsBinding.generalTermAndCondistionLabel get() = generalTermLabel
val ViewTermsCheckboxBinding.checkbox get() = termCheckbox
val ViewTermsCheckboxBinding.termsConditionsVbi get() = vbiTermsCheckbox
