package com.dornero.features.orderpipe.addtocart.route

import androidx.fragment.app.Fragment
import com.dornero.features.orderpipe.addtocart.view.AddToCartFeedbackFragment
import com.dornero.features.orderpipe.addtocart.view.AddToCartFragment
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The add-to-cart fragments the router makes (AddToCartInitializer, AddToCartFeedbackInitializer). */
enum class AddToCartFragmentName : FragmentName { AddToCart, AddToCartFeedback }

/** What to add: [quantity] of a product's option (its size), sold in the sale [saleId]. */
@Parcelize
data class AddToCartParameter(
    val productId: String,
    val optionId: String,
    val quantity: Int,
    val saleId: String?,
) : ParcelableParameter

/** Adds a product to the member's cart (AddToCartFragment); the banner follows once it is in. */
@Parcelize
data class AddToCartLink(override val parameter: AddToCartParameter) : FragmentLink<AddToCartFragmentName> {
    @IgnoredOnParcel
    override val fragmentName = AddToCartFragmentName.AddToCart
}

object AddToCartRoute : FragmentNameMapper<AddToCartFragmentName> {
    override fun getFragmentClass(fragmentLink: FragmentLink<out AddToCartFragmentName>): Class<out Fragment> =
        AddToCartFragment::class.java

    override fun getFragmentNames() = arrayOf(AddToCartFragmentName.AddToCart)
}

/** The banner that tells the member what was just added (AddToCartFeedbackFragment); the link and its mapper are one object. */
@Parcelize
data object AddToCartFeedbackRoute : FragmentLink<AddToCartFragmentName>, FragmentNameMapper<AddToCartFragmentName> {
    @IgnoredOnParcel
    override val fragmentName = AddToCartFragmentName.AddToCartFeedback

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null

    override fun getFragmentClass(fragmentLink: FragmentLink<out AddToCartFragmentName>): Class<out Fragment> =
        AddToCartFeedbackFragment::class.java

    override fun getFragmentNames() = arrayOf(AddToCartFragmentName.AddToCartFeedback)
}
