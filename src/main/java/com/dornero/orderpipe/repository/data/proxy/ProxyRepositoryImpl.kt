package com.dornero.orderpipe.repository.data.proxy

import com.dornero.flashsales.core.CartItem
import com.dornero.flashsales.core.FlashSaleCartApi
import com.dornero.orderpipe.abstraction.proxy.AddToCartItem
import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.domain.repository.ProxyRepository
import com.dornero.vpcore.functional.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException

/**
 * The proxy cart over the tree's two cart services: products go in through the cart's add path (the one the product
 * page adds with, [FlashSaleCartApi]); the cart is then read back as the v3 cart ([CartRepository]).
 */
internal class ProxyRepositoryImpl(
    private val cartApi: FlashSaleCartApi,
    private val cartRepository: CartRepository,
) : ProxyRepository {

    override suspend fun getProxyCart(): Either<CartException, CartProxyState> =
        when (val state = cartRepository.fetchCart()) {
            is Either.Failure -> state
            is Either.Success -> cartRepository.observeProxyState().first()
        }

    override suspend fun refreshProxyCart(): Either<CartException, CartProxyState> = getProxyCart()

    override suspend fun removeProxyItem(itemId: Int, vendorId: String) = cartRepository.removeItem(itemId, vendorId)

    /** A 409 of the add path is a lack of stock; any other failure an unknown one. */
    override suspend fun addToProxyCart(product: AddToCartItem): Either<CartException, CartState> {
        for (detail in product.productDetails) {
            val answer = try {
                cartApi.addItem(CartItem(detail.productId, detail.optionId, detail.quantity)).subscribeOn(Schedulers.io()).await()
            } catch (e: HttpException) {
                return Either.Failure(
                    if (e.code() == 409) CartException.ReservationNotEnoughStockException
                    else CartException.UnknownException("HTTP ${e.code()}", e)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return Either.Failure(CartException.UnknownException(e.message, e))
            }
            answer.error?.let { return Either.Failure(CartException.UnknownException(it)) }
        }
        return cartRepository.fetchCart()
    }
}
