/*
 * Screen that runs an add-to-cart request when first created and then reports the outcome. The
 * route parameter is read from the arguments, mapped to an AddToCartItem and passed to the view
 * model inside the view model's scope. The fragment observes viewState. Idle shows a loading
 * dialog. Result hides the dialog and hands either the failure or the success to the injected
 * cartInteractionUiHandler. The view model comes from the injected factory, so inject() has to
 * fill the fields before viewModel is first read.
 */
package com.dornero.features.orderpipe.addtocart.view

import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.orderpipe.addtocart.di.AddToCartInjector
import com.dornero.features.orderpipe.addtocart.viewmodel.AddToCartViewModel as ShippingDiscountLoader
import com.dornero.orderpipe.abstraction.proxy.AddToCartItem
import com.dornero.features.orderpipe.addtocart.mapper.AddToCartItemMapper
import com.dornero.features.orderpipe.addtocart.route.AddToCartParameter as SavingTextLoader
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.vpcore.functional.Either
import com.dornero.features.orderpipe.addtocart.databinding.AddToCartBinding
import com.dornero.features.orderpipe.addtocart.view.CartInteractionUiHandler as SubtotalTextLoader
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.dialogs.LoadingDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddToCartFragment : ViewBindingFragment<AddToCartBinding>() {

    // region Injected Properties
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactoryProvider<ShippingDiscountLoader>

    /**
     * Handles the visible feedback for each Result. It is used through run, so showError and
     * showSuccess are called as its members.
     */
    @Inject
    internal lateinit var cartInteractionUiHandler: SubtotalTextLoader
    // endregion Injected Properties

    // region View Properties
    private val viewModel: ShippingDiscountLoader by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Read lazily under RouteBundles.PARAMETER_KEY. The !! throws if the fragment has no arguments
     * or if the parcelable is absent.
     */
    private val args: SavingTextLoader by lazy {
        arguments?.let { BundleCompat.getParcelable(it, RouteBundles.PARAMETER_KEY, SavingTextLoader::class.java) }!!
    }
    // endregion View Properties

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, AddToCartBinding> = BindingInflater

    override fun inject() {
        AddToCartInjector(component = ComponentProvider.get()).inject(target = this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so deliveries stop when the view is
        // destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                AddToCartViewState.Idle -> {
                    LoadingDialog.show(requireContext())
                }

                is AddToCartViewState.Result -> {
                    LoadingDialog.hide()
                    cartInteractionUiHandler.run {
                        val notification = binding.addToCartNotification
                        // On failure, the CartException goes out with a RetryAddToCart bound to
                        // this fragment. On success, the CartState goes out with an
                        // ActiveCartAction bound to this fragment.
                        when (val either = state.result) {
                            is Either.Failure -> showError(
                                cartException = either.value,
                                notification = notification,
                                activity = requireActivity(),
                                onRetryException = RetryAddToCart(fragment = this@AddToCartFragment)
                            )

                            is Either.Success -> showSuccess(
                                state = either.value,
                                activity = requireActivity(),
                                onActiveCartAction = ActiveCartAction(fragment = this@AddToCartFragment)
                            )
                        }
                    }
                }
            }
        }

        // A restored instance has non-null savedInstanceState. This means a configuration change
        // does not add the item to the cart a second time.
        if (savedInstanceState == null) {
            addToCart(addToCartItem = AddToCartItemMapper.map(addToCartArgs = args))
        }
    }

    private fun addToCart(addToCartItem: AddToCartItem) {
        // Marks the request as pending, and the observer reacts by showing the loading dialog.
        viewModel.viewState.value = AddToCartViewState.Idle
        // Launched in the view model's scope, not the fragment's, so the call is not tied to this
        // fragment's view lifecycle.
        viewModel.scope.launch {
            viewModel.addToCart(addToCartItem = addToCartItem)
        }
    }

    // region Binding Inflater
    private object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AddToCartBinding> {
        /**
         * Forwards to AddToCartBinding.inflate. p2 is the parent view group and p3 is the
         * attach-to-parent flag.
         */
        override fun invoke(layoutInflater: LayoutInflater, p2: ViewGroup?, p3: Boolean): AddToCartBinding {
            return AddToCartBinding.inflate(layoutInflater, p2, p3)
        }
    }
    // endregion Binding Inflater
}
