/*
 * Binds the add_to_cart layout: a FrameLayout root and the notification TextView found in it by
 * id. Both factory paths end in bind, which does the lookup once per binding.
 */
package com.dornero.features.orderpipe.addtocart.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrinia.R

/** Binding of add_to_cart.xml. */
class AddToCartBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val addToCartNotification: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddToCartBinding {
            // With attachToParent false, inflate returns the layout's own root rather than the
            // parent, which is what bind casts to FrameLayout; the parent only supplies layout
            // params here.
            val root = inflater.inflate(R.layout.add_to_cart, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException if the root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View) = AddToCartBinding(rootView as FrameLayout, rootView.findViewById(R.id.add_to_cart_notification))
    }
}
