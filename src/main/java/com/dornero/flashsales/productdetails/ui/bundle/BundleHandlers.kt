package com.dornero.flashsales.productdetails.ui.bundle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.dornero.flashsales.core.AddToCartRequest
import com.dornero.flashsales.productdetails.domain.entity.BundleItem
import com.dornero.kawaui.atom.button.KawaUiButton
import java.util.function.Consumer

// What BundleDetailsFragment does with its view model's states, each over the fragment's views.

private val BundleDetailsFragment.adapter get() = binding.bundleItemsList.adapter as BundleAdapter

private val BundleDetailsFragment.addToCartButton get() = binding.bundleAddToCart.getChildAt(0) as KawaUiButton

/** The fragment's view model, already made by the fragment's own factory. */
private val BundleDetailsFragment.bundleViewModel get() = ViewModelProvider(this)[BundleDetailsViewModel::class.java]

/** The products loaded or with an option just picked. */
internal class ItemsHandler(private val fragment: BundleDetailsFragment) : (List<BundleItem>) -> Unit {
    override fun invoke(value: List<BundleItem>) {
        fragment.adapter.onOptionSelected = { item, option -> fragment.bundleViewModel.selectOption(item, option) }
        fragment.adapter.submitList(value)
    }
}

/** The products after a tap on add: those without an option show their error. */
internal class CartStateHandler(private val fragment: BundleDetailsFragment) : (List<BundleItem>) -> Unit {
    override fun invoke(value: List<BundleItem>) {
        fragment.adapter.submitList(value)
    }
}

internal class PriceHandler(private val fragment: BundleDetailsFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        value?.let { fragment.binding.bundleAmount.text = it }
    }
}

internal class RetailPriceHandler(private val fragment: BundleDetailsFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        value ?: return
        fragment.binding.bundleRetailPriceLbl.visibility = View.VISIBLE
        fragment.binding.bundleRetailPriceValue.text = value
        fragment.binding.bundleRetailPriceValue.visibility = View.VISIBLE
    }
}

/** The button can't be tapped while adding; the sheet closes once the bundle is in the cart. */
internal class ButtonStateHandler(private val fragment: BundleDetailsFragment) : (ButtonState) -> Unit {
    override fun invoke(value: ButtonState) {
        fragment.addToCartButton.isEnabled = value != ButtonState.Loading
        if (value == ButtonState.Added) fragment.dismissAllowingStateLoss()
    }
}

internal class AddToCartEventHandler(private val fragment: BundleDetailsFragment) : (AddToCartRequest) -> Unit {
    override fun invoke(value: AddToCartRequest) {
        fragment.bundleViewModel.addToCart(value)
    }
}

/** A child add-to-cart screen's result: the bundle is in the cart, the sheet closes. */
internal class FragmentResultHandler(private val fragment: BundleDetailsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.dismissAllowingStateLoss()
    }
}

/** The add-to-cart button's text, translated. */
internal class TranslationCallback(private val fragment: BundleDetailsFragment) : Consumer<String> {
    override fun accept(text: String) {
        fragment.addToCartButton.text = text
    }
}
