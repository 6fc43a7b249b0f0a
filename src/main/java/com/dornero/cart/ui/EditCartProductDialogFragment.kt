/*
 * Shows a dialog for editing one cart product taken from the fragment arguments, with increment,
 * decrement, remove and done buttons. onCreateView inflates the layout and builds the view binding
 * by hand, throwing if a required view is missing. onViewCreated then shows or hides each button
 * from the product's flags and attaches listeners that receive this fragment. The binding exists
 * only between onCreateView and onDestroyView. onResume sizes the window to wrap content on
 * tablets and to full width elsewhere.
 */
package com.dornero.cart.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import listeners.DecrementClickListener
import listeners.DoneClickListener
import listeners.IncrementClickListener
import listeners.RemoveClickListener
import com.garrinia.core.utils.DeviceUtils
import model.CartProductParcel
import com.dornero.cart.databinding.EditCartProductDialogBinding
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.orderpipe.abstraction.v3.CartProduct

class EditCartProductDialogFragment : DialogFragment() {
    /**
     * Null outside the view lifecycle; it is cleared in onDestroyView so the fragment keeps no
     * destroyed views.
     */
    var _binding: EditCartProductDialogBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    val binding: EditCartProductDialogBinding get() = checkNotNull(_binding)

    /**
     * Read once on first use and then cached. The arguments must hold a parcel under this key, or
     * the !! throws; the cast throws ClassCastException if the parcel is not a CartProduct.
     */
    val cartProduct: CartProduct by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "CART_ITEM_TO_BE_EDITED",
            CartProductParcel::class.java
        )!! as CartProduct
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Android requires features to be requested before content is set, so this is done
            // when the dialog is created.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edit_cart_dialog, container, false)
        // Binds the layout's views, failing on the first missing one.
        var missingId = R.id.button_barrier
        // The barrier and the label are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, missingId) != null) {
            missingId = R.id.decrement_quantity_btn
            val decrementQuantityBtn = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (decrementQuantityBtn != null) {
                missingId = R.id.done_button
                val doneButton = ViewBindings.findChildViewById<KawaUiButton>(view, missingId)
                if (doneButton != null) {
                    missingId = R.id.edit_cart_label
                    if (ViewBindings.findChildViewById<KawaUiTextView>(view, missingId) != null) {
                        missingId = R.id.increment_quantity_btn
                        val incrementQuantityBtn = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (incrementQuantityBtn != null) {
                            missingId = R.id.remove_product_btn
                            val removeProductBtn = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                            if (removeProductBtn != null) {
                                // The root is cast to ConstraintLayout, so the layout's root view
                                // must be one.
                                _binding = EditCartProductDialogBinding(
                                    view as ConstraintLayout,
                                    decrementQuantityBtn,
                                    doneButton,
                                    incrementQuantityBtn,
                                    removeProductBtn
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if done_button is absent,
        // missingId still holds R.id.done_button.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            val attr = attributes
            setLayout(
                if (DeviceUtils.isTablet(this@EditCartProductDialogFragment.context)) WRAP_CONTENT else MATCH_PARENT,
                WRAP_CONTENT
            )
            // Gravity and animation are changed on the fetched attributes and only take effect
            // when they are assigned back below.
            attr.gravity = Gravity.CENTER_VERTICAL
            attr.windowAnimations = R.style.WaitDialog

            this.attributes = attr
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility is computed from the product once per view creation; nothing here recomputes
        // it after a quantity change.
        binding.incrementQuantityBtn.visibility =
            if (cartProduct.allowQtyChange) View.VISIBLE else View.GONE
        binding.incrementQuantityBtn.setOnClickListener(IncrementClickListener(this, 0))

        // Decrement is hidden unless quantity exceeds 1: quantity 1 gives GONE and quantity 2
        // gives VISIBLE. Lowering the count to zero is left to the remove button.
        binding.decrementQuantityBtn.visibility =
            if (cartProduct.allowQtyChange && (cartProduct.quantity > 1)) View.VISIBLE else View.GONE
        binding.decrementQuantityBtn.setOnClickListener(DecrementClickListener(this, 0))

        binding.removeProductBtn.visibility =
            if (cartProduct.allowDeletion) View.VISIBLE else View.GONE
        binding.removeProductBtn.setOnClickListener(RemoveClickListener(this))

        // Done gets no visibility rule here, unlike the other buttons.
        binding.doneButton.setOnClickListener(DoneClickListener(this))
    }
}
