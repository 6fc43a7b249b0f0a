package viewmodel

import com.dornero.flashsales.productdetails.presentation.ProductDetailsViewModel

/** Sets the alert on the product's brand through the product page's view model. */
internal class ProductAlertCallback(private val viewModel: ProductDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.subscribeAlert()
}
