package listeners

import android.os.Bundle
import android.view.View
import com.dornero.cart.ui.EditCartProductDialogFragment
import model.CartProductParcel

/** The key of the edited product in the edit dialog's results. */
const val RESULT_PRODUCT = "CART_ITEM_EDITED"

/** Hands the dialog's product to the page that opened it under [requestKey], then closes the dialog. */
private fun EditCartProductDialogFragment.answer(requestKey: String) {
    parentFragmentManager.setFragmentResult(
        requestKey,
        Bundle().apply { putParcelable(RESULT_PRODUCT, CartProductParcel.of(cartProduct)) }
    )
    dismiss()
}

/** "+": one more unit ([step] is the button's index). */
class IncrementClickListener(private val dialog: EditCartProductDialogFragment, private val step: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.answer("DIALOG_INCREMENT_ITEM_CLICK")
}

/** "-": one unit less. */
class DecrementClickListener(private val dialog: EditCartProductDialogFragment, private val step: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.answer("DIALOG_DECREMENT_ITEM_CLICK")
}

/** "Remove": the product leaves the cart. */
class RemoveClickListener(private val dialog: EditCartProductDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.answer("DIALOG_REMOVE_ITEM_CLICK")
}

/** "Done": closes the dialog. */
class DoneClickListener(private val dialog: EditCartProductDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
