package summarylisteners

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import com.dornero.cart.ui.EditCartProductDialogFragment
import com.dornero.cart.ui.SummaryFragment
import com.dornero.cart.ui.SummaryViewState
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.common.OrderPipeNavigationContract
import com.dornero.orderpipe.ui.common.adapter.product.OrderPipeProductAdapter
import com.dornero.premium.ui.LoyaltyViewType
import com.garrinia.R
import listeners.RESULT_PRODUCT
import model.CartProductParcel

// What the cart summary's buttons, dialogs and view model events do (SummaryFragment).

private const val HOME_LINK = "appvp://home"

/** The empty cart's "back to sales": the home. */
class BackToSalesClickListener(private val fragment: SummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.linkRouterHelper.open(fragment.requireActivity(), HOME_LINK)
}

/** The empty cart's second action: the home too. */
class SecondaryClickListener(private val fragment: SummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.linkRouterHelper.open(fragment.requireActivity(), HOME_LINK)
}

/** "Continue shopping" of the bottom resume: the home. */
class ContinueShoppingClickListener(private val fragment: SummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.linkRouterHelper.open(fragment.requireActivity(), HOME_LINK)
}

/** Asks to empty the cart. */
class DeleteCartClickListener(private val fragment: SummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.summaryViewModel.openDeleteCartDialogEvent.value = Unit
    }
}

/** The edit mode's "clear cart": asks to empty the cart before going on. */
class CheckoutClickListener(private val fragment: SummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.summaryViewModel.openDeleteCartDialogEvent.value = Unit
    }
}

/** The bottom resume's action (pay): the order pipe goes on to its checkout page. */
class ContinueActionClickListener(
    private val fragment: SummaryFragment,
    private val success: SummaryViewState.Success,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.requireActivity() as OrderPipeNavigationContract)
            .navigateToPayment(false, success.cart.publicId, success.cart.cartNature)
    }
}

class EditButtonClickListener(private val fragment: SummaryFragment, private val success: SummaryViewState.Success) :
    View.OnClickListener {
    override fun onClick(v: View?) = fragment.summaryViewModel.setEditMode(true)
}

class DoneButtonClickListener(private val fragment: SummaryFragment, private val success: SummaryViewState.Success) :
    View.OnClickListener {
    override fun onClick(v: View?) = fragment.summaryViewModel.setEditMode(false)
}

/** The product the edit dialog's result is about. */
private fun Bundle.product(): CartProduct? =
    BundleCompat.getParcelable(this, RESULT_PRODUCT, CartProductParcel::class.java)

/** The edit dialog's "+". */
class IncrementItemListener(private val fragment: SummaryFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.product()?.let { fragment.summaryViewModel.incrementProduct(it, false) }
    }
}

/** The edit dialog's "-". */
class DecrementItemListener(private val fragment: SummaryFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.product()?.let { fragment.summaryViewModel.decrementProduct(it, false) }
    }
}

/** The edit dialog's "remove". */
class RemoveItemListener(private val fragment: SummaryFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.product()?.let { fragment.summaryViewModel.removeProduct(it, false) }
    }
}

/** Asks the member to confirm emptying the cart, then empties it. */
class DeleteCartDialogObserver(private val fragment: SummaryFragment) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        value ?: return
        fragment.summaryViewModel.openDeleteCartDialogEvent.value = null
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.cart_delete_cart_message)
            .setPositiveButton(R.string.cart_delete_cart_confirm) { _, _ -> fragment.summaryViewModel.deleteCart() }
            .setNegativeButton(R.string.cart_delete_cart_cancel, null)
            .show()
    }
}

/** Opens the edit dialog of a product (EditCartProductDialogFragment). */
class EditQuantityDialogObserver(private val fragment: SummaryFragment) : Observer<CartProduct?> {
    override fun onChanged(value: CartProduct?) {
        value ?: return
        fragment.summaryViewModel.openEditProductQuantityDialogEvent.value = null
        EditCartProductDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("CART_ITEM_TO_BE_EDITED", CartProductParcel.of(value)) }
        }.show(fragment.childFragmentManager, "EditCartProductDialogFragment")
    }
}

/** Tells the member about the cart in a dialog. */
class SummaryModalObserver(private val fragment: SummaryFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        value ?: return
        fragment.summaryViewModel.openOpenSummaryModalEvent.value = null
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext()).setMessage(value)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}

/** The premium offer of the page: the banner is set with each cart shown (bindSuccessState). */
class PremiumBannerObserver(private val fragment: SummaryFragment) : Observer<LoyaltyViewType> {
    override fun onChanged(value: LoyaltyViewType) = Unit
}

/** A tap on the VBI header of the product list: reads the cart again. */
class SummaryProductCallback(private val fragment: SummaryFragment) : OrderPipeProductAdapter.HeaderClickListener {
    override fun onHeaderClick() = fragment.summaryViewModel.refreshCart()
}
