/*
 * Wires AddToCartFragment by hand from the application component. The logged-in member's component
 * feeds the network, repository and use-case providers of a single interactor, and the fragment's
 * view model factory asks that interactor for its view model. The translation tool and the link
 * router come straight from the application component.
 */
package com.dornero.features.orderpipe.addtocart.di

import com.dornero.features.orderpipe.addtocart.component.AddToCartComponent
import com.dornero.features.orderpipe.addtocart.mapper.AddToCartMapper
import com.dornero.features.orderpipe.addtocart.view.AddToCartFragment
import com.dornero.features.orderpipe.addtocart.view.CartInteractionUiHandler
import com.dornero.features.orderpipe.addtocart.viewmodel.AddToCartInteractor
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

/** Injects AddToCartFragment from the logged-in member's component (adding to the cart is a member's). */
class AddToCartInjector(private val component: ApplicationComponent) {
    fun inject(target: AddToCartFragment) {
        // When no member is logged in, checkNotNull throws an IllegalStateException with this
        // message before anything is set on the target.
        val member = checkNotNull(component.memberScope().component) { "Adding to the cart needs a logged-in member" }
        val interactor = AddToCartInteractor(
            AddToCartComponent.NetworkProvider(member),
            AddToCartMapper(AddToCartComponent.RepositoryProvider(member)),
            AddToCartComponent.UseCaseProvider(member),
        )
        target.translationTool = component.translationTool
        // The interactor is the Provider of the view model.
        target.viewModelFactory = ViewModelFactoryProvider(interactor)
        target.cartInteractionUiHandler = CartInteractionUiHandler(component.getLinkRouter())
    }
}
