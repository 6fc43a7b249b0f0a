/*
 * Finds the add to cart banner's views once and hands them out as fields: inflate builds the
 * layout and delegates to bind, which looks up the banner's content view and binds the eleven
 * views under it through AddToCartBannerContentBinding. Both classes can only be made through
 * their bind or inflate functions, as the constructors are private.
 */
package com.dornero.features.orderpipe.addtocart.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.garrinia.R

/** Binding of add_to_cart_banner.xml: the banner, its sliding content and the content's views. */
class AddToCartBannerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val bannerContent: LinearLayout,
    @JvmField val addToCartContent: AddToCartBannerContentBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddToCartBannerBinding {
            // Inflated with attachToParent false even when attaching, so the parent only lends its
            // layout params; the view is then added by hand, and a null parent leaves it
            // unattached.
            val root = inflater.inflate(R.layout.add_to_cart_banner, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AddToCartBannerBinding {
            // A layout without banner_content fails here with a NullPointerException, as the
            // content's bind needs a non-null view.
            val content = rootView.findViewById<LinearLayout>(R.id.banner_content)
            // The root cast means the layout's root must be a FrameLayout, or bind throws
            // ClassCastException.
            return AddToCartBannerBinding(rootView as FrameLayout, content, AddToCartBannerContentBinding.bind(content))
        }
    }
}

/** The views of the banner's content (banner_content). */
class AddToCartBannerContentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleWithTimer: TextView,
    @JvmField val titleWithoutTimer: TextView,
    @JvmField val productImage: ImageView,
    @JvmField val productTotalMSRPText: TextView,
    @JvmField val productTotalAmountText: TextView,
    @JvmField val productQuantityAndSizeText: TextView,
    @JvmField val moreProductsInCartGroup: LinearLayout,
    @JvmField val savingValueText: TextView,
    @JvmField val cartCostBreakdown: TextView,
    @JvmField val applicability: KawaUiTextView,
    @JvmField val goToCartButton: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Looks each view up under the content view only and casts that view to LinearLayout, so
         * all eleven ids must sit inside banner_content.
         */
        @JvmStatic
        fun bind(rootView: View) = AddToCartBannerContentBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.title_with_timer),
            rootView.findViewById(R.id.title_without_timer),
            rootView.findViewById(R.id.product_image),
            rootView.findViewById(R.id.product_total_msrp_text),
            rootView.findViewById(R.id.product_total_amount_text),
            rootView.findViewById(R.id.product_quantity_and_size_text),
            rootView.findViewById(R.id.more_products_in_cart_group),
            rootView.findViewById(R.id.saving_value_text),
            rootView.findViewById(R.id.cart_cost_breakdown),
            rootView.findViewById(R.id.applicability),
            rootView.findViewById(R.id.go_to_cart_button),
        )
    }
}
