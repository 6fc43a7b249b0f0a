package com.dornero.flashsales.core

import com.dornero.flashsales.core.entity.AddToFSCartResult
import com.dornero.orderpipe.abstraction.dto.CartState
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Puts [quantity] of a product's option in the member's cart. */
class AddToFSCartUseCase(private val cartApi: FlashSaleCartApi) {

    fun addProduct(optionId: String, quantity: Int, productId: String): Single<AddToFSCartResult> =
        cartApi.addItem(CartItem(productId, optionId, quantity)).map { cart ->
            if (cart.error == null) AddToFSCartResult.Added(AddToFSCartResult.Cart(cart.id)) else AddToFSCartResult.Failed(CartState(cart.error))
        }
}

/** The cart service's add path, as the tree's cart service (CartService) declares it. */
interface FlashSaleCartApi {
    @POST("cart/v2/item/mobile")
    fun addItem(@Body item: CartItem): Single<CartAnswer>
}

data class CartItem(val productId: String, val optionId: String, val quantity: Int)

data class CartAnswer(val id: String, val error: String?)
